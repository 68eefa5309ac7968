/*
 * Binds ESWifeActivity's views for ButterKnife. The constructor stores edt_name and edt_pwd in the
 * target and sends clicks on back_view and tv_confirm to target.onClick through debouncing
 * listeners. unbind clears the fields and the listeners and throws if it is called a second time.
 */
package com.example.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yibo.com.parking.R;

public class ESWifeActivity_ViewBinding<T extends ESWifeActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the back_view view for unbind; view2131231384 keeps tv_confirm.
     */
    private View view2131230764;

    private View view2131231384;

    @UiThread
    public ESWifeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.edt_name = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edt_name'", EditText.class);
        target.edt_pwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edt_pwd'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.back_view, "method 'onClick'");
        view2131230764 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
        view2131231384 = view;
        // Debounced like back_view, so a quick double tap on confirm starts ESConnectActivity only
        // once.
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
        // The target is nulled at the end of unbind, so this check rejects a repeated call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.edt_name = null;
        target.edt_pwd = null;

        view2131230764.setOnClickListener(null);
        view2131230764 = null;
        view2131231384.setOnClickListener(null);
        view2131231384 = null;

        this.target = null;
    }
}
