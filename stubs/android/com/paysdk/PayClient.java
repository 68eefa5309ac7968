// Stands in for the WeChat Pay and Alipay SDKs: pay() answers on the main looper through the
// Callback. It answers unpaid ("支付未完成"); only a test may replace `answer` with one that pays.
package com.paysdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class PayClient {
    public static final String WECHAT = "wechat";
    public static final String ALIPAY = "alipay";

    public interface Answer {
        boolean paid(String channel, String orderNo, String amount);
    }

    public interface Callback {
        void onResult(boolean paid, String message);
    }

    public static Answer answer = new Answer() {
        @Override
        public boolean paid(String channel, String orderNo, String amount) {
            return false;
        }
    };

    public static void pay(Activity activity, final String channel, final String orderNo, final String amount,
                           final Callback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                boolean paid = answer.paid(channel, orderNo, amount);
                callback.onResult(paid, paid ? "支付成功" : "支付未完成");
            }
        });
    }
}
