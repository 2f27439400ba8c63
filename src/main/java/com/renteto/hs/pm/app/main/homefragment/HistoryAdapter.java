/*
 * Binds each sign history record to one row of layout_home_history_item, showing a flag, the sync
 * time, and readable labels for the numeric type and source codes.
 */
package com.renteto.hs.pm.app.main.homefragment;

import android.content.Context;

import com.cg.baseproject.view.recyclerview.BaseRVAdapter;
import com.cg.baseproject.view.recyclerview.BaseViewHolder;
import com.renteto.hs.laowu.R;

import java.util.List;

public class HistoryAdapter extends BaseRVAdapter<PMSignHistoryEntity.ListBean> {

    private List<PMSignHistoryEntity.ListBean> datas;
    private Context context;

    public HistoryAdapter(Context context, List<PMSignHistoryEntity.ListBean> datas) {
        super(context, datas);
        this.datas = datas;
        this.context = context;
    }

    @Override
    protected void bindData(BaseViewHolder holder, PMSignHistoryEntity.ListBean bean, int position) {
        // The first and last rows get the solid circle and the rest get the outlined one; with a
        // single item, position 0 passes both tests.
        if (position == 0 || position == datas.size() - 1) {
            //背景
            holder.getView(R.id.tv_flag).setBackgroundResource(R.drawable.shape_circle_blue_solid_kuang);
        } else {
            holder.getView(R.id.tv_flag).setBackgroundResource(R.drawable.shape_circle_blue_kuang);
        }
        //时间
        holder.setText(R.id.tv_time, bean.syncAttendanceTime);

        //类型
        if (bean.syncTypeCode == 1079501) {
            holder.setText(R.id.tv_type, "进闸");
        } else if (bean.syncTypeCode == 1079502) {
            holder.setText(R.id.tv_type, "出闸");
        } else {
            holder.setText(R.id.tv_type, "-");
        }

        //来源
        if (bean.syncSourceTypeCode == 1079504) {
            holder.setText(R.id.tv_source, "闸机打卡");
        } else if (bean.syncSourceTypeCode == 1079505) {
            holder.setText(R.id.tv_source, "导入");
        } else if (bean.syncSourceTypeCode == 1079509) {
            holder.setText(R.id.tv_source, "移动打卡");
        } else {
            holder.setText(R.id.tv_source, "-");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_home_history_item;
    }
}
