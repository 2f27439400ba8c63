/*
 * Connects LzyPersonInfoActivity's seven TextView fields to their views and clears them again. The
 * one-argument constructor searches the activity's window decor view, while the two-argument one
 * searches any given root. unbind may run only once; after that, every bound field is null.
 */
package com.renteto.hs.lzy.app.personinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renteto.hs.laowu.R;

public class LzyPersonInfoActivity_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can reach the fields. unbind sets it to null to mark the binding as
     * cleared.
     */
    private LzyPersonInfoActivity target;

    @UiThread
    public LzyPersonInfoActivity_ViewBinding(LzyPersonInfoActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LzyPersonInfoActivity_ViewBinding(LzyPersonInfoActivity target, View source) {
        this.target = target;

        // Each lookup is required: ButterKnife's Utils throws if the id is missing or the view is
        // not a TextView, so the layout ids and field types must match.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
        target.tvIdCode = Utils.findRequiredViewAsType(source, R.id.tvIdCode, "field 'tvIdCode'", TextView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'tvSex'", TextView.class);
        target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tvBirth, "field 'tvBirth'", TextView.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LzyPersonInfoActivity target = this.target;
        // A second call fails at once instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding on to the view hierarchy after
        // unbind.
        target.tvName = null;
        target.tvAccount = null;
        target.tvPhone = null;
        target.tvIdCode = null;
        target.tvSex = null;
        target.tvBirth = null;
        target.tvEmail = null;
    }
}
