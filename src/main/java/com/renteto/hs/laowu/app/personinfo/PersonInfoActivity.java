/*
 * Shows the user's profile. initView fills the header (name, certification tag, group and trade,
 * avatar) from the user info saved in UserMgr. execute asks the presenter for the full record.
 * When it arrives, requestDataResult builds three fragments, gives each one part of the record as
 * a serializable argument, and attaches them to the tab strip and pager. A null record shows the
 * empty state instead. Tapping the avatar passes its URL to BrowseImageUtils.lookBigImg.
 */
package com.renteto.hs.laowu.app.personinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.model.UserInfo;
import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.CircleImageView;
import com.flyco.tablayout.SlidingTabLayout;
import com.renteto.hs.laowu.R;
import com.renteto.hs.laowu.app.personinfo.fragment.BankCardFragment;
import com.renteto.hs.laowu.app.personinfo.fragment.IDCardFragment;
import com.renteto.hs.laowu.app.personinfo.fragment.PersonInfoFragment;
import com.renteto.hs.laowu.base.BaseDetailActivity;
import com.renteto.hs.laowu.common.model.IntentCode;
import com.renteto.hs.laowu.utils.BrowseImageUtils;
import com.renteto.hs.laowu.wigget.viewpager.NoScrollViewPager;

import java.util.ArrayList;

/**
 * 个人信息：头部来自本地用户信息，三个页签（基础信息、身份证信息、银行卡信息）在个人信息请求返回后创建
 */
public class PersonInfoActivity extends BaseDetailActivity<PersonInfoPresenter> implements IPersonInfoView {

    @BindView(R.id.stl_tab)
    SlidingTabLayout stlTab;
    @BindView(R.id.vp)
    NoScrollViewPager viewPager;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_dept)
    TextView tvDept;//班组-工种
    @BindView(R.id.img_head)
    CircleImageView imgHead;

    /**
     * Rebuilt on each response. It is cleared first, so a second response does not add a second
     * set of three tabs.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    /**
     * These titles pair by index with fragmentList: 0 basic, 1 ID card, 2 bank card. The fragments
     * must be added in that order.
     */
    private String[] mTitles = {"基础信息", "身份证信息", "银行卡信息"};

    @Override
    protected PersonInfoPresenter createPresenter() {
        return new PersonInfoPresenter();
    }

    @Override
    protected boolean getData(Intent intent) {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_info;
    }

    @Override
    protected void initView() {
        setTitleString("个人信息");

        UserInfo userInfo = UserMgr.getInstance().getUserInfo();
        // The header reads only locally saved info, so it fills even if the profile request later
        // fails.
        tvName.setText(StringUtils.nullToBar(userInfo.empName));
        //未认证时不显示认证标签
        tvState.setVisibility(StringUtils.equalsStr(userInfo.empAuthStatusCode, "1075525") ? View.GONE : View.VISIBLE);
        // Both parts are joined with a hyphen that is always present. For example, group A and
        // trade B show "A-B".
        tvDept.setText(StringUtils.nullToBar(userInfo.eeGroupName) + "-" + StringUtils.nullToBar(userInfo.eeProfessionName));

        // The same local icon covers loading, a failed load and a missing model, so an empty or
        // broken URL still ends on the icon.
        RequestOptions options = new RequestOptions()
                .placeholder(getResources().getDrawable(R.mipmap.my_icon))
                .error(getResources().getDrawable(R.mipmap.my_icon))
                .fallback(getResources().getDrawable(R.mipmap.my_icon));
        Glide.with(this).load(StringUtils.nullToEmpty(userInfo.empHeadImageUrl)).apply(options).into(imgHead);
    }

    @Override
    protected void execute() {
        getPresenter().requestData(this);
    }

    @Override
    public void requestDataResult(PersonInfoEntity personInfoEntity) {
        // Nothing is built for a null record, so the tab strip and pager stay without pages.
        if (personInfoEntity == null) {
            showEmpty("暂无个人信息");
            return;
        }
        fragmentList.clear();

        //1.基础信息
        Bundle personBundle = new Bundle();
        // The basic tab gets the whole record. The other two get only its eeCertInfo and
        // eeBankCardInfo parts, and putSerializable requires those parts to be Serializable types.
        personBundle.putSerializable(IntentCode.PRESON_INFO.PRESON_INFO, personInfoEntity);
        PersonInfoFragment personInfoFragment = new PersonInfoFragment();
        personInfoFragment.setArguments(personBundle);
        fragmentList.add(personInfoFragment);

        //2.身份证信息
        Bundle idCardBundle = new Bundle();
        idCardBundle.putSerializable(IntentCode.PRESON_INFO.IDCARD_INFO, personInfoEntity.eeCertInfo);
        IDCardFragment idCardFragment = new IDCardFragment();
        idCardFragment.setArguments(idCardBundle);
        fragmentList.add(idCardFragment);

        //3.银行卡信息
        Bundle bankCardBundle = new Bundle();
        bankCardBundle.putSerializable(IntentCode.PRESON_INFO.BANKCARD_INFO, personInfoEntity.eeBankCardInfo);
        BankCardFragment bankCardFragment = new BankCardFragment();
        bankCardFragment.setArguments(bankCardBundle);
        fragmentList.add(bankCardFragment);

        //保留全部页签，切换时不丢失基础信息里未提交的修改
        viewPager.setOffscreenPageLimit(fragmentList.size());
        // SlidingTabLayout builds the pager's adapter from fragmentList, using this activity's
        // fragment manager. The title count must equal the fragment count, which is 3 on both
        // sides here.
        stlTab.setViewPager(viewPager, mTitles, PersonInfoActivity.this, fragmentList);
    }

    @OnClick(R.id.img_head)
    public void onViewClicked() {
        // The URL is read again from UserMgr at tap time, not taken from what the header loaded.
        BrowseImageUtils.lookBigImg(this, StringUtils.nullToEmpty(UserMgr.getInstance().getUserInfo().empHeadImageUrl));
    }
}
