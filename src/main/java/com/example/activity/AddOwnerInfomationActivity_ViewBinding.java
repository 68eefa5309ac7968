/*
 * Connects an AddOwnerInfomationActivity to the views under a given root view and later releases
 * them. The constructor looks up each required view by id and stores in the activity's fields the
 * ones it keeps. It also sends clicks on eight views to the activity's single onClick, so that
 * handler must tell them apart by view id. unbind undoes all of this: it clears the activity's
 * fields and click listeners, and it can succeed only once per binding.
 */
package com.example.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yibo.com.parking.R;

/**
 * The type parameter lets the same binding fill in the fields and onClick of the activity class or
 * of a subclass of it.
 */
public class AddOwnerInfomationActivity_ViewBinding<T extends AddOwnerInfomationActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; a null value here is how unbind
   * detects that it has already run.
   */
  protected T target;

  /**
   * Each of the eight View fields holds one clickable view so that unbind can detach its listener
   * later; views that are only bound as fields, such as spinner1, get no entry.
   */
  private View view2131231394;

  private View view2131231393;

  private View view2131230986;

  private View view2131230963;

  private View view2131230764;

  private View view2131231384;

  private View view2131231001;

  private View view2131231003;

  @UiThread
  public AddOwnerInfomationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_date_start, "field 'tv_date_start' and method 'onClick'");
    target.tv_date_start = Utils.castView(view, R.id.tv_date_start, "field 'tv_date_start'", TextView.class);
    view2131231394 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before it re-enables itself, so
    // a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date_end, "field 'tv_date_end' and method 'onClick'");
    target.tv_date_end = Utils.castView(view, R.id.tv_date_end, "field 'tv_date_end'", TextView.class);
    view2131231393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are stored as fields only; no click listener is attached, so taps on them never
    // reach onClick.
    target.spinner1 = Utils.findRequiredViewAsType(source, R.id.spinner1, "field 'spinner1'", Spinner.class);
    target.spinner2 = Utils.findRequiredViewAsType(source, R.id.spinner2, "field 'spinner2'", Spinner.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.edt_car_no = Utils.findRequiredViewAsType(source, R.id.edt_car_no, "field 'edt_car_no'", EditText.class);
    target.edt_owner_name = Utils.findRequiredViewAsType(source, R.id.edt_owner_name, "field 'edt_owner_name'", EditText.class);
    target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
    target.edt_num = Utils.findRequiredViewAsType(source, R.id.edt_num, "field 'edt_num'", EditText.class);
    target.edt_remark = Utils.findRequiredViewAsType(source, R.id.edt_remark, "field 'edt_remark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_reduce, "field 'iv_reduce' and method 'onClick'");
    target.iv_reduce = Utils.castView(view, R.id.iv_reduce, "field 'iv_reduce'", ImageView.class);
    view2131230986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'iv_add' and method 'onClick'");
    target.iv_add = Utils.castView(view, R.id.iv_add, "field 'iv_add'", ImageView.class);
    view2131230963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back_view, tv_confirm, layout_a and layout_b get only a click listener; the activity holds
    // no field for them, so the binding keeps the only reference it needs for unbind.
    view = Utils.findRequiredView(source, R.id.back_view, "method 'onClick'");
    view2131230764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    view2131231384 = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local before the check, so the method works on the same target
    // throughout while this.target is cleared at the end.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls the activity's view fields so that the activity holds no views after unbinding.
    target.tv_date_start = null;
    target.tv_date_end = null;
    target.spinner1 = null;
    target.spinner2 = null;
    target.recyclerview = null;
    target.edt_car_no = null;
    target.edt_owner_name = null;
    target.edt_phone = null;
    target.edt_num = null;
    target.edt_remark = null;
    target.iv_reduce = null;
    target.iv_add = null;

    // Each listener is removed before its reference is dropped, so a view that outlives the
    // binding no longer calls back into the activity.
    view2131231394.setOnClickListener(null);
    view2131231394 = null;
    view2131231393.setOnClickListener(null);
    view2131231393 = null;
    view2131230986.setOnClickListener(null);
    view2131230986 = null;
    view2131230963.setOnClickListener(null);
    view2131230963 = null;
    view2131230764.setOnClickListener(null);
    view2131230764 = null;
    view2131231384.setOnClickListener(null);
    view2131231384 = null;
    view2131231001.setOnClickListener(null);
    view2131231001 = null;
    view2131231003.setOnClickListener(null);
    view2131231003 = null;

    // Cleared last; a second call to unbind then throws at the null check above.
    this.target = null;
  }
}
