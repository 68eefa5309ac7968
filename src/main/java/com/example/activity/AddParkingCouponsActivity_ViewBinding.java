/*
 * Binds the coupon form's views to an AddParkingCouponsActivity and forwards their clicks to it.
 * The constructor looks up each view by id under source, casts it and stores it in a field of the
 * target. Views that take clicks are also kept in this binding and given a listener that calls
 * target.onClick. unbind undoes this in reverse: it clears the target's fields, detaches every
 * listener and drops the target. It must be called only once, after the constructor.
 */
package com.example.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yibo.com.parking.R;

import org.angmarch.views.NiceSpinner;

/**
 * Connects the coupon form's views and click handlers to AddParkingCouponsActivity fields. unbind
 * later releases them.
 */
public class AddParkingCouponsActivity_ViewBinding<T extends AddParkingCouponsActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared at the end of unbind, so a null value means the bindings
     * are already gone.
     */
    protected T target;

    /**
     * Clickable views are kept here so unbind can detach their listeners. Every click goes to the
     * same onClick, which switches on the view id.
     */
    private View tvDateStartView;
    private View tvDateEndView;
    private View tvUsedateEndView;
    private View tvUsedateStartView;
    private View backView;
    private View tvConfirmView;
    private View layoutFreeView;
    private View layoutHouseView;
    private View layoutMoneyView;
    private View ivAddView;
    private View ivReduceView;

    @UiThread
    public AddParkingCouponsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // One local is reused for every lookup, so each clickable view is copied into its own
        // field before the next lookup overwrites it.
        View view;
        // The description names both the field and the method because this view is both stored on
        // the target and wired to onClick; it only appears in the error message.
        view = Utils.findRequiredView(source, R.id.tv_date_start, "field 'tv_date_start' and method 'onClick'");
        // castView throws if the view is not a TextView, so the layout and the field type must
        // agree.
        target.tv_date_start = Utils.castView(view, R.id.tv_date_start, "field 'tv_date_start'", TextView.class);
        // Saved so unbind can remove this view's listener later.
        tvDateStartView = view;
        // The debouncing listener drops a second tap that comes before the first one is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed on, so the target's onClick must tell the date fields
                // apart by their id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_date_end, "field 'tv_date_end' and method 'onClick'");
        target.tv_date_end = Utils.castView(view, R.id.tv_date_end, "field 'tv_date_end'", TextView.class);
        tvDateEndView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_usedate_end, "field 'tv_usedate_end' and method 'onClick'");
        target.tv_usedate_end = Utils.castView(view, R.id.tv_usedate_end, "field 'tv_usedate_end'", TextView.class);
        tvUsedateEndView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_usedate_start, "field 'tv_usedate_start' and method 'onClick'");
        target.tv_usedate_start = Utils.castView(view, R.id.tv_usedate_start, "field 'tv_usedate_start'", TextView.class);
        tvUsedateStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These views only fill target fields and take no clicks; findRequiredViewAsType does the
        // lookup and the cast in one step, and they are not kept here because unbind has no
        // listener to detach from them.
        target.edt_price = Utils.findRequiredViewAsType(source, R.id.edt_price, "field 'edt_price'", EditText.class);
        target.layout_a = Utils.findRequiredViewAsType(source, R.id.layout_a, "field 'layout_a'", LinearLayout.class);
        target.layout_b = Utils.findRequiredViewAsType(source, R.id.layout_b, "field 'layout_b'", LinearLayout.class);
        target.edt_activity_name = Utils.findRequiredViewAsType(source, R.id.edt_activity_name, "field 'edt_activity_name'", EditText.class);
        target.nice_spinner = Utils.findRequiredViewAsType(source, R.id.nice_spinner, "field 'nice_spinner'", NiceSpinner.class);
        target.edt_person = Utils.findRequiredViewAsType(source, R.id.edt_person, "field 'edt_person'", EditText.class);
        target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
        target.edt_house = Utils.findRequiredViewAsType(source, R.id.edt_house, "field 'edt_house'", EditText.class);
        target.edt_remark = Utils.findRequiredViewAsType(source, R.id.edt_remark, "field 'edt_remark'", EditText.class);
        target.iv_image1 = Utils.findRequiredViewAsType(source, R.id.iv_image1, "field 'iv_image1'", ImageView.class);
        target.iv_image2 = Utils.findRequiredViewAsType(source, R.id.iv_image2, "field 'iv_image2'", ImageView.class);
        target.iv_image3 = Utils.findRequiredViewAsType(source, R.id.iv_image3, "field 'iv_image3'", ImageView.class);
        target.edt_num = Utils.findRequiredViewAsType(source, R.id.edt_num, "field 'edt_num'", EditText.class);
        target.tv_parking_no = Utils.findRequiredViewAsType(source, R.id.tv_parking_no, "field 'tv_parking_no'", TextView.class);
        target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
        target.tv_parking_name = Utils.findRequiredViewAsType(source, R.id.tv_parking_name, "field 'tv_parking_name'", TextView.class);
        // Cast to TextView, so an EditText in the layout also passes, since EditText extends
        // TextView.
        target.edt_address = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edt_address'", TextView.class);
        target.radio_group = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radio_group'", RadioGroup.class);
        target.radio_button1 = Utils.findRequiredViewAsType(source, R.id.radio_button1, "field 'radio_button1'", RadioButton.class);
        target.radio_button2 = Utils.findRequiredViewAsType(source, R.id.radio_button2, "field 'radio_button2'", RadioButton.class);
        // From here on the views are bound for clicks only: the target gets no field, so the
        // description names just the method.
        view = Utils.findRequiredView(source, R.id.back_view, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Like the views above and below, this one is kept only for unbind and forwards its click
        // to the same onClick.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_free, "method 'onClick'");
        layoutFreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_house, "method 'onClick'");
        layoutHouseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_money, "method 'onClick'");
        layoutMoneyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // iv_add and iv_reduce are bound the same way; onClick tells them apart by id.
        view = Utils.findRequiredView(source, R.id.iv_add, "method 'onClick'");
        ivAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_reduce, "method 'onClick'");
        ivReduceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is read into a local once so the null check and the clearing below work on the
        // same object.
        T target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the target's fields drops its references to the views; code in the activity
        // that touches one of these fields after unbind gets null.
        target.tv_usedate_start = null;
        target.tv_usedate_end = null;
        target.edt_price = null;
        target.layout_a = null;
        target.layout_b = null;
        target.edt_activity_name = null;
        target.nice_spinner = null;
        target.edt_person = null;
        target.edt_phone = null;
        target.tv_date_start = null;
        target.tv_date_end = null;
        target.edt_house = null;
        target.edt_remark = null;
        target.iv_image1 = null;
        target.iv_image2 = null;
        target.iv_image3 = null;
        target.edt_num = null;
        target.tv_parking_no = null;
        target.tv_area = null;
        target.tv_parking_name = null;
        target.edt_address = null;
        target.radio_group = null;
        target.radio_button1 = null;
        target.radio_button2 = null;

        // Removing the listeners drops the views' references to the target.
        tvDateStartView.setOnClickListener(null);
        // Each field is cleared right after its listener is removed, so the binding itself keeps
        // no views either.
        tvDateStartView = null;
        tvDateEndView.setOnClickListener(null);
        tvDateEndView = null;
        tvUsedateEndView.setOnClickListener(null);
        tvUsedateEndView = null;
        tvUsedateStartView.setOnClickListener(null);
        tvUsedateStartView = null;
        backView.setOnClickListener(null);
        backView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
        layoutFreeView.setOnClickListener(null);
        layoutFreeView = null;
        layoutHouseView.setOnClickListener(null);
        layoutHouseView = null;
        layoutMoneyView.setOnClickListener(null);
        layoutMoneyView = null;
        ivAddView.setOnClickListener(null);
        ivAddView = null;
        ivReduceView.setOnClickListener(null);
        ivReduceView = null;

        // Cleared last, after every use of target; this is what makes a second unbind fail at the
        // null check above.
        this.target = null;
    }
}
