/*
 * Attaches a UserCarSpaceActivity to its layout. The constructor fills recyclerview and btn_type,
 * and forwards clicks on btn_type and the back view to target.onClick through debouncing
 * listeners. unbind reverses this and may run only once.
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

public class UserCarSpaceActivity_ViewBinding<T extends UserCarSpaceActivity> implements Unbinder {
    protected T target;

    private View view2131230795;

    private View view2131230764;

    @UiThread
    public UserCarSpaceActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        // btn_type is both a bound field and a click target, so a single lookup serves both:
        // findRequiredView resolves it, and castView checks that it is a TextView before it is
        // stored.
        view = Utils.findRequiredView(source, R.id.btn_type, "field 'btn_type' and method 'onClick'");
        target.btn_type = Utils.castView(view, R.id.btn_type, "field 'btn_type'", TextView.class);
        view2131230795 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_view, "method 'onClick'");
        view2131230764 = view;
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
        // A null target means unbind has already run, so a second call fails at once instead of
        // touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.recyclerview = null;
        target.btn_type = null;

        view2131230795.setOnClickListener(null);
        view2131230795 = null;
        view2131230764.setOnClickListener(null);
        view2131230764 = null;

        this.target = null;
    }
}
