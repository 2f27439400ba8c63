/*
 * Shows a user profile fetched from the server in seven text views. The base activity supplies the
 * presenter through createPresenter, sets the title in initView and starts the request in execute.
 * The presenter later calls getPersonInfoResult, which fills the views once the response arrives.
 */
package com.renteto.hs.lzy.app.personinfo;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.cg.baseproject.utils.StringUtils;
import com.renteto.hs.laowu.R;
import com.renteto.hs.laowu.base.BaseActivity;

public class LzyPersonInfoActivity extends BaseActivity<LzyPersonInfoPresenter> implements ILzyPersonInfoView {
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvIdCode)
    TextView tvIdCode;
    @BindView(R.id.tvSex)
    TextView tvSex;
    @BindView(R.id.tvBirth)
    TextView tvBirth;
    @BindView(R.id.tvEmail)
    TextView tvEmail;

    @Override
    protected LzyPersonInfoPresenter createPresenter() {
        return new LzyPersonInfoPresenter();
    }

    @Override
    protected void initView() {
        setTitleString("个人信息");
    }

    @Override
    protected void execute() {
        // The activity is passed as the Context for the presenter's progress subscriber. The
        // result comes back later through getPersonInfoResult, not as a return value.
        getPresenter().getPersonInfo(this);
    }

    @Override
    protected boolean getData(Intent intent) {
        // No extras are read from the launching Intent.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lzy_person_info;
    }

    @Override
    public void getPersonInfoResult(LzyPersonInfoEntity data) {
        // A null response or a missing userInfo leaves every view untouched, so each keeps its
        // layout text.
        if (data != null && data.userInfo != null) {
            tvName.setText(StringUtils.nullToBar(data.userInfo.userName));
            tvAccount.setText(StringUtils.nullToBar(data.userInfo.userLoginName));
            tvPhone.setText(StringUtils.nullToBar(data.userInfo.userMobile));
            tvIdCode.setText(StringUtils.nullToBar(data.userInfo.userIdcardNo));
            // Sex is an int code: 1 shows the male label, and any other value, 0 included, shows
            // the female label.
            tvSex.setText(data.userInfo.userSex == 1 ? "男" : "女");
            tvBirth.setText(StringUtils.nullToBar(data.userInfo.userBirthday));
            tvEmail.setText(StringUtils.nullToBar(data.userInfo.userEmail));
        }
    }
}
