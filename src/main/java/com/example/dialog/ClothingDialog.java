/*
 * Lets the user pick a nearby Bluetooth device, connect to it and send it a six-digit password,
 * taking one location fix to store with the pairing. onCreate requests the location and starts a
 * device scan, then registers a receiver that fills mDeviceList from discovery broadcasts; init
 * binds that list to the RecyclerView through commonAdapter. Tapping a row stops the scan and
 * connects through BleController, and on success opens InputPwdDialog. An accepted password is
 * saved to the user record with the last location and then written to the device twice. The
 * receiver is unregistered in onStop.
 */
package com.example.dialog;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.yibo.com.parking.R;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.example.Bean.UserInfo;
import com.example.Bluetooth.BleController;
import com.example.Bluetooth.HexUtil;
import com.example.Bluetooth.callback.ConnectCallback;
import com.example.Bluetooth.callback.OnWriteCallback;
import com.example.utils.UserManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

public class ClothingDialog extends Dialog {

    private static final String TAG = "ClothingDialog";
    /**
     * Supplied by the caller and shared with it; this dialog starts and stops scans, connects,
     * disconnects and writes through it.
     */
    private BleController mBleController;
    private CancelDialogCallBack cancel;
    /**
     * Backing list of commonAdapter, changed only by the receiver: cleared when discovery starts
     * and appended to for each new named device.
     */
    ArrayList<BluetoothDevice> mDeviceList = new ArrayList<>();
    CommonAdapter<BluetoothDevice> commonAdapter;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.iv_refresh)
    ImageView iv_refresh;
    /**
     * Spins the refresh icon; built once in onCreate and reused on every refresh tap.
     */
    private RotateAnimation animation;

    private int flag = 0;//判断蓝牙列表是否有相同设备
    private String finalSubStr = "";

    public ClothingDialog(@NonNull Context context, BleController mBleController, CancelDialogCallBack cancel) {
        super(context);
        this.cancel = cancel;
        this.mBleController = mBleController;

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_clothing);
        ButterKnife.bind(this);
        // Location is requested first, so a fix may already be stored by the time a password is
        // saved.
        initLocation();
        mBleController.findDevice();

        final IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);//获取扫描状态
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);//获取扫描完成状态
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        // The receiver uses the dialog's context. Discovery broadcasts drive mDeviceList from here
        // on, until the dialog stops.
        getContext().registerReceiver(receiver, filter);

        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cancel.cancel();
                dismiss();
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cancel.cancel();
                dismiss();
            }
        });
        //动画
        animation = new RotateAnimation(359.0f, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        // Rotating from 359 to 0 degrees turns the icon counter-clockwise about its centre, one
        // turn per 500 ms, repeating until cleared.
        animation.setDuration(500);//设置动画持续时间
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        View.OnClickListener onRefreshClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A refresh spins the icon for 500 ms and then redraws the current list; it starts
                // no new scan, so new rows still come only from the receiver.
                iv_refresh.setAnimation(animation);
                iv_refresh.startAnimation(animation);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        iv_refresh.clearAnimation();
                        commonAdapter.notifyDataSetChanged();
                    }
                }, 500);
            }
        };
        iv_refresh.setOnClickListener(onRefreshClick);
        // Must run after ButterKnife.bind, because it uses recyclerview and assigns commonAdapter,
        // which the receiver and the refresh handler call.
        init();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the registerReceiver call in onCreate; after this, discovery results no
        // longer reach mDeviceList.
        getContext().unregisterReceiver(receiver);
    }

    private void init() {
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        // tv_status and iv_loading are taken from each row's holder and captured by the callbacks
        // below, so a connection attempt only updates the row that was tapped.
        commonAdapter = new CommonAdapter<BluetoothDevice>(getContext(), R.layout.item_car_clothing, mDeviceList) {

            @Override
            protected void convert(ViewHolder holder, final BluetoothDevice device, int position) {
                holder.setText(R.id.tv_name, device.getName())
                        .setText(R.id.tv_address, device.getAddress());
                final TextView tv_status = holder.getView(R.id.tv_status);
                final ImageView iv_loading = holder.getView(R.id.iv_loading);
                holder.getView(R.id.list_item).setOnClickListener(new View.OnClickListener() {

                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
                    @Override
                    public void onClick(View v) {
                        // Scanning stops before connecting, so the list stops changing while the
                        // connection is attempted.
                        mBleController.stopFindDevice();
                        iv_loading.setVisibility(View.VISIBLE);
                        tv_status.setVisibility(View.GONE);
                        mBleController.Connect(device.getAddress(), new ConnectCallback() {

                            @Override
                            public void onConnSuccess() {
                                tv_status.setVisibility(View.VISIBLE);
                                iv_loading.setVisibility(View.GONE);
                                // The password prompt opens only after the link is up; cancelling
                                // it drops the connection again.
                                new InputPwdDialog(ClothingDialog.this.getContext(), new InputPwdDialog.CancelDialogCallBack() {
                                    @Override
                                    public void ok(final String pwd) {
                                        // Anything empty or not exactly six characters is rejected
                                        // with a toast, and the connection is left as it is.
                                        if (TextUtils.isEmpty(pwd) || pwd.length() != 6) {
                                            Toast.makeText(ClothingDialog.this.getContext(), "请输入6位密码", Toast.LENGTH_SHORT).show();
                                        } else {
                                            // The result of HexUtil.zeroFill is what is sent to
                                            // the device, while the raw six-character pwd is what
                                            // is stored in the user record.
                                            final String pwdNew = HexUtil.zeroFill(pwd);
                                            UserInfo user = UserManager.getUser(ClothingDialog.this.getContext());
                                            user.setClothPwd(pwd);
                                            user.setColthAddress(device.getAddress());
                                            // Latitude, Longitude and StreetNum hold the last
                                            // successful fix; if none has arrived yet they are
                                            // still 0.0, 0.0 and null.
                                            user.setClothLat(String.valueOf(Latitude));
                                            user.setClothLng(String.valueOf(Longitude));
                                            user.setStreetNum(StreetNum);
                                            UserManager.saveUser(ClothingDialog.this.getContext(), user);
                                            // The same payload, the HexUtil.hexStrToTen prefix
                                            // followed by pwdNew, is written 1000 ms after saving
                                            // and again 500 ms later, so at 1.0 s and at 1.5 s.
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
                                            // Status text and toast are set at once, before either
                                            // delayed write has been sent or answered.
                                            tv_status.setText("已连接");
                                            Toast.makeText(ClothingDialog.this.getContext(), "连接成功", Toast.LENGTH_SHORT).show();
                                        }

                                    }
                                }, new InputPwdDialog.CloseDialogCallBack() {
                                    @Override
                                    public void cancel() {
                                        // Cancelling the prompt disconnects and marks the row as
                                        // not connected.
                                        mBleController.disConnection();
                                        tv_status.setText("未连接");
                                    }
                                }).show();


                            }

                            @Override
                            public void onConnFailed() {
                                // A failed connect also calls disConnection and shows the
                                // not-connected text, as the prompt's cancel path does.
                                mBleController.disConnection();
                                tv_status.setText("未连接");
                            }
                        });
                    }
                });
            }
        };
        recyclerview.setAdapter(commonAdapter);

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void Write(String data) {
        mBleController.WriteBuffer(data, new OnWriteCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailed(int state) {
                Toast.makeText(getContext(), "fail", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public interface CancelDialogCallBack {
        public void cancel();
    }

    //声明定位回调监听器
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // Only a result with error code 0 updates the stored fix; null results and errors
            // leave the previous values unchanged.
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    Latitude = amapLocation.getLatitude();
                    Longitude = amapLocation.getLongitude();
                    StreetNum = amapLocation.getStreetNum();
                    Log.i("WYY", "纬度 ----------------" + amapLocation.getLatitude());
                    Log.i("WYY", "经度-----------------" + amapLocation.getLongitude());
                    Log.i("WYY", "街道门牌号信息-------" + amapLocation.getStreetNum());
                } else {
                    //显示错误信息ErrCode是错误码，errInfo是错误信息
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };
    //声明AMapLocationClient类对象
    AMapLocationClient mLocationClient;
    private double Latitude;
    private double Longitude;
    //声明AMapLocationClientOption对象
    AMapLocationClientOption mLocationOption;
    private String StreetNum;

    //初始化定位
    private void initLocation() {
        //初始化client
        mLocationClient = new AMapLocationClient(getContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);

        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);//设置是否返回逆地理地址信息
        // A single fix is requested, so the stored position is the one taken when the dialog was
        // created and is not refreshed later.
        mLocationOption.setOnceLocation(true);//设置是否单次定位
        mLocationOption.setMockEnable(false);//设置是否允许模拟位置
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();

    }


    //	扫描蓝牙
    private final BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Each new discovery run empties the list first, so rows only show devices found by
            // the current scan.
            if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
                mDeviceList.clear();
                commonAdapter.notifyDataSetChanged();
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
            } else if (BluetoothDevice.ACTION_FOUND.equals(action)) {//发现设备
                BluetoothDevice device = intent
                        .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                String name = device.getName();
                String address = device.getAddress();
                // flag ends as 1 only when the list is non-empty, the device has a name and no
                // listed device has its address; e.g. with list [A, B], a named new device C sets
                // flag 1 on both passes and is added, while B found again sets 1 at A, then 0 and
                // breaks at B.
                flag = 0;
                // The first device is added here when it has a name; flag stays 0, so the check
                // below does not add it a second time.
                if (mDeviceList.size() == 0) {
                    if (!TextUtils.isEmpty(name)) {
                        mDeviceList.add(device);
                    }
                } else {
                    for (int i = 0; i < mDeviceList.size(); i++) {
                        // An empty name also stops the loop at once, so unnamed devices are never
                        // listed.
                        if (address.equals(mDeviceList.get(i).getAddress()) || TextUtils.isEmpty(name)) {
                            flag = 0;
                            break;
                        } else {
                            flag = 1;
                        }
                    }
                }
                if (flag == 1) {
                    mDeviceList.add(device);
                }
                // Redraws after every found event, even when nothing was added.
                commonAdapter.notifyDataSetChanged();
            } else if (BluetoothAdapter.ACTION_SCAN_MODE_CHANGED.equals(action)) {
            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {

            }
        }
    };
}
