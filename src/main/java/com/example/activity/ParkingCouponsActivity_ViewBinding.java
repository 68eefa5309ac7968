/*
 * Binds ParkingCouponsActivity's QR image, fallback text, refresh icon and park spinner to its
 * fields. It sends clicks on the refresh icon, back_view and tv_manager to the activity's onClick.
 * unbind clears the fields, removes the three listeners and drops target, so it can run only once.
 */
package com.example.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yibo.com.parking.R;

import org.angmarch.views.NiceSpinner;

public class ParkingCouponsActivity_ViewBinding<T extends ParkingCouponsActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these three fields keeps one clickable view so unbind can detach its listener.
   */
  private View view7f09017b;

  private View view7f090217;

  private View view7f090284;

  @UiThread
  public ParkingCouponsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.iv_qrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'iv_qrcode'", ImageView.class);
    target.tv_qrcode = Utils.findRequiredViewAsType(source, R.id.tv_qrcode, "field 'tv_qrcode'", TextView.class);
    // iv_refresh is both a field and a click source. It is found once as a plain View and then
    // cast, so the same view is both assigned and kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'iv_refresh' and method 'onClick'");
    target.iv_refresh = Utils.castView(view, R.id.iv_refresh, "field 'iv_refresh'", ImageView.class);
    view7f09017b = view;
    // ParkingCouponsActivity later sets its own listener on iv_refresh, which replaces this one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nice_spinner = Utils.findRequiredViewAsType(source, R.id.nice_spinner, "field 'nice_spinner'", NiceSpinner.class);
    view = Utils.findRequiredView(source, R.id.back_view, "method 'onClick'");
    view7f090284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manager, "method 'onClick'");
    view7f090217 = view;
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
    // A second unbind throws here, before touching the view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.iv_qrcode = null;
    target.tv_qrcode = null;
    target.iv_refresh = null;
    target.nice_spinner = null;

    // Removing each listener drops the anonymous class that holds target, so these views no longer
    // reach the activity.
    view7f09017b.setOnClickListener(null);
    view7f09017b = null;
    view7f090284.setOnClickListener(null);
    view7f090284 = null;
    view7f090217.setOnClickListener(null);
    view7f090217 = null;

    this.target = null;
  }
}
