/*
 * A one-button dialog built from dialog_logout. The ok button calls CancelDialogCallBack.ok and
 * then dismisses. Tapping the phone number opens the dialer with that number. ButterKnife.bind
 * fills tv_phone and wires OnClick to it.
 */
package com.example.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.yibo.com.parking.R;

public class LogoutDialog extends Dialog {

    private CancelDialogCallBack callBack;
    @BindView(R.id.tv_phone)
    TextView tv_phone;

    public LogoutDialog(@NonNull Context context, CancelDialogCallBack callBack) {
        super(context);
        this.callBack = callBack;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_logout);
        ButterKnife.bind(this);
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                callBack.ok();
                dismiss();
            }
        });
    }
    @OnClick({R.id.tv_phone})
    public void OnClick(View v) {
        // Only tv_phone is routed here, through the @OnClick id list; any id added there needs a
        // matching case.
        switch (v.getId()) {
            case R.id.tv_phone:
                callPhone(tv_phone.getText().toString());
                break;
        }
    }

    private void callPhone(String phoneNum) {
        // ACTION_DIAL only opens the dialer prefilled with the number; the user still places the
        // call, so no call permission is used.
        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
        getContext().startActivity(callIntent);
    }

    public interface CancelDialogCallBack {
        public void ok();
    }

}
