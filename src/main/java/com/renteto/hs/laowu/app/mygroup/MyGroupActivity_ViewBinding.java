/*
 * Connects MyGroupActivity's annotated fields and click handler to the views in its layout, and
 * releases them again. The one-argument constructor searches the window's decor view. The other
 * constructor looks up each id under the given root and throws with a descriptive message if a
 * required view is missing or has the wrong type. The two clickable views are kept here so that
 * unbind can detach their listeners. unbind may run only once, because a second call throws.
 */
package com.renteto.hs.laowu.app.mygroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renteto.hs.laowu.R;

public class MyGroupActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind, where its null value also marks the bindings as already released.
     */
    private MyGroupActivity target;

    /**
     * Kept only so unbind can remove the click listeners from the QR image and the apply button.
     */
    private View qrcodeView;
    private View applyView;

    @UiThread
    public MyGroupActivity_ViewBinding(MyGroupActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyGroupActivity_ViewBinding(final MyGroupActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, so a missing view produces an error
        // that points at both.
        view = Utils.findRequiredView(source, R.id.img_qrcode, "field 'imgQrcode' and method 'onViewClicked'");
        target.imgQrcode = Utils.castView(view, R.id.img_qrcode, "field 'imgQrcode'", ImageView.class);
        qrcodeView = view;
        // Forwards to onViewClicked, which branches on the view id, while the debouncing base
        // class suppresses rapid repeated clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These views have no click binding, so the lookup and the typed cast happen in a single
        // call.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvGroupNo = Utils.findRequiredViewAsType(source, R.id.tv_groupNo, "field 'tvGroupNo'", TextView.class);
        target.tvProject = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tvProject'", TextView.class);
        target.tvContractor = Utils.findRequiredViewAsType(source, R.id.tv_contractor, "field 'tvContractor'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.tvCreateName = Utils.findRequiredViewAsType(source, R.id.tv_createName, "field 'tvCreateName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvOutTime = Utils.findRequiredViewAsType(source, R.id.tv_outTime, "field 'tvOutTime'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvLeader = Utils.findRequiredViewAsType(source, R.id.tv_leader, "field 'tvLeader'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tvApply' and method 'onViewClicked'");
        target.tvApply = Utils.castView(view, R.id.tv_apply, "field 'tvApply'", TextView.class);
        applyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llOutTime = Utils.findRequiredViewAsType(source, R.id.ll_outTime, "field 'llOutTime'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyGroupActivity target = this.target;
        // Calling unbind a second time fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means any later unbind call hits the check above.
        this.target = null;

        target.imgQrcode = null;
        target.tvName = null;
        target.tvGroupNo = null;
        target.tvProject = null;
        target.tvContractor = null;
        target.tvState = null;
        target.tvCreateName = null;
        target.tvTime = null;
        target.tvOutTime = null;
        target.tvType = null;
        target.tvLeader = null;
        target.tvApply = null;
        target.llOutTime = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so the views
        // no longer reference it.
        qrcodeView.setOnClickListener(null);
        qrcodeView = null;
        applyView.setOnClickListener(null);
        applyView = null;
    }
}
