/*
 * Binds each entry/exit record to a layout_inandout_item row with three text lines: the
 * contractor, the type with the project, and the type with the time.
 */
package com.renteto.hs.laowu.app.myinandout.list;

import android.content.Context;

import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.recyclerview.BaseRVAdapter;
import com.cg.baseproject.view.recyclerview.BaseViewHolder;
import com.renteto.hs.laowu.R;

import java.util.List;

public class InAndOutAdapter extends BaseRVAdapter<InAndOutEntity.ListBean> {

    public InAndOutAdapter(Context context, List<InAndOutEntity.ListBean> datas) {
        super(context, datas);
    }

    @Override
    protected void bindData(BaseViewHolder holder, InAndOutEntity.ListBean entity, int position) {
        // busContractorName is used as is, while the other fields go through
        // StringUtils.nullToBar.
        holder.setText(R.id.tv_contractor, "所属公司：" + entity.busContractorName);
        // ejaCtypeName serves as the label for both this line and the time line. With type name X,
        // project P and time T, the two rows read X：P and X时间：T.
        holder.setText(R.id.tv_area, StringUtils.nullToBar(entity.ejaCtypeName) + "："+ StringUtils.nullToBar(entity.busProjectName));
        holder.setText(R.id.tv_time, StringUtils.nullToBar(entity.ejaCtypeName) + "时间："+ StringUtils.nullToBar(entity.ejaTime));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_inandout_item;
    }
}
