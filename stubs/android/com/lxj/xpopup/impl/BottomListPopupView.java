// Stand-in for XPopup 1.8.x (com.lxj.xpopup.impl.BottomListPopupView): a list dialog at the bottom of
// the screen; picking an item closes it and calls the OnSelectListener with its position and text.
package com.lxj.xpopup.impl;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;

import com.lxj.xpopup.interfaces.OnSelectListener;

public class BottomListPopupView {
    private final Context context;
    private final String title;
    private final String[] data;
    private final OnSelectListener selectListener;

    public BottomListPopupView(Context context, String title, String[] data, OnSelectListener selectListener) {
        this.context = context;
        this.title = title;
        this.data = data;
        this.selectListener = selectListener;
    }

    /** The rows here are the dialog's own plain text rows, so the item layout is not used. */
    public BottomListPopupView bindItemLayout(int layoutId) {
        return this;
    }

    public BottomListPopupView show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setItems(data, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (selectListener != null) {
                            selectListener.onSelect(which, data[which]);
                        }
                    }
                });
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        AlertDialog dialog = builder.show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        return this;
    }
}
