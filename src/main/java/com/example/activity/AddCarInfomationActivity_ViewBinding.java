/*
 * Binds AddCarInfomationActivity's views from a source view. The constructor looks up each id,
 * casts the view into the target's field and routes the four clickable views to target.onClick;
 * unbind then nulls those fields and removes the listeners. After unbind, the target's seven view
 * fields are null, so the target must not use them again.
 */
package com.example.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yibo.com.parking.R;

/**
 * Connects the layout's views and click handlers to AddCarInfomationActivity fields. unbind later
 * releases them.
 */
public class AddCarInfomationActivity_ViewBinding<T extends AddCarInfomationActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; its null value is what marks the binding as
     * cleared.
     */
    protected T target;

    /**
     * Clickable views are kept here so unbind can detach their listeners. Every click goes to the
     * same onClick, which switches on the view id.
     */
    private View tvDateStartView;
    private View tvDateEndView;
    private View backView;
    private View tvConfirmView;

    @UiThread
    public AddCarInfomationActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source, using the description string
        // to name the field and method in its message; castView likewise fails when the view is
        // not a TextView.
        view = Utils.findRequiredView(source, R.id.tv_date_start, "field 'tv_date_start' and method 'onClick'");
        // The date views serve both as fields and as click sources, so each is stored in the
        // target and also kept locally so that its listener can be removed.
        target.tv_date_start = Utils.castView(view, R.id.tv_date_start, "field 'tv_date_start'", TextView.class);
        tvDateStartView = view;
        // The debouncing listener drops a second tap that comes before the first one is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_date_end, "field 'tv_date_end' and method 'onClick'");
        target.tv_date_end = Utils.castView(view, R.id.tv_date_end, "field 'tv_date_end'", TextView.class);
        tvDateEndView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These five views have no click handler, so they are only assigned, and unbind needs no
        // listener cleanup for them.
        target.spinner1 = Utils.findRequiredViewAsType(source, R.id.spinner1, "field 'spinner1'", Spinner.class);
        target.spinner2 = Utils.findRequiredViewAsType(source, R.id.spinner2, "field 'spinner2'", Spinner.class);
        target.edt_car_no = Utils.findRequiredViewAsType(source, R.id.edt_car_no, "field 'edt_car_no'", EditText.class);
        target.edt_car_space = Utils.findRequiredViewAsType(source, R.id.edt_car_space, "field 'edt_car_space'", EditText.class);
        target.tv_park_no = Utils.findRequiredViewAsType(source, R.id.tv_park_no, "field 'tv_park_no'", TextView.class);
        // back_view and tv_confirm are bound only for clicks: the target has no field for them, so
        // the only references to them are the views saved here.
        view = Utils.findRequiredView(source, R.id.back_view, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
        tvConfirmView = view;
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
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clears every view field the constructor filled, in any order, so the target holds no
        // view after unbind.
        target.spinner1 = null;
        target.spinner2 = null;
        target.edt_car_no = null;
        target.edt_car_space = null;
        target.tv_park_no = null;
        target.tv_date_start = null;
        target.tv_date_end = null;

        // Removing the listeners drops the views' references to the target.
        tvDateStartView.setOnClickListener(null);
        tvDateStartView = null;
        tvDateEndView.setOnClickListener(null);
        tvDateEndView = null;
        backView.setOnClickListener(null);
        backView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;

        this.target = null;
    }
}
