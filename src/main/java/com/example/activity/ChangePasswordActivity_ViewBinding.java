/*
 * Connects ChangePasswordActivity's phone, new-password and repeat fields and its back and confirm
 * views to the activity. The constructor fills the three EditText fields and attaches debouncing
 * listeners that forward to onClick. unbind nulls the fields and detaches the listeners, and it
 * throws if the binding was already cleared.
 */
package com.example.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yibo.com.parking.R;

public class ChangePasswordActivity_ViewBinding<T extends ChangePasswordActivity> implements Unbinder {
  protected T target;

  private View view2131230764;

  private View view2131231384;

  @UiThread
  public ChangePasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is absent or the view is not an
    // EditText.
    target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
    target.edt_password_new = Utils.findRequiredViewAsType(source, R.id.edt_password_new, "field 'edt_password_new'", EditText.class);
    target.edt_password_again = Utils.findRequiredViewAsType(source, R.id.edt_password_again, "field 'edt_password_again'", EditText.class);
    view2131230764 = Utils.findRequiredView(source, R.id.back_view, "method 'onClick'");
    view2131230764.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both listeners forward the same kind of call; the activity tells confirm from back by the
    // view's id.
    view2131231384 = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    view2131231384.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edt_phone = null;
    target.edt_password_new = null;
    target.edt_password_again = null;

    view2131230764.setOnClickListener(null);
    view2131230764 = null;
    view2131231384.setOnClickListener(null);
    view2131231384 = null;

    // Nulling target last makes any later unbind fail at the guard above.
    this.target = null;
  }
}
