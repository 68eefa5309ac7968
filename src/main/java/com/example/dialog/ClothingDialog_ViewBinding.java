/*
 * Fills ClothingDialog's recyclerview and iv_refresh from the given source view when
 * ButterKnife.bind(this) runs, throwing if either id is missing or of the wrong type. unbind sets
 * both fields and the target to null, so a second unbind throws IllegalStateException.
 */
package com.example.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.yibo.com.parking.R;

public class ClothingDialog_ViewBinding<T extends ClothingDialog> implements Unbinder {
  protected T target;

  @UiThread
  public ClothingDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.iv_refresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'iv_refresh'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerview = null;
    target.iv_refresh = null;

    this.target = null;
  }
}
