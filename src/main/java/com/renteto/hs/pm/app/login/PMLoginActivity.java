/*
 * PM login screen. initView issues the permission requests. A login tap validates the company
 * code, phone and password locally and hands them to LoginPresenter, whose loginResult callback
 * opens the PM main screen and closes this one. Two further buttons jump to other login screens
 * through LzyMainJumpUtils and MainJumpUtils.
 */
package com.renteto.hs.pm.app.login;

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

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: PM登录
 */
public class PMLoginActivity extends BaseDetailActivity<LoginPresenter> implements ILoginView {

    @BindView(R.id.tv_qiye)
    EditText txtCrop;
    @BindView(R.id.tv_phone)
    EditText txtPhone;
    @BindView(R.id.tv_pwd)
    EditText txtPwd;

    private boolean isShow = true;

    @Override
    protected boolean getData(Intent intent) {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pm_login;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void initView() {
        // Storage and location are requested together only when write-storage is not yet granted;
        // the check does not look at the other two permissions.
        if (ActivityCompat.checkSelfPermission(PMLoginActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            List<String> list = new ArrayList<>();
            list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            list.add(Manifest.permission.ACCESS_FINE_LOCATION);
            ActivityCompat.requestPermissions(PMLoginActivity.this,
                    list.toArray(new String[list.size()]), 0);// 自定义的code
        }

        // The Wi-Fi permissions are requested on every initView, with the same request code 0 as
        // the block above.
        List<String> list = new ArrayList<>();
        list.add(Manifest.permission.ACCESS_WIFI_STATE);
        list.add(Manifest.permission.CHANGE_WIFI_STATE);
        ActivityCompat.requestPermissions(PMLoginActivity.this,
                list.toArray(new String[list.size()]), 0);// 自定义的code
        QMUIDisplayHelper.hasInternet(this);
    }

    @OnClick({R.id.bt_login, R.id.tvWorker, R.id.tvLzy})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.bt_login:
                // Concatenating with an empty string turns each Editable into a String.
                String crop = txtCrop.getText() + "";
                String phone = txtPhone.getText() + "";
                String pwd = txtPwd.getText() + "";
                // The checks run in order: company, empty phone, phone format, then password. The
                // first failure shows its message and stops, so only one message appears per tap.
                if (TextUtils.isEmpty(crop)) {
                    showMsg("请输入企业号");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    showMsg("请输入手机号");
                    return;
                }
                if (!isMobileNO(phone)) {
                    showMsg("手机号格式不正确");
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    showMsg("请输入密码");
                    return;
                }

                getPresenter().login(this, crop, phone, pwd);
                break;
            case R.id.tvLzy:
                LzyMainJumpUtils.jumpToLZYLoginActivity(this);
                break;
            case R.id.tvWorker:
                MainJumpUtils.jumpTLoginActivity(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void loginResult() {
        PMMainJumpUtils.jumpToMainActivity(this);
        finish();
    }

    /**
     * A back-key down event closes this screen and is consumed; other keys get the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按下的如果是BACK
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Accepts 11-digit numbers that start with 1 and whose second and third digits fall in the
     * listed ranges. For example, "13812345678" matches as 1, then 38, then eight digits.
     * "12012345678" fails because no branch starts with 2, and a 10-digit number fails the
     * eight-digit tail.
     */
    public static boolean isMobileNO(String mobiles) {
        if (TextUtils.isEmpty(mobiles)) return false;
        else
            return mobiles.matches("^(1(3[0-9]|4[01456879]|5[0-35-9]|6[2567]|7[0-8]|8[0-9]|9[0-35-9]))\\d{8}$");
    }
}
