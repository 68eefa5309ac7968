package com.example.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The countdown on a "send code" button: while it runs the button is disabled and shows the
 * seconds left; at the end it can be pressed again.
 */
public class VerificationCountDownTimer extends CountDownTimer {

    private final TextView textView;

    public VerificationCountDownTimer(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    /** Starts the countdown when asked to, or stops it. */
    public void timerStart(boolean start) {
        if (start) {
            textView.setEnabled(false);
            start();
        } else {
            cancel();
            onFinish();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setText((millisUntilFinished + 999) / 1000 + "秒后重发");
    }

    @Override
    public void onFinish() {
        textView.setEnabled(true);
        textView.setText("重新获取");
    }
}
