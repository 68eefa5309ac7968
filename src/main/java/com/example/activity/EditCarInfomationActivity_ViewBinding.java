/*
 * Connects EditCarInfomationActivity to its layout. The constructor finds each required view in
 * source and stores it in the matching field of target. It routes clicks on the two date fields,
 * the back view and the confirm view to target.onClick through debouncing listeners. unbind
 * reverses this by clearing the fields and listeners, and it may run only once.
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
 * target stays set from construction until unbind, which uses null to mark the bindings as
 * cleared.
 */
public class EditCarInfomationActivity_ViewBinding<T extends EditCarInfomationActivity> implements Unbinder {
    protected T target;

    /**
     * Views that carry click listeners are kept so unbind can remove them. back_view and
     * tv_confirm have no field in the activity, so they are held only here.
     */
    private View view2131231394;
    private View view2131231393;
    private View view2131230764;
    private View view2131231384;

    @UiThread
    public EditCarInfomationActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description if the layout lacks the id. The text names
        // both the field and the click method the view serves.
        view = Utils.findRequiredView(source, R.id.tv_date_start, "field 'tv_date_start' and method 'onClick'");
        target.tv_date_start = Utils.castView(view, R.id.tv_date_start, "field 'tv_date_start'", TextView.class);
        view2131231394 = view;
        // The debouncing listener suppresses a second click that arrives before the first has been
        // handled, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_date_end, "field 'tv_date_end' and method 'onClick'");
        target.tv_date_end = Utils.castView(view, R.id.tv_date_end, "field 'tv_date_end'", TextView.class);
        view2131231393 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views used only as fields get a typed lookup and no listener.
        target.spinner1 = Utils.findRequiredViewAsType(source, R.id.spinner1, "field 'spinner1'", Spinner.class);
        target.spinner2 = Utils.findRequiredViewAsType(source, R.id.spinner2, "field 'spinner2'", Spinner.class);
        target.edt_car_no = Utils.findRequiredViewAsType(source, R.id.edt_car_no, "field 'edt_car_no'", EditText.class);
        target.tv_park_no = Utils.findRequiredViewAsType(source, R.id.tv_park_no, "field 'tv_park_no'", TextView.class);
        target.edt_car_space = Utils.findRequiredViewAsType(source, R.id.edt_car_space, "field 'edt_car_space'", EditText.class);
        view = Utils.findRequiredView(source, R.id.back_view, "method 'onClick'");
        view2131230764 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
        view2131231384 = view;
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
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_date_start = null;
        target.tv_date_end = null;
        target.spinner1 = null;
        target.spinner2 = null;
        target.edt_car_no = null;
        target.tv_park_no = null;
        target.edt_car_space = null;

        // Listeners are removed before the view references are dropped, so the views no longer
        // hold the anonymous listeners that capture target.
        view2131231394.setOnClickListener(null);
        view2131231394 = null;
        view2131231393.setOnClickListener(null);
        view2131231393 = null;
        view2131230764.setOnClickListener(null);
        view2131230764 = null;
        view2131231384.setOnClickListener(null);
        view2131231384 = null;

        this.target = null;
    }
}
