/*
 * Static helpers that build and show an AlertDialog titled common_title with a caller-supplied
 * message. One variant has a confirm button only, and the other has confirm and cancel buttons. A
 * null listener still adds its button, which then just closes the dialog.
 */
package com.example.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.yibo.com.parking.R;

public class CommonAlertDialogUtils {

    public static void showConfirmDialog(Activity activity,String msg
            , DialogInterface.OnClickListener onClickListener){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.common_title);
        builder.setMessage(msg);
        if (onClickListener != null){
            builder.setPositiveButton(R.string.common_confirm,onClickListener);
        }else{
            builder.setPositiveButton(R.string.common_confirm,null);
        }
        // Back key and outside taps do not close it, so the user must press one of the buttons.
        builder.setCancelable(false);
        builder.create().show();
    }
    public static void showTwoButtonDialog(Activity activity,String msg
            , DialogInterface.OnClickListener onConfirmListener
            , DialogInterface.OnClickListener onCancelListener){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.common_title);
        builder.setMessage(msg);
        if (onConfirmListener != null){
            builder.setPositiveButton(R.string.common_confirm,onConfirmListener);
        }else{
            builder.setPositiveButton(R.string.common_confirm,null);
        }

        if (onCancelListener != null){
            builder.setNegativeButton(R.string.common_cancel,onCancelListener);
        }else{
            builder.setNegativeButton(R.string.common_cancel,null);
        }
        builder.setCancelable(false);
        builder.create().show();
    }
}
