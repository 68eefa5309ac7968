package cn.yibo.com.parking;

import android.app.Application;

/**
 * The application. Keeps itself so that code without a Context (ProgressDialogUtils,
 * RetrofitManager) can read resources and the stored user.
 */
public class APPAplication extends Application {

    private static APPAplication instance;

    public static APPAplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
