/*
 * Renders each MounthBean as one tab from layout_salary_detail_tab, styling the tab by whether
 * that month is selected.
 */
package com.renteto.hs.laowu.app.salarydetail;

import android.content.Context;
import android.widget.TextView;

import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.recyclerview.BaseRVAdapter;
import com.cg.baseproject.view.recyclerview.BaseViewHolder;
import com.renteto.hs.laowu.R;

import java.util.List;

public class SalaryMounthAdapter extends BaseRVAdapter<MounthBean> {

    public SalaryMounthAdapter(Context mContext, List<MounthBean> datas) {
        super(mContext, datas);
    }

    @Override
    protected void bindData(BaseViewHolder holder, MounthBean data, int position) {
        TextView tvMouth = holder.getView(R.id.tv_mounth);
        // nullToBar is applied to the month name so a null name does not reach setText directly.
        tvMouth.setText(StringUtils.nullToBar(data.mouthName));
        // A selected tab shows white text on the selected background; every other tab uses the
        // normal text colour and the unselected background.
        tvMouth.setTextColor(mContext.getResources().getColor(data.isSelect ? R.color.white : R.color.textColor));
        tvMouth.setBackgroundResource(data.isSelect ? R.drawable.salary_detail_tab_bg_sel : R.drawable.salary_detail_tab_bg_unsel);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_salary_detail_tab;
    }
}
