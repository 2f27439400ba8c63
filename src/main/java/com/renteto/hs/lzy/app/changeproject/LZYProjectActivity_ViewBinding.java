/*
 * Connects LZYProjectActivity's two annotated fields to the views with ids ll_content and
 * tv_myproject, and clears them again on unbind.
 */
package com.renteto.hs.lzy.app.changeproject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renteto.hs.laowu.R;

public class LZYProjectActivity_ViewBinding implements Unbinder {
  private LZYProjectActivity target;

  @UiThread
  public LZYProjectActivity_ViewBinding(LZYProjectActivity target) {
    // With no explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LZYProjectActivity_ViewBinding(LZYProjectActivity target, View source) {
    this.target = target;

    // A missing view, or one of another type, makes the lookup fail instead of leaving the field
    // null.
    target.contentLL = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'contentLL'", LinearLayout.class);
    target.myProjectTV = Utils.findRequiredViewAsType(source, R.id.tv_myproject, "field 'myProjectTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LZYProjectActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLL = null;
    target.myProjectTV = null;
  }
}
