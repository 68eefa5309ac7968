/*
 * Shows the privacy text with two tappable, colored ranges that call the first and second
 * callbacks, plus cancel and ok buttons that call their callbacks and dismiss. onCreate copies the
 * tv_des text into a SpannableStringBuilder, attaches click and color spans at fixed character
 * offsets, and sets the result back with LinkMovementMethod so the spans receive taps. The spans
 * assume the text is at least 120 characters long.
 */
package com.example.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.yibo.com.parking.R;

public class PrivacyDialog extends Dialog{
    private ClearDialogCallBack callBack;
    private CancelDialogCallBack cancel;
    private FirstDialogCallBack first;
    private SecondDialogCallBack second;

    @BindView(R.id.tv_des)
    TextView tv_des;

    /**
     * Only this constructor supplies the four callbacks that the handlers in onCreate call.
     */
    public PrivacyDialog(@NonNull Context context, ClearDialogCallBack callBack, CancelDialogCallBack cancel, FirstDialogCallBack first, SecondDialogCallBack second) {
        super(context);
        this.callBack = callBack;
        this.cancel = cancel;
        this.first = first;
        this.second = second;


    }

    public PrivacyDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_privacy);
       ButterKnife.bind(this);
       SpannableStringBuilder builder = new SpannableStringBuilder();
       // Copies the plain text so spans can be laid over it; toString drops any spans already on
       // tv_des.
       builder.append(tv_des.getText().toString());
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
               first.first();
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
               second.second();
            }
        };

        // Offsets are start-inclusive and end-exclusive, so 107..113 covers six characters and
        // 114..120 covers six, leaving character 113 outside both links. An end past the text
        // length throws IndexOutOfBoundsException.
        builder.setSpan(clickableSpan1,107,113, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(clickableSpan2,114,120, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_des.setText(builder);
        // Two separate span objects are needed because setting the same span instance again moves
        // it instead of adding a second range.
        ForegroundColorSpan color1 = new ForegroundColorSpan(Color.parseColor("#287BFF"));
        ForegroundColorSpan color2 = new ForegroundColorSpan(Color.parseColor("#287BFF"));
        builder.setSpan(color1, 107,113, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(color2, 114,120, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, the TextView does not pass taps on to ClickableSpan.onClick.
        tv_des.setMovementMethod(LinkMovementMethod.getInstance());
        tv_des.setText(builder);


        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel.cancel();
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




    public interface ClearDialogCallBack {
        void ok();
    }
    public interface CancelDialogCallBack {
         void cancel();
    }
    public interface FirstDialogCallBack {
         void first();
    }
    public interface SecondDialogCallBack {
         void second();
    }



}
