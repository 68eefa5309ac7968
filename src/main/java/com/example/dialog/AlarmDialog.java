/*
 * A two-button confirmation dialog built from dialog_alarm. The ok button calls
 * CancelDialogCallBack.ok and the cancel button calls CloseDialogCallBack.cancel, each followed by
 * dismiss. Both callbacks must be non-null, since each click calls its callback without a check.
 */
package com.example.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.ButterKnife;

import cn.yibo.com.parking.R;

public class AlarmDialog extends Dialog {

    private CancelDialogCallBack callBack;
    private CloseDialogCallBack closecallBack;

    public AlarmDialog(@NonNull Context context, CancelDialogCallBack callBack, CloseDialogCallBack closecallBack) {
        super(context);
        this.callBack = callBack;
        this.closecallBack = closecallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_alarm);
        ButterKnife.bind(this);
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The callback runs first and the dialog closes afterwards; the ok button below
                // keeps the same order.
                closecallBack.cancel();
                dismiss();
            }
        });
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                callBack.ok();
                dismiss();
            }
        });

    }

    public interface CancelDialogCallBack {
        public void ok();
    }
    public interface CloseDialogCallBack {
        public void cancel();
    }

}
