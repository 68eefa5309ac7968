/*
 * Connects ESNextActivity to its layout the same way ESConnectActivity_ViewBinding does for its
 * screen. Clicks on back_view and tv_confirm both reach the target's onClick, which switches on
 * the id, and unbind removes both listeners and clears target.
 */
package com.example.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yibo.com.parking.R;

public class ESNextActivity_ViewBinding<T extends ESNextActivity> implements Unbinder {
  protected T target;

  private View view2131230764;

  private View view2131231384;

  @UiThread
  public ESNextActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when source lacks the id, so the layout must contain both views.
    view = Utils.findRequiredView(source, R.id.back_view, "method 'onClick'");
    view2131230764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    view2131231384 = view;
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
    // Guards against unbinding twice; target is nulled as the last step below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131230764.setOnClickListener(null);
    view2131230764 = null;
    view2131231384.setOnClickListener(null);
    view2131231384 = null;

    this.target = null;
  }
}
