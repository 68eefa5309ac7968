/*
 * Main screen that swaps four fragments in one container, picks a city, and turns scanned QR codes
 * into coupon or parking screens. A single AMap location fix writes the city label, and the city
 * picker can overwrite it; getCity reads that label back. changeTab is the only way fragments are
 * switched, and it relies on mIndex and on the fragment and tab-view lists being filled first. A
 * scan needs camera permission and then CaptureActivity. onActivityResult reads the "type" and
 * "id" query parameters of the scanned text and either opens a screen directly or posts JSON
 * through Retrofit (getQuery, parkCouponResult), routing on the response code. Every request body
 * is a JSON string sent as application/json, and the user record is shared through UserManager.
 */
package com.example.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.example.BaseFragment;
import com.example.Bean.CodeBean;
import com.example.Bean.QRCodeBean;
import com.example.Bean.TestBean;
import com.example.Bean.UserInfo;
import com.example.Bean.VersionBean;
import com.example.base.BaseActivity;
import com.example.dialog.ProgressDialogUtils;
import com.example.fragment.MainFragment;
import com.example.fragment.MeFragment;
import com.example.fragment.SearchFragment;
import com.example.fragment.SideParkingFragment;
import com.example.jpush.JPushSetUtil;
import com.example.net.RequestApi;
import com.example.net.RetrofitManager;
import com.example.utils.ActivityControl;
import com.example.utils.UserManager;
import com.yanzhenjie.permission.AndPermission;
import com.zaaach.citypicker.CityPickerActivity;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainNewActivity extends BaseActivity {
	/**
	 * Request code for the city picker; onActivityResult accepts its reply only together with
	 * RESULT_OK.
	 */
	private static final int REQUEST_CODE_PICK_CITY = 0;
	@BindView(R.id.iv_tab_a)
	ImageView iv_tab_a;
	@BindView(R.id.iv_tab_c)
	ImageView iv_tab_c;
	@BindView(R.id.layout_title)
	LinearLayout layout_title;
	private MainFragment mAFragment;
	private SideParkingFragment mBFragment;
	private MeFragment mCFragment;
	private SearchFragment mDFragment;
	@BindView(R.id.tv_city)
	TextView tv_city;
	@BindView(R.id.tv_tab_a)
	TextView mTvTabA;
	@BindView(R.id.tv_tab_c)
	TextView mTvTabC;

	AMapLocationClient mLocationClient;
	AMapLocationClientOption mLocationOption;

	/**
	 * Indexed by fragment position: 0 MainFragment, 1 SideParkingFragment, 2 MeFragment, 3
	 * SearchFragment. The add order in initData fixes which fragment each changeTab position
	 * shows.
	 */
	private ArrayList<BaseFragment> mFragmentList = new ArrayList<>();
	/**
	 * Holds just two labels, tab a then tab c, so changeTab colors entries 0 and 1 of these lists
	 * rather than the fragment positions.
	 */
	private ArrayList<TextView> mTvList = new ArrayList<>();
	private ArrayList<ImageView> mIvList = new ArrayList<>();

	/**
	 * Position of the fragment now shown, which changeTab hides before showing the new one; it
	 * starts at 0 to match the first changeTab(0).
	 */
	private int mIndex = 0;

	ActionBarDrawerToggle toggle;
	DrawerLayout drawer;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_new);
		ButterKnife.bind(this);
		//放入集合中统一管理，以便销毁Activity
		ActivityControl.getInstance().add(this);
		// Order matters: ButterKnife.bind has already set tv_city, which the location callback
		// writes later, and initData must fill mFragmentList before initView calls changeTab(0),
		// or get(0) throws.
		initLocation();
		initData();
		initView();
	}

	private void initLocation() {
		//初始化定位
		mLocationClient = new AMapLocationClient(this);
		//设置定位回调监听
		mLocationClient.setLocationListener(mLocationListener);

		// High-accuracy mode, address wanted and a single fix, so the listener gets one result and
		// sets the city label from it once.
		mLocationOption = new AMapLocationClientOption();
		mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);// 高精度
		//设置是否返回地址信息（默认返回地址信息）
		mLocationOption.setNeedAddress(true);
		//设置是否只定位一次,默认为false
		mLocationOption.setOnceLocation(true);
		//设置是否允许模拟位置
		mLocationOption.setMockEnable(false);

		//给定位客户端对象设置定位参数
		mLocationClient.setLocationOption(mLocationOption);
		//启动定位
		mLocationClient.startLocation();
	}
	private void initData() {
		mAFragment = new MainFragment();
		mBFragment = new SideParkingFragment();
		mCFragment = new MeFragment();
		mDFragment = new SearchFragment();
		mFragmentList.add(mAFragment);
		mFragmentList.add(mBFragment);
		mFragmentList.add(mCFragment);
		mFragmentList.add(mDFragment);
	}

	private void initView() {
		mTvList.add(mTvTabA);
		mTvList.add(mTvTabC);
		mIvList.add(iv_tab_a);
		mIvList.add(iv_tab_c);
		changeTab(0);
		}

		/**
		 * Posts {"app":"android"} to the version endpoint and compares the server's versionCode
		 * with the installed one, offering a download only when the server's is higher.
		 */
		private void checkUpdate(){
			JSONObject params = new JSONObject();
			try {
				params.put("app", "android");
			} catch (JSONException e) {
				e.printStackTrace();
			}

			Log.e("YiBo", "| " + params.toString());
			RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), params.toString());
			Call<VersionBean> callV = RetrofitManager.getInstance().createReq(RequestApi.class).getAppVersion(requestBody);
			callV.enqueue(new Callback<VersionBean>() {
				@Override
				public void onResponse(Call<VersionBean> call, Response<VersionBean> response) {
					VersionBean bean = response.body();
					if (bean != null && bean.getCode() == 10000) {
						// This value is the versionCode sent by the server. It
						// must be a decimal integer string, or parseInt throws. For example, a
						// server code of 12 against an installed 11 shows the prompt.
						int serverVersion = Integer.parseInt(bean.getData().getVersionCode());
						// getVerCode returns 0 when the package lookup fails, and then any
						// positive server code shows the prompt.
						if(serverVersion > getVerCode(MainNewActivity.this)){
							AlertDialog.Builder builder = new AlertDialog.Builder(MainNewActivity.this);
							builder.setTitle("版本更新")
									.setMessage("目前不是最新版本,点击确定下载最新版本!")
									.setPositiveButton("確定", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											// ACTION_VIEW with an https URI hands the download
											// page to whatever installed app opens web links.
											Intent it = new Intent();
											it.setData(Uri.parse("https://www.pgyer.com/MyXq"));
											it.setAction(Intent.ACTION_VIEW);
											startActivity(it);
										}
									})
									.setNegativeButton("取消", new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int whichButton) {
										}
									});
							Dialog dialog = builder.create();
							dialog.show();
						}

					}else {
						// Covers a null body as well as any other code: it shows the server
						// message if a body was parsed, else the HTTP status message.
						Toast.makeText(MainNewActivity.this, bean != null ? bean.getMessage() : response.message(), Toast.LENGTH_SHORT).show();
					}
				}

				@Override
				public void onFailure(Call<VersionBean> call, Throwable t) {
					Toast.makeText(MainNewActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
				}
			});

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Each new intent delivered to this activity brings back the first tab.
		changeTab(0);
	}

	/**
	 * One handler for the scan button, the three tab layouts, search and the city label,
	 * dispatched on the view id.
	 */
	@OnClick({R.id.img_scan, R.id.layout_a, R.id.layout_b, R.id.layout_c , R.id.layout_search, R.id.layout_city})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.img_scan:
				getScanQRCode();
				break;
			case R.id.layout_a:
				layout_title.setVisibility(View.VISIBLE);
				changeTab(0);
				break;
			case R.id.layout_b:
				layout_title.setVisibility(View.VISIBLE);

				changeTab(1);
				// Runs after the switch to tab 1: the whole user record is read, its coordinates
				// set to null and saved back, so the stored position is cleared each time this tab
				// is chosen.
				UserInfo userInfo = UserManager.getUser(this);
				userInfo.setLng(null);
				userInfo.setLat(null);
				UserManager.saveUser(this, userInfo);
				break;
			case R.id.layout_c:
				// Only the me tab hides the title bar; the search tab leaves it as the previous
				// tab set it.
				layout_title.setVisibility(View.GONE);
				changeTab(2);
				break;

			case R.id.layout_city:
				Intent intent = new Intent(this, CityPickerActivity.class);
				startActivityForResult(intent, REQUEST_CODE_PICK_CITY);
				break;
			case R.id.layout_search:
				changeTab(3);
				break;
		}
	}

	private void getScanQRCode() {
		// Camera permission is asked for at runtime; goScan runs only on grant, and a denial just
		// shows a toast.
		AndPermission.with(mActivity).runtime().permission(Manifest.permission.CAMERA)
				.onGranted(permissions -> {
					goScan();
				})
				.onDenied(permissions -> {
					Toast.makeText(MainNewActivity.this, "拒绝权限，无法打开相机", Toast.LENGTH_SHORT).show();
				})
				.start();
	}
	private void goScan() {
		Intent intent = new Intent(this, CaptureActivity.class);
		// Started for result under CODE_SCAN so that onActivityResult can tell the scanner's reply
		// from the city picker's.
		startActivityForResult(intent, CODE_SCAN);
	}

	//扫描二维码 结果
	public static final int CODE_SCAN = 7710;
	/**
	 * Result code the scanner is expected to return with its content, checked instead of
	 * RESULT_OK.
	 */
	public static final int REQUEST_CODE_SCAN = 7711;
	/**
	 * Extra key under which the scanner puts the decoded text.
	 */
	public static final String DECODED_CONTENT_KEY = "scan";


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A scan counts only when the result code is REQUEST_CODE_SCAN (7711), not RESULT_OK. The
		// content is parsed as a URI, and its "id" and "type" query parameters choose the next
		// screen. An opaque URI (e.g. a mailto: or WIFI: code) has neither.
		if (requestCode == CODE_SCAN && resultCode == REQUEST_CODE_SCAN) {
			if (data != null) {
				String qrcode_content = data.getStringExtra(DECODED_CONTENT_KEY);
				Log.d("QRCode",qrcode_content);
				Uri uri = Uri.parse(qrcode_content);
				// Example: scanned text with the query ?type=park&id=42 gives qrcodeStr "42" and
				// type "park", which leads to getQuery("42").
				String qrcodeStr = uri.isHierarchical() ? uri.getQueryParameter("id") : null;
				String type = uri.isHierarchical() ? uri.getQueryParameter("type") : null;
				UserInfo userInfo = UserManager.getUser(this);
				// Saved before routing, even when null, so the stored QR id is replaced by each
				// accepted scan.
				userInfo.setQrcodeId(qrcodeStr);
				UserManager.saveUser(this, userInfo);
				if (TextUtils.isEmpty(type)) {
					Intent intent = new Intent(this, CouponResultActivity.class);
					intent.putExtra("RESULT", "FAILURE");
					startActivity(intent);
				} else if (type.equals("coupon")) {
					if (TextUtils.isEmpty(qrcodeStr)) {
						Intent intent = new Intent(this, CouponResultActivity.class);
						intent.putExtra("RESULT", "FAILURE");
						startActivity(intent);
					} else {
						Intent intent = new Intent(this, CarNumActivity.class);
						intent.putExtra("id", qrcodeStr);
						intent.putExtra("type", "coupon");
						startActivity(intent);
					}
				} else if (type.equals("park")) {
					if (TextUtils.isEmpty(qrcodeStr)) {
						Intent intent = new Intent(this, ScanResultActivity.class);
						intent.putExtra("RESULT", "FAILURE");
						startActivity(intent);
					} else {
						getQuery(qrcodeStr);
					}
				} else if (type.equals("parkCoupon")) {
					// The parkCoupon type is sent on even with an empty id; any other non-empty
					// type opens no screen.
					parkCouponResult(qrcodeStr);
				}
			}
		}

		if (requestCode == REQUEST_CODE_PICK_CITY) {
			if (resultCode == RESULT_OK) {
				if (data != null) {
					String city = data.getStringExtra("picked_city");
					// Example: a pick of 北京 is shown as 北京市, while 全国 is shown unchanged.
					if(!city.equals("全国")){
						city = city + "市";
					}

					tv_city.setText(city);
					// Switches to tab 1 once the label is set, so that tab's fragment can read the
					// new city through getCity.
					changeTab(1);
				}
			}
		}
	}

	/**
	 * Posts the user id and the scanned QR number to claim a coupon, then opens the parking coupon
	 * result screen with SUCCESS and the id, or FAILURE with a reason.
	 */
	public void parkCouponResult(String id) {
		com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
		try {
			params.put("userId", UserManager.getUser(this).getUserId());
			params.put("qrCodeNumber", id);
		} catch (com.alibaba.fastjson.JSONException e) {
			e.printStackTrace();
		}

		Log.e("YiBo", "| " + params.toString());
		RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), params.toString());
		Call<CodeBean> call = RetrofitManager.getInstance().createReq(RequestApi.class).GetReciveCoupon(requestBody);
		// The progress dialog is dismissed in both onResponse and onFailure, so each path must
		// keep its dismissDialog call.
		ProgressDialogUtils.showDialog(this, call);
		call.enqueue(new Callback<CodeBean>() {
			@Override
			public void onResponse(Call<CodeBean> call, Response<CodeBean> response) {
				ProgressDialogUtils.dismissDialog();
				CodeBean bean = response.body();
				if (bean != null && bean.getCode() == 10000) {
					Intent intent = new Intent(MainNewActivity.this, ParkingCouponResultActivity.class);
					intent.putExtra("RESULT", "SUCCESS");
					intent.putExtra("id", id);
					startActivity(intent);
				} else {
					Intent intent = new Intent(MainNewActivity.this, ParkingCouponResultActivity.class);
					intent.putExtra("RESULT", "FAILURE");
					// The reason is the server message when a body was parsed, else the HTTP
					// status message.
					intent.putExtra("REASON", bean != null ? bean.getMessage() : response.message());
					startActivity(intent);
				}
			}

			@Override
			public void onFailure(Call<CodeBean> call, Throwable t) {
				ProgressDialogUtils.dismissDialog();
				Toast.makeText(MainNewActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Returns whatever the label holds: the located city, a picked city, or the layout's initial
	 * text if neither has arrived yet.
	 */
	public String getCity() {
		return tv_city.getText().toString();
	}

	/**
	 * Posts the user name as "mobile" with the scanned id, and routes on the response code to the
	 * car-number, order-detail or scan-result screen.
	 */
	public void getQuery(String id) {
		//根据二维码查询停车信息
		com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
		try {
			params.put("mobile", UserManager.getUser(this).getUserName());
			params.put("id", id);
		} catch (com.alibaba.fastjson.JSONException e) {
			e.printStackTrace();
		}

		Log.e("YiBo", "| " + params.toString());
		RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), params.toString());
		Call<QRCodeBean> callF = RetrofitManager.getInstance().createReq(RequestApi.class).getQuery(requestBody);
		ProgressDialogUtils.showDialog(this, callF);
		callF.enqueue(new Callback<QRCodeBean>() {
			@Override
			public void onResponse(Call<QRCodeBean> call, Response<QRCodeBean> response) {
				ProgressDialogUtils.dismissDialog();
				QRCodeBean bean = response.body();
				// Codes 10001 and 10002 take the same route: toast the message, then ask for a car
				// number with type "park".
				if (bean != null && bean.getCode() == 10001) {
					Toast.makeText(MainNewActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
					Intent intent = new Intent(MainNewActivity.this, CarNumActivity.class);
					intent.putExtra("type", "park");
					startActivity(intent);
				} else if (bean != null && bean.getCode() == 10000) {
					if (TextUtils.isEmpty(bean.getData())) {
						Intent intent = new Intent(MainNewActivity.this, ScanResultActivity.class);
						intent.putExtra("RESULT", "FAILURE");
						startActivity(intent);
					} else {
						// The data field is a JSON string whose "data" member is itself a JSON
						// string, so it is parsed twice before stillNeedPayment and queryType can
						// be read.
						com.alibaba.fastjson.JSONObject jb = com.alibaba.fastjson.JSONObject.parseObject(bean.getData());
						String data = jb.getString("data");
						String result = jb.getString("result");
						com.alibaba.fastjson.JSONObject data2 = com.alibaba.fastjson.JSONObject.parseObject(data);
						String stillNeedPayment = data2.getString("stillNeedPayment");
						String queryType = data2.getString("queryType");
						// Example: result "0", stillNeedPayment "0" and queryType "2" give the
						// success screen; stillNeedPayment "5" with the same others opens the
						// order detail instead.
						if (result.equals("0") && stillNeedPayment.equals("0") && queryType.equals("2")) {
							Intent intent = new Intent(MainNewActivity.this, ScanResultActivity.class);
							intent.putExtra("RESULT", "SUCCESS");
							startActivity(intent);
						} else {
							Intent intent = new Intent(MainNewActivity.this, ParkOrderDetailActivity.class);
							intent.putExtra("type", "park");
							startActivity(intent);
						}
					}
				} else if (bean != null && bean.getCode() == 10002) { //需要获取车牌
					Toast.makeText(MainNewActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
					Intent intent = new Intent(MainNewActivity.this, CarNumActivity.class);
					intent.putExtra("type", "park");
					startActivity(intent);
				} else if (bean != null && bean.getCode() == 10003) {  //直接跳转到停车结果页面
					Intent intent = new Intent(MainNewActivity.this, ScanResultActivity.class);
					intent.putExtra("RESULT", "SUCCESS");
					startActivity(intent);
				} else {
					Intent intent = new Intent(MainNewActivity.this, ScanResultActivity.class);
					// For any other code, RESULT holds the server message itself when a body
					// exists, not SUCCESS or FAILURE.
					intent.putExtra("RESULT", bean != null ? bean.getMessage() : "FAILURE");
					startActivity(intent);
				}

			}

			@Override
			public void onFailure(Call<QRCodeBean> call, Throwable t) {
				ProgressDialogUtils.dismissDialog();
				Toast.makeText(MainNewActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
			}
		});
	}

	public void changeTab(int position) {
		// The position must be 0 to 3, the size of mFragmentList, or get throws.
		BaseFragment fragment = mFragmentList.get(position);
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// Each fragment is added to the container only the first time it is shown; after that it
		// is just hidden and shown.
		if (!fragment.isAdded()) {
			// 第一次使用切换Fragment
			ft.add(R.id.layout_content, fragment);
		}
		// On the first call, mIndex and position are both 0, so the fragment is added, hidden and
		// shown in one transaction and ends up visible.
		ft.hide(mFragmentList.get(mIndex));// 隐藏上一个Fragment
		ft.show(mFragmentList.get(position)); // 显示当前选中的Fragment
		// 提交事务
		ft.commit();
		mIndex = position; // 更新下标位置，方便下次切换

		// Position 0 highlights the first tab, 2 the second, and 1 greys both; position 3 leaves
		// the colors as they were.
		if (mIndex == 0) { // 修改颜色
			mTvList.get(0).setTextColor(getResources().getColor(R.color.login_text));
			mIvList.get(0).setSelected(true);
			mTvList.get(1).setTextColor(getResources().getColor(R.color.text_hint));
			mIvList.get(1).setSelected(false);
		} else if (mIndex == 1) {
			mTvList.get(0).setTextColor(getResources().getColor(R.color.text_hint));
			mIvList.get(0).setSelected(false);
			mTvList.get(1).setTextColor(getResources().getColor(R.color.text_hint));
			mIvList.get(1).setSelected(false);
		} else if (mIndex == 2) { // 修改颜色
			mTvList.get(0).setTextColor(getResources().getColor(R.color.text_hint));
			mIvList.get(0).setSelected(false);
			mTvList.get(1).setTextColor(getResources().getColor(R.color.login_text));
			mIvList.get(1).setSelected(true);
		}
	}


	/**
	 * A field initializer, so it is set when the activity is built and is non-null by the time
	 * initLocation passes it to the client.
	 */
	public AMapLocationListener mLocationListener = new AMapLocationListener() {
		@Override
		public void onLocationChanged(AMapLocation aMapLocation) {
			if (aMapLocation != null) {
				// Only error code 0 updates the city label; any other code is logged with its info
				// and leaves the label unchanged.
				if (aMapLocation.getErrorCode() == 0) {
					tv_city.setText(aMapLocation.getCity());
					Log.i("WYY", "当前定位结果来源-----" + aMapLocation.getLocationType());//获取当前定位结果来源，如网络定位结果，详见定位类型表
					Log.i("WYY", "纬度 ----------------" + aMapLocation.getLatitude());//获取纬度
					Log.i("WYY", "经度-----------------" + aMapLocation.getLongitude());//获取经度
					Log.i("WYY", "精度信息-------------" + aMapLocation.getAccuracy());//获取精度信息
					Log.i("WYY", "地址-----------------" + aMapLocation.getAddress());//地址，如果option中设置isNeedAddress为false，则没有此结果
					Log.i("WYY", "国家信息-------------" + aMapLocation.getCountry());//国家信息
					Log.i("WYY", "省信息---------------" + aMapLocation.getProvince());//省信息
					Log.i("WYY", "城市信息-------------" + aMapLocation.getCity());//城市信息
					Log.i("WYY", "城区信息-------------" + aMapLocation.getDistrict());//城区信息
					Log.i("WYY", "街道信息-------------" + aMapLocation.getStreet());//街道信息
					Log.i("WYY", "街道门牌号信息-------" + aMapLocation.getStreetNum());//街道门牌号信息
					Log.i("WYY", "城市编码-------------" + aMapLocation.getCityCode());//城市编码
					Log.i("WYY", "地区编码-------------" + aMapLocation.getAdCode());//地区编码
					Log.i("WYY", "当前定位点的信息-----" + aMapLocation.getAoiName());//获取当前定位点的AOI信息

				} else {
					//定位失败
					Log.e("AmapError", "location Error, ErrCode:"
							+ aMapLocation.getErrorCode() + ", errInfo:"
							+ aMapLocation.getErrorInfo());
				}
			}
		}
	};

	/**
	 * Posts {"headerKey":"author"}; a failure shows its message in a toast.
	 */
	private void getTest(){
		com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
		try {
			params.put("headerKey", "author");
		} catch (com.alibaba.fastjson.JSONException e) {
			e.printStackTrace();
		}

		Log.e("YiBo", "| " + params.toString());
		RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), params.toString());
		Call<TestBean> callF = RetrofitManager.getInstance().createReq(RequestApi.class).GetTestHeaderPOST(requestBody);
		callF.enqueue(new Callback<TestBean>() {
			@Override
			public void onResponse(Call<TestBean> call, Response<TestBean> response) {
				TestBean bean = response.body();
				if (bean != null) {
					bean.getCode();
				}

			}

			@Override
			public void onFailure(Call<TestBean> call, Throwable t) {
				Toast.makeText(MainNewActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// The back key opens a confirm dialog, and the activity finishes only when the user
			// presses 确定.
			new android.support.v7.app.AlertDialog.Builder(this)
					.setIcon(R.drawable.logo_background)
					.setTitle("提示:")
					.setMessage("确认退出程序？")
					//如果确定就会退出程序
					.setPositiveButton("确定",new DialogInterface.OnClickListener(){
						@Override
						public void onClick(DialogInterface dialog, int which) {
							//删除别名
							JPushSetUtil.getInstance().deleteAlias(UserManager.getUser(MainNewActivity.this).getUserId());
							MainNewActivity.this.finish();
						}

					})
					.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
						}
					})
					.show();
		}
		// Returns false for every key, the back key included.
		return false;
	}
	//获取应用程序的版本号
	public static int getVerCode(Context context) {
		// Stays 0 when the package lookup throws NameNotFoundException.
		int verCode = 0;
		try {
			verCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return verCode;
	}


}
