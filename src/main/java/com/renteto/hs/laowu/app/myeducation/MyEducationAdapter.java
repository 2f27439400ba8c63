/*
 * Binds one safety-education record per row: upload time, attachment year, a colored status label
 * and a nested list of attachment files. The label and attachment list are shown or hidden on
 * every bind, so recycled rows never carry over the previous row's visibility.
 */
package com.renteto.hs.laowu.app.myeducation;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cg.baseproject.utils.ListUtils;
import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.RecyclerEmptyView;
import com.cg.baseproject.view.recyclerview.BaseRVAdapter;
import com.cg.baseproject.view.recyclerview.BaseViewHolder;
import com.renteto.hs.laowu.R;
import com.renteto.hs.laowu.app.mycontract.AttachAdapter;

import java.util.List;

public class MyEducationAdapter extends BaseRVAdapter<MyEducationEntity.ListBean> {
    private Context context;
    public MyEducationAdapter(Context context, List<MyEducationEntity.ListBean> mDatas) {
        super(context, mDatas);
        this.context=context;
    }

    @Override
    protected void bindData(BaseViewHolder holder, MyEducationEntity.ListBean bean, int position) {
        // Each possibly-null field goes through StringUtils.nullToBar before display.
        holder.setText(R.id.tv_uploadTime,"上传时间："+ StringUtils.nullToBar(bean.eeSafeUploadTime));
        holder.setText(R.id.tv_attchYear,"附件年份："+StringUtils.nullToBar(bean.eeSafeYear));
        TextView tvStatus = (TextView) holder.getView(R.id.tv_status);
        // Visibility is restored first because a recycled holder may have had its status hidden.
        tvStatus.setVisibility(View.VISIBLE);
        tvStatus.setText(StringUtils.nullToBar(bean.eeSafeStatusName));
        // The code is matched against two fixed values, one colored red and one green. Any other
        // value hides the label after its text is set.
        if (bean.eeSafeStatusCode == 1075513){
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.red));
        }else if (bean.eeSafeStatusCode == 1075512){
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.green));
        }else {
            tvStatus.setVisibility(View.GONE);
        }

        // The attachment view reuses the contract screen's AttachAdapter; it is hidden when the
        // accessory list is null or empty, and a new adapter is made on every bind.
        RecyclerEmptyView revAttach = (RecyclerEmptyView)holder.getView(R.id.rev_attach);
        if(ListUtils.isNotEmpty(bean.eeSafeAccessory)){
            revAttach.setVisibility(View.VISIBLE);
            revAttach.setAdapter(new AttachAdapter(context,bean.eeSafeAccessory));
        }else {
            revAttach.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_my_education_item;
    }
}
