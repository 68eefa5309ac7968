/*
 * A password prompt that focuses its input field, opens the soft keyboard on it, and then passes
 * the typed text to CancelDialogCallBack.ok or calls CloseDialogCallBack.cancel, closing itself
 * after either. No validation happens here; the ok handler in ClothingDialog checks the length.
 */
package com.example.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;

import cn.yibo.com.parking.R;

import java.util.Timer;
import java.util.TimerTask;

public class InputPwdDialog extends Dialog {

    private CancelDialogCallBack callBack;
    private CloseDialogCallBack closecallBack;

    public InputPwdDialog(@NonNull Context context, CancelDialogCallBack callBack, CloseDialogCallBack closecallBack) {
        super(context);
        this.callBack = callBack;
        this.closecallBack = closecallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_input_pwd);
        ButterKnife.bind(this);
        final EditText edt_car_no = findViewById(R.id.edt_car_no);
        edt_car_no.setFocusable(true);
        edt_car_no.setFocusableInTouchMode(true);
        // Focus is taken first, so the keyboard shown below has a target field.
        edt_car_no.requestFocus();
        // The keyboard is requested 300 ms later on the Timer's own thread, giving the dialog
        // window time to be shown first.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) edt_car_no.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);//得到InputMethodManager的实例
                inputManager.showSoftInput(edt_car_no, 0);
            }
        }, 300);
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
                // Text is passed exactly as typed, possibly empty; both callbacks must be
                // non-null, since each click calls its callback directly.
                callBack.ok(edt_car_no.getText().toString());
                dismiss();
            }
        });

    }

    public interface CancelDialogCallBack {
        public void ok(String pwd);
    }

    public interface CloseDialogCallBack {
        public void cancel();
    }

}
