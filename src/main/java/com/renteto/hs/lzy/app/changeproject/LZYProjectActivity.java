/*
 * Screen for switching the user's current project. It shows the stored project name and asks the
 * presenter to fetch organs with their projects. It then builds one collapsible MyProjectView per
 * organ, and the organ whose list holds the stored project id starts expanded. Tapping a project
 * opens a confirmation dialog. Confirming writes the new project into the stored UserInfo; if that
 * save succeeds, the change is broadcast over EventBus and the screen closes.
 */
package com.renteto.hs.lzy.app.changeproject;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.model.UserInfo;
import com.cg.baseproject.utils.ListUtils;
import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.utils.android.ToastUtils;
import com.renteto.hs.laowu.R;
import com.renteto.hs.laowu.base.BaseActivity;
import com.renteto.hs.laowu.common.model.EventBusTag;
import com.renteto.hs.laowu.common.model.EventMessage;
import com.renteto.hs.laowu.utils.EventUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LZYProjectActivity extends BaseActivity<MyProjectPresenter> implements IMyProjectView {


    @BindView(R.id.ll_content)
    LinearLayout contentLL;

    @BindView(R.id.tv_myproject)
    TextView myProjectTV;

    @Override
    protected MyProjectPresenter createPresenter() {
        return new MyProjectPresenter();
    }

    @Override
    protected void initView() {
        setTitleString("选择我的项目");

        // Shows the project currently saved for the user, or empty text when none is stored.
        myProjectTV.setText(StringUtils.nullToEmpty(UserMgr.getInstance().getProjectName()));


    }

    @Override
    protected boolean getData(Intent intent) {
        return true;
    }

    @Override
    protected void execute() {
        // Starts the fetch. The result comes back later through requestProjectResult, and failures
        // go to dealNetError.
        getPresenter().requestData(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lzy_project;
    }

    @Override
    public void requestProjectResult(LzyProejctEntity result) {
        // A null result or an empty organ list leaves the screen showing only the current project
        // label.
        if (result != null && ListUtils.isNotEmpty(result.organList)) {
            organList = result.organList;
            for (int i = 0; i < result.organList.size(); i++) {
                // Appends one view per organ, even for an organ with no projects, so if contentLL
                // starts with no children, child i is the view for organ i. For example, with
                // three organs and the stored project in the second, the inner loop expands child
                // 1.
                setContent(result.organList.get(i), result.organList.get(i).projectList);
                // An organ without projects (a null list) has nothing to expand.
                for (int j = 0; result.organList.get(i).projectList != null && j < result.organList.get(i).projectList.size(); j++) {
                    // Compares the int ids of the listed project and the saved project. Several
                    // matches in one organ just expand the same view again.
                    if (UserMgr.getInstance().getUserInfo().busProjectId == result.organList.get(i).projectList.get(j).busProjectId) {
                        ((MyProjectView) contentLL.getChildAt(i)).setDefaultExpandItem(true);
                    }
                }
            }
        }
    }


    private void setContent(LzyProejctEntity.OrganListBean organListBean, List<LzyProejctEntity.OrganListBean.ProjectListBean> projectList) {
        // Each organ view fills the width and wraps its content height.
        MyProjectView mProjectView = new MyProjectView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mProjectView.setLayoutParams(params);
        mProjectView.setList(organListBean, projectList);
        // Item taps lead to the confirmation dialog; a null project is ignored and shows nothing.
        mProjectView.setOnItemClick(new MyProjectView.OnItemClick() {
            @Override
            public void onClickItem(View view, String companyName, LzyProejctEntity.OrganListBean.ProjectListBean projectInfo) {
                if (projectInfo == null) {
                    return;
                }
                showDialog(projectInfo, companyName);
            }
        });
        contentLL.addView(mProjectView, params);
    }

    List<LzyProejctEntity.OrganListBean> organList;


    private void showDialog(LzyProejctEntity.OrganListBean.ProjectListBean projectInfo, String companyName) {
        // The dialog message names the chosen project, the title is empty, and the listener
        // performs the switch.
        showDialog("", "您确定要切换当前项目至“" + projectInfo.projectName + "“吗？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                //保存本地
                myProjectTV.setText(projectInfo.projectName);
                // When no UserInfo is stored, only the label changes and the screen stays open.
                UserInfo userInfo = UserMgr.getInstance().getUserInfo();
                if (userInfo != null) {
                    userInfo.projectName = projectInfo.projectName;
                    userInfo.busProjectId = projectInfo.busProjectId;
                    // The save decides the outcome. On success the switch is logged, announced and
                    // the screen closes. On failure an error is logged, a toast is shown and the
                    // screen stays open.
                    if (UserMgr.getInstance().setUserInfo(userInfo)) {
                        EventUtils.setEvent(LZYProjectActivity.this, "本地项目切换");
                        ToastUtils.showShort("切换成功");
                        // Listeners receive event code CHANGE_PROJECT with the new project name as payload.
                        EventBus.getDefault().post(new EventMessage<>(EventBusTag.CHANGE_PROJECT, projectInfo.projectName));
                        finish();
                    } else {
                        EventUtils.setError(LZYProjectActivity.this, "本地项目切换", "保存失败");
                        ToastUtils.showShort("切换异常");
                    }
                }
            }
        });
    }

}
