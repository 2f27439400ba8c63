/*
 * Binds one approver row inside a flow-chart node. FlowChartAdapter creates one instance of this
 * adapter for each node it binds.
 */
package com.renteto.hs.laowu.app.main.approvefragment.detail.fragment.adapter;

import android.content.Context;

import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.recyclerview.BaseRVAdapter;
import com.cg.baseproject.view.recyclerview.BaseViewHolder;
import com.renteto.hs.laowu.R;
import com.renteto.hs.laowu.app.main.approvefragment.detail.ApproveDetailEntity;

import java.util.List;

public class FlowChartItemAdapter extends BaseRVAdapter<ApproveDetailEntity.WorkFlowInfoBean.FlowNodesBean.NodeApprovalUserBean> {
    public FlowChartItemAdapter(Context context, List<ApproveDetailEntity.WorkFlowInfoBean.FlowNodesBean.NodeApprovalUserBean> datas) {
        super(context, datas);
    }

    @Override
    protected void bindData(BaseViewHolder holder, ApproveDetailEntity.WorkFlowInfoBean.FlowNodesBean.NodeApprovalUserBean item, final int position) {
        // For userName A and userDesc B the row reads "A (B)". Each part is passed through
        // StringUtils.nullToBar before being joined.
        holder.setText(R.id.tv_userName, StringUtils.nullToBar(item.userName) + " (" + StringUtils.nullToBar(item.userDesc) + ")");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_flowchart_item_item;
    }
}
