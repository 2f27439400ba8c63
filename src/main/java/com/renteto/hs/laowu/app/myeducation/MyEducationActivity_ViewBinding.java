/*
 * Binds MyEducationActivity's rlEducation field to the R.id.rl_education view and clears it on
 * unbind. The one-argument constructor searches the activity's decor view; the other searches a
 * supplied root.
 */
package com.renteto.hs.laowu.app.myeducation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cg.baseproject.view.refreshview.RefreshListView;
import com.renteto.hs.laowu.R;

public class MyEducationActivity_ViewBinding implements Unbinder {
  private MyEducationActivity target;

  @UiThread
  public MyEducationActivity_ViewBinding(MyEducationActivity target) {
    // The window's decor view is the root used for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyEducationActivity_ViewBinding(MyEducationActivity target, View source) {
    this.target = target;

    // Finds the id under source, casts it to RefreshListView and names the field in any failure
    // message.
    target.rlEducation = Utils.findRequiredViewAsType(source, R.id.rl_education, "field 'rlEducation'", RefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyEducationActivity target = this.target;
    // Only the first unbind succeeds; target is nulled, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlEducation = null;
  }
}
