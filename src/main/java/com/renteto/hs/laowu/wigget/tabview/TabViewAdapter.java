/*
 * Adapter for a row of segmented tabs, with only one tab selected at a time. Each bind colors a
 * title by whether its position equals choosePosition. The selected tab gets white text on a blue
 * shape and the others get hint-colored text on white. The first and last positions use their own
 * left or right shapes. Tapping a title stores its position as the new selection, rebinds every
 * row, then passes the position and its KeyValue to the listener.
 */
package com.renteto.hs.laowu.wigget.tabview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cg.baseproject.model.KeyValue;
import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.recyclerview.BaseRVAdapter;
import com.cg.baseproject.view.recyclerview.BaseViewHolder;
import com.renteto.hs.laowu.R;

import java.util.List;

public class TabViewAdapter extends BaseRVAdapter<KeyValue> {

    /**
     * Starts at 0, so the first tab appears selected before any tap.
     */
    private int choosePosition = 0;
    private OnItemClickListner2 click;

    public TabViewAdapter(Context context, List<KeyValue> datas) {
        super(context, datas);
    }

    @Override
    protected void bindData(BaseViewHolder holder, KeyValue keyValue, final int position) {
        TextView linView = holder.getView(R.id.tv_tab_line);
        // The divider after a tab is hidden only for the last tab, so nothing trails the final
        // segment.
        if (position == datas.size() - 1) {
            linView.setVisibility(View.GONE);
        } else {
            linView.setVisibility(View.VISIBLE);
        }
        TextView tv_tab_title = holder.getView(R.id.tv_tab_title);
        tv_tab_title.setText(StringUtils.nullToBar(keyValue.name));
        if (position == choosePosition) {
            tv_tab_title.setTextColor(mContext.getResources().getColor(R.color.white));
            // Position 0 is checked before the last position, so a single-tab list gets the left
            // shape. With three tabs and choosePosition 1, positions 0, 1 and 2 get
            // shape_white_left_10, tabcolor and shape_white_right_10.
            if (position == 0) {
                tv_tab_title.setBackgroundResource(R.drawable.shape_change_blue_left_10);
            } else if (position == datas.size() - 1) {
                tv_tab_title.setBackgroundResource(R.drawable.shape_change_blue_right_10);
            } else {
                tv_tab_title.setBackgroundResource(R.drawable.tabcolor);
            }
        } else {
            tv_tab_title.setTextColor(mContext.getResources().getColor(R.color.textHintColor));
            if (position == 0) {
                tv_tab_title.setBackgroundResource(R.drawable.shape_white_left_10);
            } else if (position == datas.size() - 1) {
                tv_tab_title.setBackgroundResource(R.drawable.shape_white_right_10);
            } else {
                tv_tab_title.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }
        }

        // Every bind rewrites the tag, so the handler reads the position this reused view shows
        // now.
        tv_tab_title.setTag(position);
        tv_tab_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = (int) ((TextView) view).getTag();
                choosePosition = pos;
                // Rebinding every row is what clears the old selection's colors and paints the new
                // one.
                notifyDataSetChanged();
                if (click != null) {
                    click.onItemClickListner(view, pos, datas.get(pos));
                }
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_custom_tabview_item;
    }

    @Override
    public void setOnItemClickListner(OnItemClickListner2 onItemClickListner2) {
        this.click = onItemClickListner2;
    }


}
