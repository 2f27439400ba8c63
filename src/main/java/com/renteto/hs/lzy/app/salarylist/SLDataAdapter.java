/*
 * Binds one work group per row: group name, leader, head count, and a collapsible child list of
 * employee salary rows filled by SLDataItemAdapter. Each bind resets the row to collapsed. A tap
 * on the title row then toggles the child area and swaps the arrow icon.
 */
package com.renteto.hs.lzy.app.salarylist;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.RecyclerEmptyView;
import com.cg.baseproject.view.recyclerview.BaseRVAdapter;
import com.cg.baseproject.view.recyclerview.BaseViewHolder;
import com.renteto.hs.laowu.R;

import java.util.List;

public class SLDataAdapter extends BaseRVAdapter<SLDataEntity.ListBean> {
    private boolean isOpen;

    public SLDataAdapter(Context context, List<SLDataEntity.ListBean> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_salary_list;
    }

    @Override
    protected void bindData(BaseViewHolder holder, SLDataEntity.ListBean t, int position) {
        holder.setText(R.id.tvGroupName, t.eecGroupName);
        holder.setText(R.id.tvLeaderName, "班组长："+ StringUtils.nullToBar(t.eecGroupLeader));
        // The head count is followed by the person-unit suffix.
        holder.setText(R.id.tvPeopleNum, StringUtils.nullToBar(t.employeeNum) + "人");

        final ImageView ivArrow = holder.getView(R.id.ivArrow);
        final LinearLayout llChild = holder.getView(R.id.llChild);
        final RecyclerEmptyView rvChild = holder.getView(R.id.revChild);
        isOpen = false;
        // Holders are recycled, so the collapsed state and up arrow are set on every bind. Without
        // this, a row could show the expanded state left over from another group.
        ivArrow.setImageResource(R.drawable.arrow_up);
        llChild.setVisibility(View.GONE);
        holder.getView(R.id.llTitle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The child area's current visibility decides which way the toggle goes.
                if (llChild.getVisibility() == View.VISIBLE) {
                    llChild.setVisibility(View.GONE);
                    ivArrow.setImageResource(R.drawable.arrow_up);
                } else {
                    llChild.setVisibility(View.VISIBLE);
                    ivArrow.setImageResource(R.drawable.arrow_down);
                }
                isOpen = !isOpen;
            }
        });

        // A fresh child adapter is made on each bind from this group's items, so the nested list
        // always matches the bound group.
        rvChild.setAdapter(new SLDataItemAdapter(mContext, t.items));
    }

}
