/*
 * Binds ESSuccessActivity's views for ButterKnife. The constructor finds tv_confirm, tv_no,
 * tv_state and back_view in the source view and stores them in the target's fields. Clicks on
 * tv_confirm and back_view go to target.onClick. unbind undoes all of this and may run only once
 * per binding.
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

public class ESSuccessActivity_ViewBinding<T extends ESSuccessActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the back_view view so that unbind can detach its listener; view2131231384 does the
     * same for tv_confirm.
     */
    private View view2131230764;

    private View view2131231384;

    @UiThread
    public ESSuccessActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing; the description string names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onClick'");
        target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
        view2131231384 = view;
        // The debouncing listener ignores clicks until its re-enable message runs on the main
        // thread, so a fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
        target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_view, "method 'onClick'");
        view2131230764 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_confirm = null;
        target.tv_no = null;
        target.tv_state = null;

        // Listeners are removed so that the views no longer refer back to the target.
        view2131231384.setOnClickListener(null);
        view2131231384 = null;
        view2131230764.setOnClickListener(null);
        view2131230764 = null;

        this.target = null;
    }
}
