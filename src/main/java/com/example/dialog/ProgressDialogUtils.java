/*
 * Keeps one shared ProgressDialog in a static field. It can show a loading message, an optional
 * title or message, or a cancellable mode tied to a retrofit Call. Every showDialog first runs
 * init, which dismisses any dialog still showing and builds a new one for the given Context, so
 * only the latest call's dialog stays on screen. dismissDialog hides the current dialog but keeps
 * the reference, while clear also drops it.
 */
package com.example.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import cn.yibo.com.parking.APPAplication;
import cn.yibo.com.parking.R;

import retrofit2.Call;

public class ProgressDialogUtils {

    /**
     * Holds the dialog, and through it its Context, until the next init replaces it or clear nulls
     * it.
     */
    private static ProgressDialog mProgressDialog;


    public static void showDialog(Context context) {
        init(context);
        if (!mProgressDialog.isShowing())
            mProgressDialog.show();
    }


    public static void showDialog(Context context, String message) {
        init(context);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.setMessage(message);
            mProgressDialog.show();
        }

    }

    public static void showDialog(Context context, String title, String message) {
        init(context);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.setTitle(title);
            mProgressDialog.setMessage(message);
            mProgressDialog.show();
        }
    }

    public static void showDialog(Context context,Call call) {
        init(context,call);
        if (!mProgressDialog.isShowing())
            mProgressDialog.show();
    }


    /**
     * Both branches end with a fresh dialog; the else branch dismisses the old one first so it
     * does not stay visible. Neither back nor outside taps can close this dialog, only code can.
     */
    private static void init(Context context) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(context);
        } else {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            mProgressDialog = null;
            mProgressDialog = new ProgressDialog(context);
        }
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage(APPAplication.getInstance().getString(R.string.loading));
    }

    private static void init(Context context,Call call) {
        if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(context);
        } else {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            mProgressDialog = null;
            mProgressDialog = new ProgressDialog(context);
        }
        // Back now cancels the dialog, which fires the listener below and cancels the request;
        // outside taps still do nothing.
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage(APPAplication.getInstance().getString(R.string.loading));
        // cancelling the dialog also cancels the pending request
        mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                try {
                    call.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void dismissDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public static void clear() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = null;
    }
}
