/*
 * Connects SalaryListActivity's four view fields to the layout and routes taps on the year label
 * to onViewClicked. The year view is also kept in its own field, so unbind can remove its click
 * listener after the target's fields are nulled. unbind may run only once.
 */
package com.renteto.hs.lzy.app.salarylist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cg.baseproject.view.refreshview.RefreshListView;
import com.renteto.hs.laowu.R;

public class SalaryListActivity_ViewBinding implements Unbinder {
    private SalaryListActivity target;

    /**
     * Kept separately because target.tvYear is nulled before the listener is removed.
     */
    private View tvYearView;

    @UiThread
    public SalaryListActivity_ViewBinding(SalaryListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SalaryListActivity_ViewBinding(final SalaryListActivity target, View source) {
        this.target = target;

        View view;
        // The lookup and the cast are split so the same View can carry both the field and the
        // click listener.
        view = Utils.findRequiredView(source, R.id.tvYear, "field 'tvYear' and method 'onViewClicked'");
        target.tvYear = Utils.castView(view, R.id.tvYear, "field 'tvYear'", TextView.class);
        tvYearView = view;
        // DebouncingOnClickListener ignores a tap that follows another too closely, so a quick
        // double tap opens the picker once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        // Required lookups throw if an id is missing or has the wrong type, so the layout must
        // match these field types.
        target.rvMonth = Utils.findRequiredViewAsType(source, R.id.rvMonth, "field 'rvMonth'", RecyclerView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.rlvContent = Utils.findRequiredViewAsType(source, R.id.rlvContent, "field 'rlvContent'", RefreshListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SalaryListActivity target = this.target;
        // A second unbind fails at once instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvYear = null;
        target.rvMonth = null;
        target.tabLayout = null;
        target.rlvContent = null;

        // Removing the listener drops its reference to the target captured by the constructor.
        tvYearView.setOnClickListener(null);
        tvYearView = null;
    }
}
