/*
 * Lists work groups for attendance. Each row shows the group name, the leader and the headcount,
 * with a collapsible panel listing each member's attendance through ALDataItemAdapter. Every bind
 * resets the panel to collapsed, and tapping the title row expands or collapses it.
 */
package com.renteto.hs.lzy.app.attendancelist;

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

public class ALDataAdapter extends BaseRVAdapter<ALDataEntity.GroupListBean> {

    private boolean isOpen;

    public ALDataAdapter(Context context, List<ALDataEntity.GroupListBean> datas) {
        super(context, datas);
    }

    @Override
    protected void bindData(BaseViewHolder holder, ALDataEntity.GroupListBean data, int position) {
        holder.setText(R.id.tvGroupName, data.groupName);
        // nullToBar covers a missing leader name or headcount; the count gets the "人" suffix.
        holder.setText(R.id.tvLeaderName, "班组长：" + StringUtils.nullToBar(data.groupLeaderName));
        holder.setText(R.id.tvPeopleNum, StringUtils.nullToBar(data.num) + "人");

        ImageView ivArrow = holder.getView(R.id.ivArrow);
        LinearLayout llChild = holder.getView(R.id.llChild);
        RecyclerEmptyView rvChild = holder.getView(R.id.revChild);

        // Rows are recycled, so each bind forces the collapsed state. Without this, a row reused
        // from an expanded group would open on a different group's data.
        isOpen = false;
        ivArrow.setImageResource(R.drawable.arrow_up);
        llChild.setVisibility(View.GONE);

        holder.getView(R.id.llTitle).setOnClickListener(v -> {
            // The toggle reads the panel's current visibility, so the view itself holds the open
            // or closed state for this row.
            if (llChild.getVisibility() == View.VISIBLE) {
                llChild.setVisibility(View.GONE);
                ivArrow.setImageResource(R.drawable.arrow_up);
            } else {
                llChild.setVisibility(View.VISIBLE);
                ivArrow.setImageResource(R.drawable.arrow_down);
            }
            isOpen = !isOpen;
        });

        // A new child adapter is created for each bind, so the nested list always shows this
        // group's members.
        rvChild.setAdapter(new ALDataItemAdapter(mContext, data.list));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_attendance_list;
    }
}
