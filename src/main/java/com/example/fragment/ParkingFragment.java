/*
 * Hosts the parking screen: an AMap map showing the device position, plus shortcut views that open
 * other screens. onCreateView inflates the layout and binds the views, then passes
 * savedInstanceState to the MapView. initMap then sets up aMap before initLocation starts a single
 * high-accuracy location request; this order matters because both the location listener and the
 * map-click listener use aMap. A tap anywhere on the map asks MainNewActivity to switch to tab 2.
 * The lifecycle overrides pass resume, pause, save and destroy on to the MapView, and
 * onDestroyView ends the location client.
 */
package com.example.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.yibo.com.parking.MainActivity;
import cn.yibo.com.parking.R;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.example.BaseFragment;
import com.example.activity.AnnouncementActivity;
import com.example.activity.CustomerServiceActivity;
import com.example.activity.MainNewActivity;
import com.example.activity.ParkingRecordActivity;
import com.example.activity.PersonalCenterActivity;
import com.example.activity.SmartStartActivity;
import com.example.activity.WalletActivity;

/**
 * 停车界面
 *
 */
public class ParkingFragment extends BaseFragment{
    /**
     * Bound in onCreateView; it must get the fragment lifecycle calls below to render the map and
     * release it.
     */
    @BindView(R.id.map)
    MapView mMapView;
    /**
     * Map controller taken from mMapView; initMap sets it up only while it is null.
     */
    private AMap aMap;

    /**
     * Location client and its options, created anew by initLocation on each onCreateView.
     */
    AMapLocationClient mLocationClient;
    AMapLocationClientOption mLocationOption;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's XML layout parameters are not resolved against a
        // container.
        View view = inflater.inflate(R.layout.fragment_parking,null);
        ButterKnife.bind(this,view);
        // MapView.onCreate has to run before getMap is called in initMap.
        mMapView.onCreate(savedInstanceState);
        initMap();
        initLocation();
        // The cast requires the host activity to be MainNewActivity; under any other host a map
        // tap throws ClassCastException.
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                ((MainNewActivity) getActivity()).changeTab(2);
            }
        });
        return view;
    }

    /**
     * 响应事件
     * @param v
     */
    @OnClick(value = {R.id.tv_store,R.id.layout_fastpay,R.id.tv_clothing,R.id.tv_share_car,R.id.tv_price,R.id.tv_customer_service,R.id.tv_announcement,R.id.tv_person_center})
    public void OnClick(View v)
    {
        // Only the fast-pay case uses this variable, because it alone adds an extra.
        Intent intent = null;
        switch (v.getId())
        {
            case R.id.tv_store:
                startActivity(new Intent(getActivity(), MainActivity.class));
                break;

            case R.id.layout_fastpay:
                intent = new Intent(getActivity(), ParkingRecordActivity.class);
                // The TYPE extra set to FASTPAY is the only value this handler passes to another
                // screen.
                intent.putExtra("TYPE","FASTPAY");
                startActivity(intent);
                break;

            case R.id.tv_clothing:
                startActivity(new Intent(getActivity(), SmartStartActivity.class));
                break;

            case R.id.tv_share_car:
                // Shares no screen: this case only shows the coming-soon toast.
                Toast.makeText(getActivity(), R.string.coming_soon, Toast.LENGTH_SHORT).show();
                break;

            case R.id.tv_price:
                startActivity(new Intent(getActivity(), WalletActivity.class));
                break;

            case R.id.tv_customer_service:
                startActivity(new Intent(getActivity(), CustomerServiceActivity.class));
                break;

            case R.id.tv_announcement:
                startActivity(new Intent(getActivity(), AnnouncementActivity.class));
                break;

            case R.id.tv_person_center:
                startActivity(new Intent(getActivity(), PersonalCenterActivity.class));
                break;
        }
    }
    private void initMap() {


        // Setup runs only while aMap is null, so repeated calls do nothing.
        if (aMap == null) {
            aMap = mMapView.getMap();
            aMap.setTrafficEnabled(true);
            aMap.setMapType(1);
            //设置定位蓝点
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.navi_map_gps_locked));
            // Stroke and fill with alpha 0 are fully transparent, hiding the accuracy circle so
            // only the location icon is drawn.
            myLocationStyle.strokeColor(Color.argb(0,0,0,0));
            myLocationStyle.radiusFillColor(Color.argb(0,0,0,0));
            aMap.setMyLocationStyle(myLocationStyle);
            // Turned on after setMyLocationStyle so the dot is drawn with the style above.
            aMap.setMyLocationEnabled(true);
        }
    }
    /**
     * Creates a fresh client tied to mLocationListener, asks for one high-accuracy fix with
     * address lookup and with mock locations refused, then starts it.
     */
    private void initLocation()
    {
        //初始化client
        mLocationClient = new AMapLocationClient(getContext());
        // Set before startLocation so the single result has a listener to reach.
        mLocationClient.setLocationListener(mLocationListener);
        //设置定位参数
        mLocationOption = new AMapLocationClientOption();
        // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        // Once mode: the client delivers one fix per start, so the listener below expects a single
        // callback each time the view is created.
        mLocationOption.setOnceLocation(true);
        // 设置不允许模拟位置
        mLocationOption.setMockEnable(false);
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * A null location is ignored. Error code 0 means a fix: its fields are logged and the camera
     * zooms to level 15. Any other code is logged with its error info.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location) {
                if (location.getErrorCode() == 0){
                    //定位成功回调信息，设置相关消息
                    Log.i("WYY", "当前定位结果来源-----" + location.getLocationType());
                    Log.i("WYY", "纬度 ----------------" + location.getLatitude());
                    Log.i("WYY", "经度-----------------" + location.getLongitude());
                    Log.i("WYY", "精度信息-------------" + location.getAccuracy());
                    Log.i("WYY", "地址-----------------" + location.getAddress());
                    Log.i("WYY", "国家信息-------------" + location.getCountry());
                    Log.i("WYY", "省信息---------------" + location.getProvince());
                    Log.i("WYY", "城市信息-------------" + location.getCity());
                    Log.i("WYY", "城区信息-------------" + location.getDistrict());
                    Log.i("WYY", "街道信息-------------" + location.getStreet());
                    Log.i("WYY", "街道门牌号信息-------" + location.getStreetNum());
                    Log.i("WYY", "城市编码-------------" + location.getCityCode());
                    Log.i("WYY", "地区编码-------------" + location.getAdCode());
                    Log.i("WYY", "当前定位点的信息-----" + location.getAoiName());
                    // Changes only the zoom level; aMap is already set because initMap runs before
                    // initLocation.
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
                }else {
                    //显示错误信息ErrCode是错误码，errInfo是错误信息
                    Log.e("AmapError", "location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo());
                }
            }
        }
    };
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the map after the fragment's own teardown.
        mMapView.onDestroy();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The client made in onCreateView ends with its view.
        mLocationClient.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Map state goes into the same bundle that onCreateView later hands back to
        // mMapView.onCreate.
        mMapView.onSaveInstanceState(outState);
    }
}
