/*
 * Binds ESOpenVideoActivity to its layout. The constructor stores the realplay_sv SurfaceView on
 * the target and sends back_view clicks to its onClick; unbind clears the field, detaches the
 * listener and drops target.
 */
package com.example.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yibo.com.parking.R;

public class ESOpenVideoActivity_ViewBinding<T extends ESOpenVideoActivity> implements Unbinder {
  protected T target;

  private View view2131230764;

  @UiThread
  public ESOpenVideoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or is not a SurfaceView.
    target.realplay_sv = Utils.findRequiredViewAsType(source, R.id.realplay_sv, "field 'realplay_sv'", SurfaceView.class);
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
    // A second unbind throws here, as target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.realplay_sv = null;

    view2131230764.setOnClickListener(null);
    view2131230764 = null;

    this.target = null;
  }
}
