/*
 * Binds a strip of day cells for picking an attendance date. A cell whose full date equals today
 * shows the today label on a light-blue background. The selected cell gets a blue background with
 * white text, and the others get blue text. Selection is applied after the today check, so its
 * background wins when both hold.
 */
package com.renteto.hs.lzy.app.attendancelist;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cg.baseproject.utils.DateUtils;
import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.recyclerview.BaseRVAdapter;
import com.cg.baseproject.view.recyclerview.BaseViewHolder;
import com.renteto.hs.laowu.R;

import java.util.List;

public class ALDayAdapter extends BaseRVAdapter<ALDayEntity> {

    /**
     * Computed once, when the adapter is created, in DATE_FORMAT_DATE. completeDate must use the
     * same format to match, and an adapter kept past midnight still marks the earlier day.
     */
    private String today = DateUtils.getTime(DateUtils.getCurrentTimeMillis(), DateUtils.DATE_FORMAT_DATE);
    /**
     * Defaults to 0, so the first day is selected until setSelectPosition is called.
     */
    private int selectPosition;

    public ALDayAdapter(Context context, List<ALDayEntity> datas) {
        super(context, datas);
    }

    @Override
    protected void bindData(BaseViewHolder holder, ALDayEntity data, int position) {
        TextView tvDay = holder.getView(R.id.tvDay);
        TextView tvToday = holder.getView(R.id.tvToday);
        LinearLayout llBg = holder.getView(R.id.llBg);
        tvDay.setText(StringUtils.nullToBar(data.day));

        if (StringUtils.equalsStr(today, data.completeDate)) {
            tvToday.setVisibility(View.VISIBLE);
            llBg.setBackground(mContext.getResources().getDrawable(R.drawable.shape_solid_light_blue_10));
        } else {
            // The background and label are cleared explicitly so a recycled cell does not keep
            // today's styling.
            llBg.setBackground(null);
            tvToday.setVisibility(View.INVISIBLE);
        }

        // If item 3 is today and item 0 is selected, item 3 gets light blue with its label and
        // item 0 gets blue. If today is selected, blue replaces light blue but the label stays
        // visible.
        if (position == selectPosition) {
            llBg.setBackground(mContext.getResources().getDrawable(R.drawable.shape_solid_blue_10));
            tvDay.setTextColor(mContext.getResources().getColor(R.color.white));
            tvToday.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            tvDay.setTextColor(mContext.getResources().getColor(R.color.blue));
            tvToday.setTextColor(mContext.getResources().getColor(R.color.blue));
        }
    }

    /**
     * Rebinds every cell, so the old selection loses its blue and the new one gains it.
     */
    public void setSelectPosition(int pos) {
        this.selectPosition = pos;
        notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_attendance_list_day;
    }
}
