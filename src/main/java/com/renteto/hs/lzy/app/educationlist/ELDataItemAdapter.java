/*
 * Renders one group member per row inside a group's expanded section, using the list that
 * ELDataAdapter passes in.
 */
package com.renteto.hs.lzy.app.educationlist;

import android.content.Context;

import com.cg.baseproject.view.recyclerview.BaseRVAdapter;
import com.cg.baseproject.view.recyclerview.BaseViewHolder;
import com.renteto.hs.laowu.R;

import java.util.List;

public class ELDataItemAdapter extends BaseRVAdapter<ELDataEntity.ListBeanX.ListBean>{
    public ELDataItemAdapter(Context context, List<ELDataEntity.ListBeanX.ListBean> lst) {
        super(context, lst);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.layout_education_list_item;
    }

    @Override
    protected void bindData(BaseViewHolder holder, ELDataEntity.ListBeanX.ListBean bean, int position) {
        // Name and phone are set exactly as received, with no placeholder for missing values.
        holder.setText(R.id.tvName, bean.empName);
        holder.setText(R.id.tvPhone, bean.empMobile);
        // The boolean completion flag shows as 是 when true and 否 when false.
        holder.setText(R.id.tvComplete, bean.completeFlag ? "是" : "否");
    }
}
