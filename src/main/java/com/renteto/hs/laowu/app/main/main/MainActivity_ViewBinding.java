/*
 * Connects MainActivity's tab bar and pager to the inflated layout, and sends tab clicks back to
 * the activity. A constructor looks up each required view by id and stores it in the activity's
 * fields. It also attaches a debouncing listener to the four tab rows, and each listener calls
 * target.onViewOnClick. unbind later undoes both steps. The binding keeps the activity and the
 * four clickable rows as its own state, so unbind may run only once, after construction.
 */
package com.renteto.hs.laowu.app.main.main;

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

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Held so unbind can clear the activity's fields. unbind sets it to null, which is how a
     * second call is detected.
     */
    private MainActivity target;

    /**
     * Kept only so unbind can remove this row's click listener; the ImageView and TextView inside
     * the row are bound separately.
     */
    private View homeLayoutView;
    private View signLayoutView;
    private View shenpiLayoutView;
    private View mineLayoutView;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Uses the window's decor view as the lookup root, so every id below must exist somewhere
        // in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has a different type;
        // the quoted text names the field in that error.
        target.homeIV = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'homeIV'", ImageView.class);
        target.signIV = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'signIV'", ImageView.class);
        target.shenpiIV = Utils.findRequiredViewAsType(source, R.id.iv_shenpi, "field 'shenpiIV'", ImageView.class);
        target.mineIV = Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'mineIV'", ImageView.class);
        target.homeTV = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'homeTV'", TextView.class);
        target.signTV = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'signTV'", TextView.class);
        target.shenpiTV = Utils.findRequiredViewAsType(source, R.id.tv_shenpi, "field 'shenpiTV'", TextView.class);
        target.mineTV = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'mineTV'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", NoScrollViewPager.class);
        View view;
        // All four rows share one handler, onViewOnClick, which must tell the tabs apart by the id
        // of the clicked view.
        view = Utils.findRequiredView(source, R.id.ll_home, "method 'onViewOnClick'");
        homeLayoutView = view;
        // DebouncingOnClickListener drops further clicks until the current one has been
        // dispatched, so a quick double tap on a tab reaches the activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewOnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sign, "method 'onViewOnClick'");
        signLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewOnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_shenpi, "method 'onViewOnClick'");
        shenpiLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewOnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mine, "method 'onViewOnClick'");
        mineLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewOnClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // Checking and clearing target first makes a second unbind throw instead of touching views
        // that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.homeIV = null;
        target.signIV = null;
        target.shenpiIV = null;
        target.mineIV = null;
        target.homeTV = null;
        target.signTV = null;
        target.shenpiTV = null;
        target.mineTV = null;
        target.viewPager = null;

        // Each anonymous listener holds the activity, so leaving them attached would keep the
        // activity reachable from these views.
        homeLayoutView.setOnClickListener(null);
        homeLayoutView = null;
        signLayoutView.setOnClickListener(null);
        signLayoutView = null;
        shenpiLayoutView.setOnClickListener(null);
        shenpiLayoutView = null;
        mineLayoutView.setOnClickListener(null);
        mineLayoutView = null;
    }
}
