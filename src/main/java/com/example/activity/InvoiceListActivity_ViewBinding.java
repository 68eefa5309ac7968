/*
 * Wires the invoice-list screen by looking up each view in the given root and assigning it to the
 * activity's fields. The back view, layout_a, layout_b, both checkboxes, tv_confirm and tv_history
 * each get a debounced listener that calls titleOnClick, which then switches on the clicked view's
 * id. layout_a and layout_b are also gathered into viewList in that order, which gives the indexes
 * 0 and 1 that updataView uses. unbind nulls every field, detaches every stored listener and
 * clears target, and calling it a second time throws IllegalStateException.
 */
package com.example.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yibo.com.parking.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class InvoiceListActivity_ViewBinding<T extends InvoiceListActivity> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is kept here so unbind can remove its listener; the seven fields match the
   * seven views given listeners below.
   */
  private View view2131230764;
  private View view2131230817;
  private View view2131230818;
  private View view2131231384;
  private View view2131231409;
  private View view2131231001;
  private View view2131231003;

  @UiThread
  public InvoiceListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayouts, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.classicsHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'classicsHeader'", ClassicsHeader.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'classicsFooter'", ClassicsFooter.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.recyclerview1 = Utils.findRequiredViewAsType(source, R.id.recyclerview1, "field 'recyclerview1'", RecyclerView.class);
    target.recyclerview2 = Utils.findRequiredViewAsType(source, R.id.recyclerview2, "field 'recyclerview2'", RecyclerView.class);
    // One lookup serves as both the field and the click target. castView throws if the found view
    // is not a CheckBox, and the description string names both uses in the error.
    view = Utils.findRequiredView(source, R.id.checkbox1, "field 'checkbox1' and method 'titleOnClick'");
    target.checkbox1 = Utils.castView(view, R.id.checkbox1, "field 'checkbox1'", CheckBox.class);
    view2131230817 = view;
    // Checkbox clicks reach titleOnClick after the CheckBox has already toggled itself, so
    // isChecked there reads the new state.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.titleOnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox2, "field 'checkbox2' and method 'titleOnClick'");
    target.checkbox2 = Utils.castView(view, R.id.checkbox2, "field 'checkbox2'", CheckBox.class);
    view2131230818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.titleOnClick(clicked);
      }
    });
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    // The back view is only a click target, with no field, so findRequiredView is used without a
    // cast.
    view = Utils.findRequiredView(source, R.id.back_view, "method 'titleOnClick'");
    view2131230764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.titleOnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_a, "method 'titleOnClick'");
    view2131231001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.titleOnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_b, "method 'titleOnClick'");
    view2131231003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.titleOnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'titleOnClick'");
    view2131231384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.titleOnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history, "method 'titleOnClick'");
    view2131231409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.titleOnClick(clicked);
      }
    });
    // These lookups are separate from the listener lookups above but find the same two views; the
    // argument order fixes the index each tab has in viewList.
    target.viewList = Utils.listOf(
        Utils.findRequiredView(source, R.id.layout_a, "field 'viewList'"),
        Utils.findRequiredView(source, R.id.layout_b, "field 'viewList'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity's views be released even if the activity object
    // outlives its layout.
    target.refreshLayout = null;
    target.classicsHeader = null;
    target.classicsFooter = null;
    target.tv_no_data = null;
    target.recyclerview1 = null;
    target.recyclerview2 = null;
    target.checkbox1 = null;
    target.checkbox2 = null;
    target.tv_num = null;
    target.tv_price = null;
    target.viewList = null;

    // Removing each listener breaks the reference from the view back to target through the
    // anonymous listener.
    view2131230817.setOnClickListener(null);
    view2131230817 = null;
    view2131230818.setOnClickListener(null);
    view2131230818 = null;
    view2131230764.setOnClickListener(null);
    view2131230764 = null;
    view2131231001.setOnClickListener(null);
    view2131231001 = null;
    view2131231003.setOnClickListener(null);
    view2131231003 = null;
    view2131231384.setOnClickListener(null);
    view2131231384 = null;
    view2131231409.setOnClickListener(null);
    view2131231409 = null;

    this.target = null;
  }
}
