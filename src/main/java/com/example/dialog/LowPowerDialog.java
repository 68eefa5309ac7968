/*
 * Shows the low-power layout with two buttons. Cancel calls the close callback, ok calls the
 * confirm callback, and either one then dismisses the dialog. Both callbacks are stored at
 * construction and read only on a click, so they must be non-null by then.
 */
package com.example.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.ButterKnife;

import cn.yibo.com.parking.R;

public class LowPowerDialog extends Dialog{
    private CancelDialogCallBack callBack;
    private CloseDialogCallBack closecallBack;


    public LowPowerDialog(@NonNull Context context, CancelDialogCallBack callBack, CloseDialogCallBack closecallBack) {
        super(context);
        this.callBack = callBack;
        this.closecallBack = closecallBack;



    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_low_power);
        ButterKnife.bind(this);

        // The callback runs before dismiss, so it runs while the dialog is still showing.
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closecallBack.cancel();
                dismiss();
            }
        });

        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Despite its type name, CancelDialogCallBack backs the ok button.
                callBack.ok();
                dismiss();
            }
        });

    }




    public interface CancelDialogCallBack {
        void ok();
    }
    public interface CloseDialogCallBack {
        void cancel();
    }


}
