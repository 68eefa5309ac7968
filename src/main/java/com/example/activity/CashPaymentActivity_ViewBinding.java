/*
 * Connects a CashPaymentActivity to its layout. The constructor fills its refresh layout, header,
 * footer, grid and car-number fields from source, and attaches debouncing click listeners on
 * tv_car_no and back_view that call onClick. The two click views are kept here so unbind can
 * remove their listeners. unbind then nulls the activity's fields and target, and may run only
 * once.
 */
package com.example.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yibo.com.parking.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

@SuppressWarnings("unchecked")
public class CashPaymentActivity_ViewBinding<T extends CashPaymentActivity> implements Unbinder {
  protected T target;

  private View view2131231371;

  private View view2131230764;

  @UiThread
  public CashPaymentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayouts, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.classicsHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'classicsHeader'", ClassicsHeader.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'classicsFooter'", ClassicsFooter.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // tv_car_no needs both a field and a listener, so it is found once and then cast to TextView,
    // which throws if the layout holds another type there.
    view = Utils.findRequiredView(source, R.id.tv_car_no, "field 'tv_car_no' and method 'onClick'");
    target.tv_car_no = Utils.castView(view, R.id.tv_car_no, "field 'tv_car_no'", TextView.class);
    view2131231371 = view;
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
    // target is null only after an earlier unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.classicsHeader = null;
    target.classicsFooter = null;
    target.recyclerview = null;
    target.tv_car_no = null;

    // The listeners capture target, so they are removed before the view references are dropped.
    view2131231371.setOnClickListener(null);
    view2131231371 = null;
    view2131230764.setOnClickListener(null);
    view2131230764 = null;

    this.target = null;
  }
}
