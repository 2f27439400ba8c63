/*
 * Connects ImageDoodleActivity's annotated fields and click handler to the views under a root. The
 * constructor finds each required view, casts it, stores it in the activity, and gives the four
 * buttons debounced click listeners that all call onViewClick. The clickable views are also kept
 * here so unbind can detach their listeners, after which it clears the activity's view fields; a
 * second unbind throws.
 */
package com.renteto.hs.laowu.app.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renteto.hs.laowu.R;

public class ImageDoodleActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; that is how a repeated unbind is detected.
     */
    private ImageDoodleActivity target;

    /**
     * Clickable views are kept only so unbind can detach their listeners; each is named by its
     * view id.
     */
    private View view2131297106;
    private View view2131297110;
    private View view2131297210;
    private View view2131297246;

    @UiThread
    public ImageDoodleActivity_ViewBinding(ImageDoodleActivity target) {
        // Binds against the window's decor view, so it must run after the activity's layout is set
        // or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImageDoodleActivity_ViewBinding(final ImageDoodleActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is of another type; the
        // quoted text names the field in that error.
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        target.r = Utils.findRequiredViewAsType(source, R.id.r, "field 'r'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_red, "field 'redTV' and method 'onViewClick'");
        target.redTV = Utils.castView(view, R.id.tv_red, "field 'redTV'", TextView.class);
        view2131297210 = view;
        // The debouncing listener drops near-simultaneous repeat clicks, so a quick double tap
        // reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_yellow, "field 'yellowTV' and method 'onViewClick'");
        target.yellowTV = Utils.castView(view, R.id.tv_yellow, "field 'yellowTV'", TextView.class);
        view2131297246 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_blue, "field 'blueTV' and method 'onViewClick'");
        target.blueTV = Utils.castView(view, R.id.tv_blue, "field 'blueTV'", TextView.class);
        view2131297106 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // tv_cancel has no field; only its click is bound.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClick'");
        view2131297110 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageDoodleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll = null;
        target.r = null;
        target.redTV = null;
        target.yellowTV = null;
        target.blueTV = null;

        // Listeners are removed so the views no longer refer back to the activity through them.
        view2131297210.setOnClickListener(null);
        view2131297210 = null;
        view2131297246.setOnClickListener(null);
        view2131297246 = null;
        view2131297106.setOnClickListener(null);
        view2131297106 = null;
        view2131297110.setOnClickListener(null);
        view2131297110 = null;
    }
}
