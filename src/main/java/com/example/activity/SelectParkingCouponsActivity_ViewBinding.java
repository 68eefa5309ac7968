/*
 * Binds SelectParkingCouponsActivity's annotated fields to views found under the given root, and
 * routes clicks on the back view and the confirm view to its OnClick method. The constructor fills
 * the fields and installs the listeners. unbind nulls the same fields, detaches both listeners and
 * drops the target, so it can succeed only once.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class SelectParkingCouponsActivity_ViewBinding<T extends SelectParkingCouponsActivity> implements Unbinder {
    protected T target;

    /**
     * These are the two views whose click listeners are installed here, kept so that unbind can
     * remove them.
     */
    private View view2131230764;

    private View view2131231384;

    @UiThread
    public SelectParkingCouponsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type. The quoted text names the field in that error.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayouts, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.classicsHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'classicsHeader'", ClassicsHeader.class);
        target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'classicsFooter'", ClassicsFooter.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        view2131230764 = Utils.findRequiredView(source, R.id.back_view, "method 'OnClick'");
        // DebouncingOnClickListener passes a click to doClick and drops clicks that follow before
        // it re-enables itself, so a quick double tap reaches OnClick once.
        view2131230764.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view2131231384 = Utils.findRequiredView(source, R.id.tv_confirm, "method 'OnClick'");
        view2131231384.setOnClickListener(new DebouncingOnClickListener() {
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
        // A second unbind throws, because the first one clears target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.refreshLayout = null;
        target.classicsHeader = null;
        target.classicsFooter = null;
        target.tv_title = null;
        target.tv_no_data = null;
        target.recyclerview = null;

        view2131230764.setOnClickListener(null);
        view2131230764 = null;
        view2131231384.setOnClickListener(null);
        view2131231384 = null;

        this.target = null;
    }
}
