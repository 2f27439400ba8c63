/*
 * Shows the signed-in manager's profile: a header filled from the cached user in UserMgr, and a
 * two-tab pager whose pages are built only after the presenter's request returns. execute asks
 * PersonInfoPresenter to fetch a PMPersonInfoEntity, and the presenter hands it back through
 * requestDataResult. That method creates the basic-info and ID-card fragments, appends them to
 * fragmentList and attaches the tab strip. MyPagerAdapter reads fragmentList and mTitles, so the
 * pager stays empty until that callback runs.
 */
package com.renteto.hs.pm.app.personinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.CircleImageView;
import com.flyco.tablayout.SlidingTabLayout;
import com.renteto.hs.laowu.R;
import com.renteto.hs.laowu.base.BaseDetailActivity;
import com.renteto.hs.laowu.utils.BrowseImageUtils;
import com.renteto.hs.laowu.wigget.viewpager.NoScrollViewPager;
import com.renteto.hs.pm.app.personinfo.fragment.IDCardFragment;
import com.renteto.hs.pm.app.personinfo.fragment.PersonInfoFragment;
import com.renteto.hs.pm.app.verify.VerifyEnum;

import java.util.ArrayList;

public class PMPersonInfoActivity extends BaseDetailActivity<PersonInfoPresenter> implements IPersonInfoView {

    @BindView(R.id.stl_tab)
    SlidingTabLayout stlTab;
    @BindView(R.id.vp)
    NoScrollViewPager viewPager;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_dept)
    TextView tvDept;//部门、岗位
    @BindView(R.id.img_head)
    CircleImageView imgHead;


    /**
     * Backs MyPagerAdapter; empty until requestDataResult adds the two pages, so getCount returns
     * 0 before then.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    /**
     * Tab titles by position: index 0 matches personInfoFragment and index 1 idCardFragment, in
     * the order requestDataResult adds them.
     */
    private String[] mTitles = {"基础信息", "身份证信息"};

    private PersonInfoFragment personInfoFragment; //基础信息界面
    private IDCardFragment idCardFragment;//图片
    private MyPagerAdapter mAdapter;


    @Override
    protected PersonInfoPresenter createPresenter() {
        return new PersonInfoPresenter();
    }

    @Override
    protected void initView() {
        setTitleString("个人信息");
        // The adapter is set while fragmentList is still empty; pages appear only once
        // requestDataResult fills the list and calls setViewPager.
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);

        tvName.setText(StringUtils.nullToBar(UserMgr.getInstance().getUserInfo().managerName));
        // The status label is hidden when authFlag equals the NOT_AUTH code and shown for any
        // other value.
        tvState.setVisibility(StringUtils.equalsStr(UserMgr.getInstance().getUserInfo().authFlag,
                VerifyEnum.NOT_AUTH.getCode()) ? View.GONE : View.VISIBLE);
        // Joins department and job with a hyphen, each passed through nullToBar first; department
        // A and job B give A-B.
        tvDept.setText(StringUtils.nullToBar(UserMgr.getInstance().getUserInfo().departmentName) + "-"
                + StringUtils.nullToBar(UserMgr.getInstance().getUserInfo().jobName));

        // One icon serves as placeholder, error and fallback image, so the header shows it
        // whenever the photo is not loaded.
        RequestOptions options = new RequestOptions()
                .placeholder(getResources().getDrawable(R.mipmap.my_icon))
                .error(getResources().getDrawable(R.mipmap.my_icon))
                .fallback(getResources().getDrawable(R.mipmap.my_icon));
        Glide.with(this)
                .load(StringUtils.nullToEmpty(UserMgr.getInstance().getUserInfo().photoUrl))
                .apply(options).into(imgHead);
    }

    @Override
    protected void execute() {
        // Passes this activity as the Context the ProgressSubscriber needs; the reply arrives in
        // requestDataResult.
        getPresenter().requestData(this);
    }

    @Override
    public void requestDataResult(PMPersonInfoEntity personInfoEntity) {
        // A null entity adds no pages and leaves the tab strip unattached.
        if (personInfoEntity != null) {

            //1.基本信息
            personInfoFragment = new PersonInfoFragment();//基础信息界面（有默认值）
            fragmentList.add(personInfoFragment);

            //2.身份地信息
            Bundle bundle = new Bundle();
            // The key must match the one IDCardFragment.initView reads; the entity is Serializable
            // so it can travel in the Bundle.
            bundle.putSerializable("idcard_info", personInfoEntity);
            idCardFragment = new IDCardFragment();//信息界面
            idCardFragment.setArguments(bundle);
            fragmentList.add(idCardFragment);

            // Called after both fragments are in fragmentList, so the tab strip sees two pages to
            // match the two titles.
            stlTab.setViewPager(viewPager, mTitles, PMPersonInfoActivity.this, fragmentList);
        }
    }


    //自定义
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position is below getCount(), so this lookup needs fragmentList to be no longer than
            // mTitles.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }
    }

    @Override
    protected boolean getData(Intent intent) {
        // Returns true without reading anything from the Intent.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pm_person_info;
    }


    @OnClick(R.id.img_head)
    public void onViewClicked() {
        // Opens the photoUrl shown in the header.
        BrowseImageUtils.lookBigImg(this, StringUtils.nullToEmpty(UserMgr.getInstance().getUserInfo().photoUrl));
    }
}
