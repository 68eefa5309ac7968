/*
 * Binds ParkingBindingNoActivity to its layout: each required view is found by id in the source
 * view and cast into the matching activity field, and the clickable tv_sendcode, tv_confirm and
 * back_view receive debounced listeners that all call target.onClick, which switches on the view
 * id. Those three views are stored so unbind can detach them. unbind clears the fields, the
 * listeners and target in that order; target being null afterwards makes any second call throw.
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

public class ParkingBindingNoActivity_ViewBinding<T extends ParkingBindingNoActivity> implements Unbinder {
  protected T target;

  /**
   * View fields paired with tv_sendcode, then tv_confirm, then back_view; they exist only so
   * unbind can remove each listener.
   */
  private View view2131231474;

  private View view2131231384;

  private View view2131230764;

  @UiThread
  public ParkingBindingNoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.edt_parking_no = Utils.findRequiredViewAsType(source, R.id.edt_parking_no, "field 'edt_parking_no'", EditText.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.edt_code = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edt_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sendcode, "field 'tv_sendcode' and method 'onClick'");
    target.tv_sendcode = Utils.castView(view, R.id.tv_sendcode, "field 'tv_sendcode'", TextView.class);
    view2131231474 = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so near-simultaneous taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onClick'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    view2131231384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Found without a cast because only its click is needed.
    view = Utils.findRequiredView(source, R.id.back_view, "method 'onClick'");
    view2131230764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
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

    target.edt_parking_no = null;
    target.tv_phone = null;
    target.edt_code = null;
    target.tv_sendcode = null;
    target.tv_confirm = null;

    view2131231474.setOnClickListener(null);
    view2131231474 = null;
    view2131231384.setOnClickListener(null);
    view2131231384 = null;
    view2131230764.setOnClickListener(null);
    view2131230764 = null;

    this.target = null;
  }
}
