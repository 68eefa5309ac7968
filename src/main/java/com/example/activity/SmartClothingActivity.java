/*
 * Drives a Bluetooth LE device from one screen. On create it binds the views, starts a single
 * location fix, connects to the device address stored for the user and registers a listener for
 * incoming packets. Each packet is turned into a string of decimal byte values and matched against
 * fixed codes, which update the alarm, engine and battery views or show dialogs and toasts. Button
 * taps and dialog confirmations send command strings through Write to the shared BleController.
 * The location fields filled by the listener are saved with the user when a connection succeeds,
 * and the search button later reads that saved place to start navigation.
 */
package com.example.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.yibo.com.parking.R;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.example.Bean.UserInfo;
import com.example.Bluetooth.BleController;
import com.example.Bluetooth.HexUtil;
import com.example.Bluetooth.callback.ConnectCallback;
import com.example.Bluetooth.callback.OnReceiverCallback;
import com.example.Bluetooth.callback.OnWriteCallback;
import com.example.base.BaseActivity;
import com.example.dialog.AlarmDialog;
import com.example.dialog.ClothingDialog;
import com.example.dialog.LowPowerDialog;
import com.example.utils.ActivityControl;
import com.example.utils.UserManager;

import java.net.URISyntaxException;
import java.util.List;

/**
 * Owns the controller, the packet buffer, the location fields and the bound views; the BLE,
 * location and dialog callbacks below all read and write them on this instance.
 */
public class SmartClothingActivity extends BaseActivity {
    private static final String TAG = "SmartClothingActivity";
    @BindView(R.id.iv_connect)
    ImageView iv_connect;

    @BindView(R.id.iv_alarm)
    ImageView iv_alarm;

    @BindView(R.id.iv_search)
    ImageView iv_search;

    @BindView(R.id.iv_top)
    ImageView iv_top;

    @BindView(R.id.iv_buttom)
    ImageView iv_buttom;

    @BindView(R.id.iv_left)
    ImageView iv_left;

    @BindView(R.id.iv_right)
    ImageView iv_right;

    @BindView(R.id.tv_power)
    TextView tv_power;

    @BindView(R.id.iv_power)
    ImageView iv_power;

    @BindView(R.id.iv_stop)
    ImageView iv_stop;
    /**
     * Scratch buffer for one decoded packet: the receive callback appends to it, then resets it to
     * empty after matching, so each packet is matched on its own.
     */
    private String finalSubStr = "";

    /**
     * One controller per activity, used for connecting, writing, receiving and disconnecting;
     * ClothingDialog is handed this same instance.
     */
    private BleController mBleController = new BleController();

