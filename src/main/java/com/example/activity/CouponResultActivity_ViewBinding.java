/*
 * Binds the views of CouponResultActivity. The constructor looks up each view in source, assigns
 * it to the matching field on the activity, and routes back_view clicks to the activity's onClick
 * through a debouncing listener. unbind undoes this by nulling the fields, detaching the click
 * listener and dropping the target. It can run only once.
 */
package com.example.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yibo.com.parking.R;

public class CouponResultActivity_ViewBinding<T extends CouponResultActivity> implements Unbinder {
    /**
     * Held until unbind and null afterwards; unbind uses it to detect a repeat call.
     */
    protected T target;

    /**
     * Keeps a reference to back_view so unbind can remove its click listener.
     */
    private View view2131230764;

    @UiThread
    public CouponResultActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Throws if the id is missing from source or the view is not of the given type; the quoted
        // text names the field in that error.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_result = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tv_result'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
        target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
        target.layout_a = Utils.findRequiredViewAsType(source, R.id.layout_a, "field 'layout_a'", LinearLayout.class);
        target.layout_b = Utils.findRequiredViewAsType(source, R.id.layout_b, "field 'layout_b'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.back_view, "method 'onClick'");
        view2131230764 = view;
        // The debouncing listener collapses clicks that arrive in quick succession, so a double
        // tap on back starts MainNewActivity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @CallSuper
    public void unbind() {
        T target = this.target;

        // A second unbind call throws instead of failing on null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.tv_title = null;
        target.tv_result = null;
        target.tv_name = null;
        target.tv_unit = null;
        target.iv_image = null;
        target.layout_a = null;
        target.layout_b = null;
        // Removing the listener drops the click handler's reference to the activity before the
        // field itself is cleared.
        view2131230764.setOnClickListener(null);
        view2131230764 = null;
        this.target = null;
    }
}
