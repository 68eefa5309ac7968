/*
 * Manages one GATT link to the car cover's serial service. Connect closes any old link and
 * connects; onServicesDiscovered then finds the characteristic and turns on notifications before
 * success is reported. WriteBuffer sends hex-string commands to that characteristic, with the
 * outcome arriving in onCharacteristicWrite, and every notification goes to all listeners
 * registered through RegistReciveListener. initble must run before Connect. The current gatt, the
 * characteristic and the latest connect and write callbacks are shared state, and callbacks from a
 * link that is no longer current are dropped.
 */
package com.example.Bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.example.Bluetooth.callback.ConnectCallback;
import com.example.Bluetooth.callback.OnReceiverCallback;
import com.example.Bluetooth.callback.OnWriteCallback;
import com.example.Bluetooth.request.IRequestQueue;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 车衣的蓝牙连接：一次连一个设备（GATT），命令写入它的特征值，通知交给接收监听。
 * Classic discovery (findDevice) reports through the system's ACTION_FOUND broadcasts. Every
 * callback reaches the caller on the main thread.
 */
public class BleController {
    private static final String TAG = "BleController";
    //车衣的串口服务，同一个特征值收命令、发通知
    public static final UUID SERVICE_UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARACTERISTIC_UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    /**
     * Standard Client Characteristic Configuration descriptor; writing the enable value to it asks
     * the device to send notifications.
     */
    public static final UUID CCC_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * getDefaultAdapter returns null on a device without Bluetooth. isSupportBlueTooth only tests
     * this, and the other public methods use the adapter directly, so they require it to be
     * non-null.
     */
    private BluetoothAdapter mBleAdapter = BluetoothAdapter.getDefaultAdapter();
    /**
     * Connect passes this context to connectGatt, so initble must have run first. The application
     * context is kept so that the controller holds no Activity.
     */
    private Context mContext;
    private BluetoothGatt mBleGatt;
    /**
     * Set only once services are discovered, and cleared on disconnection; while it is null,
     * WriteBuffer reports FAILED_INVALID_CHARACTER.
     */
    private BluetoothGattCharacteristic mBleGattCharacteristic;
    /**
     * Only the latest callback is kept: each Connect or WriteBuffer replaces the previous one, and
     * the failure helpers capture whichever one is current when they post.
     */
    private ConnectCallback mConnectCallback;
    private OnWriteCallback mWriteCallback;
    private ReceiverRequestQueue mReceiverRequestQueue = new ReceiverRequestQueue();
    /**
     * GATT callbacks do not arrive on the main thread, so every result is posted through this
     * handler to reach callers on the main looper.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public boolean isSupportBlueTooth() {
        return mBleAdapter != null;
    }

    public void initble(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * 蓝牙未打开时请求打开，结果回到 activity 的 onActivityResult
     */
    public void turnOnBlueTooth(Activity activity, int requestCode) {
        // Only asks when the adapter is off; if it is already on, no activity is started and
        // onActivityResult is not called for this requestCode.
        if (!mBleAdapter.isEnabled()) {
            activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), requestCode);
        }
    }

    public void findDevice() {
        mBleAdapter.startDiscovery();
    }

    public void stopFindDevice() {
        mBleAdapter.cancelDiscovery();
    }

    /**
     * 连接设备：连上后查找服务、打开通知，然后 onConnSuccess；连不上或断开时 onConnFailed
     */
    public void Connect(String mac, ConnectCallback connectCallback) {
        // Closes any existing link first, so at most one gatt is open, and callbacks from the old
        // one fail the gatt != mBleGatt test.
        disConnection();
        mConnectCallback = connectCallback;
        // An address that is not valid, such as "AA:BB", fails here before getRemoteDevice, which
        // throws IllegalArgumentException on such input.
        if (!BluetoothAdapter.checkBluetoothAddress(mac)) {
            connFailed();
            return;
        }
        // autoConnect is false, which makes a direct connection attempt; the result comes later
        // through mGattCallback.
        mBleGatt = mBleAdapter.getRemoteDevice(mac).connectGatt(mContext, false, mGattCallback);
    }

    public void disConnection() {
        if (mBleGatt != null) {
            // Cleared first, so the callbacks of the closing link are ignored.
            BluetoothGatt gatt = mBleGatt;
            mBleGatt = null;
            mBleGattCharacteristic = null;
            gatt.disconnect();
            gatt.close();
        }
    }

    /**
     * 写入十六进制字符串表示的字节
     */
    public void WriteBuffer(String value, OnWriteCallback writeCallback) {
        // Stored before the checks, so even the immediate failure paths report to this caller's
        // callback.
        mWriteCallback = writeCallback;
        // Calling WriteBuffer before Connect, or after a disconnection, lands here and reports
        // FAILED_BLUETOOTH_DISABLE.
        if (mBleGatt == null) {
            writeFailed(OnWriteCallback.FAILED_BLUETOOTH_DISABLE);
        } else if (mBleGattCharacteristic == null) {
            writeFailed(OnWriteCallback.FAILED_INVALID_CHARACTER);
        } else {
            // The command must have an even length of hex digits: "370a" becomes the bytes {0x37,
            // 0x0A}, and a non-hex character makes the parse throw.
            mBleGattCharacteristic.setValue(HexUtil.hexStringToBytes(value));
            // A false return means the stack did not start the write; on true, success or failure
            // is reported later by onCharacteristicWrite.
            if (!mBleGatt.writeCharacteristic(mBleGattCharacteristic)) {
                writeFailed(OnWriteCallback.FAILED_OPERATION);
            }
        }
    }

    /**
     * 注册接收监听，同一个 key 只保留最后一个
     */
    public void RegistReciveListener(String requestKey, OnReceiverCallback onReceiverCallback) {
        // The key does not filter anything: every registered listener receives every notification,
        // and the key only decides which earlier listener is replaced.
        mReceiverRequestQueue.set(requestKey, onReceiverCallback);
    }

    private void connFailed() {
        // Captured now so that a later Connect, which replaces mConnectCallback, cannot redirect
        // this failure to a different caller.
        final ConnectCallback callback = mConnectCallback;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onConnFailed();
                }
            }
        });
    }

    private void writeFailed(final int state) {
        // Same capture as connFailed: the failure goes to the write callback that was current when
        // it was posted.
        final OnWriteCallback callback = mWriteCallback;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailed(state);
                }
            }
        });
    }

    private BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // After disConnection mBleGatt is null or holds a newer link, so events from a closed
            // link stop here.
            if (gatt != mBleGatt) {
                return;
            }
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // On true, the flow continues in onServicesDiscovered; only a refused start fails
                // immediately.
                if (!gatt.discoverServices()) {
                    connFailed();
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Both a failed connection attempt and a later drop of a working link reach the
                // caller as onConnFailed.
                connFailed();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (gatt != mBleGatt) {
                return;
            }
            BluetoothGattService service = gatt.getService(SERVICE_UUID);
            // Fails the connection on a non-success status, on a missing service, or on a missing
            // characteristic, so success always leaves mBleGattCharacteristic set.
            if (status != BluetoothGatt.GATT_SUCCESS || service == null
                    || service.getCharacteristic(CHARACTERISTIC_UUID) == null) {
                Log.e(TAG, "no service " + SERVICE_UUID);
                connFailed();
                return;
            }
            mBleGattCharacteristic = service.getCharacteristic(CHARACTERISTIC_UUID);
            // Two steps are needed: the local call routes notifications to
            // onCharacteristicChanged, while the descriptor write asks the device to send them.
            gatt.setCharacteristicNotification(mBleGattCharacteristic, true);
            BluetoothGattDescriptor descriptor = mBleGattCharacteristic.getDescriptor(CCC_UUID);
            // If the device has no such descriptor, the descriptor write is skipped and success is
            // still posted.
            if (descriptor != null) {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                gatt.writeDescriptor(descriptor);
            }
            // Success is posted as soon as the descriptor write is requested; the class does not
            // wait for it to complete, since no onDescriptorWrite is handled.
            final ConnectCallback callback = mConnectCallback;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onConnSuccess();
                    }
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Any status other than GATT_SUCCESS is reported as FAILED_OPERATION to the current
            // write callback.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                writeFailed(OnWriteCallback.FAILED_OPERATION);
                return;
            }
            final OnWriteCallback callback = mWriteCallback;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Read here, on the callback thread, before posting; every listener then receives the
            // same array.
            final byte[] value = characteristic.getValue();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Listeners run in registration order. Registering again with an existing key
                    // replaces its callback but keeps its original position in the LinkedHashMap.
                    for (OnReceiverCallback callback : mReceiverRequestQueue.map.values()) {
                        callback.onReceiver(value);
                    }
                }
            });
        }
    };

    /**
     * 接收监听，按 key 保存
     */
    private static class ReceiverRequestQueue implements IRequestQueue<OnReceiverCallback> {
        private Map<String, OnReceiverCallback> map = new LinkedHashMap<>();

        @Override
        public OnReceiverCallback get(String address) {
            return map.get(address);
        }

        @Override
        public void set(String address, OnReceiverCallback callback) {
            map.put(address, callback);
        }
    }
}
