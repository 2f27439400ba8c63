/*
 * Endless image carousel with a page counter title. setDatas installs an adapter with two extra
 * sentinel pages. Index 0 shows the last image and index length+1 shows the first. When scrolling
 * settles on a sentinel, the pager jumps without animation to the matching real page, so swiping
 * past either end wraps around. While attached, a Handler runnable moves one page forward every
 * second. The page callbacks read imgs, so setDatas must run before any page changes.
 */
package com.renteto.hs.laowu.wigget.viewpager;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renteto.hs.laowu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义轮播图
 */
public class MyViewPager extends LinearLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private ViewPager vp;

    private TextView tv_title;

    private int[] imgs;

    private OnItemClick onItemClick;

    /**
     * Created when the view is constructed and used only to schedule the auto-advance runnable.
     */
    private Handler handler = new Handler();

    private boolean isScroll = false;


    /**
     * The 1-based real image number for the selected index, after sentinel indices are mapped to
     * the image they show.
     */
    private int modifyPosition;
    /**
     * Raw adapter index of the last selected page, which may be a sentinel.
     */
    private int position;

    /**
     * Last real page number written to the title. It starts at 1 to match setDatas opening on
     * index 1.
     */
    private int prePosition = 1;

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.vp_main, this);
        initView();
    }

    private void initView() {
        vp = (ViewPager) findViewById(R.id.vp);
        tv_title = (TextView) findViewById(R.id.tv_title);
    }

    /**
     * Each call installs a new adapter. It opens on index 1, the first real image, so the left
     * sentinel sits before it and a backward swipe is possible at once.
     */
    public void setDatas(int[] imgs) {
        this.imgs = imgs;
        vp.setAdapter(new MyAdapter());
        vp.setCurrentItem(1);
        //标题
        tv_title.setText("1/" + imgs.length);

    }

    /**
     * Listening begins and auto-advance is scheduled one second after the view is attached.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        vp.addOnPageChangeListener(this);
        isScroll = true;
        handler.postDelayed(new MyRunnable(), 1000);
    }

    /**
     * Clearing isScroll makes the pending runnable end without posting itself again.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        vp.removeOnPageChangeListener(this);
        isScroll = false;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // With 3 images the indices are 0 to 4. Index 4 maps to page 1, index 0 maps to page 3,
        // and indices 1 to 3 keep their value. The title changes only when the mapped page differs
        // from the last one shown. So the snap from index 4 to index 1 does not rewrite "1/3".
        this.position = modifyPosition = position;
        //需要动态修改数字位置
        if (position == imgs.length + 1) {
            modifyPosition = 1;
        } else if (position == 0) {
            modifyPosition = imgs.length;/* 设置两个哨兵值 */
        }
        if (prePosition != modifyPosition) {
            prePosition = modifyPosition;
            //标题
            tv_title.setText(modifyPosition + "/" + imgs.length);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        //0是空闲状态,1是拖拽状态,2是惯性状态
        if (state == 0) {
            // The jump happens only once the pager is idle, so it never cuts into a running swipe.
            // The sentinel shows the same image as its target, so the swap is not visible; index 4
            // with 3 images becomes index 1.
            if (position == 0 || position == imgs.length + 1) {
                vp.setCurrentItem(modifyPosition, false);
            }
        }
    }

    /**
     * ImageViews returned by destroyItem are kept in caches and reused by instantiateItem, so only
     * a handful are ever created.
     */
    private class MyAdapter extends PagerAdapter {

        private List<ImageView> caches = new ArrayList<>();

        @Override
        public int getCount() {
            // Two more pages than images: one sentinel before the first image and one after the
            // last.
            return imgs.length + 2;/* 多加两个哨兵值 */
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView iv = null;
            // A new view is made only when no returned view is waiting, and it goes straight into
            // caches so the removal below covers both cases.
            if (caches.isEmpty()) {
                iv = new ImageView(getContext());
                // The listener is set once per created view, not per page, so it cannot use this
                // call's position. The key it reports is the drawable id as a decimal string.
                iv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tapped page is the one shown now (views are reused for other pages);
                        // prePosition is its 1-based real page.
                        if (onItemClick != null) {
                            onItemClick.onItemClick(prePosition, "" + imgs[prePosition - 1]);
                        }
                    }
                });
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                caches.add(iv);
            }
            iv = caches.remove(0);
            // With 3 images, index 0 shows imgs[2], index 4 shows imgs[0], and index 2 shows
            // imgs[1].
            if (position == 0) {
                iv.setImageResource(imgs[imgs.length - 1]);
            } else if (position == imgs.length + 1) {
                iv.setImageResource(imgs[0]);
            } else {
                iv.setImageResource(imgs[position - 1]);
            }
            container.addView(iv);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ImageView iv = (ImageView) object;
            container.removeView(iv);
            caches.add(iv);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so identity comparison
            // matches a page to its view.
            return view == object;
        }

    }

    public interface OnItemClick {
        void onItemClick(int pos, String key);
    }

    private class MyRunnable implements Runnable {

        @Override
        public void run() {
            if (isScroll) {
                vp.setCurrentItem(vp.getCurrentItem() + 1);

                handler.postDelayed(this, 1000);
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Expects the clicked view's tag to be an Integer adapter index, which goes straight to
        // setCurrentItem.
        int pos = (int) v.getTag();
        vp.setCurrentItem(pos);
    }

}
