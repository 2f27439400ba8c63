/*
 * Binds one labour contract per row: its name, validity period, upload time, a colored status
 * label and a nested list of attachment files. The status label and the attachment list are shown
 * or hidden per row, so every bind sets both explicitly and recycled rows never keep the previous
 * row's state.
 */
package com.renteto.hs.laowu.app.mycontract;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cg.baseproject.utils.ListUtils;
import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.RecyclerEmptyView;
import com.cg.baseproject.view.recyclerview.BaseRVAdapter;
import com.cg.baseproject.view.recyclerview.BaseViewHolder;
import com.renteto.hs.laowu.R;

import java.util.List;

public class MyContractAdapter extends BaseRVAdapter<MyContractEntity.ListBean> {
    private Context context;
    public MyContractAdapter(Context context, List<MyContractEntity.ListBean> mDatas) {
        super(context, mDatas);
        this.context=context;
    }

    @Override
    protected void bindData(BaseViewHolder holder, MyContractEntity.ListBean bean, int position) {
        holder.setText(R.id.tv_contractName,bean.busContractorName);
        // Begin and end times are each passed through StringUtils.nullToBar before being joined
        // into one line.
        holder.setText(R.id.tv_effectiveTime,"有效时间："+ StringUtils.nullToBar(bean.eeContractBeginTime)+"至"+StringUtils.nullToBar(bean.eeContractEndTime));
        holder.setText(R.id.tv_uploadTime,"上传时间："+StringUtils.nullToBar(bean.contractUploadTime));
        TextView tvStatus = (TextView) holder.getView(R.id.tv_status);
        // Visibility is reset first because this holder may come from a row whose status was
        // hidden.
        tvStatus.setVisibility(View.VISIBLE);
        tvStatus.setText(StringUtils.nullToBar(bean.eeContractStatusName));
        // The status code is compared to two fixed values: one colors the label red, the other
        // green. Any other code hides the label entirely, even though its text was already set.
        if (bean.eeContractStatusCode == 1075508){
            // Colors come from the inherited mContext, while the nested adapter below uses the
            // context field.
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.red));
        }else if (bean.eeContractStatusCode == 1075507){
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.green));
        }else {
            tvStatus.setVisibility(View.GONE);
        }

        RecyclerEmptyView revAttach = (RecyclerEmptyView)holder.getView(R.id.rev_attach);
        // A record with a null or empty accessory list hides the attachment area. Otherwise a new
        // AttachAdapter is built on every bind.
        if(ListUtils.isNotEmpty(bean.eeContractAccessory)){
            revAttach.setVisibility(View.VISIBLE);
            revAttach.setAdapter(new AttachAdapter(context,bean.eeContractAccessory));
        }else {
            revAttach.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_my_contract_item;
    }
}
