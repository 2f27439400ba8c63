/*
 * Connects EducationListActivity's tabLayout and rlvContent fields to views under the given root,
 * which defaults to the window decor view. unbind clears those fields and the stored target. A
 * second unbind throws IllegalStateException because the target is already null.
 */
package com.renteto.hs.lzy.app.educationlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cg.baseproject.view.refreshview.RefreshListView;
import com.renteto.hs.laowu.R;

public class EducationListActivity_ViewBinding implements Unbinder {
  private EducationListActivity target;

  @UiThread
  public EducationListActivity_ViewBinding(EducationListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EducationListActivity_ViewBinding(EducationListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if either id is missing from the layout or has
    // another widget type, so layout edits must keep these ids and classes.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.rlvContent = Utils.findRequiredViewAsType(source, R.id.rlvContent, "field 'rlvContent'", RefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EducationListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.rlvContent = null;
  }
}
