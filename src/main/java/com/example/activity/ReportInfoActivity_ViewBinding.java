/*
 * Binds ReportInfoActivity's eight view fields to views in the given root and sends clicks on the
 * back, add and confirm views to its onClick. unbind() clears those fields and listeners and may
 * run only once per binding.
 */
package com.example.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yibo.com.parking.R;

/**
 * The bound on T lets subclasses of the activity reuse this binding.
 */
public class ReportInfoActivity_ViewBinding<T extends ReportInfoActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so that unbind() can detach their listeners.
   */
  private View backView;

  private View layoutAdd;

  private View tvConfirm;

  @UiThread
  public ReportInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing view or a wrong type raises an exception whose message
    // includes the description passed in.
    target.tv_parking_name = Utils.findRequiredViewAsType(source, R.id.tv_parking_name, "field 'tv_parking_name'", TextView.class);
    target.edt_person = Utils.findRequiredViewAsType(source, R.id.edt_person, "field 'edt_person'", EditText.class);
    target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
    target.edt_remark = Utils.findRequiredViewAsType(source, R.id.edt_remark, "field 'edt_remark'", EditText.class);
    target.spinner1 = Utils.findRequiredViewAsType(source, R.id.spinner1, "field 'spinner1'", Spinner.class);
    target.spinner2 = Utils.findRequiredViewAsType(source, R.id.spinner2, "field 'spinner2'", Spinner.class);
    target.recyclerview_image = Utils.findRequiredViewAsType(source, R.id.recyclerview_image, "field 'recyclerview_image'", RecyclerView.class);
    target.recyclerview_file = Utils.findRequiredViewAsType(source, R.id.recyclerview_file, "field 'recyclerview_file'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_view, "method 'onClick'");
    backView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before calling the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_add, "method 'onClick'");
    layoutAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    tvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_parking_name = null;
    target.edt_person = null;
    target.edt_phone = null;
    target.edt_remark = null;
    target.spinner1 = null;
    target.spinner2 = null;
    target.recyclerview_image = null;
    target.recyclerview_file = null;

    // Detaching the listeners stops the views from holding references back into the activity.
    backView.setOnClickListener(null);
    backView = null;
    layoutAdd.setOnClickListener(null);
    layoutAdd = null;
    tvConfirm.setOnClickListener(null);
    tvConfirm = null;

    this.target = null;
  }
}
