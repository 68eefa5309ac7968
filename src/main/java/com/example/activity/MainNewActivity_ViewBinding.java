/*
 * Wires the main screen to its activity. The constructor fills six target fields (two ImageViews,
 * three TextViews and a LinearLayout) and attaches a listener to six more views, each forwarding
 * to target.onClick. The clickable views are kept only in this binding's own fields so unbind can
 * detach them. unbind nulls the target fields, removes each listener and then clears target, so a
 * second call throws.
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
 * Binds the home screen's title bar and tab views and sends clicks on its six click ids to
 * onClick.
 */
public class MainNewActivity_ViewBinding<T extends MainNewActivity> implements Unbinder {
  /**
   * Null after unbind; the guard in unbind checks for that null.
   */
  protected T target;

  private View imgScanView;

  private View layoutAView;

  private View layoutBView;

  private View layoutCView;

  private View layoutSearchView;

  private View layoutCityView;

  @UiThread
  public MainNewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch slot reused for each click-only lookup.
    View view;
    target.iv_tab_a = Utils.findRequiredViewAsType(source, R.id.iv_tab_a, "field 'iv_tab_a'", ImageView.class);
    target.iv_tab_c = Utils.findRequiredViewAsType(source, R.id.iv_tab_c, "field 'iv_tab_c'", ImageView.class);
    target.layout_title = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layout_title'", LinearLayout.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    // The field names differ from the ids: tv_tab_a is stored in mTvTabA, and tv_tab_c in mTvTabC.
    target.mTvTabA = Utils.findRequiredViewAsType(source, R.id.tv_tab_a, "field 'mTvTabA'", TextView.class);
    target.mTvTabC = Utils.findRequiredViewAsType(source, R.id.tv_tab_c, "field 'mTvTabC'", TextView.class);
    // The views from img_scan through layout_city have no field on the activity. Only their
    // listeners and this binding's references hold them.
    view = Utils.findRequiredView(source, R.id.img_scan, "method 'onClick'");
    imgScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_a, "method 'onClick'");
    layoutAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_b, "method 'onClick'");
    layoutBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_c, "method 'onClick'");
    layoutCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_search, "method 'onClick'");
    layoutSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_city, "method 'onClick'");
    layoutCityView = view;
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
    // Copied to a local so the guard and the field writes use the same reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_tab_a = null;
    target.iv_tab_c = null;
    target.layout_title = null;
    target.tv_city = null;
    target.mTvTabA = null;
    target.mTvTabC = null;

    // Each listener is removed before its reference is dropped, so the views stop pointing at the
    // activity.
    imgScanView.setOnClickListener(null);
    imgScanView = null;
    layoutAView.setOnClickListener(null);
    layoutAView = null;
    layoutBView.setOnClickListener(null);
    layoutBView = null;
    layoutCView.setOnClickListener(null);
    layoutCView = null;
    layoutSearchView.setOnClickListener(null);
    layoutSearchView = null;
    layoutCityView.setOnClickListener(null);
    layoutCityView = null;

    // Cleared last, so the guard above catches a repeated call before it reaches the nulled view
    // fields.
    this.target = null;
  }
}
