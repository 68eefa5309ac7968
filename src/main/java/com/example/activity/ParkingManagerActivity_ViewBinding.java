/*
 * Wires the park management screen to its activity. It assigns the activity's layout_a and
 * nice_spinner fields and sends clicks from back_view and layout_a through layout_j to the
 * activity's onClick. Every lookup is required, so the constructor needs an inflated layout that
 * holds each id. unbind undoes each field and listener, and it may run only once.
 */
package com.example.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yibo.com.parking.R;

import org.angmarch.views.NiceSpinner;

public class ParkingManagerActivity_ViewBinding<T extends ParkingManagerActivity>
  implements Unbinder
{
  /**
   * unbind clears this field, and a null here marks the binding as already released.
   */
  protected T target;
  /**
   * Each of these view fields holds one clickable view only so that unbind can remove its listener
   * later.
   */
  private View view2131231001;
  private View view2131230764;
  private View view2131231019;
  private View view2131231003;
  private View view2131231004;
  private View view2131231009;
  private View view2131231010;
  private View view2131231012;
  private View view2131231014;
  private View view2131231015;
  private View view2131231017;
  
  @UiThread
  public ParkingManagerActivity_ViewBinding(final T target, View view)
  {
    this.target = target;
    // layout_a is both a bound field and a click source, so it is looked up once. The same view is
    // cast into the field and also stored for unbind.
    View layoutView = Utils.findRequiredView(view, R.id.layout_a, "field 'layout_a' and method 'onClick'");
    target.layout_a = Utils.castView(layoutView, R.id.layout_a, "field 'layout_a'", LinearLayout.class);
    this.view2131231001 = layoutView;
    // Every click source gets its own debouncing listener, which collapses rapid repeat taps so a
    // child screen is not started twice.
    layoutView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    // The spinner is bound as a field only; its selection is handled by the listener the activity
    // sets once parks load.
    target.nice_spinner = Utils.findRequiredViewAsType(view, R.id.nice_spinner, "field 'nice_spinner'", NiceSpinner.class);
    // The remaining views are kept as plain View, because they only forward clicks and no activity
    // field receives them.
    this.view2131230764 = Utils.findRequiredView(view, R.id.back_view, "method 'onClick'");
    this.view2131230764.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    this.view2131231019 = Utils.findRequiredView(view, R.id.layout_j, "method 'onClick'");
    this.view2131231019.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    this.view2131231003 = Utils.findRequiredView(view, R.id.layout_b, "method 'onClick'");
    this.view2131231003.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    this.view2131231004 = Utils.findRequiredView(view, R.id.layout_c, "method 'onClick'");
    this.view2131231004.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    this.view2131231009 = Utils.findRequiredView(view, R.id.layout_d, "method 'onClick'");
    this.view2131231009.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    this.view2131231010 = Utils.findRequiredView(view, R.id.layout_e, "method 'onClick'");
    this.view2131231010.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    this.view2131231012 = Utils.findRequiredView(view, R.id.layout_f, "method 'onClick'");
    this.view2131231012.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    this.view2131231014 = Utils.findRequiredView(view, R.id.layout_g, "method 'onClick'");
    this.view2131231014.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    this.view2131231015 = Utils.findRequiredView(view, R.id.layout_h, "method 'onClick'");
    this.view2131231015.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    this.view2131231017 = Utils.findRequiredView(view, R.id.layout_i, "method 'onClick'");
    this.view2131231017.setOnClickListener(new DebouncingOnClickListener()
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
    // Without this guard, a second call would hit the nulled view fields; instead it fails with a
    // clear message.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.layout_a = null;
    target.nice_spinner = null;
    // Removing each listener drops that anonymous class's reference to target, so the views no
    // longer keep the activity reachable after unbinding.
    this.view2131231001.setOnClickListener(null);
    this.view2131231001 = null;
    this.view2131230764.setOnClickListener(null);
    this.view2131230764 = null;
    this.view2131231019.setOnClickListener(null);
    this.view2131231019 = null;
    this.view2131231003.setOnClickListener(null);
    this.view2131231003 = null;
    this.view2131231004.setOnClickListener(null);
    this.view2131231004 = null;
    this.view2131231009.setOnClickListener(null);
    this.view2131231009 = null;
    this.view2131231010.setOnClickListener(null);
    this.view2131231010 = null;
    this.view2131231012.setOnClickListener(null);
    this.view2131231012 = null;
    this.view2131231014.setOnClickListener(null);
    this.view2131231014 = null;
    this.view2131231015.setOnClickListener(null);
    this.view2131231015 = null;
    this.view2131231017.setOnClickListener(null);
    this.view2131231017 = null;
    // target is cleared last, so it stays available for the whole teardown and arms the guard
    // above for any later call.
    this.target = null;
  }
}
