/*
 * Binds ParkOrderDetailActivity's list and empty-state text to views under a root, and routes
 * debounced back-view clicks to the activity's onClick. unbind reverses this once: it nulls the
 * two fields, detaches the listener and clears the target, so a repeated call throws.
 */
package com.example.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yibo.com.parking.R;

public class ParkOrderDetailActivity_ViewBinding<T extends ParkOrderDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Back view reference, kept so unbind can clear its click listener.
   */
  private View view2131230764;

  @UiThread
  public ParkOrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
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

    target.recyclerview = null;
    target.tv_no_data = null;

    // Removing the listener stops the view from keeping the target reachable through the anonymous
    // listener.
    view2131230764.setOnClickListener(null);
    view2131230764 = null;

    this.target = null;
  }
}
