/*
 * Wires the owner-information edit screen to its activity. The constructor looks up ten views from
 * source and stores them in fields of target. It gives eight clickable views a listener that
 * forwards to target.onClick. The start and end date texts are both stored fields and click
 * sources; the other six clickable views are kept only in this binding. unbind reverses the
 * constructor: it nulls the target's fields, detaches each listener and finally clears target, so
 * it can run once per binding.
 */
package com.example.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yibo.com.parking.R;

/**
 * Connects the layout's views and click handlers to EditOwnerInfomationActivity fields. unbind
 * later releases them.
 */
public class EditOwnerInfomationActivity_ViewBinding<T extends EditOwnerInfomationActivity> implements Unbinder {
    /**
     * The activity whose fields are filled. It is set in the constructor and cleared by unbind,
     * which uses null as its already-unbound marker.
     */
    protected T target;

    /**
     * Clickable views are kept here so unbind can detach their listeners. Every click goes to the
     * same onClick, which switches on the view id.
     */
    private View tvDateStartView;
    private View tvDateEndView;
    private View backView;
    private View ivAddView;
    private View ivReduceView;
    private View layoutAView;
    private View layoutBView;
    private View tvConfirmView;

    /**
     * Must run on the UI thread with a layout that contains every id below. findRequiredView
     * throws if an id is absent, and the quoted string names the field or method in that error.
     * castView also checks the view's type.
     */
    @UiThread
    public EditOwnerInfomationActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Scratch slot reused for each lookup that also needs a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_date_start, "field 'tv_date_start' and method 'onClick'");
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
        // Views with no click handler are looked up and cast in one step.
        target.spinner1 = Utils.findRequiredViewAsType(source, R.id.spinner1, "field 'spinner1'", Spinner.class);
        target.spinner2 = Utils.findRequiredViewAsType(source, R.id.spinner2, "field 'spinner2'", Spinner.class);
        target.edt_num = Utils.findRequiredViewAsType(source, R.id.edt_num, "field 'edt_num'", EditText.class);
        target.edt_car_no = Utils.findRequiredViewAsType(source, R.id.edt_car_no, "field 'edt_car_no'", EditText.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
        target.edt_owner_name = Utils.findRequiredViewAsType(source, R.id.edt_owner_name, "field 'edt_owner_name'", EditText.class);
        target.edt_remark = Utils.findRequiredViewAsType(source, R.id.edt_remark, "field 'edt_remark'", EditText.class);
        // From here on the views are click-only. The activity has no field for them, so only this
        // binding's own field keeps them for unbind.
        view = Utils.findRequiredView(source, R.id.back_view, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add, "method 'onClick'");
        ivAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_reduce, "method 'onClick'");
        ivReduceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_a, "method 'onClick'");
        layoutAView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_b, "method 'onClick'");
        layoutBView = view;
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
        // Copied to a local so the guard and all the field writes below use the same reference.
        T target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this the activity's view fields read null, so code that touches them after unbind
        // meets null.
        target.spinner1 = null;
        target.spinner2 = null;
        target.tv_date_start = null;
        target.tv_date_end = null;
        target.edt_num = null;
        target.edt_car_no = null;
        target.recyclerview = null;
        target.edt_phone = null;
        target.edt_owner_name = null;
        target.edt_remark = null;

        // Removing the listeners drops the views' references to the target.
        tvDateStartView.setOnClickListener(null);
        tvDateStartView = null;
        tvDateEndView.setOnClickListener(null);
        tvDateEndView = null;
        backView.setOnClickListener(null);
        backView = null;
        ivAddView.setOnClickListener(null);
        ivAddView = null;
        ivReduceView.setOnClickListener(null);
        ivReduceView = null;
        layoutAView.setOnClickListener(null);
        layoutAView = null;
        layoutBView.setOnClickListener(null);
        layoutBView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;

        // Cleared last. A repeated call then hits the guard above instead of throwing on an
        // already-nulled view field such as tvDateStartView.
        this.target = null;
    }
}
