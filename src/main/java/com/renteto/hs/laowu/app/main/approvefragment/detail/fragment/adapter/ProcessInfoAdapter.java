/*
 * Draws the approval progress as a vertical timeline with one row per FlowProgressBean: a point, a
 * connecting line, the node name, a time, the executor with a status, and an optional remark. The
 * decoration depends on the row's position, so the adapter reads its own datas list to find the
 * last row.
 */
package com.renteto.hs.laowu.app.main.approvefragment.detail.fragment.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.recyclerview.BaseRVAdapter;
import com.cg.baseproject.view.recyclerview.BaseViewHolder;
import com.renteto.hs.laowu.R;
import com.renteto.hs.laowu.app.main.approvefragment.detail.ApproveDetailEntity;

import java.util.List;

public class ProcessInfoAdapter extends BaseRVAdapter<ApproveDetailEntity.WorkFlowInfoBean.FlowProgressBean> {

    public ProcessInfoAdapter(Context context, List<ApproveDetailEntity.WorkFlowInfoBean.FlowProgressBean> datas) {
        super(context, datas);
    }

    @Override
    protected void bindData(BaseViewHolder holder, ApproveDetailEntity.WorkFlowInfoBean.FlowProgressBean item, final int position) {
        TextView tv_point = (TextView) holder.getView(R.id.tv_point);
        TextView tv_line = (TextView) holder.getView(R.id.tv_line);
        // Only the first row gets the blue point drawable; every other row gets the other
        // drawable.
        tv_point.setBackgroundResource(position == 0 ? R.drawable.cicle_change_blue : R.drawable.cicle_change_feise);
        // The connector is hidden on the last row so the line stops at the final node. With three
        // items, positions 0 and 1 show it and position 2 does not.
        tv_line.setVisibility(position == datas.size() - 1 ? View.GONE : View.VISIBLE);
        holder.setText(R.id.tv_standing, StringUtils.nullToBar(item.nodeName));
        // The end time wins when present; a node without an end time shows its begin time instead.
        if (StringUtils.isNotEmpty(item.nodeEndTime)) {
            holder.setText(R.id.tv_time, StringUtils.nullToBar(item.nodeEndTime));
        } else {
            holder.setText(R.id.tv_time, StringUtils.nullToBar(item.nodeBeginTime));
        }
        holder.setText(R.id.tv_name, StringUtils.nullToBar(item.nodeExecuteUser) + "(" + StringUtils.nullToBar(item.nodeApprovalStatusName) + ")");
        TextView tv_note = (TextView) holder.getView(R.id.tv_note);
        // Visibility is set in both branches because a recycled row may still carry the previous
        // item's state.
        if (StringUtils.isNotEmpty(item.nodeRemark)) {
            tv_note.setVisibility(View.VISIBLE);
            tv_note.setText(StringUtils.nullToBar(item.nodeRemark));
        } else {
            tv_note.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_process_info_item;
    }
}
