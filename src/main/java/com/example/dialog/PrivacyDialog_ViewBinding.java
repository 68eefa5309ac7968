package com.example.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.yibo.com.parking.R;

/**
 * Binds tv_des on a PrivacyDialog. unbind() clears it again.
 */
public class PrivacyDialog_ViewBinding<T extends PrivacyDialog> implements Unbinder {
    protected T target;

    @UiThread
    public PrivacyDialog_ViewBinding(T target, View source) {
        this.target = target;

        target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_des = null;

        this.target = null;
    }
}
