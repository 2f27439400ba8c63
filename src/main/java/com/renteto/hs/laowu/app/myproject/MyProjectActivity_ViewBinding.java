/*
 * ButterKnife Unbinder for the project picker: binds rev_content and tv_myproject into the
 * activity's fields and clears both on unbind.
 */
package com.renteto.hs.laowu.app.myproject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cg.baseproject.view.RecyclerEmptyView;
import com.renteto.hs.laowu.R;

public class MyProjectActivity_ViewBinding implements Unbinder {
  private MyProjectActivity target;

  @UiThread
  public MyProjectActivity_ViewBinding(MyProjectActivity target) {
    // Without an explicit root view, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyProjectActivity_ViewBinding(MyProjectActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type, so a layout missing either id
    // fails at bind time.
    target.revContent = Utils.findRequiredViewAsType(source, R.id.rev_content, "field 'revContent'", RecyclerEmptyView.class);
    target.myProjectTV = Utils.findRequiredViewAsType(source, R.id.tv_myproject, "field 'myProjectTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyProjectActivity target = this.target;
    // A second unbind throws, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.revContent = null;
    target.myProjectTV = null;
  }
}
