/*
 * Renders each available project as a layout_myproject row that shows only its projectName.
 */
package com.renteto.hs.laowu.app.myproject;

import android.content.Context;

import com.cg.baseproject.view.recyclerview.BaseRVAdapter;
import com.cg.baseproject.view.recyclerview.BaseViewHolder;
import com.renteto.hs.laowu.R;
import com.renteto.hs.laowu.app.myproject.modle.MyProejctEnt;

import java.util.List;

public class MyProjectAdapter extends BaseRVAdapter<MyProejctEnt.ProjectListBean> {

    public MyProjectAdapter(Context context, List<MyProejctEnt.ProjectListBean> datas) {
        super(context, datas);
    }

    @Override
    protected void bindData(BaseViewHolder holder, MyProejctEnt.ProjectListBean project, int position) {
        // The row shows nothing but the name; the project id is read from the activity's datas
        // list on click.
        holder.setText(R.id.tv_title,project.projectName);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_myproject;
    }

}
