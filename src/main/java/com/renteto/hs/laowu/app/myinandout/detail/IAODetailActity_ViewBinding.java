/*
 * Connects IAODetailActity's annotated fields to the views in its layout. The constructor finds
 * each required view by id in the source view, checks its type, and stores it in the matching
 * field. unbind clears every field and detaches the activity. The field names in the description
 * strings appear in any error raised when a view is missing or of the wrong type.
 */
package com.renteto.hs.laowu.app.myinandout.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cg.baseproject.view.RecyclerEmptyView;
import com.renteto.hs.laowu.R;
import com.renteto.hs.laowu.wigget.detailcardview.DetailCardView;

public class IAODetailActity_ViewBinding implements Unbinder {
  private IAODetailActity target;

  @UiThread
  public IAODetailActity_ViewBinding(IAODetailActity target) {
    // With only an activity given, lookups start from the window's decor view, which covers the
    // whole inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IAODetailActity_ViewBinding(IAODetailActity target, View source) {
    this.target = target;

    // Fails at once if a view with this id is absent, so the layout must contain every id bound
    // here.
    target.dcvBase = Utils.findRequiredViewAsType(source, R.id.dcv_base, "field 'dcvBase'", DetailCardView.class);
    target.tvTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_timeTitle, "field 'tvTimeTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvNoteTitle = Utils.findRequiredViewAsType(source, R.id.tv_noteTitle, "field 'tvNoteTitle'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.tvAttchTitle = Utils.findRequiredViewAsType(source, R.id.tv_attchTitle, "field 'tvAttchTitle'", TextView.class);
    target.revAttach = Utils.findRequiredViewAsType(source, R.id.rev_attach, "field 'revAttach'", RecyclerEmptyView.class);
    target.llAttach = Utils.findRequiredViewAsType(source, R.id.ll_attach, "field 'llAttach'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IAODetailActity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dcvBase = null;
    target.tvTimeTitle = null;
    target.tvTime = null;
    target.tvNoteTitle = null;
    target.tvNote = null;
    target.tvAttchTitle = null;
    target.revAttach = null;
    target.llAttach = null;
  }
}
