package com.renteto.hs.laowu.app.myproject;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cg.baseproject.utils.ListUtils;
import com.cg.baseproject.utils.StringUtils;
import com.renteto.hs.laowu.R;
import com.renteto.hs.laowu.app.myproject.modle.MyProejctEnt;

import java.util.ArrayList;
import java.util.List;

public class MyProjectView extends LinearLayout {
    private TextView titleTV;
    private MyProejctEnt.ProjectListBean project;
    Context mContext;
    private List<MyProejctEnt.ProjectListBean> projectList = new ArrayList<>();

    public MyProjectView(Context context) {
        this(context,null);
    }

    public MyProjectView(Context context, AttributeSet attrs) {
        super(context,attrs);
        this.mContext = context;
        init();
    }


    public void setList(MyProejctEnt.ProjectListBean project,List<MyProejctEnt.ProjectListBean> projects){
        // An empty list or a null project returns early and leaves the current title and list
        // as they were.
        if (ListUtils.isEmpty(projects)||project==null)return;
        this.project = project;
        titleTV.setText(StringUtils.nullToEmpty(project.projectName));
        // Elements are copied into projectList, so later changes to projects do not show
        // here.
        projectList.clear();
        projectList.addAll(projects);
    }
    private void init(){
        // Passing this as root attaches the inflated layout to this LinearLayout.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_myproject,this);
        titleTV = view.findViewById(R.id.tv_title);
        ButterKnife.bind(this,view);
    }
}
