/*
 * Binds the cashier desk screen's views to its activity and sends clicks back to it. The
 * constructor looks up six views by id and stores them in the activity's fields. It then attaches
 * a debouncing click listener to four more views (back, layout_a, layout_b and pay), and each
 * listener forwards to the activity's single onClick. unbind reverses every step and can succeed
 * only once per binding, because a second call finds target null and throws.
 */
package com.example.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yibo.com.parking.R;

/**
 * The generic bound lets this binding also serve subclasses of the activity; target is held until
 * unbind clears it.
 */
public class CashierDeskActivity_ViewBinding<T extends CashierDeskActivity> implements Unbinder {
  protected T target;

  /**
   * These view fields exist only so unbind can later detach each click listener; each view is
   * fetched with findRequiredView, which throws if the layout lacks that id.
   */
  private View view2131230764;

  private View view2131231001;

  private View view2131231003;

  private View view2131231451;

  @UiThread
  public CashierDeskActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException that names the field if the id is missing or the
    // view is not of the given class, so layout changes must keep these ids and types.
    target.iv_wechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'iv_wechat'", ImageView.class);
    target.iv_alipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'iv_alipay'", ImageView.class);
    target.tv_order_no = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tv_order_no'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_carno = Utils.findRequiredViewAsType(source, R.id.tv_carno, "field 'tv_carno'", TextView.class);
    target.layout_car = Utils.findRequiredViewAsType(source, R.id.layout_car, "field 'layout_car'", LinearLayout.class);
    view2131230764 = Utils.findRequiredView(source, R.id.back_view, "method 'onClick'");
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick; the clicked
    // view is passed on so onClick can tell the four sources apart by id.
    view2131230764.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131231001 = Utils.findRequiredView(source, R.id.layout_a, "method 'onClick'");
    view2131231001.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131231003 = Utils.findRequiredView(source, R.id.layout_b, "method 'onClick'");
    view2131231003.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131231451 = Utils.findRequiredView(source, R.id.tv_pay, "method 'onClick'");
    view2131231451.setOnClickListener(new DebouncingOnClickListener() {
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
    // Guards against a second unbind: target is nulled at the end, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_wechat = null;
    target.iv_alipay = null;
    target.tv_order_no = null;
    target.tv_price = null;
    target.tv_carno = null;
    target.layout_car = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // anonymous listeners that capture the activity.
    view2131230764.setOnClickListener(null);
    view2131230764 = null;
    view2131231001.setOnClickListener(null);
    view2131231001 = null;
    view2131231003.setOnClickListener(null);
    view2131231003 = null;
    view2131231451.setOnClickListener(null);
    view2131231451 = null;

    this.target = null;
  }
}
