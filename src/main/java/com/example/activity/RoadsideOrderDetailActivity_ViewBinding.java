/*
 * Connects RoadsideOrderDetailActivity to its layout by looking up the recycler view and sending
 * back_view clicks to the activity's onClick through a debouncing listener. unbind() removes the
 * listener and clears the field and the target, so a second unbind throws.
 */
package com.example.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yibo.com.parking.R;

public class RoadsideOrderDetailActivity_ViewBinding<T extends RoadsideOrderDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind() can detach the click listener it set.
   */
  private View view2131230764;

  @UiThread
  public RoadsideOrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The required lookup fails with the given description if the layout has no such view.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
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
    // Calling unbind twice is an error because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerview = null;

    view2131230764.setOnClickListener(null);
    view2131230764 = null;

    this.target = null;
  }
}
