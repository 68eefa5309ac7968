/*
 * Attaches ParkingFragment's map field and eight click handlers to the fragment's inflated view,
 * and detaches them in unbind. The constructor fills target.mMapView by typed lookup. Then, for
 * each clickable id, it finds the view, keeps it in a private field and sets a
 * DebouncingOnClickListener that calls target.OnClick. unbind nulls mMapView, removes each stored
 * listener, drops the stored views and clears target, throwing IllegalStateException if called
 * again.
 */
package com.example.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yibo.com.parking.R;

import com.amap.api.maps.MapView;

public class ParkingFragment_ViewBinding<T extends ParkingFragment> implements Unbinder {
  /**
   * Fragment receiving the bindings; null after unbind, which is how a repeat unbind is caught.
   */
  protected T target;

  /**
   * Clickable views kept only so unbind can clear their listeners; the fragment has no fields for
   * them.
   */
  private View view2131231336;

  private View view2131230962;

  private View view2131231252;

  private View view2131231334;

  private View view2131231321;

  private View view2131231258;

  private View view2131231233;

  private View view2131231315;

  @UiThread
  public ParkingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails here, with this description, if the view with id map is missing or is not a MapView.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    // The lookup serves only the listener, since these views have no field on the fragment.
    view = Utils.findRequiredView(source, R.id.tv_store, "method 'OnClick'");
    view2131231336 = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap opens a screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_fastpay, "method 'OnClick'");
    view2131230962 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clothing, "method 'OnClick'");
    view2131231252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_car, "method 'OnClick'");
    view2131231334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_price, "method 'OnClick'");
    view2131231321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer_service, "method 'OnClick'");
    view2131231258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_announcement, "method 'OnClick'");
    view2131231233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_person_center, "method 'OnClick'");
    view2131231315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The map field is cleared first; the fragment must not use mMapView after unbind.
    target.mMapView = null;

    // Each listener is removed before its view reference is dropped, so the views stop calling
    // into the fragment.
    view2131231336.setOnClickListener(null);
    view2131231336 = null;
    view2131230962.setOnClickListener(null);
    view2131230962 = null;
    view2131231252.setOnClickListener(null);
    view2131231252 = null;
    view2131231334.setOnClickListener(null);
    view2131231334 = null;
    view2131231321.setOnClickListener(null);
    view2131231321 = null;
    view2131231258.setOnClickListener(null);
    view2131231258 = null;
    view2131231233.setOnClickListener(null);
    view2131231233 = null;
    view2131231315.setOnClickListener(null);
    view2131231315 = null;

    this.target = null;
  }
}
