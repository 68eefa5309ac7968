/*
 * A dialog shell whose content is a view built by the caller. The nested Builder creates it with
 * the mystyle theme or a given theme id. It sizes the view to full width, with a height that
 * either wraps the content or fills the window. The returned dialog is not shown yet, so callers
 * call show themselves.
 */
package com.example.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import cn.yibo.com.parking.R;

public class CustomDialog extends Dialog {

    Context context;

    public CustomDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public CustomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public static class Builder{
        private Context context;

        public Builder(Context context){
            this.context = context;
        }

        public CustomDialog create(View v){
            CustomDialog dialog= new CustomDialog(context, R.style.mystyle);
            // The view is first added with full-width, wrap-height params and then set as content;
            // create(View, int) repeats this with the caller's theme id, and create_match uses
            // full-height params.
            dialog.addContentView(v, new ViewGroup.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setContentView(v);
            return dialog;
        }

        public CustomDialog create(View v,int style){
            CustomDialog dialog= new CustomDialog(context, style);
            dialog.addContentView(v, new ViewGroup.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setContentView(v);
            return dialog;
        }
        public CustomDialog create_match(View v){
            CustomDialog dialog= new CustomDialog(context, R.style.mystyle);
            dialog.addContentView(v, new ViewGroup.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            dialog.setContentView(v);
            return dialog;
        }
    }
}
