/*
 * Connects MonthCardDetailActivity to its layout. The constructor stores seven views in the
 * activity's fields: a list, four text views and two images. It routes clicks on four views (back,
 * pay, layout_a and layout_b) to the activity's single onClick. Each click passes through a
 * debouncing listener before reaching onClick, so rapid repeat taps are filtered. unbind clears
 * the seven fields, detaches the four listeners and drops the target, and a second call throws.
 */
package com.example.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yibo.com.parking.R;

public class MonthCardDetailActivity_ViewBinding<T extends MonthCardDetailActivity> implements Unbinder {
  protected T target;

  /**
   * The four clickable views are kept only so unbind can detach their listeners. These fields hold
   * the back, pay, layout_a and layout_b views, in that order.
   */
  private View view2131230764;

  private View view2131231451;

  private View view2131231001;

  private View view2131231003;

  @UiThread
  public MonthCardDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tv_parking_name = Utils.findRequiredViewAsType(source, R.id.tv_parking_name, "field 'tv_parking_name'", TextView.class);
    target.tv_car_no = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'tv_car_no'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.iv_wechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'iv_wechat'", ImageView.class);
    target.iv_alipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'iv_alipay'", ImageView.class);
    target.tv_postpone = Utils.findRequiredViewAsType(source, R.id.tv_postpone, "field 'tv_postpone'", TextView.class);
    // These four views get listeners without being stored in any activity field. The clicked view
    // itself is what onClick receives.
    view = Utils.findRequiredView(source, R.id.back_view, "method 'onClick'");
    view2131230764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onClick'");
    view2131231451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_a, "method 'onClick'");
    view2131231001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_b, "method 'onClick'");
    view2131231003 = view;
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

    target.recyclerview = null;
    target.tv_parking_name = null;
    target.tv_car_no = null;
    target.tv_date = null;
    target.iv_wechat = null;
    target.iv_alipay = null;
    target.tv_postpone = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold a
    // path back to the activity through the target.
    view2131230764.setOnClickListener(null);
    view2131230764 = null;
    view2131231451.setOnClickListener(null);
    view2131231451 = null;
    view2131231001.setOnClickListener(null);
    view2131231001 = null;
    view2131231003.setOnClickListener(null);
    view2131231003 = null;

    this.target = null;
  }
}
