/*
 * Sets up the simulated surroundings that car-cover tests run in, and plays the cover's side of
 * the Bluetooth link. The constructor turns Bluetooth on, grants fine location, fixes the GPS
 * location and the geocoder's answer, and saves a user holding the cover's address and password.
 * It has to run before the activity under test starts. connect then completes the app's newest
 * GATT connection, after which send delivers notifications and written returns the app's latest
 * write.
 */
package com.example.activity;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.amap.api.location.AMapLocationClient;
import com.example.Bean.UserInfo;
import com.example.Bluetooth.BleController;
import com.example.utils.UserManager;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** The car cover and the phone's place, as Robolectric's shadows stand for them in the tests. */
class CoverHost {
    /**
     * The address saved as the user's cover. connect must be given this address so that the app's
     * connection to it is found.
     */
    static final String MAC = "00:11:22:33:44:55";
    /** 5510 + 123456: the password command as the cover receives it. */
    static final byte[] PWD_123456 = {55, 10, 1, 2, 3, 4, 5, 6};

    /**
     * Both are taken from Robolectric when the host is built, and each test builds its own host,
     * so they belong to the current test's environment.
     */
    final Application app = RuntimeEnvironment.getApplication();
    final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    /**
     * gatt and ch stay null until connect runs, and send and written rely on them being set.
     */
    BluetoothGatt gatt;
    BluetoothGattCharacteristic ch;

    /** Bluetooth on, the phone at 31.2/121.5 (门牌 88号), a saved cover with password 123456. */
    CoverHost() {
        shadowOf(adapter).setEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2);
        fix.setLongitude(121.5);
        // The shadowed LocationManager returns this as the last known GPS location.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Address address = new Address(Locale.CHINA);
        address.setSubThoroughfare("88号");
        // Any reverse lookup on this geocoder answers with the single address above.
        shadowOf(AMapLocationClient.getGeocoder(app)).setFromLocation(Collections.singletonList(address));
        UserInfo user = new UserInfo();
        user.setColthAddress(MAC);
        user.setClothPwd("123456");
        // Saved through UserManager; user() reads it back the same way.
        UserManager.saveUser(app, user);
    }

    /** The cover at mac answers the app's latest connect: its service, then the link comes up. */
    BluetoothGatt connect(String mac) {
        // The last GATT in the device's list is the newest connect. If the app has not connected
        // yet, the list is empty and get(-1) throws.
        List<BluetoothGatt> gatts = shadowOf(adapter.getRemoteDevice(mac)).getBluetoothGatts();
        gatt = gatts.get(gatts.size() - 1);
        // Uses the UUIDs from BleController so that the app's discovery finds the service. The
        // characteristic allows write and notify and carries the descriptor with
        // BleController.CCC_UUID.
        BluetoothGattService service = new BluetoothGattService(BleController.SERVICE_UUID,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        ch = new BluetoothGattCharacteristic(BleController.CHARACTERISTIC_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        ch.addDescriptor(new BluetoothGattDescriptor(BleController.CCC_UUID, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(ch);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).allowCharacteristicNotification(ch);
        // The link comes up only after the service is discoverable and notification is allowed.
        // The main looper is then idled, so the app's callbacks run before connect returns.
        shadowOf(gatt).notifyConnection(mac);
        shadowOf(Looper.getMainLooper()).idle();
        return gatt;
    }

    /** The cover notifies these byte values. */
    void send(int... values) {
        byte[] bytes = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            // Each int keeps only its low 8 bits, so 200 becomes the byte -56.
            bytes[i] = (byte) values[i];
        }
        ch.setValue(bytes);
        // The value is set on the characteristic and passed straight to the app's callback. The
        // looper then idles so that anything the callback posted runs before send returns.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, ch, bytes);
        shadowOf(Looper.getMainLooper()).idle();
    }

    byte[] written() {
        // Only the newest write is returned; earlier writes cannot be read through this method.
        return shadowOf(gatt).getLatestWrittenBytes();
    }

    UserInfo user() {
        return UserManager.getUser(app);
    }
}
