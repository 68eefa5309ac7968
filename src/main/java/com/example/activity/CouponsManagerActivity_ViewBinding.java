/*
 * Wires CouponsManagerActivity's view fields and click handling to its inflated layout, then
 * undoes it later. The constructor looks up each required view in source and casts it into the
 * matching field on target. It gives the five clickable views a DebouncingOnClickListener that
 * forwards to target.onClick. The clickable views are also kept in private fields so that unbind
 * can detach their listeners. unbind clears every field, listener and the target; a second call
 * throws IllegalStateException.
 */
package com.example.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yibo.com.parking.R;

public class CouponsManagerActivity_ViewBinding<T extends CouponsManagerActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which is how a repeat unbind is
   * caught.
   */
  protected T target;

  /**
   * Clickable views kept only so unbind can remove their listeners.
   */
  private View view2131231239;

  private View view2131231240;

  private View view2131231241;

  private View view2131231275;

  private View view2131230763;

  @UiThread
  public CouponsManagerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is not in source, so a layout
    // lacking one of these views fails at bind time rather than at first use.
    view = Utils.findRequiredView(source, R.id.tv_buy1, "field 'tv_buy1' and method 'onClick'");
    target.tv_buy1 = Utils.castView(view, R.id.tv_buy1, "field 'tv_buy1'", TextView.class);
    view2131231239 = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap on a buy button
    // calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy2, "field 'tv_buy2' and method 'onClick'");
    target.tv_buy2 = Utils.castView(view, R.id.tv_buy2, "field 'tv_buy2'", TextView.class);
    view2131231240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy3, "field 'tv_buy3' and method 'onClick'");
    target.tv_buy3 = Utils.castView(view, R.id.tv_buy3, "field 'tv_buy3'", TextView.class);
    view2131231241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views get a typed lookup and no listener, so they need no stored reference for
    // unbind.
    target.tv_name1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tv_name1'", TextView.class);
    target.tv_name2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tv_name2'", TextView.class);
    target.tv_name3 = Utils.findRequiredViewAsType(source, R.id.tv_name3, "field 'tv_name3'", TextView.class);
    target.tv_num1 = Utils.findRequiredViewAsType(source, R.id.tv_num1, "field 'tv_num1'", TextView.class);
    target.tv_num2 = Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'tv_num2'", TextView.class);
    target.tv_num3 = Utils.findRequiredViewAsType(source, R.id.tv_num3, "field 'tv_num3'", TextView.class);
    target.tv_value1 = Utils.findRequiredViewAsType(source, R.id.tv_value1, "field 'tv_value1'", TextView.class);
    target.tv_value2 = Utils.findRequiredViewAsType(source, R.id.tv_value2, "field 'tv_value2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_history, "field 'tv_history' and method 'onClick'");
    target.tv_history = Utils.castView(view, R.id.tv_history, "field 'tv_history'", TextView.class);
    view2131231275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back_view has no field on the activity; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.back_view, "method 'onClick'");
    view2131230763 = view;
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
    // Guards against a second unbind, which would otherwise act on views already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_buy1 = null;
    target.tv_buy2 = null;
    target.tv_buy3 = null;
    target.tv_name1 = null;
    target.tv_name2 = null;
    target.tv_name3 = null;
    target.tv_num1 = null;
    target.tv_num2 = null;
    target.tv_num3 = null;
    target.tv_value1 = null;
    target.tv_value2 = null;
    target.tv_history = null;

    // Each listener is removed before its view reference is dropped, so the views no longer call
    // into the activity.
    view2131231239.setOnClickListener(null);
    view2131231239 = null;
    view2131231240.setOnClickListener(null);
    view2131231240 = null;
    view2131231241.setOnClickListener(null);
    view2131231241 = null;
    view2131231275.setOnClickListener(null);
    view2131231275 = null;
    view2131230763.setOnClickListener(null);
    view2131230763 = null;

    this.target = null;
  }
}
