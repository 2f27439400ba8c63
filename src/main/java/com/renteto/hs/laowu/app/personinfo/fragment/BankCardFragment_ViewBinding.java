/*
 * Connects BankCardFragment's annotated fields to the views of its inflated layout and routes taps
 * on the card picture to onViewClicked. The constructor looks up each id in source and writes the
 * views into the fragment. unbind clears those fields and the click listener, and may run only
 * once per binding.
 */
package com.renteto.hs.laowu.app.personinfo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renteto.hs.laowu.R;

public class BankCardFragment_ViewBinding implements Unbinder {
  private BankCardFragment target;

  private View viewIvBankcard;

  @UiThread
  public BankCardFragment_ViewBinding(final BankCardFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id; the text names the field and
    // the method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_bankcard, "field 'ivBankcard' and method 'onViewClicked'");
    target.ivBankcard = Utils.castView(view, R.id.iv_bankcard, "field 'ivBankcard'", ImageView.class);
    viewIvBankcard = view;
    // DebouncingOnClickListener ignores further clicks until the previous one has been posted
    // through, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvBankId = Utils.findRequiredViewAsType(source, R.id.tv_bank_id, "field 'tvBankId'", TextView.class);
    target.tvBankLocation = Utils.findRequiredViewAsType(source, R.id.tv_bank_location, "field 'tvBankLocation'", TextView.class);
    target.tvBranchName = Utils.findRequiredViewAsType(source, R.id.tv_branch_name, "field 'tvBranchName'", TextView.class);
    target.tvBranchCode = Utils.findRequiredViewAsType(source, R.id.tv_branch_code, "field 'tvBranchCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardFragment target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBankcard = null;
    target.tvBankName = null;
    target.tvBankId = null;
    target.tvBankLocation = null;
    target.tvBranchName = null;
    target.tvBranchCode = null;

    // Removing the listener drops its reference to the fragment, which it holds through the final
    // target parameter.
    viewIvBankcard.setOnClickListener(null);
    viewIvBankcard = null;
  }
}
