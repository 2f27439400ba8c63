/*
 * Binds the views of a personal-info fragment layout onto the fragment's fields and routes their
 * clicks to the fragment's onViewClicked handlers. The constructor looks up each view in the
 * source layout and assigns it to the target. For clickable views it also installs a debounced
 * listener and keeps the view in a field. unbind reverses this: it clears the target's fields,
 * removes every listener it installed and drops its own references, and it may run only once per
 * binding.
 */
package com.renteto.hs.laowu.app.personinfo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renteto.hs.laowu.R;

public class PersonInfoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the bindings; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private PersonInfoFragment target;

  /**
   * Each of these six fields keeps a view whose click listener was installed here, so unbind can
   * remove that listener later.
   */
  private View sexView;
  private View nationView;
  private View birthView;
  private View cultureView;
  private View politicalView;
  private View applyView;

  @UiThread
  public PersonInfoFragment_ViewBinding(final PersonInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout, and the description string
    // names the field and method in that failure.
    view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onViewClicked'");
    target.tvSex = Utils.castView(view, R.id.tv_sex, "field 'tvSex'", TextView.class);
    sexView = view;
    // The listener captures the target, so the view keeps the fragment reachable until unbind
    // removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so one handler serves all five clickable text views.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nation, "field 'tvNation' and method 'onViewClicked'");
    target.tvNation = Utils.castView(view, R.id.tv_nation, "field 'tvNation'", TextView.class);
    nationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_birth, "field 'tvBirth' and method 'onViewClicked'");
    target.tvBirth = Utils.castView(view, R.id.tv_birth, "field 'tvBirth'", TextView.class);
    birthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The age field is bound as an EditText only and gets no click listener, so unbind has no
    // listener to remove for it.
    target.etAge = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'etAge'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_culture, "field 'tvCulture' and method 'onViewClicked'");
    target.tvCulture = Utils.castView(view, R.id.tv_culture, "field 'tvCulture'", TextView.class);
    cultureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_political, "field 'tvPolitical' and method 'onViewClicked'");
    target.tvPolitical = Utils.castView(view, R.id.tv_political, "field 'tvPolitical'", TextView.class);
    politicalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etHometown = Utils.findRequiredViewAsType(source, R.id.et_hometown, "field 'etHometown'", EditText.class);
    target.etLocation = Utils.findRequiredViewAsType(source, R.id.et_location, "field 'etLocation'", EditText.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EditText.class);
    target.etContactPhone = Utils.findRequiredViewAsType(source, R.id.et_contact_phone, "field 'etContactPhone'", EditText.class);
    // The apply control is not stored on the fragment; only its click is bound, and it calls the
    // no-argument onViewClicked overload.
    view = Utils.findRequiredView(source, R.id.tv_apply, "method 'onViewClicked'");
    applyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonInfoFragment target = this.target;
    // A second call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields stops it from pointing at views of the released layout.
    target.tvSex = null;
    target.tvNation = null;
    target.tvBirth = null;
    target.etAge = null;
    target.tvCulture = null;
    target.tvPolitical = null;
    target.etHometown = null;
    target.etLocation = null;
    target.etContact = null;
    target.etContactPhone = null;

    // Removing each listener breaks the link from the views back to the fragment captured by the
    // listener.
    sexView.setOnClickListener(null);
    sexView = null;
    nationView.setOnClickListener(null);
    nationView = null;
    birthView.setOnClickListener(null);
    birthView = null;
    cultureView.setOnClickListener(null);
    cultureView = null;
    politicalView.setOnClickListener(null);
    politicalView = null;
    applyView.setOnClickListener(null);
    applyView = null;
  }
}
