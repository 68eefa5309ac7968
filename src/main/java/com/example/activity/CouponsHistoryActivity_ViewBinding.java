/*
 * Binds the views of CouponsHistoryActivity. The constructor assigns the refresh layout, header,
 * footer, empty text and both RecyclerViews to the activity's fields. It routes back_view,
 * layout_a and layout_b clicks to the activity's OnClick through debouncing listeners, and builds
 * viewList from the two tab views. unbind nulls every field, detaches all three click listeners
 * and drops the target; it can run only once.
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

public class CouponsHistoryActivity_ViewBinding<T extends CouponsHistoryActivity> implements Unbinder {
    /**
     * Held until unbind and null afterwards; unbind uses it to detect a repeat call.
     */
    protected T target;

    /**
     * Each of these three fields keeps one clicked view (back_view, layout_a and layout_b, in that
     * order) so unbind can remove its listener.
     */
    private View view2131230764;

    private View view2131231001;

    private View view2131231003;

    @UiThread
    public CouponsHistoryActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;

        // Throws if the id is missing from source or the view has the wrong type. The
        // refreshLayouts id maps to the field refreshLayout.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayouts, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.classicsHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'classicsHeader'", ClassicsHeader.class);
        target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'classicsFooter'", ClassicsFooter.class);
        target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
        target.recyclerview1 = Utils.findRequiredViewAsType(source, R.id.recyclerview1, "field 'recyclerview1'", RecyclerView.class);
        target.recyclerview2 = Utils.findRequiredViewAsType(source, R.id.recyclerview2, "field 'recyclerview2'", RecyclerView.class);

        // All three click targets call the same OnClick, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.back_view, "method 'OnClick'");
        view2131230764 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_a, "method 'OnClick'");
        view2131231001 = view;
        // The debouncing listener collapses rapid repeat taps, so a double tap on a tab does not
        // clear and reload the list twice.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_b, "method 'OnClick'");
        view2131231003 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });

        // Looks up layout_a and layout_b again in that order, and this order fixes index 0 and 1
        // for updataView.
        target.viewList = Utils.listOf(
                Utils.findRequiredView(source, R.id.layout_a, "field 'viewList'"),
                Utils.findRequiredView(source, R.id.layout_b, "field 'viewList'"));

    }

    @CallSuper
    public void unbind() {
        T target = this.target;

        // A second unbind call throws instead of failing on null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.refreshLayout = null;
        target.classicsHeader = null;
        target.classicsFooter = null;
        target.tv_no_data = null;
        target.recyclerview1 = null;
        target.recyclerview2 = null;
        // Nulling viewList means updataView must not run after unbind.
        target.viewList = null;
        // Detaching the listeners drops their references to the activity before the view fields
        // are cleared.
        view2131230764.setOnClickListener(null);
        view2131230764 = null;
        view2131231001.setOnClickListener(null);
        view2131231001 = null;
        view2131231003.setOnClickListener(null);
        view2131231003 = null;
        this.target = null;
    }
}
