/*
 * Connects the four clickable views of ProblemReportActivity's layout to its onClick method and
 * removes that connection on unbind. The constructor looks up each view in source, keeps it in its
 * own field and installs a debouncing listener. unbind later uses those same fields to detach the
 * listeners, so it depends on the constructor having stored all four.
 */
package com.example.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yibo.com.parking.R;

public class ProblemReportActivity_ViewBinding<T extends ProblemReportActivity> implements Unbinder {
  protected T target;

  private View view2131230764;

  private View view2131231001;

  private View view2131231003;

  private View view2131231004;

  @UiThread
  public ProblemReportActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that includes this description string when the layout
    // lacks the id, so a missing view shows up at bind time rather than on the first click.
    view = Utils.findRequiredView(source, R.id.back_view, "method 'onClick'");
    view2131230764 = view;
    // The debouncing listener drops further clicks until the main thread re-enables it, so a quick
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_a, "method 'onClick'");
    view2131231001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_b, "method 'onClick'");
    view2131231003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_c, "method 'onClick'");
    view2131231004 = view;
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
    // A second unbind finds target already null and throws here instead of calling into view
    // fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131230764.setOnClickListener(null);
    view2131230764 = null;
    view2131231001.setOnClickListener(null);
    view2131231001 = null;
    view2131231003.setOnClickListener(null);
    view2131231003 = null;
    view2131231004.setOnClickListener(null);
    view2131231004 = null;

    this.target = null;
  }
}
