/*
 * Shows a swipeable guide of full-screen images and asks for storage, location and Wi-Fi
 * permissions as it opens. BaseActivity drives it: getData always allows the page, initView builds
 * one ImageView per entry in imgs and hands them to a ViewPager adapter, and execute does nothing.
 * Tapping the last image opens the login page and finishes this activity. No presenter is used.
 */
package com.renteto.hs.laowu.app.welcome;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.renteto.hs.laowu.R;
import com.renteto.hs.laowu.app.main.MainJumpUtils;
import com.renteto.hs.laowu.base.BaseActivity;
import com.renteto.hs.laowu.base.BasePresenter;

import java.util.ArrayList;

public class WelcomeActivity extends BaseActivity{
    /**
     * Array order is page order; the final entry is the page that leads on to login.
     */
    private static int[] imgs = new int[]{R.mipmap.welcome1,R.mipmap.welcome2,R.mipmap.welcome3};
    private ArrayList<ImageView> imageViews;
    @BindView(R.id.guide_ViewPager)
    ViewPager guideViewPager;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected BasePresenter createPresenter() {
        // With null, BaseActivity skips attaching and detaching a presenter.
        return null;
    }

    @Override
    protected boolean getData(Intent intent) {
        // Returning true keeps BaseActivity from finishing the page with its "no data" toast.
        return true;
    }

    @Override
    protected void initView() {
        //申请权限
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted, 请求权限：
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_FINE_LOCATION},
                    0);
        }
        // This request is sent every time, whatever the storage check found, and uses the same
        // request code 0 as the storage request.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE},
                0);

        // One LayoutParams instance is shared by all pages.
        ViewPager.LayoutParams lp = new ViewPager.LayoutParams();
        imageViews = new ArrayList<>();
        for(int i = 0;i<imgs.length;i++){
            ImageView iv = new ImageView(this);
            iv.setLayoutParams(lp);
            iv.setImageResource(imgs[i]);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            imageViews.add(iv);
            // Only the last page gets the click handler; with three images that is i == 2.
            if(i == imgs.length-1){
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MainJumpUtils.jumpToLoginActivity(WelcomeActivity.this);
                        finish();
                    }
                });
            }
        }
        guideViewPager.setAdapter(new VpAdapter(imageViews));
    }

    @Override
    protected void execute() {

    }

    /**
     * All pages stay in memory: the same ImageView objects are added to and removed from the
     * container. isViewFromObject can compare by identity because instantiateItem returns the view
     * itself.
     */
    class VpAdapter extends PagerAdapter {
        private ArrayList<ImageView> imageViews;

        public VpAdapter(ArrayList<ImageView> imageViews) {
            this.imageViews = imageViews;
        }

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
        //将图片从container里移除
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(imageViews.get(position));
        }

        @Override//加载显示当前引导页
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(imageViews.get(position));
            return imageViews.get(position);
        }
    }
}
