/*
 * Connects ProgressDetailActivity's twelve view fields and two click handlers to the views of its
 * inflated layout, and disconnects them again. The constructor assigns each field on target from
 * source, then attaches debouncing listeners for back_view and tv_confirm that forward to onClick.
 * unbind clears the fields, detaches the listeners through the two stored view references and
 * drops target, so a second unbind throws.
 */
package com.example.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yibo.com.parking.R;

public class ProgressDetailActivity_ViewBinding<T extends ProgressDetailActivity> implements Unbinder {
  protected T target;

  private View view2131230764;

  private View view2131231384;

  @UiThread
  public ProgressDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks the view's class. It fails with the field description if
    // the id is missing or the view is not the requested LinearLayout, ImageView, TextView or
    // EditText.
    target.layout_a = Utils.findRequiredViewAsType(source, R.id.layout_a, "field 'layout_a'", LinearLayout.class);
    target.layout_b = Utils.findRequiredViewAsType(source, R.id.layout_b, "field 'layout_b'", LinearLayout.class);
    target.iv_progress = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'iv_progress'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_name2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tv_name2'", TextView.class);
    target.tv_phone2 = Utils.findRequiredViewAsType(source, R.id.tv_phone2, "field 'tv_phone2'", TextView.class);
    target.tv_date2 = Utils.findRequiredViewAsType(source, R.id.tv_date2, "field 'tv_date2'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.edt_desc2 = Utils.findRequiredViewAsType(source, R.id.edt_desc2, "field 'edt_desc2'", EditText.class);
    target.edt_score = Utils.findRequiredViewAsType(source, R.id.edt_score, "field 'edt_score'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back_view, "method 'onClick'");
    // The clickable views are kept in private fields because the activity has no field for them,
    // and unbind needs them to remove the listeners.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these fields are set to null, any later use of them in the activity sees null instead
    // of the views.
    target.layout_a = null;
    target.layout_b = null;
    target.iv_progress = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_date = null;
    target.tv_name2 = null;
    target.tv_phone2 = null;
    target.tv_date2 = null;
    target.tv_desc = null;
    target.edt_desc2 = null;
    target.edt_score = null;

    view2131230764.setOnClickListener(null);
    view2131230764 = null;
    view2131231384.setOnClickListener(null);
    view2131231384 = null;

    this.target = null;
  }
}
