/*
 * Wires a TruckSpaceManagerActivity to its layout. The constructor puts the two count text views
 * into the target's fields. It also attaches a debouncing click listener to each of four views,
 * the back view and three layouts, and every listener routes to target.onClick, which switches on
 * the view id. unbind clears the fields, removes the four listeners and drops target, so a second
 * call throws IllegalStateException.
 */
package com.example.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yibo.com.parking.R;

public class TruckSpaceManagerActivity_ViewBinding<T extends TruckSpaceManagerActivity> implements Unbinder {
    protected T target;

    /**
     * These four fields keep the clickable views so that unbind can remove their listeners. They
     * are the same views whose ids onClick switches on.
     */
    private View view2131230764;

    private View view2131231001;

    private View view2131231003;

    private View view2131231004;

    @UiThread
    public TruckSpaceManagerActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tv_surplus = Utils.findRequiredViewAsType(source, R.id.tv_surplus, "field 'tv_surplus'", TextView.class);
        target.tv_on = Utils.findRequiredViewAsType(source, R.id.tv_on, "field 'tv_on'", TextView.class);
        // The local variable view is reused for each click target. Each view is saved to its own
        // field before the variable is reassigned.
        view = Utils.findRequiredView(source, R.id.back_view, "method 'onClick'");
        view2131230764 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_a, "method 'onClick'");
        view2131231001 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_b, "method 'onClick'");
        view2131231003 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_c, "method 'onClick'");
        view2131231004 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tv_surplus = null;
        target.tv_on = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into an unbound activity.
        view2131230764.setOnClickListener(null);
        view2131230764 = null;
        view2131231001.setOnClickListener(null);
        view2131231001 = null;
        view2131231003.setOnClickListener(null);
        view2131231003 = null;
        view2131231004.setOnClickListener(null);
        view2131231004 = null;

        this.target = null;
    }
}
