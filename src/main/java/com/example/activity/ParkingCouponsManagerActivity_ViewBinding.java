/*
 * Binds the coupons screen's views into its activity's fields and sends clicks on back_view and
 * tv_add to the activity's onClick. Every lookup is required, so the constructor needs an inflated
 * layout that holds each id. unbind reverses every assignment and listener, and it may run only
 * once per instance.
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

public class ParkingCouponsManagerActivity_ViewBinding<T extends ParkingCouponsManagerActivity>
  implements Unbinder
{
  protected T target;
  /**
   * This field and the next hold a clickable view only so that unbind can remove its listener
   * later.
   */
  private View view2131230764;
  private View view2131231352;
  
  @UiThread
  public ParkingCouponsManagerActivity_ViewBinding(final T target, View view)
  {
    this.target = target;
    // A required lookup throws an exception naming the quoted field if the id is absent or has
    // another type, so a layout change fails at bind time instead of leaving a null for later.
    target.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayouts, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.classicsHeader = Utils.findRequiredViewAsType(view, R.id.header, "field 'classicsHeader'", ClassicsHeader.class);
    target.classicsFooter = Utils.findRequiredViewAsType(view, R.id.footer, "field 'classicsFooter'", ClassicsFooter.class);
    target.recyclerview = Utils.findRequiredViewAsType(view, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(view, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    this.view2131230764 = Utils.findRequiredView(view, R.id.back_view, "method 'onClick'");
    // The debouncing listener collapses rapid repeated taps into one onClick call, so a double tap
    // does not act twice.
    this.view2131230764.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    this.view2131231352 = Utils.findRequiredView(view, R.id.tv_add, "method 'onClick'");
    this.view2131231352.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    // A second unbind finds target already nulled and throws instead of touching the cleared view
    // fields.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.refreshLayout = null;
    target.classicsHeader = null;
    target.classicsFooter = null;
    target.recyclerview = null;
    target.tv_no_data = null;
    this.view2131230764.setOnClickListener(null);
    this.view2131230764 = null;
    this.view2131231352.setOnClickListener(null);
    this.view2131231352 = null;
    this.target = null;
  }
}
