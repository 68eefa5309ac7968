/*
 * Connects MerchantsBindingActivity to its layout. The constructor looks up five views by id and
 * stores them in the activity's fields. It also sends clicks on the send-code, confirm and back
 * views to the activity's single onClick through debouncing listeners, which filter rapid repeat
 * taps. unbind reverses this by clearing the five fields and the three listeners, and it may run
 * only once per binding.
 */
package com.example.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yibo.com.parking.R;

public class MerchantsBindingActivity_ViewBinding<T extends MerchantsBindingActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the three clickable views only so unbind can remove their listeners. view2131231474
   * holds the send-code view, view2131231384 the confirm view and view2131230764 the back view.
   */
  private View view2131231384;

  private View view2131231474;

  private View view2131230764;

  @UiThread
  public MerchantsBindingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if the layout lacks the id or the view has a
    // different type, instead of leaving a null field behind.
    target.edt_store_no = Utils.findRequiredViewAsType(source, R.id.edt_store_no, "field 'edt_store_no'", EditText.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.edt_code = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edt_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sendcode, "field 'tv_sendcode' and method 'onClick'");
    target.tv_sendcode = Utils.castView(view, R.id.tv_sendcode, "field 'tv_sendcode'", TextView.class);
    view2131231474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onClick'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    view2131231384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_view, "method 'onClick'");
    view2131230764 = view;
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
    // A second call to unbind throws, because the target was cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edt_store_no = null;
    target.tv_phone = null;
    target.edt_code = null;
    target.tv_sendcode = null;
    target.tv_confirm = null;

    view2131231474.setOnClickListener(null);
    view2131231474 = null;
    view2131231384.setOnClickListener(null);
    view2131231384 = null;
    view2131230764.setOnClickListener(null);
    view2131230764 = null;

    this.target = null;
  }
}
