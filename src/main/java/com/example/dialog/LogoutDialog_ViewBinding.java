/*
 * Connects a LogoutDialog's phone TextView to its field and sends taps on it to the dialog's
 * OnClick, then undoes both in unbind.
 */
package com.example.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yibo.com.parking.R;

public class LogoutDialog_ViewBinding<T extends LogoutDialog> implements Unbinder {
    protected T target;

    private View phoneView;

    @UiThread
    public LogoutDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks tv_phone; the description string is used only in that error
        // message.
        view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tv_phone' and method 'OnClick'");
        target.tv_phone = Utils.castView(view, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        phoneView = view;
        // The debouncing listener drops rapid repeat clicks, so one tap produces one OnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_phone = null;

        phoneView.setOnClickListener(null);
        phoneView = null;

        this.target = null;
    }
}
