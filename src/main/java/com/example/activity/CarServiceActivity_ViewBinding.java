/*
 * Connects a CarServiceActivity to its layout by finding back_view, layout_a and layout_b under
 * source and giving each a debouncing click listener that calls the activity's onClick. No
 * activity fields are set. The views are kept here only so unbind can remove the listeners, and
 * unbind clears target, so it may run once.
 */
package com.example.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yibo.com.parking.R;

@SuppressWarnings("unchecked")
public class CarServiceActivity_ViewBinding<T extends CarServiceActivity> implements Unbinder {
  protected T target;

  private View view2131230764;

  private View view2131231001;

  private View view2131231003;

  @UiThread
  public CarServiceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the quoted text describes the
    // binding in that error.
    view = Utils.findRequiredView(source, R.id.back_view, "method 'onClick'");
    view2131230764 = view;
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
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    view2131230764.setOnClickListener(null);
    view2131230764 = null;
    view2131231001.setOnClickListener(null);
    view2131231001 = null;
    view2131231003.setOnClickListener(null);
    view2131231003 = null;

    this.target = null;
  }
}
