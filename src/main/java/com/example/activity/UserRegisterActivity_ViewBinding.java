/*
 * Connects UserRegisterActivity to its layout for ButterKnife. The constructor looks up each view
 * by id in source, stores it in the matching field of the target, and sends clicks on the code,
 * register and login views to target.OnClick. unbind nulls those fields, detaches the click
 * listeners and clears target, so a later unbind call is rejected.
 */
package com.example.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yibo.com.parking.R;

public class UserRegisterActivity_ViewBinding<T extends UserRegisterActivity> implements Unbinder {
  protected T target;

  /**
   * These three fields keep the clickable views separately from the target's fields, so unbind can
   * still detach their listeners after nulling the target.
   */
  private View view2131231404;

  private View view2131231358;

  private View view2131231406;

  @UiThread
  public UserRegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when the id is absent from source or the view has the wrong type,
    // so layout mismatches surface at bind time.
    target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
    target.edt_code = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edt_code'", EditText.class);
    target.edt_password = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edt_password'", EditText.class);
    target.edt_invitation = Utils.findRequiredViewAsType(source, R.id.edt_invitation, "field 'edt_invitation'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tv_getcode' and method 'OnClick'");
    target.tv_getcode = Utils.castView(view, R.id.tv_getcode, "field 'tv_getcode'", TextView.class);
    view2131231404 = view;
    // DebouncingOnClickListener drops a click that arrives before an earlier one has been handled,
    // which damps double taps on register and get-code.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree_register, "field 'tv_agree_register' and method 'OnClick'");
    target.tv_agree_register = Utils.castView(view, R.id.tv_agree_register, "field 'tv_agree_register'", TextView.class);
    view2131231358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_has_login, "field 'tv_has_login' and method 'OnClick'");
    target.tv_has_login = Utils.castView(view, R.id.tv_has_login, "field 'tv_has_login'", TextView.class);
    view2131231406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; failing here stops listeners from being cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edt_phone = null;
    target.edt_code = null;
    target.edt_password = null;
    target.edt_invitation = null;
    target.tv_getcode = null;
    target.tv_agree_register = null;
    target.tv_has_login = null;

    // Detaching the listeners drops their references to target, so the views no longer hold the
    // activity after unbinding.
    view2131231404.setOnClickListener(null);
    view2131231404 = null;
    view2131231358.setOnClickListener(null);
    view2131231358 = null;
    view2131231406.setOnClickListener(null);
    view2131231406 = null;

    // Clearing target last is what makes the guard at the top reject a second call.
    this.target = null;
  }
}
