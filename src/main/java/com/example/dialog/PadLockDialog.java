/*
 * Asks for confirmation through a layout with two buttons and reports only the confirm to the
 * constructor's callback, with no value attached.
 */
package com.example.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import cn.yibo.com.parking.R;

/**
 * 落锁确认: 确定 runs the callback and then dismisses; 取消 only dismisses.
 */
public class PadLockDialog extends Dialog {
    private ClearDialogCallBack callBack;

    public PadLockDialog(@NonNull Context context, ClearDialogCallBack callBack) {
        super(context);
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come first, because the findViewById calls below look their buttons
        // up in this layout.
        this.setContentView(R.layout.dialog_pad_lock);
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If ok() throws, dismiss() on the next line is never reached and the dialog stays
                // on screen.
                callBack.ok();
                dismiss();
            }
        });
    }

    public interface ClearDialogCallBack {
        void ok();
    }
}
