/*
 * Connects PMMainActivity's view fields and tab clicks to its layout through the ButterKnife
 * library. The constructor finds each required view by id and writes it into the activity's
 * package-private fields. It also attaches a debouncing click listener to each of the three tab
 * containers, and each listener forwards to onViewOnClick. unbind reverses this, and it must be
 * called at most once per binding.
 */
package com.renteto.hs.pm.app.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renteto.hs.laowu.R;
import com.renteto.hs.laowu.wigget.viewpager.NoScrollViewPager;

public class PMMainActivity_ViewBinding implements Unbinder {

    private PMMainActivity target;

    private View llHomeView;
    private View llSignView;
    private View llMineView;


    @UiThread
    public PMMainActivity_ViewBinding(PMMainActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PMMainActivity_ViewBinding(final PMMainActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // string names the field in that error.
        target.homeIV = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'homeIV'", ImageView.class);
        target.signIV = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'signIV'", ImageView.class);
        target.mineIV = Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'mineIV'", ImageView.class);
        target.homeTV = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'homeTV'", TextView.class);
        target.signTV = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'signTV'", TextView.class);
        target.mineTV = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'mineTV'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", NoScrollViewPager.class);

        llHomeView = Utils.findRequiredView(source, R.id.ll_home, "method 'onViewOnClick'");
        // DebouncingOnClickListener drops further clicks until the next frame after one is
        // handled, so a double tap cannot trigger chooseTab twice at once.
        llHomeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onViewOnClick(clickedView);
            }
        });

        llSignView = Utils.findRequiredView(source, R.id.ll_sign, "method 'onViewOnClick'");
        llSignView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onViewOnClick(clickedView);
            }
        });

        llMineView = Utils.findRequiredView(source, R.id.ll_mine, "method 'onViewOnClick'");
        llMineView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onViewOnClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PMMainActivity target = this.target;
        // target is nulled on the first unbind, so a second call fails here instead of clearing
        // fields twice.
        if (target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.homeIV = null;
        target.signIV = null;
        target.mineIV = null;
        target.homeTV = null;
        target.signTV = null;
        target.mineTV = null;
        target.viewPager = null;

        // Removing the listeners drops their references to the activity, so the views no longer
        // keep it alive.
        llHomeView.setOnClickListener(null);
        llHomeView = null;
        llSignView.setOnClickListener(null);
        llSignView = null;
        llMineView.setOnClickListener(null);
        llMineView = null;
    }
}
