/*
 * Connects SmartClothingActivity's annotated fields and click handler to its inflated layout,
 * following ButterKnife's binding pattern. The constructor looks up each required view in source
 * and casts it into the matching target field. For clickable ids it also keeps the view in a
 * private field and attaches a DebouncingOnClickListener that forwards to target.OnClick. unbind
 * undoes this: it clears the target's view fields, detaches and drops each stored view's listener,
 * then forgets the target, so one construction allows one unbind.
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

public class SmartClothingActivity_ViewBinding<T extends SmartClothingActivity> implements Unbinder {
  /**
   * Held only between construction and unbind; a null value marks the binding as cleared.
   */
  protected T target;

  /**
   * Each of these fields keeps one clickable view so unbind can detach its listener; views bound
   * only as fields, such as tv_power, have none.
   */
  private View view2131230969;

  private View view2131230989;

  private View view2131230996;

  private View view2131230966;

  private View view2131230978;

  private View view2131230988;

  private View view2131230993;

  private View view2131230980;

  private View view2131230968;

  private View view2131230764;

  private View view2131230992;

  private View view2131230964;

  @UiThread
  public SmartClothingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from source, so every
    // listed id must exist in the layout; castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.iv_connect, "field 'iv_connect' and method 'OnClick'");
    target.iv_connect = Utils.castView(view, R.id.iv_connect, "field 'iv_connect'", ImageView.class);
    view2131230969 = view;
    // The debouncing listener filters rapid repeat clicks and passes the view to OnClick, which
    // tells the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_alarm, "field 'iv_alarm' and method 'OnClick'");
    target.iv_alarm = Utils.castView(view, R.id.iv_alarm, "field 'iv_alarm'", ImageView.class);
    view2131230964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'OnClick'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    view2131230989 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_top, "field 'iv_top' and method 'OnClick'");
    target.iv_top = Utils.castView(view, R.id.iv_top, "field 'iv_top'", ImageView.class);
    view2131230996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_buttom, "field 'iv_buttom' and method 'OnClick'");
    target.iv_buttom = Utils.castView(view, R.id.iv_buttom, "field 'iv_buttom'", ImageView.class);
    view2131230966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'iv_left' and method 'OnClick'");
    target.iv_left = Utils.castView(view, R.id.iv_left, "field 'iv_left'", ImageView.class);
    view2131230978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'OnClick'");
    target.iv_right = Utils.castView(view, R.id.iv_right, "field 'iv_right'", ImageView.class);
    view2131230988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // tv_power and iv_power are only updated by the activity, so they are bound by type with no
    // click listener and no stored view.
    target.tv_power = Utils.findRequiredViewAsType(source, R.id.tv_power, "field 'tv_power'", TextView.class);
    target.iv_power = Utils.findRequiredViewAsType(source, R.id.iv_power, "field 'iv_power'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_stop, "field 'iv_stop' and method 'OnClick'");
    target.iv_stop = Utils.castView(view, R.id.iv_stop, "field 'iv_stop'", ImageView.class);
    view2131230993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // These four ids have a click handler but no field in the activity, so only the view kept for
    // unbinding is stored.
    view = Utils.findRequiredView(source, R.id.iv_open, "method 'OnClick'");
    view2131230980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cloth, "method 'OnClick'");
    view2131230968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_view, "method 'OnClick'");
    view2131230764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'OnClick'");
    view2131230992 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from reaching views after unbinding.
    target.iv_connect = null;
    target.iv_alarm = null;
    target.iv_search = null;
    target.iv_top = null;
    target.iv_buttom = null;
    target.iv_left = null;
    target.iv_right = null;
    target.tv_power = null;
    target.iv_power = null;
    target.iv_stop = null;

    // Each stored view loses its listener before its reference is dropped, so no forwarding to
    // target.OnClick remains.
    view2131230969.setOnClickListener(null);
    view2131230969 = null;
    view2131230989.setOnClickListener(null);
    view2131230989 = null;
    view2131230996.setOnClickListener(null);
    view2131230996 = null;
    view2131230966.setOnClickListener(null);
    view2131230966 = null;
    view2131230978.setOnClickListener(null);
    view2131230978 = null;
    view2131230988.setOnClickListener(null);
    view2131230988 = null;
    view2131230993.setOnClickListener(null);
    view2131230993 = null;
    view2131230980.setOnClickListener(null);
    view2131230980 = null;
    view2131230968.setOnClickListener(null);
    view2131230968 = null;
    view2131230764.setOnClickListener(null);
    view2131230764 = null;
    view2131230992.setOnClickListener(null);
    view2131230992 = null;
    view2131230964.setOnClickListener(null);
    view2131230964 = null;

    this.target = null;
  }
}
