/*
 * Binds BankCardActivity's annotated views and click handler to its layout, and later releases
 * them. The constructor finds each view in the source view, failing when one is missing or has the
 * wrong type, and routes taps on the save button, the card area and the card-type row to
 * onViewClicked. unbind clears the fields and listeners and can run only once for each binding.
 */
package com.renteto.hs.laowu.app.verify.bankcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renteto.hs.laowu.R;

public class BankCardActivity_ViewBinding implements Unbinder {
  private BankCardActivity target;

  private View tvSaveView;
  private View rlCardView;
  private View llCardTypeView;

  @UiThread
  public BankCardActivity_ViewBinding(BankCardActivity target) {
    // The activity form of the constructor uses the window's decor view as the root for every
    // lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankCardActivity_ViewBinding(final BankCardActivity target, View source) {
    this.target = target;

    View view;
    target.ivCard = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'ivCard'", ImageView.class);
    target.ivAddCard = Utils.findRequiredViewAsType(source, R.id.iv_addCard, "field 'ivAddCard'", ImageView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bankName, "field 'tvBankName'", TextView.class);
    target.tvBankNo = Utils.findRequiredViewAsType(source, R.id.tv_bankNo, "field 'tvBankNo'", TextView.class);
    target.etBankArea = Utils.findRequiredViewAsType(source, R.id.et_bankArea, "field 'etBankArea'", EditText.class);
    target.etBranchName = Utils.findRequiredViewAsType(source, R.id.et_branchName, "field 'etBranchName'", EditText.class);
    target.etBranchNo = Utils.findRequiredViewAsType(source, R.id.et_branchNo, "field 'etBranchNo'", EditText.class);
    // tv_save is both a field and a click target, so it is found once as a plain view and then
    // cast, instead of being looked up twice.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    // The debouncing listener ignores rapid repeated taps, so one quick double tap does not start
    // two saves or two camera launches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tvCardType, "field 'tvCardType'", TextView.class);
    target.llBank = Utils.findRequiredViewAsType(source, R.id.llBank, "field 'llBank'", LinearLayout.class);
    target.etSocialName = Utils.findRequiredViewAsType(source, R.id.etSocialName, "field 'etSocialName'", EditText.class);
    target.etSocialNo = Utils.findRequiredViewAsType(source, R.id.etSocialNo, "field 'etSocialNo'", EditText.class);
    target.llSocial = Utils.findRequiredViewAsType(source, R.id.llSocial, "field 'llSocial'", LinearLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    // rl_card and llCardType have no fields; their views are kept only so that unbind can remove
    // their listeners.
    view = Utils.findRequiredView(source, R.id.rl_card, "method 'onViewClicked'");
    rlCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCardType, "method 'onViewClicked'");
    llCardTypeView = view;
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
    BankCardActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCard = null;
    target.ivAddCard = null;
    target.tvBankName = null;
    target.tvBankNo = null;
    target.etBankArea = null;
    target.etBranchName = null;
    target.etBranchNo = null;
    target.tvSave = null;
    target.tvCardType = null;
    target.llBank = null;
    target.etSocialName = null;
    target.etSocialNo = null;
    target.llSocial = null;
    target.tvTip = null;

    // Removing the listeners drops the inner classes that hold the activity, so the detached views
    // no longer keep it reachable.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    rlCardView.setOnClickListener(null);
    rlCardView = null;
    llCardTypeView.setOnClickListener(null);
    llCardTypeView = null;
  }
}
