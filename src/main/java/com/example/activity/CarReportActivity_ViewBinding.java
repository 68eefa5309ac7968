/*
 * Wires a CarReportActivity to its layout. The constructor finds each required view under source,
 * stores it in the activity's fields, and attaches debouncing click listeners that all forward to
 * the activity's single OnClick method. The views that take clicks are also kept in this object's
 * own fields so unbind can detach their listeners later. unbind may run only once after the
 * constructor: it clears the activity's view fields, removes every listener it added, and drops
 * the target, so a second call throws.
 */
package com.example.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yibo.com.parking.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

@SuppressWarnings("unchecked")
public class CarReportActivity_ViewBinding<T extends CarReportActivity> implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  protected T target;

  private View view2131231405;

  private View view2131230764;

  private View view2131231001;

  private View view2131231003;

  @UiThread
  public CarReportActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that needs a listener, whether or not it also fills a field.
    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayouts, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.classicsHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'classicsHeader'", ClassicsHeader.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'classicsFooter'", ClassicsFooter.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.recyclerview1 = Utils.findRequiredViewAsType(source, R.id.recyclerview1, "field 'recyclerview1'", RecyclerView.class);
    target.recyclerview2 = Utils.findRequiredViewAsType(source, R.id.recyclerview2, "field 'recyclerview2'", RecyclerView.class);
    target.recyclerview3 = Utils.findRequiredViewAsType(source, R.id.recyclerview3, "field 'recyclerview3'", RecyclerView.class);
    // tv_hand_over is both a field and a click source, so it is found once as a plain View, then
    // cast for the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.tv_hand_over, "field 'tv_hand_over' and method 'OnClick'");
    target.tv_hand_over = Utils.castView(view, R.id.tv_hand_over, "field 'tv_hand_over'", TextView.class);
    view2131231405 = view;
    // DebouncingOnClickListener drops a click that follows another too closely, then calls
    // doClick. Every listener here routes to OnClick, which tells the views apart by the View
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_onpay = Utils.findRequiredViewAsType(source, R.id.tv_onpay, "field 'tv_onpay'", TextView.class);
    target.tv_cash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'tv_cash'", TextView.class);
    target.tv_onpaydiscount = Utils.findRequiredViewAsType(source, R.id.tv_onpaydiscount, "field 'tv_onpaydiscount'", TextView.class);
    target.tv_cashdiscount = Utils.findRequiredViewAsType(source, R.id.tv_cashdiscount, "field 'tv_cashdiscount'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // back_view and layout_a to layout_c only take clicks; none of them gets its own activity
    // field.
    view = Utils.findRequiredView(source, R.id.back_view, "method 'OnClick'");
    view2131230764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_a, "method 'OnClick'");
    view2131231001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_b, "method 'OnClick'");
    view2131231003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_c, "method 'OnClick'");
    // This field is declared after unbind at the bottom of the class; Java allows that forward
    // reference.
    view2131231004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // layout_a, layout_b and layout_c are looked up again for viewList in that order, so index 0
    // is layout_a. They are the same views that got click listeners above.
    target.viewList = Utils.listOf(
        Utils.findRequiredView(source, R.id.layout_a, "field 'viewList'"), 
        Utils.findRequiredView(source, R.id.layout_b, "field 'viewList'"), 
        Utils.findRequiredView(source, R.id.layout_c, "field 'viewList'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second call, since this.target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.classicsHeader = null;
    target.classicsFooter = null;
    target.tv_no_data = null;
    target.recyclerview1 = null;
    target.recyclerview2 = null;
    target.recyclerview3 = null;
    target.tv_hand_over = null;
    target.tv_onpay = null;
    target.tv_cash = null;
    target.tv_onpaydiscount = null;
    target.tv_cashdiscount = null;
    target.tv_title = null;
    target.viewList = null;

    // The anonymous listeners capture target, so each is removed before its view reference is
    // dropped.
    view2131231405.setOnClickListener(null);
    view2131231405 = null;
    view2131230764.setOnClickListener(null);
    view2131230764 = null;
    view2131231001.setOnClickListener(null);
    view2131231001 = null;
    view2131231003.setOnClickListener(null);
    view2131231003 = null;
    view2131231004.setOnClickListener(null);
    view2131231004 = null;

    // Cleared last so the guard at the top trips on any later call.
    this.target = null;
  }

  private View view2131231004;
}
