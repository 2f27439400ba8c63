/*
 * Binds one employee's salary row inside a group's expanded area: name, attendance days, daily
 * salary and paid salary.
 */
package com.renteto.hs.lzy.app.salarylist;

import android.content.Context;

import com.cg.baseproject.view.recyclerview.BaseRVAdapter;
import com.cg.baseproject.view.recyclerview.BaseViewHolder;
import com.renteto.hs.laowu.R;

import java.util.List;

public class SLDataItemAdapter extends BaseRVAdapter<SLDataEntity.ListBean.ItemsBean> {

    public SLDataItemAdapter(Context context, List<SLDataEntity.ListBean.ItemsBean> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_salary_list_item;
    }

    @Override
    protected void bindData(BaseViewHolder holder, SLDataEntity.ListBean.ItemsBean t, int position) {
        holder.setText(R.id.tvName, t.employeeName);
        // The int is concatenated with an empty string to pass text, so 22 becomes "22".
        holder.setText(R.id.tvDay, t.attendanceDay+"");
        holder.setText(R.id.tvDaySalary, t.daySalary);
        holder.setText(R.id.tvPaidSalary, t.paidSalary);
    }

}
