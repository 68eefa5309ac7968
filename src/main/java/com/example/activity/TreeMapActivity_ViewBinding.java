/*
 * Connects a TreeMapActivity to its layout. The constructor finds the chart and the back view in
 * source, stores the chart in target.bar and forwards back clicks to target.onClick. unbind undoes
 * both and may run only once.
 */
package com.example.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yibo.com.parking.R;

import com.github.mikephil.charting.charts.BarChart;

public class TreeMapActivity_ViewBinding<T extends TreeMapActivity> implements Unbinder {
    protected T target;

    private View view2131230764;

    @UiThread
    public TreeMapActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.bar = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'bar'", BarChart.class);
        view = Utils.findRequiredView(source, R.id.back_view, "method 'onClick'");
        // Kept so that unbind can detach the listener from this view.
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
        // A second unbind throws, because target is set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.bar = null;

        view2131230764.setOnClickListener(null);
        view2131230764 = null;

        this.target = null;
    }
}
