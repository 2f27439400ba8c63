/*
 * Adapter that shows each of the user's managed projects as one row of layout_myproject, writing
 * only the project name into tv_title. BaseRVAdapter supplies rows by calling getLayoutId and
 * bindData.
 */
package com.renteto.hs.pm.app.changeproject;

import android.content.Context;

import com.cg.baseproject.model.UserInfo;
import com.cg.baseproject.view.recyclerview.BaseRVAdapter;
import com.cg.baseproject.view.recyclerview.BaseViewHolder;
import com.renteto.hs.laowu.R;

import java.util.List;

public class MyProjectAdapter extends BaseRVAdapter<UserInfo.ManagerProjectListVosBean> {
    /**
     * Description  recylerview适配器  继承BaseRVAdapter<Model>
     *
     * @param context 上下文
     * @param list    数据集合
     */
    public MyProjectAdapter(Context context, List<UserInfo.ManagerProjectListVosBean> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_myproject;
    }

    @Override
    protected void bindData(BaseViewHolder holder, UserInfo.ManagerProjectListVosBean data, int position) {
        // The position argument is unused; only busProjectName is shown.
        holder.setText(R.id.tv_title, data.busProjectName);
    }

}
