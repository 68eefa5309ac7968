/*
 * Connects a RegistrationAdmissionActivity to its layout and sends clicks on eight views to the
 * activity's single onClick. The constructor looks up each required view in source, casts it and
 * stores it in a field of the target. It also keeps every view that got a click listener in a
 * private field of its own, so that unbind can detach those listeners later. unbind clears the
 * target's view fields, removes the listeners and drops the target. The constructor and unbind are
 * meant to run in that order and once each.
 */
package com.example.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yibo.com.parking.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class RegistrationAdmissionActivity_ViewBinding<T extends RegistrationAdmissionActivity> implements Unbinder {
  /**
   * Becomes null after unbind. unbind reads this to detect a repeated call.
   */
  protected T target;

  /**
   * Each of the eight private View fields holds one view that received a click listener. unbind
   * uses them to detach the listener without looking the view up again.
   */
  private View view2131231371;

  private View view2131231391;

  private View view2131231485;

  private View view2131230982;

  private View view2131231150;

  private View view2131231149;

  private View view2131230764;

  private View view2131231384;

  @UiThread
  public RegistrationAdmissionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayouts, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.classicsHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'classicsHeader'", ClassicsHeader.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'classicsFooter'", ClassicsFooter.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // Views that are both a field and a click target are found once, cast to the field's type,
    // kept for unbind and given a listener, in that order.
    view = Utils.findRequiredView(source, R.id.tv_car_no, "field 'tv_car_no' and method 'onClick'");
    target.tv_car_no = Utils.castView(view, R.id.tv_car_no, "field 'tv_car_no'", TextView.class);
    view2131231371 = view;
    // DebouncingOnClickListener ignores further clicks until its debounce resets, so a quick
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same target.onClick. The activity tells the views apart by the
        // id of the view passed in.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'onClick'");
    target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
    view2131231391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'onClick'");
    target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
    view2131231485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.spinner1 = Utils.findRequiredViewAsType(source, R.id.spinner1, "field 'spinner1'", Spinner.class);
    target.spinner2 = Utils.findRequiredViewAsType(source, R.id.spinner2, "field 'spinner2'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'iv_photo' and method 'onClick'");
    target.iv_photo = Utils.castView(view, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    view2131230982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_yes, "field 'rb_yes' and method 'onClick'");
    target.rb_yes = Utils.castView(view, R.id.rb_yes, "field 'rb_yes'", RadioButton.class);
    view2131231150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_no, "field 'rb_no' and method 'onClick'");
    target.rb_no = Utils.castView(view, R.id.rb_no, "field 'rb_no'", RadioButton.class);
    view2131231149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rg_select = Utils.findRequiredViewAsType(source, R.id.rg_select, "field 'rg_select'", RadioGroup.class);
    // back_view and tv_confirm have no field on the target. They are kept here only so their
    // listeners can be removed.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the null check and the field clearing below use one reference, even
    // though this.target is cleared at the end.
    T target = this.target;
    // A second unbind throws instead of silently passing, because the kept views below are already
    // null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.classicsHeader = null;
    target.classicsFooter = null;
    target.recyclerview = null;
    target.tv_car_no = null;
    target.tv_date = null;
    target.tv_time = null;
    target.spinner1 = null;
    target.spinner2 = null;
    target.iv_photo = null;
    target.rb_yes = null;
    target.rb_no = null;
    target.rg_select = null;

    // Detaching each listener stops the view from holding the anonymous listener, which in turn
    // holds the activity.
    view2131231371.setOnClickListener(null);
    view2131231371 = null;
    view2131231391.setOnClickListener(null);
    view2131231391 = null;
    view2131231485.setOnClickListener(null);
    view2131231485 = null;
    view2131230982.setOnClickListener(null);
    view2131230982 = null;
    view2131231150.setOnClickListener(null);
    view2131231150 = null;
    view2131231149.setOnClickListener(null);
    view2131231149 = null;
    view2131230764.setOnClickListener(null);
    view2131230764 = null;
    view2131231384.setOnClickListener(null);
    view2131231384 = null;

    // Cleared last, so a later call fails the check above.
    this.target = null;
  }
}
