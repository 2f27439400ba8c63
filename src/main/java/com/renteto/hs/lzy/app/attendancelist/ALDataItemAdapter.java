/*
 * Binds one employee's attendance row: name, clock-in and clock-out times, worked hours with the
 * "小时" suffix, and status text colored by its numeric code.
 */
package com.renteto.hs.lzy.app.attendancelist;

import android.content.Context;
import android.widget.TextView;

import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.recyclerview.BaseRVAdapter;
import com.cg.baseproject.view.recyclerview.BaseViewHolder;
import com.renteto.hs.laowu.R;
import com.renteto.hs.laowu.common.model.constant.AttendanceStatusEnum;

import java.util.List;

public class ALDataItemAdapter extends BaseRVAdapter<ALDataEntity.GroupListBean.ListBean> {

    public ALDataItemAdapter(Context context, List<ALDataEntity.GroupListBean.ListBean> datas) {
        super(context, datas);
    }

    @Override
    protected void bindData(BaseViewHolder holder, ALDataEntity.GroupListBean.ListBean data, int position) {
        holder.setText(R.id.tvName, data.empName);
        holder.setText(R.id.tvInTime, data.beginTime);
        holder.setText(R.id.tvOutTime, data.endTime);
        // An empty attendanceTime shows as "0小时"; a value of "7.5" shows as "7.5小时".
        holder.setText(R.id.tvHour, (StringUtils.isEmpty(data.attendanceTime) ? "0" : data.attendanceTime) + "小时");
        holder.setText(R.id.tvStatus, data.attendanceStatus);

        TextView tvStatus = holder.getView(R.id.tvStatus);
        // Codes ERROR and KUANGGONG get red and yellow. NOLMAL and any other code use the default
        // text color.
        if (data.attendanceStatusCode == AttendanceStatusEnum.NOLMAL.getCode()) {
            // Every branch sets a color, so a recycled row never keeps the red or yellow of an
            // earlier item.
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.textColor));
        } else if (data.attendanceStatusCode == AttendanceStatusEnum.ERROR.getCode()) {
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.red));
        } else if (data.attendanceStatusCode == AttendanceStatusEnum.KUANGGONG.getCode()) {
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.yellow));
        } else {
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.textColor));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_attendance_list_item;
    }
}
