/*
 * Wires ChangeNickNameActivity's nickname field and its back and commit views, sending both clicks
 * through debouncing listeners to the activity's onClick; unbind undoes all of it and throws if
 * called twice.
 */
package com.example.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yibo.com.parking.R;

public class ChangeNickNameActivity_ViewBinding<T extends ChangeNickNameActivity> implements Unbinder {
  protected T target;

  private View view2131230764;

  private View view2131231383;

  @UiThread
  public ChangeNickNameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws with this field description if the layout has no EditText under edt_nickname.
    target.edt_nickname = Utils.findRequiredViewAsType(source, R.id.edt_nickname, "field 'edt_nickname'", EditText.class);
    view2131230764 = Utils.findRequiredView(source, R.id.back_view, "method 'onClick'");
    view2131230764.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both listeners forward the view itself, so the activity's switch on its id decides between
    // finishing and submitting.
    view2131231383 = Utils.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
    view2131231383.setOnClickListener(new DebouncingOnClickListener() {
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

    target.edt_nickname = null;

    // Detaching the listeners drops the anonymous classes that capture target, and nulling target
    // last arms the guard above.
    view2131230764.setOnClickListener(null);
    view2131230764 = null;
    view2131231383.setOnClickListener(null);
    view2131231383 = null;

    this.target = null;
  }
}
