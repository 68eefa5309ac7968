/*
 * Wires CarNumActivity's layout to the activity: each bound field is looked up in the source view
 * and assigned to the target. Four views get click listeners that all forward to target.onClick,
 * which then switches on the view id. unbind reverses this by nulling the fields and detaching the
 * listeners, and it may run only once.
 */
package com.example.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yibo.com.parking.R;

import com.winterpei.LicensePlateView;

public class CarNumActivity_ViewBinding<T extends CarNumActivity> implements Unbinder {
  protected T target;

  /**
   * Each of the four view fields holds one clicked view (tv_confirm, check_box, tv_hiddle and
   * back_view, in assignment order) so that unbind can remove its listener.
   */
  private View view2131231384;

  private View view2131230814;

  private View view2131231408;

  private View view2131230764;

  @UiThread
  public CarNumActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.main_rl_container, "field 'mContainer'", RelativeLayout.class);
    target.mPlateView = Utils.findRequiredViewAsType(source, R.id.activity_lpv, "field 'mPlateView'", LicensePlateView.class);
    // tv_confirm is both a field and a click source, so it is found once, cast for the field, and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onClick'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    view2131231384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_box, "field 'check_box' and method 'onClick'");
    target.check_box = Utils.castView(view, R.id.check_box, "field 'check_box'", CheckBox.class);
    view2131230814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hiddle, "field 'tv_hiddle' and method 'onClick'");
    target.tv_hiddle = Utils.castView(view, R.id.tv_hiddle, "field 'tv_hiddle'", TextView.class);
    view2131231408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // back_view has no field in the activity; it is kept here only for its listener.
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
    // A second call, after the target was cleared, fails here instead of writing through a null
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContainer = null;
    target.mPlateView = null;
    target.tv_confirm = null;
    target.check_box = null;
    target.tv_hiddle = null;
    target.recyclerview = null;

    // Detaching the listeners drops their references to target, so the views no longer keep the
    // activity reachable.
    view2131231384.setOnClickListener(null);
    view2131231384 = null;
    view2131230814.setOnClickListener(null);
    view2131230814 = null;
    view2131231408.setOnClickListener(null);
    view2131231408 = null;
    view2131230764.setOnClickListener(null);
    view2131230764 = null;

    // Clearing target is what makes a repeated unbind throw.
    this.target = null;
  }
}
