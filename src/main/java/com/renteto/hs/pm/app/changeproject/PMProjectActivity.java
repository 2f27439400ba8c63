/*
 * Screen where a PM picks one of their managed projects. It lists UserInfo.managerProjectListVos,
 * and a row tap sends that project's id through MyProjectPresenter.saveProject. When submitSucess
 * reports success, the new name and id are written into the stored UserInfo, a CHANGE_PROJECT
 * event carries the name to other screens, and the activity closes. Failures leave it open with a
 * toast.
 */
package com.renteto.hs.pm.app.changeproject;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.model.UserInfo;
import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.RecyclerEmptyView;
import com.cg.baseproject.view.recyclerview.BaseRVAdapter;
import com.renteto.hs.laowu.R;
import com.renteto.hs.laowu.base.BaseActivity;
import com.renteto.hs.laowu.common.model.EventBusTag;
import com.renteto.hs.laowu.common.model.EventMessage;
import com.renteto.hs.laowu.utils.EventUtils;
import com.renteto.hs.laowu.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Desc: PM 切换项目
 */
public class PMProjectActivity extends BaseActivity<MyProjectPresenter> implements IMyProjectView {

    @BindView(R.id.rev_content)
    RecyclerEmptyView revContent;

    @BindView(R.id.tv_myproject)
    TextView myProjectTV;

    private MyProjectAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_project;
    }

    @Override
    protected boolean getData(Intent intent) {
        return true;
    }

    @Override
    protected MyProjectPresenter createPresenter() {
        return new MyProjectPresenter();
    }

    @Override
    protected void initView() {
        setTitleString("选择我的项目");
        // The header shows the project stored when the screen opens; submitSucess updates it after
        // a switch.
        myProjectTV.setText(StringUtils.nullToEmpty(UserMgr.getInstance().getUserInfo().busProjectName));
        adapter = new MyProjectAdapter(this, UserMgr.getInstance().getUserInfo().managerProjectListVos);
        revContent.setAdapter(adapter);
        adapter.setOnItemClickListner(new BaseRVAdapter.OnItemClickListner2<UserInfo.ManagerProjectListVosBean>() {
            @Override
            public void onItemClickListner(View rootView, int position, UserInfo.ManagerProjectListVosBean data) {
                // The id is sent as a string, and data is passed along so the callback receives
                // the same object back.
                getPresenter().saveProject(PMProjectActivity.this, String.valueOf(data.busProjectId), data);
            }
        });

    }


    @Override
    public void submitSucess(boolean isSucess,String msg, UserInfo.ManagerProjectListVosBean project) {
        // The interface guarantees that project is non-null only on this branch.
        if(isSucess) {
            myProjectTV.setText(project.busProjectName);
            UserInfo userInfo = UserMgr.getInstance().getUserInfo();
            // With no stored user, only the header label changes: no toast, no event, and the
            // screen stays open.
            if (userInfo != null) {
                userInfo.busProjectName = project.busProjectName;
                userInfo.busProjectId = project.busProjectId;
                // Saving first means the event and finish happen only after the new project is
                // persisted. If saving fails, an error event is logged and the screen stays open.
                if (UserMgr.getInstance().setUserInfo(userInfo)) {
                    ToastUtils.showShort("切换成功");
                    EventUtils.setEvent(this, "本地项目切换");
                    // Subscribers match on EventBusTag.CHANGE_PROJECT. The payload is the new project
                    // name.
                    EventBus.getDefault().post(new EventMessage<>(EventBusTag.CHANGE_PROJECT, project.busProjectName));
                    finish();
                } else {
                    EventUtils.setError(this, "本地项目切换", "保存失败");
                    ToastUtils.showShort("切换异常");
                }
            }
        }else{
            ToastUtils.showShort(msg);
        }
    }



    @Override
    protected void execute() {

    }
}
