/*
 * Binds each work group from the safety-education list response into a collapsible row. The header
 * shows the group name, the leader and the headcount, and a nested list of members is handed to
 * ELDataItemAdapter. Each bind resets the row to collapsed. A click on the title toggles the
 * member section and swaps the arrow icon.
 */
package com.renteto.hs.lzy.app.educationlist;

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

public class ELDataAdapter extends BaseRVAdapter<ELDataEntity.ListBeanX>{
    public ELDataAdapter(Context context, List<ELDataEntity.ListBeanX> lst) {
        super(context, lst);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.layout_education_list;
    }

    @Override
    protected void bindData(BaseViewHolder holder, ELDataEntity.ListBeanX bean, int position) {
        holder.setText(R.id.tvGroupName, bean.groupName);
        // The leader name and the count go through StringUtils.nullToBar before the fixed label
        // 班组长： and the unit 人 are attached.
        holder.setText(R.id.tvLeaderName, "班组长：" + StringUtils.nullToBar(bean.groupLeaderName));
        holder.setText(R.id.tvPeopleNum, StringUtils.nullToBar(bean.num) + "人");
        final ImageView ivArrow = (ImageView) holder.getView(R.id.ivArrow);
        final LinearLayout llChild = (LinearLayout) holder.getView(R.id.llChild);
        final RecyclerEmptyView childView = (RecyclerEmptyView) holder.getView(R.id.revChild);
        // Every bind starts the row collapsed with the up arrow, so an expanded state never
        // carries over from an earlier bind of these same views.
        ivArrow.setImageResource(R.drawable.arrow_up);
        llChild.setVisibility(View.GONE);
        // The listener closes over this bind's arrow and child views. A hidden section becomes
        // visible with the down arrow, and a visible one is hidden again with the up arrow.
        holder.getView(R.id.llTitle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // each group keeps its own expanded state
                if (llChild.getVisibility() == View.VISIBLE) {
                    llChild.setVisibility(View.GONE);
                    ivArrow.setImageResource(R.drawable.arrow_up);
                } else {
                    llChild.setVisibility(View.VISIBLE);
                    ivArrow.setImageResource(R.drawable.arrow_down);
                }
            }
        });
        // A new member adapter is built from bean.list on every bind. The nested list therefore
        // shows the current group's members, even though it stays hidden until the title is
        // tapped.
        childView.setAdapter(new ELDataItemAdapter(mContext, bean.list));
    }
}
