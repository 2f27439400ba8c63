/*
 * Renders sign-history entries as rows of layout_home_history_item. Each row gets a marker
 * background, the entry's time, and text labels for its type and source codes.
 */
package com.renteto.hs.laowu.app.main.home;

import android.content.Context;

import com.cg.baseproject.view.recyclerview.BaseRVAdapter;
import com.cg.baseproject.view.recyclerview.BaseViewHolder;
import com.renteto.hs.laowu.R;

import java.util.List;

public class HistoryAdapter extends BaseRVAdapter<SignHistoryEntity.ListBean> {

    /**
     * Holds the list given to the constructor; bindData reads its size to find the last row.
     */
    private List<SignHistoryEntity.ListBean> datas;
    private Context context;

    public HistoryAdapter(Context context, List<SignHistoryEntity.ListBean> mData) {
        super(context, mData);
        datas = mData;
        this.context = context;
    }

    @Override
    protected void bindData(BaseViewHolder holder, SignHistoryEntity.ListBean bean, int position) {
        // The first and last rows get the solid circle and the others get the outlined one. With a
        // single item, position 0 is both first and last, so it gets the solid one.
        if (position == 0 || position == datas.size() - 1) {
            holder.getView(R.id.tv_flag).setBackgroundResource(R.drawable.shape_circle_blue_solid_kuang);
        } else {
            holder.getView(R.id.tv_flag).setBackgroundResource(R.drawable.shape_circle_blue_kuang);
        }
        holder.setText(R.id.tv_time, bean.syncAttendanceTime);
        // Code 1079501 shows 进闸, 1079502 shows 出闸, and any other code shows a dash.
        if (bean.syncTypeCode == 1079501) {
            holder.setText(R.id.tv_type, "进闸");
        } else if (bean.syncTypeCode == 1079502) {
            holder.setText(R.id.tv_type, "出闸");
        } else {
            holder.setText(R.id.tv_type, "-");
        }

        // Three source codes have labels; any other value shows a dash.
        if (bean.syncSourceTypeCode == 1079504) {
            holder.setText(R.id.tv_source, "闸机打卡");
        } else if (bean.syncSourceTypeCode == 1079505) {
            holder.setText(R.id.tv_source, "导入");
        }else if (bean.syncSourceTypeCode == 1079509) {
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
