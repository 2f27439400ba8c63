/*
 * Renders approval flow nodes as rows, each showing the node name and a nested list of that node's
 * approvers. Every bind gives the nested RecyclerEmptyView a fresh FlowChartItemAdapter, so a
 * recycled row never keeps the previous node's approvers.
 */
package com.renteto.hs.laowu.app.main.approvefragment.detail.fragment.adapter;

import android.content.Context;

import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.RecyclerEmptyView;
import com.cg.baseproject.view.recyclerview.BaseRVAdapter;
import com.cg.baseproject.view.recyclerview.BaseViewHolder;
import com.renteto.hs.laowu.R;
import com.renteto.hs.laowu.app.main.approvefragment.detail.ApproveDetailEntity;

import java.util.List;

public class FlowChartAdapter extends BaseRVAdapter<ApproveDetailEntity.WorkFlowInfoBean.FlowNodesBean> {

    public FlowChartAdapter(Context context, List<ApproveDetailEntity.WorkFlowInfoBean.FlowNodesBean> datas) {
        super(context, datas);
    }

    @Override
    protected void bindData(BaseViewHolder holder, ApproveDetailEntity.WorkFlowInfoBean.FlowNodesBean item, final int position) {
        holder.setText(R.id.tv_nodeName, StringUtils.nullToBar(item.nodeName) + ": ");
        RecyclerEmptyView recyclerEmptyView = (RecyclerEmptyView) holder.getView(R.id.rev_node);
        // Rebinding replaces the inner adapter, so the nested list always follows the current
        // item's nodeApprovalUser list.
        recyclerEmptyView.setAdapter(new FlowChartItemAdapter(mContext, item.nodeApprovalUser));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_flowchart_item;
    }
}
