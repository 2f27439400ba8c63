/*
 * Binds PMProjectActivity's two view fields to rev_content and tv_myproject and clears them on
 * unbind. The single-argument constructor searches the window's decor view. findRequiredViewAsType
 * fails with the quoted field name if a view is missing or of another type. unbind may run only
 * once: a second call throws because target is already null.
 */
package com.renteto.hs.pm.app.changeproject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cg.baseproject.view.RecyclerEmptyView;
import com.renteto.hs.laowu.R;

public class PMProjectActivity_ViewBinding implements Unbinder {
  private PMProjectActivity target;

  @UiThread
  public PMProjectActivity_ViewBinding(PMProjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PMProjectActivity_ViewBinding(PMProjectActivity target, View source) {
    this.target = target;

    target.revContent = Utils.findRequiredViewAsType(source, R.id.rev_content, "field 'revContent'", RecyclerEmptyView.class);
    target.myProjectTV = Utils.findRequiredViewAsType(source, R.id.tv_myproject, "field 'myProjectTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PMProjectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.revContent = null;
    target.myProjectTV = null;
  }
}
