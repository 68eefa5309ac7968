/*
 * Binds ReservationRecordActivity's record list from the inflated layout. unbind only nulls that
 * field and the target.
 */
package com.example.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.yibo.com.parking.R;

/**
 * Binds the record list. The screen has no click handlers.
 */
public class ReservationRecordActivity_ViewBinding<T extends ReservationRecordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ReservationRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no RecyclerView with this id.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // On a second call unbind fails here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerview = null;

    this.target = null;
  }
}
