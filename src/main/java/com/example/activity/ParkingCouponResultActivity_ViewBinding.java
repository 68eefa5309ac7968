/*
 * Binds the views of ParkingCouponResultActivity's layout onto its fields and sends back_view
 * clicks to the activity's onClick. unbind reverses both steps. The constructor needs a source
 * view that already holds every listed id. unbind can run only once, because it clears target and
 * a second call throws.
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

public class ParkingCouponResultActivity_ViewBinding<T extends ParkingCouponResultActivity> implements Unbinder {
  protected T target;

  /**
   * Holds back_view so unbind can remove the listener set on it. No field is kept for that view in
   * the activity.
   */
  private View view7f090284;

  @UiThread
  public ParkingCouponResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is of another type. The message
    // names the field, so a layout that drops any of these ids fails at bind time.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_result = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tv_result'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.layout_a = Utils.findRequiredViewAsType(source, R.id.layout_a, "field 'layout_a'", LinearLayout.class);
    target.layout_b = Utils.findRequiredViewAsType(source, R.id.layout_b, "field 'layout_b'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back_view, "method 'onClick'");
    view7f090284 = view;
    // DebouncingOnClickListener ignores a click that comes too soon after one it accepted, so a
    // quick double tap reaches target.onClick once.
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
    // A null target means unbind already ran. Throwing here stops a second call from reaching the
    // null back_view field below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tv_title = null;
    target.tv_result = null;
    target.tv_name = null;
    target.tv_unit = null;
    target.tv_num = null;
    target.iv_image = null;
    target.layout_a = null;
    target.layout_b = null;

    view7f090284.setOnClickListener(null);
    view7f090284 = null;

    this.target = null;
  }
}
