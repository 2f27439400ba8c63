/*
 * Lets the user pick their current project from a list and switches to it. On start, the presenter
 * loads the project list. A tap sends the chosen project's id to the server through saveProject.
 * On success, submitSucess writes the project into the stored UserInfo, posts a CHANGE_PROJECT
 * event with its name and closes the screen. datas holds the list last shown and maps a tapped
 * position back to its project.
 */
package com.renteto.hs.laowu.app.myproject;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.model.UserInfo;
import com.cg.baseproject.utils.ListUtils;
import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.RecyclerEmptyView;
import com.cg.baseproject.view.recyclerview.BaseRVAdapter;
import com.renteto.hs.laowu.R;
import com.renteto.hs.laowu.app.myproject.modle.MyProejctEnt;
import com.renteto.hs.laowu.base.BaseActivity;
import com.renteto.hs.laowu.common.model.EventBusTag;
import com.renteto.hs.laowu.common.model.EventMessage;
import com.renteto.hs.laowu.utils.EventUtils;
import com.renteto.hs.laowu.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyProjectActivity extends BaseActivity<MyProjectPresenter> implements IMyProjectView {
    @BindView(R.id.rev_content)
    RecyclerEmptyView revContent;
    @BindView(R.id.tv_myproject)
    TextView myProjectTV;
    private MyProjectAdapter adapter;
    /**
     * Set only when a non-empty list arrives; both click handlers index into it by position.
     */
    private List<MyProejctEnt.ProjectListBean> datas;
    @Override
    protected MyProjectPresenter createPresenter() {
        return new MyProjectPresenter();
    }

    @Override
    protected void initView() {
        setTitleString("选择我的项目");
        // Shows the project name currently stored in UserMgr before any list has loaded.
        myProjectTV.setText(StringUtils.nullToEmpty(UserMgr.getInstance().getProjectName()));
        adapter = new MyProjectAdapter(this,null);
        revContent.setAdapter(adapter);
        // Both the list view and the adapter get a click listener, and either path calls
        // saveProject with the same arguments.
        revContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // String concatenation turns busProjectId into the String id. The bean itself
                // rides along so submitSucess knows which project was chosen.
                getPresenter().saveProject(MyProjectActivity.this,datas.get(position).busProjectId+"",datas.get(position));
            }
        });
        adapter.setOnItemClickListner(new BaseRVAdapter.OnItemClickListner2() {
            @Override
            public void onItemClickListner(View view, int position, Object o) {
                getPresenter().saveProject(MyProjectActivity.this,datas.get(position).busProjectId+"",datas.get(position));
            }
        });
    }

    @Override
    protected void execute() {
        getPresenter().requestData(this);
    }


    @Override
    public void requestProjectResult(MyProejctEnt myProejctEnt) {
        if (myProejctEnt!=null){
            // A null response or an empty list leaves both datas and the shown list untouched.
            if (ListUtils.isNotEmpty(myProejctEnt.projectList)){
                datas = myProejctEnt.projectList;
                revContent.setList(datas);
            }
        }
    }

    @Override
    public void submitSucess(boolean isSucess, String str, MyProejctEnt.ProjectListBean projectListBean) {
        if (isSucess){
            // The label changes as soon as the server accepts, before the local save below.
            myProjectTV.setText(projectListBean.projectName);
            UserInfo userInfo = UserMgr.getInstance().getUserInfo();
            // With no stored UserInfo, only the label changes: no toast, no event, and the screen
            // stays open.
            if (userInfo!=null){
                userInfo.projectName = projectListBean.projectName;
                userInfo.busProjectId = projectListBean.busProjectId;
                // The event is posted and the screen finished only after setUserInfo reports
                // success. Listeners of CHANGE_PROJECT are therefore told only once the new
                // project id and name are stored.
                if( UserMgr.getInstance().setUserInfo(userInfo)){
                    ToastUtils.showShort("切换成功");
                    EventUtils.setEvent(this,"本地项目切换");
                    EventBus.getDefault().post(new EventMessage<String>(EventBusTag.CHANGE_PROJECT,projectListBean.projectName));
                    finish();
                }else {
                    EventUtils.setError(this,"本地项目切换","保存失败");
                    ToastUtils.showShort("切换异常");
                }

            }

        }else {
            // str carries the presenter's failure text, including the exception message.
            ToastUtils.showShort(str);
        }
    }

    @Override
    protected boolean getData(Intent intent) {
        // Nothing is read from the intent.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_project;
    }



}
