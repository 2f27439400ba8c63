/*
 * Login screen for this role: it checks the three input fields, asks LoginPresenter to log in, and
 * on success opens the main screen through LzyMainJumpUtils and closes itself. Two links switch to
 * the worker and project-manager login screens instead. Storage, location and Wi-Fi permissions
 * are requested while the view is set up, and the back key closes the page.
 */
package com.renteto.hs.lzy.app.login;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.renteto.hs.laowu.R;
import com.renteto.hs.laowu.app.main.MainJumpUtils;
import com.renteto.hs.laowu.base.BaseDetailActivity;
import com.renteto.hs.lzy.app.main.LzyMainJumpUtils;
import com.renteto.hs.pm.app.main.PMMainJumpUtils;

public class LZYLoginActivity extends BaseDetailActivity<LoginPresenter> implements ILoginView {
    @BindView(R.id.tv_qiye)
    EditText txtCrop;
    @BindView(R.id.tv_phone)
    EditText txtPhone;
    @BindView(R.id.tv_pwd)
    EditText txtPwd;

    @OnClick({R.id.bt_login, R.id.tvWorker, R.id.tvPm})
    public void onViewClick(View view){
        switch (view.getId()) {
            case R.id.bt_login:
                //登陆
                String corp = txtCrop.getText() + "";
                String phone = txtPhone.getText() + "";
                String pwd = txtPwd.getText() + "";

                // Each Editable is turned into a String by appending "". The fields are checked in
                // order and only the first empty one is reported, so login is sent only when all
                // three have text.
                if (TextUtils.isEmpty(corp)) {
                    showMsg("请输入企业号");
                    return;
                } else if (TextUtils.isEmpty(phone)) {
                    showMsg("请输入身份证号");
                    return;
                } else if (TextUtils.isEmpty(pwd)) {
                    showMsg("请输入密码");
                    return;
                }
                getPresenter().login(this, corp, phone, pwd);
                break;
            case R.id.tvWorker:
                // 劳务
                MainJumpUtils.jumpTLoginActivity(this);
                break;
            case R.id.tvPm:
                // 项目
                PMMainJumpUtils.jumpToPMLoginActivity(this);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lzy_login;
    }

    @Override
    protected boolean getData(Intent intent) {
        return true;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    private boolean isShow = true;

    @Override
    protected void initView() {
        // Storage and location are requested together only while write-storage is not yet granted.
        // The Wi-Fi request below runs every time, and both requests use request code 0.
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_FINE_LOCATION
                    },
                    0);
        }
        ActivityCompat.requestPermissions(LZYLoginActivity.this,
                new String[]{Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE}, 0);
        QMUIDisplayHelper.hasInternet(this);
    }

    @Override
    protected void execute() {

    }

    @Override
    public void loginResult() {
        // Runs only after LoginPresenter has stored the user info and set the login flag. finish
        // then closes the login page once the main screen has been started.
        LzyMainJumpUtils.jumpToMainActivity(this);
        finish();
    }

    /**
     * 监听back键，按下时关闭页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down event of the back key is consumed, and it closes the page. Returning true
        // keeps the base class from handling that event, while every other key falls through to
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
