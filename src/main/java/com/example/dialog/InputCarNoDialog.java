/*
 * Shows a layout holding a plate text field and two buttons. OK hands the field's text to the
 * callback given in the constructor and then closes the dialog; cancel only closes it.
 */
package com.example.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;

import cn.yibo.com.parking.R;

/**
 * A plate-input dialog. The text goes to the caller as typed, so the caller checks it.
 */
public class InputCarNoDialog extends Dialog {

    private ClearDialogCallBack callBack;

    public InputCarNoDialog(@NonNull Context context, ClearDialogCallBack callBack) {
        super(context);
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_input_car_no);
        // The lookup must come after setContentView, or there is no field to find yet. It is final
        // so that the OK listener below can read it when clicked.
        final EditText edt_car_no = findViewById(R.id.edt_car_no);
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // callBack is called without a null check, so the constructor needs a real one.
                // The callback runs before dismiss(), so an exception in it leaves the dialog
                // open.
                callBack.ok(edt_car_no.getText().toString());
                dismiss();
            }
        });
    }

    public interface ClearDialogCallBack {
        public void ok(String carno);
    }
}
