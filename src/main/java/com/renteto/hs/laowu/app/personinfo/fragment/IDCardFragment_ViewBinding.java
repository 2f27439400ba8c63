/*
 * Binds IDCardFragment's four photo ImageViews from the inflated layout and sends a tap on any of
 * them to onViewClicked(View) with the tapped view. The constructor resolves each id in source and
 * stores the view both in the fragment and in its own field, so unbind can later detach the
 * listener. unbind nulls everything and is valid only once.
 */
package com.renteto.hs.laowu.app.personinfo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renteto.hs.laowu.R;

public class IDCardFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a repeat call.
   */
  private IDCardFragment target;

  /**
   * Kept so unbind can remove this view's listener; the three fields below do the same for their
   * views.
   */
  private View viewIvIdFront;

  private View viewIvIdBack;

  private View viewIvIdHand;

  private View viewIvIdFace;

  @UiThread
  public IDCardFragment_ViewBinding(final IDCardFragment target, View source) {
    this.target = target;

    View view;
    // Throws if source lacks this id; the description names the field and the method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.iv_id_front, "field 'ivIdFront' and method 'onViewClicked'");
    target.ivIdFront = Utils.castView(view, R.id.iv_id_front, "field 'ivIdFront'", ImageView.class);
    viewIvIdFront = view;
    // The listener passes its View along, which lets the fragment's switch tell the four images
    // apart; debouncing drops clicks that follow before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_id_back, "field 'ivIdBack' and method 'onViewClicked'");
    target.ivIdBack = Utils.castView(view, R.id.iv_id_back, "field 'ivIdBack'", ImageView.class);
    viewIvIdBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_id_hand, "field 'ivIdHand' and method 'onViewClicked'");
    target.ivIdHand = Utils.castView(view, R.id.iv_id_hand, "field 'ivIdHand'", ImageView.class);
    viewIvIdHand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_id_face, "field 'ivIdFace' and method 'onViewClicked'");
    target.ivIdFace = Utils.castView(view, R.id.iv_id_face, "field 'ivIdFace'", ImageView.class);
    viewIvIdFace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IDCardFragment target = this.target;
    // Clearing target first makes any later unbind throw here instead of nulling the fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIdFront = null;
    target.ivIdBack = null;
    target.ivIdHand = null;
    target.ivIdFace = null;

    // Removing each listener releases the fragment reference captured by the click callbacks.
    viewIvIdFront.setOnClickListener(null);
    viewIvIdFront = null;
    viewIvIdBack.setOnClickListener(null);
    viewIvIdBack = null;
    viewIvIdHand.setOnClickListener(null);
    viewIvIdHand = null;
    viewIvIdFace.setOnClickListener(null);
    viewIvIdFace = null;
  }
}
