/*
 * Wires the activity to its layout. Each annotated field of PMSignPhotoActivity is looked up by id
 * under a root view and cast to its type, and the photo and sign views get click listeners that
 * forward to the activity's onClick. unbind undoes this, clearing the fields and listeners so the
 * views and the activity no longer reference each other.
 */
package com.renteto.hs.pm.app.main.signfragment.takephoto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.cg.baseproject.view.CountEditView;
import com.renteto.hs.laowu.R;

public class PMSignPhotoActivity_ViewBinding implements Unbinder {
  private PMSignPhotoActivity target;

  private View ivPicView;
  private View tvSignView;

  @UiThread
  public PMSignPhotoActivity_ViewBinding(PMSignPhotoActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PMSignPhotoActivity_ViewBinding(final PMSignPhotoActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw when an id is absent from the layout, so the layout must
    // contain all five views.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.tvLocationName = Utils.findRequiredViewAsType(source, R.id.tvLocationName, "field 'tvLocationName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivPic, "field 'ivPic' and method 'onClick'");
    target.ivPic = Utils.castView(view, R.id.ivPic, "field 'ivPic'", ImageView.class);
    // The raw view is kept so that unbind can remove its listener later.
    ivPicView = view;
    // The debouncing listener ignores a rapid second tap until the main thread resets it, which
    // limits duplicate clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.cevNote = Utils.findRequiredViewAsType(source, R.id.cevNote, "field 'cevNote'", CountEditView.class);
    view = Utils.findRequiredView(source, R.id.tvSign, "field 'tvSign' and method 'onClick'");
    target.tvSign = Utils.castView(view, R.id.tvSign, "field 'tvSign'", TextView.class);
    tvSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PMSignPhotoActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.tvLocationName = null;
    target.ivPic = null;
    target.cevNote = null;
    target.tvSign = null;

    ivPicView.setOnClickListener(null);
    ivPicView = null;
    tvSignView.setOnClickListener(null);
    tvSignView = null;
  }
}
