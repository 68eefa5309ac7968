/*
 * Binds ClothSettingActivity's two switches and its back and layout_a views. Both switches are
 * stored as fields and also get click listeners, while back and layout_a only get listeners. All
 * four forward to the activity's OnClick through debouncing listeners. unbind clears the fields
 * and listeners and throws if the binding was already cleared.
 */
package com.example.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yibo.com.parking.R;

public class ClothSettingActivity_ViewBinding<T extends ClothSettingActivity> implements Unbinder {
  protected T target;

  private View view2131231306;

  private View view2131231307;

  private View view2131230764;

  private View view2131231001;

  @UiThread
  public ClothSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener for each switch, so the description names
    // both and a missing id fails for both at once.
    view = Utils.findRequiredView(source, R.id.switch1, "field 'switch1' and method 'OnClick'");
    // castView throws if the view under this id is not a Switch.
    target.switch1 = Utils.castView(view, R.id.switch1, "field 'switch1'", Switch.class);
    // Kept apart from target.switch1 so unbind can still detach the listener after the field is
    // nulled.
    view2131231306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch2, "field 'switch2' and method 'OnClick'");
    target.switch2 = Utils.castView(view, R.id.switch2, "field 'switch2'", Switch.class);
    view2131231307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view2131230764 = Utils.findRequiredView(source, R.id.back_view, "method 'OnClick'");
    view2131230764.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view2131231001 = Utils.findRequiredView(source, R.id.layout_a, "method 'OnClick'");
    view2131231001.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.switch1 = null;
    target.switch2 = null;

    // All four listeners are detached, the switches included, before target is released.
    view2131231306.setOnClickListener(null);
    view2131231306 = null;
    view2131231307.setOnClickListener(null);
    view2131231307 = null;
    view2131230764.setOnClickListener(null);
    view2131230764 = null;
    view2131231001.setOnClickListener(null);
    view2131231001 = null;

    this.target = null;
  }
}
