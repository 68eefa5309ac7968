package com.example.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.yibo.com.parking.R;

/**
 * Binds iv_image on a PhotoDialog. unbind() clears it again.
 */
public class PhotoDialog_ViewBinding<T extends PhotoDialog> implements Unbinder {
    protected T target;

    @UiThread
    public PhotoDialog_ViewBinding(T target, View source) {
        this.target = target;

        target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.iv_image = null;

        this.target = null;
    }
}
