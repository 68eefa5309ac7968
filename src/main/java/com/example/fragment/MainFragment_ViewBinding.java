/*
 * Connects one inflated MainFragment view to the fragment. The constructor finds each required
 * view by id, stores it in the matching field of target, and attaches a debouncing click listener
 * to six views that forwards to target.OnClick. Those six views are also kept in fields of this
 * binding. unbind nulls the target's fields, removes the listeners and drops target, so it can run
 * only once per binding.
 */
package com.example.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yibo.com.parking.R;

import com.example.utils.HIndicator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.youth.banner.Banner;

public class MainFragment_ViewBinding<T extends MainFragment> implements Unbinder {
  /**
   * Not null from construction until unbind, and unbind's check relies on that.
   */
  protected T target;

  /**
   * The first of six fields that keep the clickable views, so unbind can remove their listeners
   * later.
   */
  private View view2131231479;

  private View view2131231382;

  private View view2131231424;

  private View view2131231389;

  private View view2131231369;

  private View view2131231024;

  /**
   * Touches views, so it must run on the main thread.
   */
  @UiThread
  public MainFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is
    // missing from source or the view has another type. A layout change therefore fails here
    // instead of causing a later NullPointerException.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayouts, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.classicsHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'classicsHeader'", ClassicsHeader.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.recyclerview2 = Utils.findRequiredViewAsType(source, R.id.recyclerview2, "field 'recyclerview2'", RecyclerView.class);
    target.banner1 = Utils.findRequiredViewAsType(source, R.id.banner1, "field 'banner1'", Banner.class);
    target.hIndicator = Utils.findRequiredViewAsType(source, R.id.hIndicator, "field 'hIndicator'", HIndicator.class);
    target.layout_wu = Utils.findRequiredViewAsType(source, R.id.layout_wu, "field 'layout_wu'", LinearLayout.class);
    target.layout_imagebanner = Utils.findRequiredViewAsType(source, R.id.layout_imagebanner, "field 'layout_imagebanner'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_store, "method 'OnClick'");
    view2131231479 = view;
    // A DebouncingOnClickListener ignores a click that arrives before the previous debounced click
    // has been re-enabled on the main thread. A quick double tap on any of these views therefore
    // reaches OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clothing, "method 'OnClick'");
    view2131231382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month, "method 'OnClick'");
    view2131231424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coupons, "method 'OnClick'");
    view2131231389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car, "method 'OnClick'");
    view2131231369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_more, "method 'OnClick'");
    view2131231024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these lets the fragment drop its references to the old view tree.
    target.refreshLayout = null;
    target.classicsHeader = null;
    target.recyclerview = null;
    target.recyclerview2 = null;
    target.banner1 = null;
    target.hIndicator = null;
    target.layout_wu = null;
    target.layout_imagebanner = null;

    // Removing each listener drops the anonymous listeners that hold target, then the view
    // reference itself is released.
    view2131231479.setOnClickListener(null);
    view2131231479 = null;
    view2131231382.setOnClickListener(null);
    view2131231382 = null;
    view2131231424.setOnClickListener(null);
    view2131231424 = null;
    view2131231389.setOnClickListener(null);
    view2131231389 = null;
    view2131231369.setOnClickListener(null);
    view2131231369 = null;
    view2131231024.setOnClickListener(null);
    view2131231024 = null;

    this.target = null;
  }
}