    private Toast mToast;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_clothing);
        // Views must be bound before anything below runs, because the receive callback and the
        // dialogs write to the bound ImageViews and TextViews.
        ButterKnife.bind(this);
        ActivityControl.getInstance().add(this);
        // The one-shot fix is started before the connection, so Latitude and Longitude may already
        // be set when onConnSuccess runs; if no fix has arrived yet, both are still zero.
        initLocation();

        // Without Bluetooth support the method returns here, so no connection is attempted and no
        // receive listener is registered; the location request above still runs.
        if (!mBleController.isSupportBlueTooth()) {
            showToast("该设备不支持蓝牙功能");
            return;
        }

        // The controller is initialised with this activity before it is asked to turn Bluetooth
        // on, connect or register a listener.
        mBleController.initble(this);
        mBleController.turnOnBlueTooth(this, 2000);
        connectBluetooth();

        // The listener is registered under this tag string and handles every packet the controller
        // delivers.
        mBleController.RegistReciveListener("SmartClothingActivity", new OnReceiverCallback() {
            @Override
            public void onReceiver(byte[] data) {
                String hex = HexUtil.bytesToHexString(data);
                // Each pass takes two hex characters and appends their unpadded decimal value; for
                // example, the bytes whose hex text is 0A05 give the pieces "10" and "5", so
                // finalSubStr becomes "105".
                for (int i = 0; i < hex.length() / 2; i++) {

                    String sub = hex.substring(i * 2, i * 2 + 2);
                    sub = String.valueOf(Integer.valueOf(sub, 16));
                    finalSubStr = finalSubStr + sub;
                }
                //此时finalSubStr为各字节十进制值拼接成的字符串

                switch (finalSubStr) {
                    // The whole concatenated string is matched, so a packet with any other content
                    // or extra bytes falls through every case and only the reset below happens.
                    case "66411"://车被移动警报
                        iv_alarm.setImageDrawable(getResources().getDrawable(R.mipmap.car_alarm_yes));
                        // The dialog appears only when the stored user's isEquipment flag is set,
                        // while the alarm image changes either way; confirming sends the
                        // 5520-derived command plus "01" and switches the image back.
                        if (UserManager.getUser(SmartClothingActivity.this).isEquipment()) {
                            new AlarmDialog(SmartClothingActivity.this, new AlarmDialog.CancelDialogCallBack() {
                                @Override
                                public void ok() {
                                    Write(HexUtil.hexStrToTen("5520") + "01");
                                    iv_alarm.setImageDrawable(getResources().getDrawable(R.mipmap.car_alarm_no));

                                }
                            }, new AlarmDialog.CloseDialogCallBack() {
                                @Override
                                public void cancel() {

                                }
                            }).show();
                        }
                        break;
                    case "66441"://车辆被启动
                        iv_stop.setImageDrawable(getResources().getDrawable(R.mipmap.car_start));
                        break;
                    case "66440":
                        iv_stop.setImageDrawable(getResources().getDrawable(R.mipmap.car_stop));
                        break;
                    case "66401"://低电量警报
                        // Shown only when the stored user's isLowPower flag is set; both dialog
                        // callbacks do nothing.
                        if (UserManager.getUser(SmartClothingActivity.this).isLowPower()) {
                            new LowPowerDialog(SmartClothingActivity.this, new LowPowerDialog.CancelDialogCallBack() {
                                @Override
                                public void ok() {
                                }
                            }, new LowPowerDialog.CloseDialogCallBack() {
                                @Override
                                public void cancel() {
                                }
                            }).show();
                        }
                        break;
                    // These five codes map to fixed battery text and images, from 0% up to 100%.
                    case "66431":
                        tv_power.setText("0%");
                        iv_power.setImageDrawable(getResources().getDrawable(R.mipmap.power_0));
                        break;
                    case "66432":
                        tv_power.setText("25%");
                        iv_power.setImageDrawable(getResources().getDrawable(R.mipmap.power_25));
                        break;
                    case "66433":
                        tv_power.setText("50%");
                        iv_power.setImageDrawable(getResources().getDrawable(R.mipmap.power_50));
                        break;
                    case "66434":
                        tv_power.setText("75%");
                        iv_power.setImageDrawable(getResources().getDrawable(R.mipmap.power_75));
                        break;
                    case "66435"://充满电
                        tv_power.setText("100%");
                        iv_power.setImageDrawable(getResources().getDrawable(R.mipmap.car_electric_4));
                        break;
                    // This code also disconnects the controller, so a wrong stored password ends
                    // the session; the next code only shows a toast.
                    case "66100":
                        showToast("密码错误");
                        mBleController.disConnection();
                        break;
                    case "66101":
                        showToast("密码正确");
                        break;
                }
                // Reset so the next packet starts from an empty string instead of being appended
                // to this one.
                finalSubStr = "";

            }
        });

    }

    /**
     * 连接蓝牙
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void connectBluetooth() {
        // Connects to the address saved on the stored user; the outcome arrives in one of the two
        // callbacks below.
        mBleController.Connect(UserManager.getUser(this).getColthAddress(), new ConnectCallback() {

            @Override
            public void onConnSuccess() {
                showToast("连接成功");
                // Saves the latest fix with the device so iv_search can navigate there. Before any
                // fix arrives, the place saved before stays.
                if (Latitude != 0 || Longitude != 0) {
                    UserInfo user = UserManager.getUser(SmartClothingActivity.this);
                    user.setClothLat(String.valueOf(Latitude));
                    user.setClothLng(String.valueOf(Longitude));
                    user.setStreetNum(StreetNum);
                    UserManager.saveUser(SmartClothingActivity.this, user);
                }

                // The stored password goes through HexUtil.zeroFill once and is captured, so both
                // delayed writes below send the same text.
                final String pwdNew = HexUtil.zeroFill(UserManager.getUser(SmartClothingActivity.this).getClothPwd());
                // The password command is sent about 1000 ms after the connection succeeds and
                // again 500 ms later, about 1500 ms in all; each Handler posts to the looper of
                // the thread running this callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Write(HexUtil.hexStrToTen("5510") + pwdNew);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Write(HexUtil.hexStrToTen("5510") + pwdNew);
                            }
                        }, 500);
                    }
                }, 1000);

            }

            @Override
            public void onConnFailed() {
                // A failed connection is followed by an explicit disconnect; no retry is made
                // here.
                mBleController.disConnection();
            }
        });


    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @OnClick({R.id.iv_connect, R.id.iv_alarm, R.id.iv_search, R.id.iv_top, R.id.iv_buttom, R.id.iv_left, R.id.iv_right, R.id.iv_stop, R.id.iv_open, R.id.iv_cloth, R.id.back_view, R.id.iv_setting})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_connect:
                // The dialog gets the shared controller, so whatever it does acts on this
                // activity's connection.
                new ClothingDialog(SmartClothingActivity.this, mBleController, new ClothingDialog.CancelDialogCallBack() {
                    @Override
                    public void cancel() {
                    }
                }).show();
                break;
            case R.id.iv_alarm:
                // Confirming sends the same command as the alarm-packet dialog, but unlike that
                // path it leaves the alarm image unchanged.
                new AlarmDialog(SmartClothingActivity.this, new AlarmDialog.CancelDialogCallBack() {
                    @Override
                    public void ok() {
                        Write(HexUtil.hexStrToTen("5520") + "01");
                    }
                }, new AlarmDialog.CloseDialogCallBack() {
                    @Override
                    public void cancel() {
                    }
                }).show();
                break;
            case R.id.iv_search:
                // Reads the place saved in onConnSuccess; if no connection has saved one, whatever
                // the stored user already holds is passed on.
                checkGaodeMap(UserManager.getUser(this).getClothLat(),
                        UserManager.getUser(this).getClothLng(),
                        UserManager.getUser(this).getStreetNum());
                break;
            case R.id.iv_top:
                // Each direction and action button sends one fixed command with no payload.
                Write(HexUtil.hexStrToTen("5512"));
                break;
            case R.id.iv_buttom:
                Write(HexUtil.hexStrToTen("5513"));
                break;
            case R.id.iv_left:
                Write(HexUtil.hexStrToTen("5517"));
                break;
            case R.id.iv_right:
                Write(HexUtil.hexStrToTen("5518"));
                break;
            case R.id.iv_stop:
                Write(HexUtil.hexStrToTen("5514"));
                break;
            case R.id.iv_open:
                Write(HexUtil.hexStrToTen("5515"));
                break;
            case R.id.iv_cloth:
                Write(HexUtil.hexStrToTen("5516"));
                break;
            case R.id.back_view:
                // Disconnects before finishing, so the connection does not outlive the screen.
                mBleController.disConnection();
                finish();
                break;
            case R.id.iv_setting:
                startActivity(new Intent(this, ClothSettingActivity.class));
                break;
        }
    }

    /**
     * Sends a command string through the shared controller. Success is silent, and a failure of
     * any state shows a short toast with no retry; that toast is created separately from the
     * reused mToast.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void Write(String data) {
        mBleController.WriteBuffer(data, new OnWriteCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailed(int state) {

                Toast.makeText(SmartClothingActivity.this, "fail", Toast.LENGTH_SHORT).show();

            }
        });

    }


    /**
     * 处理打开蓝牙请求的返回结果
     *
     * @param requestCode 请求码
     * @param resultCode  RESULT_OK 表示蓝牙已打开
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any result that returns to this activity produces one of
        // these two toasts.
        if (resultCode == RESULT_OK) {
            showToast("蓝牙打开成功");
        } else {
            showToast("蓝牙打开失败");
        }
    }


    /**
     * 吐司，复用同一个 Toast
     */
    private void showToast(String content) {
        if (mToast == null) {
            mToast = Toast.makeText(this, content, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(content);
        }
        mToast.show();
    }

    /**
     * Shows a toast naming the adapter state from the intent; an intent without the state extra
     * reads -1 and lands in the default branch.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        public void onReceive(android.content.Context context, Intent intent) {

            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);

            switch (state) {

                case BluetoothAdapter.STATE_ON:

                    showToast("STATE_ON");

                    break;

                case BluetoothAdapter.STATE_OFF:

                    showToast("STATE_OFF");

                    break;

                case BluetoothAdapter.STATE_TURNING_OFF:

                    showToast("STATE_TURNING_OFF");

                    break;

                case BluetoothAdapter.STATE_TURNING_ON:

                    showToast("STATE_TURNING_ON");

                    break;

                default:

                    showToast("Unkown STATE");

            }

        }

        ;

    };

    //查看高德地图
    private void checkGaodeMap(String lat, String lng, String address) {
        // If the map package is installed, a navigation URI is built from the saved name and
        // coordinates and started; otherwise the user is told and sent to the market page for that
        // package.
        if (isInstallApk(SmartClothingActivity.this, "com.autonavi.minimap")) {
            try {
                // The saved strings are joined into the URI text as they are; if parsing fails,
                // the URISyntaxException is only logged and nothing is started.
                Intent intent = Intent.getIntent(
                        "androidamap://navi?sourceApplication=" + "&poiname=" + address + "&lat=" + lat +
                                "&lon=" + lng + "&dev=" + 0
                );
                startActivity(intent);
            } catch (URISyntaxException e) {
                Log.e("intent", e.getMessage());
            }
        } else {
            Toast.makeText(SmartClothingActivity.this, "您尚未安装高德地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    //判断用户是否安装高德地图
    public static boolean isInstallApk(Context context, String packageName) {
        // Scans every installed package name for an exact match, returning true on the first hit
        // and false when the list is empty or holds no match.
        List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < pinfo.size(); i++) {
            PackageInfo pi = pinfo.get(i);
            if (pi.packageName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    //地图定位
    AMapLocationClient mLocationClient;
    AMapLocationClientOption mLocationOption;
    /**
     * Zero until the first successful fix; onConnSuccess treats both values being zero as having
     * no fix.
     */
    private double Latitude;
    private double Longitude;//经度
    private String StreetNum;//门牌号

    /**
     * 初始化定位
     */
    private void initLocation() {
        // Sets up a single high-accuracy fix with address data and mock locations disabled; the
        // option is applied to the client before startLocation is called.
        mLocationClient = new AMapLocationClient(this);
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Address data is requested because the listener reads getStreetNum.
        mLocationOption.setNeedAddress(true);
        //只定位一次
        mLocationOption.setOnceLocation(true);
        mLocationOption.setMockEnable(false);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();

    }

    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Only a non-null result with error code 0 updates the three fields; an error is
            // logged and leaves earlier values in place.
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    Latitude = aMapLocation.getLatitude();//纬度
                    Longitude = aMapLocation.getLongitude();//经度
                    StreetNum = aMapLocation.getStreetNum();//街道门牌信息
                    Log.i("WYY", "纬度 ----------------" + aMapLocation.getLatitude());
                    Log.i("WYY", "经度-----------------" + aMapLocation.getLongitude());
                    Log.i("WYY", "街道门牌号信息-------" + aMapLocation.getStreetNum());

                } else {
                    Log.e("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                }

            }
        }
    };
}
