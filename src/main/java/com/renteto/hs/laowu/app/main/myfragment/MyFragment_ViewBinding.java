/*
 * Connects MyFragment's fields to views inside the fragment's layout and sends its tappable views
 * to onViewClicked. The constructor finds each id under the given source view and assigns the
 * typed view to the fragment. For clickable views it also keeps the raw view and sets a debouncing
 * listener. unbind clears the fragment's fields and detaches those listeners. The binding must be
 * built before the fragment reads any bound field, and unbind may run only once after that.
 */
package com.renteto.hs.laowu.app.main.myfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cg.baseproject.refreshview.MaterialRefreshLayout;
import com.renteto.hs.laowu.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Not null from construction until unbind; unbind nulls it first, which is how a second unbind
   * is detected.
   */
  private MyFragment target;

  /**
   * Each ClickView field keeps the raw view that got a listener, so unbind can detach the listener
   * after the fragment's own field is cleared.
   */
  private View imgHeadClickView;
  private View tvProjectClickView;
  private View ivMsgClickView;
  private View ivScanClickView;
  private View tvCertifyClickView;
  private View llGerenClickView;
  private View llBanzuClickView;
  private View llLaowuClickView;
  private View llJiaoyuClickView;
  private View llJintuiClickView;
  private View llShezhiClickView;

  @UiThread
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is looked up once with findRequiredView and
    // then cast with castView. castView throws if the view is not an ImageView, and the quoted
    // text names both uses in the error.
    view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onViewClicked'");
    target.imgHead = Utils.castView(view, R.id.img_head, "field 'imgHead'", ImageView.class);
    imgHeadClickView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been dispatched, so
    // a double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eleven listeners call the same onViewClicked, which picks the action by v.getId().
        target.onViewClicked(v);
      }
    });
    // Fields without a click handler are looked up and typed in one step, and no click view is
    // stored for them.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_my, "field 'refreshLayout'", MaterialRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_project, "field 'tvProject' and method 'onViewClicked'");
    target.tvProject = Utils.castView(view, R.id.tv_project, "field 'tvProject'", TextView.class);
    tvProjectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_msg, "field 'ivMsg' and method 'onViewClicked'");
    target.ivMsg = Utils.castView(view, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    ivMsgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    ivScanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvName, tvState and tvGroup get no listener, so taps on them reach no handler of this
    // binding.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_certify, "field 'tvCertify' and method 'onViewClicked'");
    target.tvCertify = Utils.castView(view, R.id.tv_certify, "field 'tvCertify'", TextView.class);
    tvCertifyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ll1 is bound but gets no listener, unlike the six rows that follow it.
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_geren, "field 'llGeren' and method 'onViewClicked'");
    target.llGeren = Utils.castView(view, R.id.ll_geren, "field 'llGeren'", LinearLayout.class);
    llGerenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_banzu, "field 'llBanzu' and method 'onViewClicked'");
    target.llBanzu = Utils.castView(view, R.id.ll_banzu, "field 'llBanzu'", LinearLayout.class);
    llBanzuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_laowu, "field 'llLaowu' and method 'onViewClicked'");
    target.llLaowu = Utils.castView(view, R.id.ll_laowu, "field 'llLaowu'", LinearLayout.class);
    llLaowuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jiaoyu, "field 'llJiaoyu' and method 'onViewClicked'");
    target.llJiaoyu = Utils.castView(view, R.id.ll_jiaoyu, "field 'llJiaoyu'", LinearLayout.class);
    llJiaoyuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jintui, "field 'llJintui' and method 'onViewClicked'");
    target.llJintui = Utils.castView(view, R.id.ll_jintui, "field 'llJintui'", LinearLayout.class);
    llJintuiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last of the eleven clickable views; adding another needs a stored field, a listener, and
    // matching clean-up lines in unbind.
    view = Utils.findRequiredView(source, R.id.ll_shezhi, "field 'llShezhi' and method 'onViewClicked'");
    target.llShezhi = Utils.castView(view, R.id.ll_shezhi, "field 'llShezhi'", LinearLayout.class);
    llShezhiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // A second unbind throws here rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All sixteen view fields are nulled, so the fragment holds no references to the destroyed
    // view tree.
    target.imgHead = null;
    target.refreshLayout = null;
    target.tvProject = null;
    target.ivMsg = null;
    target.ivScan = null;
    target.tvName = null;
    target.tvState = null;
    target.tvGroup = null;
    target.tvCertify = null;
    target.ll1 = null;
    target.llGeren = null;
    target.llBanzu = null;
    target.llLaowu = null;
    target.llJiaoyu = null;
    target.llJintui = null;
    target.llShezhi = null;

    // Each anonymous listener holds the fragment, so detaching all eleven drops those references
    // before the stored views are released.
    imgHeadClickView.setOnClickListener(null);
    imgHeadClickView = null;
    tvProjectClickView.setOnClickListener(null);
    tvProjectClickView = null;
    ivMsgClickView.setOnClickListener(null);
    ivMsgClickView = null;
    ivScanClickView.setOnClickListener(null);
    ivScanClickView = null;
    tvCertifyClickView.setOnClickListener(null);
    tvCertifyClickView = null;
    llGerenClickView.setOnClickListener(null);
    llGerenClickView = null;
    llBanzuClickView.setOnClickListener(null);
    llBanzuClickView = null;
    llLaowuClickView.setOnClickListener(null);
    llLaowuClickView = null;
    llJiaoyuClickView.setOnClickListener(null);
    llJiaoyuClickView = null;
    llJintuiClickView.setOnClickListener(null);
    llJintuiClickView = null;
    llShezhiClickView.setOnClickListener(null);
    llShezhiClickView = null;
  }
}
