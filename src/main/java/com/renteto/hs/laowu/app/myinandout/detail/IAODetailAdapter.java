/*
 * Feeds the attachment list to BaseRVAdapter, one row per entry. Taps on rows reach the listener
 * set by IAODetailActity, which opens the file itself.
 */
package com.renteto.hs.laowu.app.myinandout.detail;

import android.content.Context;

import com.cg.baseproject.view.recyclerview.BaseRVAdapter;
import com.cg.baseproject.view.recyclerview.BaseViewHolder;
import com.renteto.hs.laowu.R;

import java.util.List;

public class IAODetailAdapter extends BaseRVAdapter<DetailEntity.DetailsBean.ExecuteAccessoryBean> {

    public IAODetailAdapter(Context mContext, List<DetailEntity.DetailsBean.ExecuteAccessoryBean> mList) {
        super(mContext, mList);
    }

    @Override
    protected int getLayoutId() {
        // Each attachment row is inflated from this layout.
        return R.layout.layout_iao_detail_item;
    }

    @Override
    protected void bindData(BaseViewHolder baseViewHolder, DetailEntity.DetailsBean.ExecuteAccessoryBean executeAccessoryBean, int position) {

    }
}
