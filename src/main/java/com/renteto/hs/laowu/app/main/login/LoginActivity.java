/*
 * Collects an enterprise code, a second identifier and a password, checks that none is empty and
 * passes them to LoginPresenter. On success the presenter calls loginResult, which opens the main
 * screen and closes this one. Setting up the view also requests storage, location and Wi-Fi
 * permissions. Two links open the login screens of other modules without closing this one. Field
 * lookup and click wiring come from LoginActivity_ViewBinding.
 */
package com.renteto.hs.laowu.app.main.login;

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

import com.cg.baseproject.model.UserInfo;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.renteto.hs.laowu.R;
import com.renteto.hs.laowu.app.main.MainJumpUtils;
import com.renteto.hs.laowu.base.BaseDetailActivity;
import com.renteto.hs.lzy.app.main.LzyMainJumpUtils;
import com.renteto.hs.pm.app.main.PMMainJumpUtils;

public class LoginActivity extends BaseDetailActivity<LoginPresenter> implements ILoginView {

    @BindView(R.id.tv_qiye)
    EditText txtCrop;
    @BindView(R.id.tv_phone)
    EditText txtPhone;
    @BindView(R.id.tv_pwd)
    EditText txtPwd;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void initView() {

        // Storage and location are requested only when write access is missing, but the Wi-Fi pair
        // below is requested every time; both requests use code 0.
        if(ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED)
        {
            ActivityCompat.requestPermissions(this,new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.ACCESS_FINE_LOCATION},0);
        }
        ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.ACCESS_WIFI_STATE,Manifest.permission.CHANGE_WIFI_STATE},0);
        QMUIDisplayHelper.hasInternet(this);

    }

    @OnClick({R.id.bt_login, R.id.tvLzy, R.id.tvPm})
    public void onViewClick(View view) {

        switch (view.getId()) {
            case R.id.bt_login:
                // Appending an empty string turns each Editable into a plain String.
                String crop = txtCrop.getText() + "";
                String phone = txtPhone.getText() + "";
                String pwd = txtPwd.getText() + "";

                // Fields are checked in the order enterprise code, identifier, password. The first
                // empty one shows its prompt and nothing is sent. Whitespace-only input counts as
                // filled, since TextUtils.isEmpty tests only for null or zero length.
                if (TextUtils.isEmpty(crop)) {
                    showMsg("请输入企业号");
                    return;
                }

                 if (TextUtils.isEmpty(phone)) {
                    showMsg("请输入身份证号");
                    return;
                }

                if (TextUtils.isEmpty(pwd)) {
                    showMsg("请输入密码");
                    return;
                }

                getPresenter().login(LoginActivity.this,crop, phone,pwd);//登录
                break;
            case R.id.tvLzy:
             // There is no finish here, unlike in loginResult, so this activity stays open behind
             // the other module's screen.
             LzyMainJumpUtils.jumpToLZYLoginActivity(LoginActivity.this);
             break;

            case R.id.tvPm:
               PMMainJumpUtils.jumpToPMLoginActivity(LoginActivity.this);
               break;
            default:
                break;
        }
    }


    private boolean isShow = true;

    @Override
    public void loginResult(UserInfo userInfo) {
        // Finishing after the jump keeps back from returning to the login form.
        MainJumpUtils.jumpToMainActivity(this);
        finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes this screen at once and is consumed; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected boolean getData(Intent intent) {
        return true;
    }

    @Override
    protected void execute() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }
}
