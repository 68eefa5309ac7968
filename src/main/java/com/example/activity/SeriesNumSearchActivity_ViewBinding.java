/*
 * Binds SeriesNumSearchActivity's tv_no, tv_state and tv_confirm fields, and routes clicks on
 * tv_confirm and back_view to its onClick through debounced listeners. unbind clears the fields
 * and listeners, drops the target and can succeed only once.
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

public class SeriesNumSearchActivity_ViewBinding<T extends SeriesNumSearchActivity> implements Unbinder {
    protected T target;

    private View view2131231384;

    private View view2131230764;

    @UiThread
    public SeriesNumSearchActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
        target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
        view2131231384 = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onClick'");
        // castView checks that the view already found is a TextView, so a single lookup serves as
        // both the field and the click source.
        target.tv_confirm = Utils.castView(view2131231384, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
        view2131231384.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2131230764 = Utils.findRequiredView(source, R.id.back_view, "method 'onClick'");
        view2131230764.setOnClickListener(new DebouncingOnClickListener() {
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
        // A second unbind throws, because the first one clears target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_no = null;
        target.tv_state = null;
        target.tv_confirm = null;

        view2131231384.setOnClickListener(null);
        view2131231384 = null;
        view2131230764.setOnClickListener(null);
        view2131230764 = null;

        this.target = null;
    }
}
