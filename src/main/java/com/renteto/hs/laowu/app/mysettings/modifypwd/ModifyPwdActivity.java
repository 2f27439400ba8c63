/*
 * Collects the old password and the new one typed twice, checks them locally and sends the change
 * through ModifyPwdPresenter. The outcome comes back in submitSucess, which shows the message and
 * closes the page on success. getData accepts any Intent and execute does nothing, so no request
 * is made until submit.
 */
package com.renteto.hs.laowu.app.mysettings.modifypwd;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cg.baseproject.utils.StringUtils;
import com.renteto.hs.laowu.R;
import com.renteto.hs.laowu.base.BaseActivity;
import com.renteto.hs.laowu.utils.ToastUtils;

/**
 * 修改密码：原密码、新密码、确认新密码，提交成功后关闭页面
 */
public class ModifyPwdActivity extends BaseActivity<ModifyPwdPresenter> implements IModifyPwdView {

    @BindView(R.id.et_oldPwd)
    EditText etOldPwd;
    @BindView(R.id.et_newPwd)
    EditText etNewPwd;
    @BindView(R.id.et_confirmPwd)
    EditText etConfirmPwd;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @Override
    protected ModifyPwdPresenter createPresenter() {
        return new ModifyPwdPresenter();
    }

    @Override
    protected boolean getData(Intent intent) {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    protected void initView() {
        setTitleString("修改密码");
    }

    @Override
    protected void execute() {

    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked(View view) {
        // Unlike the appeal reason, these values are not trimmed, so leading or trailing spaces
        // become part of the password that is sent.
        String oldPwd = etOldPwd.getText().toString();
        String newPwd = etNewPwd.getText().toString();
        String confirmPwd = etConfirmPwd.getText().toString();
        // The checks run in order and stop at the first failure, so only one toast shows. For
        // example, empty old and new fields report only the missing old password.
        if (StringUtils.isEmpty(oldPwd)) {
            ToastUtils.showShort("请输入原密码");
            return;
        }
        if (StringUtils.isEmpty(newPwd)) {
            ToastUtils.showShort("请输入新密码");
            return;
        }
        if (StringUtils.isEmpty(confirmPwd)) {
            ToastUtils.showShort("请再次输入新密码");
            return;
        }
        // Only newPwd is sent; the confirmation field exists solely for this comparison.
        if (!StringUtils.equalsStr(newPwd, confirmPwd)) {
            ToastUtils.showShort("两次输入的新密码不一致");
            return;
        }
        getPresenter().modifyPwd(this, new ModifyParam(oldPwd, newPwd));
    }

    @Override
    public void submitSucess(boolean flag, String msg) {
        ToastUtils.showShort(msg);
        if (flag) {
            finish();
        }
    }
}
