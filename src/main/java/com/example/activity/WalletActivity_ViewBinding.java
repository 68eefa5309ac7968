/*
 * Connects WalletActivity to its layout for ButterKnife. It binds the balance text, five amount
 * views, a free-amount edit field, the pay view and two payment icons to target fields. Every
 * clickable view forwards clicks to target.onClick, and edt_other also forwards touches to
 * target.onTouch. back_view, layout_a and layout_b are looked up only for their clicks and get no
 * target field. unbind reverses each step and then clears target, so a second unbind throws.
 */
package com.example.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yibo.com.parking.R;

public class WalletActivity_ViewBinding<T extends WalletActivity> implements Unbinder {
  protected T target;

  /**
   * Ten private fields hold every view that received a listener, including the three with no
   * target field, so unbind can reach each of them.
   */
  private View view2131231350;

  private View view2131231348;

  private View view2131231347;

  private View view2131231346;

  private View view2131231349;

  private View view2131230872;

  private View view2131231451;

  private View view2131230764;

  private View view2131231001;

  private View view2131231003;

  @UiThread
  public WalletActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    // Each clickable view is fetched once and then cast into the target field, so one lookup
    // serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_500, "field 'tv_500' and method 'onClick'");
    target.tv_500 = Utils.castView(view, R.id.tv_500, "field 'tv_500'", TextView.class);
    view2131231350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_300, "field 'tv_300' and method 'onClick'");
    target.tv_300 = Utils.castView(view, R.id.tv_300, "field 'tv_300'", TextView.class);
    view2131231348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_200, "field 'tv_200' and method 'onClick'");
    target.tv_200 = Utils.castView(view, R.id.tv_200, "field 'tv_200'", TextView.class);
    view2131231347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_100, "field 'tv_100' and method 'onClick'");
    target.tv_100 = Utils.castView(view, R.id.tv_100, "field 'tv_100'", TextView.class);
    view2131231346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_50, "field 'tv_50' and method 'onClick'");
    target.tv_50 = Utils.castView(view, R.id.tv_50, "field 'tv_50'", TextView.class);
    view2131231349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // edt_other is the only view given two listeners, so its lookup message names both methods.
    view = Utils.findRequiredView(source, R.id.edt_other, "field 'edt_other', method 'onClick', and method 'onTouch'");
    target.edt_other = Utils.castView(view, R.id.edt_other, "field 'edt_other'", EditText.class);
    view2131230872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The touch path is not debounced. target.onTouch's result is returned as is, and true
    // consumes the event before the EditText's own touch handling runs.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'onClick'");
    target.tv_pay = Utils.castView(view, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    view2131231451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two icons get no listeners, so they need no private reference for unbind.
    target.iv_wechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'iv_wechat'", ImageView.class);
    target.iv_alipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'iv_alipay'", ImageView.class);
    // No target field is written for this view; the private field is the binding's only reference
    // to it.
    view = Utils.findRequiredView(source, R.id.back_view, "method 'onClick'");
    view2131230764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_a, "method 'onClick'");
    view2131231001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_b, "method 'onClick'");
    view2131231003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means this binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The target fields are nulled first; the private fields still hold the views for the listener
    // removal below.
    target.tv_balance = null;
    target.tv_500 = null;
    target.tv_300 = null;
    target.tv_200 = null;
    target.tv_100 = null;
    target.tv_50 = null;
    target.edt_other = null;
    target.tv_pay = null;
    target.iv_wechat = null;
    target.iv_alipay = null;

    view2131231350.setOnClickListener(null);
    view2131231350 = null;
    view2131231348.setOnClickListener(null);
    view2131231348 = null;
    view2131231347.setOnClickListener(null);
    view2131231347 = null;
    view2131231346.setOnClickListener(null);
    view2131231346 = null;
    view2131231349.setOnClickListener(null);
    view2131231349 = null;
    view2131230872.setOnClickListener(null);
    // Both the click and the touch listener set on edt_other must be removed, or the touch
    // callback would keep a reference to target.
    view2131230872.setOnTouchListener(null);
    view2131230872 = null;
    view2131231451.setOnClickListener(null);
    view2131231451 = null;
    view2131230764.setOnClickListener(null);
    view2131230764 = null;
    view2131231001.setOnClickListener(null);
    view2131231001 = null;
    view2131231003.setOnClickListener(null);
    view2131231003 = null;

    // Nulling target last arms the guard at the top of this method against a repeat call.
    this.target = null;
  }
}
