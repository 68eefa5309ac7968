// Stand-in for the AMap location SDK (com.amap.api.location.AMapLocationClient): startLocation() posts
// on the main looper one AMapLocation made from the device's last known fix (GPS, then network, then
// passive provider), with its address from the Geocoder that getGeocoder gives; without location
// permission it reports error 12, without a fix error 4.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class AMapLocationClient {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER,
            LocationManager.PASSIVE_PROVIDER};

    private static Geocoder geocoder;
    private static Context geocoderContext;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The device's geocoder that gives the addresses, one per application. */
    public static synchronized Geocoder getGeocoder(Context context) {
        // getGeocoder is not part of the AMap client. The SDK does its own reverse geocoding,
        // while this stub asks Android's Geocoder, cached in static fields and rebuilt when a
        // different application context is passed.
        Context app = context.getApplicationContext();
        if (geocoder == null || geocoderContext != app) {
            geocoder = new Geocoder(app, Locale.CHINA);
            geocoderContext = app;
        }
        return geocoder;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        // This stub gives one result per call, posted to the main looper. The AMap client, unless
        // set to locate once, keeps reporting at an interval until stopLocation is called.
        handler.post(new Runnable() {
            @Override
            public void run() {
                AMapLocation location = locate();
                if (listener != null) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }

    private AMapLocation locate() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return failure(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "缺少定位权限");
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = null;
        // Only each provider's last known fix is read; no new fix is requested, as the SDK would
        // do.
        for (String provider : PROVIDERS) {
            try {
                fix = manager.getLastKnownLocation(provider);
            } catch (SecurityException e) {
                fix = null;
            }
            if (fix != null) {
                break;
            }
        }
        if (fix == null) {
            return failure(AMapLocation.ERROR_CODE_FAILURE_CONNECTION, "定位失败，没有取得位置");
        }
        AMapLocation location = new AMapLocation(fix.getProvider());
        location.set(fix);
        location.setLocationType(LocationManager.GPS_PROVIDER.equals(fix.getProvider()) ? AMapLocation.LOCATION_TYPE_GPS
                : LocationManager.NETWORK_PROVIDER.equals(fix.getProvider()) ? AMapLocation.LOCATION_TYPE_WIFI
                : AMapLocation.LOCATION_TYPE_LAST_LOCATION_CACHE);
        if (option.isNeedAddress() && Geocoder.isPresent()) {
            try {
                List<Address> found = getGeocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address a = found.get(0);
                    location.setCountry(text(a.getCountryName()));
                    location.setProvince(text(a.getAdminArea()));
                    location.setCity(text(a.getLocality()));
                    location.setDistrict(text(a.getSubLocality()));
                    location.setStreet(text(a.getThoroughfare()));
                    location.setStreetNum(text(a.getSubThoroughfare()));
                    location.setAddress(text(a.getAddressLine(0)));
                    location.setAoiName(text(a.getFeatureName()));
                }
            } catch (IOException e) {
                location.setErrorInfo("逆地理编码失败：" + e.getMessage());
            }
        }
        return location;
    }

    private static AMapLocation failure(int code, String info) {
        AMapLocation location = new AMapLocation("");
        location.setErrorCode(code);
        location.setErrorInfo(info);
        return location;
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
