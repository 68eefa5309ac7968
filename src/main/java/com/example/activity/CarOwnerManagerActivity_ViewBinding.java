/*
 * Connects CarOwnerManagerActivity to its layout: the constructor finds each required view by id,
 * casts it into the matching activity field and routes the back and add buttons to the activity's
 * onClick, and unbind reverses all of it. The two clickable views are held in fields so unbind can
 * detach their listeners, and unbind may run once, since a second call finds target null and
 * throws.
 */
package com.example.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yibo.com.parking.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class CarOwnerManagerActivity_ViewBinding<T extends CarOwnerManagerActivity> implements Unbinder {
  protected T target;

  private View backView;

  private View tvAddCarView;

  @UiThread
  public CarOwnerManagerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // naming the quoted field in the message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayouts, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.classicsHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'classicsHeader'", ClassicsHeader.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'classicsFooter'", ClassicsFooter.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.input_serch = Utils.findRequiredViewAsType(source, R.id.input_serch, "field 'input_serch'", EditText.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_view, "method 'onClick'");
    backView = view;
    // Both buttons share the activity's single onClick, which switches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_car, "method 'onClick'");
    tvAddCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.classicsHeader = null;
    target.classicsFooter = null;
    target.recyclerview = null;
    target.input_serch = null;
    target.tv_no_data = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    backView.setOnClickListener(null);
    backView = null;
    tvAddCarView.setOnClickListener(null);
    tvAddCarView = null;

    this.target = null;
  }
}
