/*
 * Compound view that inflates layout_myproject into itself and shows the current project's name in
 * tv_title. It also keeps a private copy of a project list. setList is the only way to fill it,
 * and the list is held but not rendered.
 */
package com.renteto.hs.pm.app.changeproject;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cg.baseproject.model.UserInfo;
import com.cg.baseproject.utils.ListUtils;
import com.cg.baseproject.utils.StringUtils;
import com.renteto.hs.laowu.R;

import java.util.ArrayList;
import java.util.List;

public class MyProjectView extends LinearLayout {
    private TextView titleTV;

    private UserInfo.ManagerProjectListVosBean project;
    Context mContext;

    private List<UserInfo.ManagerProjectListVosBean> projectList = new ArrayList<>();


    public MyProjectView(Context context) {
        this(context, null);
    }

    public MyProjectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }



    public void setList(UserInfo.ManagerProjectListVosBean  project, List<UserInfo.ManagerProjectListVosBean> list) {
        // An empty list or a null project leaves the previously shown name and stored list
        // unchanged.
        if (ListUtils.isEmpty(list) || project == null)
            return;
        this.project = project;
        titleTV.setText(StringUtils.nullToEmpty(project.busProjectName));
        // Clearing before addAll replaces the contents rather than appending, and the field never
        // aliases the caller's list.
        projectList.clear();
        projectList.addAll(list);
    }

    private void init() {
        // Passing this as the root attaches the layout to this LinearLayout, so the returned view
        // is the LinearLayout itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_myproject, this);
        titleTV = view.findViewById(R.id.tv_title);
        ButterKnife.bind(this, view);
    }
}
