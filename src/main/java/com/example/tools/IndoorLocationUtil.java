/*
 * Joins the phone to a chosen Wi-Fi network, passes that network's portal login in three chained
 * HTTP steps, and asks a location server for indoor x/y coordinates. Portal login starts in
 * getCertificationProperty, which reads the redirect's query into the instance fields.
 * getCertificationUrl turns those fields into a signed, encrypted URL, and each later step is
 * enqueued from the callback of the one before. Results go to optional listeners and, on some
 * paths, to a Handler as messages 4 and 14, while isCertification tracks progress. Wi-Fi switching
 * runs synchronously against WifiManager, and getLocation sends whatever destUrl
 * getLocationUrlByEncryptionDES last built.
 */
package com.example.tools;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.ruijie.wmc.open.Algorithm;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class IndoorLocationUtil {
    /**
     * These gateway values are filled from the redirect query in step one and read by
     * getCertificationUrl. They are never cleared, so a key missing from a later redirect keeps
     * its value from an earlier run.
     */
    String method;
    String deviceNo;
    String mac;
    String ip;
    String username;
    String gwAddress;
    String gwPort;
    String[] datas;
    /**
     * Rebuilt on each call to getLocationUrlByEncryptionDES and read by getLocation, which falls
     * back to the bare endpoint while this is null.
     */
    StringBuffer destUrl;
    private final String TAG = "-IndoorLocationUtil-";

    /**
     * All three listeners are optional, and every call site checks for null first. On most
     * certification failure paths the reset of isCertification to -1 sits inside that check, so
     * the reset only happens when a certification listener is set.
     */
    private OnCertificationWifListener onCertificationWifListener;
    private OnSwitchWifListener onSwitchWifListener;
    private OnLocationListener onLocationListener;

    //-1未认证，1认证中，0认证成功
    int isCertification = -1;
    /**
     * Only the initial -1 and the setter change this value in this class.
     */
    int isConnWifState = -1;//wif连接状态

    public int getIsConnWifState() {
        return isConnWifState;
    }

    public void setIsConnWifState(int isConnWifState) {
        this.isConnWifState = isConnWifState;
    }

    /**
     * The handler receives message 4 on login success and 14 on step one or step two failure. With
     * the no-argument constructor mHandler stays null, and both send methods only log.
     */
    public IndoorLocationUtil(Handler handler) {
        this.mHandler = handler;
    }

    public IndoorLocationUtil() {
    }

    Handler mHandler;

    /**
     * Sent only after step three answers with code "100".
     */
    public void sendConSuccess() {
        if (mHandler != null) {
            Message message = new Message();
            message.what = 4;
            message.obj = "认证成功";
            mHandler.sendMessage(message);
        } else {
            Log.e("wifi", "");
        }
    }

    /**
     * The text tells the UI that navigation can continue even though the portal login failed.
     */
    public void sendCertifiError() {
        if (mHandler != null) {
            Message message = new Message();
            message.what = 14;
            message.obj = "认证失败，可以继续室内导航";
            mHandler.sendMessage(message);
        } else {
            Log.e("wifi", "");
        }
    }

    /**
     * Moves isCertification from -1 to 1, but a value of 1 or 0 is left as it is and a new check
     * still runs. The response body of the probe request is treated as the portal's redirect URL.
     * Success here skips steps two and three and sends no Handler message.
     */
    public void getCertificationProperty() {
        if (isCertification == -1) {
            isCertification = 1;
        }
        LogTools.e("--开始认证--");
        IHttpUtil service = new Retrofit.Builder().baseUrl("http://blog.csdn.net")
                .build().create(IHttpUtil.class);
        service.renzheng1("http://www.portal-check.example/").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    LogTools.e("拦截而获取获取响应 --" + response.message() + "--" + response.code() + "--");
                    String content = response.body().string();
                    LogTools.e("拦截获取请求 --" + content);
                    // An empty body, or a body exactly equal to that string, means no portal
                    // intercepted the probe. The state goes straight to 0.
                    if (TextUtils.isEmpty(content) || content.equals("http://www.baidu.com")) {
                        // 未被门户拦截，网络已可用
                        isCertification = 0;//认证成功
                        if (onCertificationWifListener != null) {
                            onCertificationWifListener.onSuccessful();
                        }
                    } else {
                        String[] contentUrl = content.split("\\?");
                        // split never returns null. The length is 0 only when the body is made
                        // entirely of '?' characters, because split drops trailing empty strings.
                        if (contentUrl == null || contentUrl.length == 0) {
                            ToastTools.makeText("第一步获取认证属性失败");
                            LogTools.e(TAG, "第一步获取认证属性失败");
                            sendCertifiError();
                            if (onCertificationWifListener != null) {
                                onCertificationWifListener.onFailure(0, "第一步重定向获取认证属性失败");
                            }
                            return;
                        }
                        if (contentUrl.length > 1) {
                            String query = contentUrl[1];
                            String[] datas = query.split("&");
                            for (int i = 0; i < datas.length; i++) {
                                String resultData = datas[i];
                                // A value that itself holds '=' is cut at that '='. For example,
                                // "ip=a=b" stores "a".
                                String[] d = resultData.split("=");
                                String k = d[0];
                                // 参数值可能为空，如 "username="
                                String v = d.length > 1 ? d[1] : "";
                                // Keys other than these seven are ignored.
                                switch (k) {
                                    case "method":
                                        method = v;
                                        break;

                                    case "gw_sn":
                                        deviceNo = v;
                                        break;
                                    case "mac":
                                        mac = v;
                                        break;
                                    case "ip":
                                        ip = v;
                                        break;
                                    case "username":
                                        username = v;
                                        break;
                                    case "gw_address":
                                        gwAddress = v;
                                        break;
                                    case "gw_port":
                                        gwPort = v;
                                        break;
                                }
                                if (!resultData.equals("")) {
                                    LogTools.e("拆解后数据--" + resultData);
                                }
                            }

                            // mac is the one required parameter. Because the fields are not reset,
                            // a mac left over from an earlier redirect also passes this test.
                            if (TextUtils.isEmpty(mac)) {
                                if (onCertificationWifListener != null) {
                                    isCertification = -1;//未认证
                                    onCertificationWifListener.onFailure(0, "第一步重定向获取认证属性失败");
                                }
                                sendCertifiError();
                                return;
                            }
                            // Step two uses the encrypted URL built from the fields just parsed.
                            getCertificationStepTwo(getCertificationUrl());

                        } else {//没有参数
                            if (onCertificationWifListener != null) {
                                isCertification = -1;//未认证
                                onCertificationWifListener.onFailure(0, "第一步重定向获取认证属性失败");
                            }
                            sendCertifiError();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    if (onCertificationWifListener != null) {
                        isCertification = -1;//未认证
                        onCertificationWifListener.onFailure(1, "认证属性第一步请求连接异常--" + e.getMessage());
                    }
                    LogTools.e(TAG, "认证属性第一步请求连接异常--" + e.getMessage());
                    sendCertifiError();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LogTools.e(TAG, "认证属性第一步请求错误--" + t.getMessage());
                if (onCertificationWifListener != null) {
                    isCertification = -1;//未认证
                    onCertificationWifListener.onFailure(1, "认证属性第一步请求错误--" + t.getMessage());
                }
                sendCertifiError();
            }
        });


    }

    /**
     * The request goes to the URL made by getCertificationUrl. The reply is JSON whose "content"
     * field is itself a JSON string, for example
     * {"content":"{\"code\":\"100\",\"redirectUrl\":\"...\"}"}. Code "100" passes redirectUrl on
     * to step three.
     */
    public void getCertificationStepTwo(String url) {
        LogTools.e(TAG, "--开始认证第二步--" + url);
        IHttpUtil service = new Retrofit.Builder()
                .baseUrl("https://www.baidu.com")
                .build().create(IHttpUtil.class);
        service.renzheng(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String content = response.body().string();
                    LogTools.e("post请求 --" + content);
                    if (TextUtils.isEmpty(content)) {

                    } else {
                        // optString returns "" for a missing "content", and new JSONObject("")
                        // throws. Such a reply ends in the catch block with status 2.
                        JSONObject jsonObject = new JSONObject(content);
                        content = jsonObject.optString("content");
                        jsonObject = new JSONObject(content);
                        String redirectUrl = jsonObject.optString("redirectUrl");
                        String code = jsonObject.optString("code");
                        // Any code other than "100", including "" when the key is absent, counts
                        // as a step two failure.
                        if (code.equals("100")) {
                            getCertificationStepThree(redirectUrl);
                        } else {
                            ToastTools.makeText("认证第二步失败--" + code);
                            LogTools.e(TAG, "认证第二步失败--" + code);
                            if (onCertificationWifListener != null) {
                                isCertification = -1;//未认证
                                onCertificationWifListener.onFailure(2, "认证第二步失败--" + code);
                            }
                            sendCertifiError();
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    if (onCertificationWifListener != null) {
                        isCertification = -1;//未认证
                        onCertificationWifListener.onFailure(2, "认证请求第二步失败--" + e.getMessage());
                    }
                    LogTools.e(TAG, "认证请求第二步失败--" + e.getMessage());
                    sendCertifiError();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // This path reports a transport error with status 2 but sends no Handler message.
                ToastTools.makeText("认证1错误");
                if (onCertificationWifListener != null) {
                    isCertification = -1;//未认证
                    onCertificationWifListener.onFailure(2, "认证错误--" + t.getMessage() + "--" + t.toString());
                }
                LogTools.e("认证错误--" + t.getMessage() + "--" + t.toString());
            }
        });
    }


    /**
     * Reads the same nested "content" JSON as step two. Code "100" is the only value that
     * completes the login: it shows a toast, sends Handler message 4, and sets the state to 0 when
     * a listener is set.
     */
    public void getCertificationStepThree(String url) {
        LogTools.e(TAG, "--认证第三步开始--" + url);
        IHttpUtil service = new Retrofit.Builder()
                .baseUrl("https://www.baidu.com")
                .build().create(IHttpUtil.class);
        service.renzheng(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String content = response.body().string();
                    LogTools.e(TAG, "认证3请求 --" + content);
                    if (TextUtils.isEmpty(content)) {

                    } else {
                        JSONObject jsonObject = new JSONObject(content);
                        content = jsonObject.optString("content");
                        jsonObject = new JSONObject(content);
                        //code=100认证成功
                        String code = jsonObject.optString("code");
                        if (code.equals("100")) {
                            ToastTools.makeText("认证成功");
                            sendConSuccess();
                            if (onCertificationWifListener != null) {
                                isCertification = 0;//认证成功
                                onCertificationWifListener.onSuccessful();
                            }
                        } else {
                            ToastTools.makeText("认证第三步失败-" + code);
                            if (onCertificationWifListener != null) {
                                isCertification = -1;//未认证
                                onCertificationWifListener.onFailure(3, "认证第三步失败--" + code);
                            }
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // A malformed reply or a missing "content" field lands here with status 3.
                    LogTools.e(TAG, "认证三请求连接失败--" + e);
                    if (onCertificationWifListener != null) {
                        isCertification = -1;//未认证
                        onCertificationWifListener.onFailure(3, "认证三请求连接失败--" + e.getMessage());
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                LogTools.e("认证3错误--" + t.toString() + "--" + t.getMessage());
                if (onCertificationWifListener != null) {
                    isCertification = -1;//未认证
                    onCertificationWifListener.onFailure(3, "认证3错误--" + t.toString() + "--" + t.getMessage());
                }
            }
        });
    }

    /**
     * The JSON is built by plain string concatenation, so a field that was never parsed appears as
     * the text null. username is always sent empty, whatever step one parsed.
     */
    public String getCertificationUrl() {
        LogTools.e("加密前mac--地址--" + mac);
        StringBuffer sb = new StringBuffer();
        sb.append("{");
        sb.append("\"method\":\"wifiDogAuth.userOnlineDirect\""+",");
        sb.append("\"deviceNo\":\"" + deviceNo + "\"" + ",");
        sb.append("\"mac\":\"" + mac + "\"" + ",");
        sb.append("\"ip\":\"" + ip + "\"" + ",");
        sb.append("\"username\":\"\"" + ",");
        sb.append("\"gwAddress\":\"" + gwAddress + "\"" + ",");
        sb.append("\"gwPort\":\"" + gwPort + "\"");
        sb.append("}");
        LogTools.e("准备加密URL-" + sb.toString());
        // content为TrippleDES加密结果，sign为MD5(内容&密钥)
        String content = Algorithm.TrippleEncrypt(sb.toString(), ruijieAppSecret);
        String sign = Algorithm.md5Encrypt(sb.toString() + "&" + ruijieSecret);

        new StringBuffer("http://203.0.113.10/open/service?")
                .append("version=1.04&appId=" + ruijieAppId + "&content=" + content)
                .append("&sign=" + sign);
        // The query order is appId, content, sign, version. The finished URL is also saved through
        // SharePreferenceUtil under the key "destUrl" before it is returned.
        StringBuffer urlSb = new StringBuffer("http://203.0.113.10/open/service?");
        urlSb.append("appId=" + ruijieAppId);
        urlSb.append("&content=" + content);
        urlSb.append("&sign=" + sign);
        urlSb.append("&version=1.04");
        SharePreferenceUtil.saveObject(ParkingApplication.mContext, "destUrl", "destUrl", urlSb);

        return urlSb.toString();
    }

    //当前手机连接wif相关API

    //判断wif是否打开
    public boolean isOpenWif(WifiManager mWifiManager){
        return mWifiManager.isWifiEnabled();
    }
    //wif没打开的话重新打开wif
    public void checkAndOpenWifi( WifiManager mWifiManager){
        if(!isOpenWif(mWifiManager)){
            openWif(mWifiManager);
        }
    }
    /**
     * The connected SSID is compared only after it passes through StringUtil.getSSid, the same
     * step that switchWif and isConnectionSsid use.
     */
    public boolean isConnBySSid(WifiManager mWifiManager,String ssid){
        String connWifSsid = "";
        WifiInfo mWifiInfo = mWifiManager.getConnectionInfo();
        connWifSsid = mWifiInfo.getSSID();
        if (StringUtil.getSSid(connWifSsid).equals(ssid)) {
            return true;
        }
        return false;
    }
    //打开wifi
    public void openWif(WifiManager mWifiManager){
        mWifiManager.setWifiEnabled(true);
    }

    //切换设备连接
    public void switchWif(WifiManager mWifiManager,String ssid,int passType) {
        LogTools.e("--开始切换wif--");
        if (!isOpenWif(mWifiManager)) {
            if (onSwitchWifListener != null) {
                onSwitchWifListener.onSwitchFailure("WIF尚未打开");
            }
            return;
        }
        final String wifSsid = ssid;
        String connWifSsid = "";
        // getSSID of the current connection is normalised here so that it can be compared with the
        // plain ssid argument.
        WifiInfo mWifiInfo = mWifiManager.getConnectionInfo();
        connWifSsid = mWifiInfo.getSSID();
        connWifSsid = StringUtil.getSSid(connWifSsid);
        LogTools.e(TAG, "--当前连接的wif--" + connWifSsid);
        //是否已连接 已连上 不动
        if (connWifSsid.equals(wifSsid)) {
            ToastTools.makeText("您当前已连接上WIF");
            if (onSwitchWifListener != null) {
                onSwitchWifListener.onSwitchSuccessful();
            }
            return;
        }
        //是否搜索到所连接wif 没搜到到不动
        if (!isSearchWifBySSid(wifSsid, mWifiManager)) {
            if (onSwitchWifListener != null) {
                onSwitchWifListener.onSwitchFailure("搜索不到ssid");
            }
            return;
        }
        //是否创建过此wif ---已有此wif网络配置
        int netWorkId = getNetWorkId(ssid, mWifiManager);
        // getNetWorkId uses 0 to mean that no profile is saved, so only positive ids count as an
        // existing profile.
        if (netWorkId > 0) {
             connectNetWork(mWifiManager,netWorkId);
        }
        else {
            // passType is passed unchanged to WifiUtil.createWifiInfo as the connection type.
            int connectId = createNetWorkConfig(mWifiManager,ssid, passType);
            if (connectId > 0) {
                connectNetWork(mWifiManager,connectId);
            }else {
                if (onSwitchWifListener != null) {
                    onSwitchWifListener.onSwitchFailure("网络配置创建失败");
                }
                LogTools.e(TAG,"网络配置创建失败");
            }
        }
    }

    //判断当前wif是否已连接
    public boolean isConnectionSsid(WifiManager mWifiManager,String ssid){
        String connWifSsid = "";
        WifiInfo mWifiInfo = mWifiManager.getConnectionInfo();
        connWifSsid = mWifiInfo.getSSID();

        if (StringUtil.getSSid(connWifSsid).equals(ssid)) {
            ToastTools.makeText("您当前已连接上WIF");
            return true;
        }
        return false;
    }

    //根据ssid搜索设备
    public boolean isSearchWifBySSid(String ssid,WifiManager mWifiManager){
        List<ScanResult> mWifiList = mWifiManager.getScanResults();// 搜索到设备列表
        for (int i = 0; i < mWifiList.size(); i++) {
            ScanResult mScanResult = mWifiList.get(i);
            // This profile lookup for each result is used only in the log lines.
            int netWorkID=getNetWorkId(mScanResult.SSID.toString(), mWifiManager);
            LogTools.e(netWorkID+"-搜索到ssid-",mScanResult.SSID.toString());
            if(mScanResult.SSID.equals(ssid)){
                LogTools.e(netWorkID+"-匹配到ssid-",mScanResult.SSID.toString());
                return true;
            }
        }
        return false;
    }
    //根据ssid获取已保存网络配置的networkId，没有则返回0
    public int getNetWorkId(String wifSsid,WifiManager mWifiManager){
        List<WifiConfiguration> mWifiConfiguration = mWifiManager.getConfiguredNetworks();
        int netWorkId=0;
        if(mWifiConfiguration!=null&&mWifiConfiguration.size()!=0) {
            for (int i = 0; i < mWifiConfiguration.size(); i++) {
                WifiConfiguration wifiConfiguration = mWifiConfiguration.get(i);
                String netId=StringUtil.replaceText(wifiConfiguration.SSID);
                if(netId!=null&&netId.equals(wifSsid)){
                    netWorkId=wifiConfiguration.networkId;
                    break;
                }
            }
        }
        return netWorkId;
    }
    //连接网络
    public boolean connectNetWork(WifiManager mWifiManager,int connectId) {
            LogTools.e("开始切换wifi--" + connectId);
            boolean isConnect = mWifiManager.enableNetwork(connectId, true);
            if(!isConnect){
                LogTools.e(TAG,"切换到指定wifi失败");
                if(onSwitchWifListener!=null){
                    onSwitchWifListener.onSwitchFailure("切换到指定wifi失败");
                }
            }else {
                if(onSwitchWifListener!=null){
                    onSwitchWifListener.onSwitchSuccessful();
                }
                LogTools.e(TAG,"切换到指定wifi成功");
            }
            return isConnect;
    }
    //创建网络配置  返回netWorkId连接id
    public int createNetWorkConfig(WifiManager mWifiManager,String ssid, int connectType){
        int netWorkId = getNetWorkId(ssid, mWifiManager);
        // 0: no saved network of this ssid, so none is removed.
        if (netWorkId > 0) {
            mWifiManager.disableNetwork(netWorkId);
            mWifiManager.removeNetwork(netWorkId);
            mWifiManager.saveConfiguration();
        }
        WifiConfiguration conf = WifiUtil.createWifiInfo(mWifiManager, ssid, "1234567890", connectType);
        mWifiManager.enableNetwork(conf.networkId, true);
        int connectID = mWifiManager.addNetwork(conf);
        //addNetwork失败返回-1
        if(connectID==-1){
            LogTools.e(TAG, "操作失败,需要您到手机wifi列表中取消对设备连接的保存");
            // -1 is turned into 0, which is the value that the caller's "> 0" test treats as
            // failure.
            return 0;
        }
        LogTools.e(TAG,"网络配置添加操作成功--"+connectID);
        return connectID;
    }

    /**
     * The status passed to onFailure names the step that failed. Step one uses 0 for a bad
     * redirect and 1 for a request error or exception. Steps two and three use 2 and 3.
     */
    public interface OnCertificationWifListener {
        void onSuccessful();

        void onFailure(int status, String message);
    }

    public interface OnSwitchWifListener {
        void onSwitchSuccessful();

        void onSwitchFailure(String message);
    }

    /**
     * On success the message is the raw response body from the location server.
     */
    public interface OnLocationListener {
        void onLocationSuccess(double x, double y, String message);

        void onLocationFailure(String message);
    }

    public OnCertificationWifListener getOnCertificationWifListener() {
        return onCertificationWifListener;
    }

    public void setOnCertificationWifListener(OnCertificationWifListener onCertificationWifListener) {
        this.onCertificationWifListener = onCertificationWifListener;
    }

    public OnSwitchWifListener getOnSwitchWifListener() {
        return onSwitchWifListener;
    }

    public void setOnSwitchWifListener(OnSwitchWifListener onSwitchWifListener) {
        this.onSwitchWifListener = onSwitchWifListener;
    }

    /**
     * Used by getCertificationUrl. The first value is the key for triple-DES encryption, the
     * second is appended before the MD5 signature, and the third is sent as appId.
     */
    private final static String ruijieAppSecret = "YOUR_RUIJIE_APP_SECRET";

    private final static String ruijieSecret = "YOUR_RUIJIE_SIGN_SECRET";

    private final static String ruijieAppId = "YOUR_RUIJIE_APP_ID";

    /**
     * Created on the first getLocation call and reused after that.
     */
    Retrofit retrofit;

    /**
     * Strips the colons and lowercases the MAC, so "AA:BB:CC:DD:EE:FF" becomes "aabbccddeeff". The
     * MAC is wrapped in JSON, signed with MD5 and encrypted, and both values are appended to
     * destUrl. A null argument makes split throw. The catch block then leaves destUrl as the bare
     * endpoint, because it was reset before the split.
     */
    public void getLocationUrlByEncryptionDES(String macAdress) {
        try {
            if(!TextUtils.isEmpty(macAdress)){
                isGetMac=true;
            }
            // The query is built anew for each MAC.
            destUrl = new StringBuffer("http://203.0.113.20:8089/loc");
            String[] datas = macAdress.split(":");
            StringBuffer macSb = new StringBuffer();
            for (int i = 0; i < datas.length; i++) {
                macSb.append(datas[i]);
            }

            macAdress = macSb.toString();
            macAdress = macAdress.toLowerCase();
            LogTools.e("--TAG--", "获取到MAC地址--" + macSb.toString() + "--mac--" + macAdress);
            String content = "{\"uuid\":\"YOUR_LOCATION_UUID\",\"mac\":\"" + macAdress + "\"}";
            String md5 = content + "&" + "YOUR_LOCATION_SIGN_SECRET";
            md5 = Algorithm.md5Encrypt(md5);
            String secret = "YOUR_LOCATION_DES_KEY";
            content = Algorithm.TrippleEncrypt(content, secret);

            // The decryption is done only so that the log line can show the result.
            String decrypted = Algorithm.TrippleDecrypt(content, secret);
            System.out.println("加密后的--" + content + "--解密--" + decrypted);
            // The query carries sign first and then content.
            destUrl.append("?sign=");
            destUrl.append(md5);
            destUrl.append("&content=");
            destUrl.append(content);
            Log.e("--TAG--", "destUrl--" + macSb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

   /**
    * Set to true once a non-empty MAC has been passed. Nothing in this class sets it back to
    * false.
    */
   public boolean isGetMac;
    /**
     * A reply counts as a location only when it is JSON with a non-empty "x". Otherwise the raw
     * body is passed to onLocationFailure.
     */
    public void getLocation() {
        if (destUrl == null) {
            destUrl = new StringBuffer("http://203.0.113.20:8089/loc");
        }
        if (retrofit == null) {
            retrofit = new Retrofit.Builder().baseUrl("https://www.baidu.com").build();
        }
        IHttpUtil service = retrofit.create(IHttpUtil.class);
        service.getLocation(destUrl.toString()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A null response or body skips parsing and reports "no data".
                    if (response != null&&response.body()!=null) {
                        String data = response.body().string();

                        LogTools.e("-KKT-获取定位数据--" + data);
                        if(TextUtils.isEmpty(data)){

                            if (onLocationListener != null) {
                                onLocationListener.onLocationFailure("无定位结果");
                            }
                        }else {
                            JSONObject jsonObject = new JSONObject(data);
                            if (TextUtils.isEmpty(jsonObject.optString("x"))) {
                                if (onLocationListener != null) {
                                    onLocationListener.onLocationFailure(data);
                                }
                            }
                            else {
                                // Double.valueOf throws on text that is not a number. For example,
                                // a reply with "x" but no "y" gives an optString of "", and that
                                // ends in the catch block as a failure.
                                String x = "0";
                                if (jsonObject.optString("x") != null) {
                                    x = jsonObject.optString("x");
                                }
                                String y = "0";
                                if (jsonObject.optString("y") != null) {
                                    y = jsonObject.optString("y");
                                }
                                if (onLocationListener != null) {
                                    onLocationListener.onLocationSuccess(Double.valueOf(x), Double.valueOf(y), data);
                                }
                            }
                        }

                    }//获取不到数据
                    else {
                        if (onLocationListener != null) {
                            onLocationListener.onLocationFailure("定位获取不到数据");
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    if (onLocationListener != null) {
                        onLocationListener.onLocationFailure("定位请求连接异常--" + e.getMessage());
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LogTools.e("--获取定位数据--" + t.getMessage());
                if (onLocationListener != null) {
                    onLocationListener.onLocationFailure("定位请求连接错误--" + t.getMessage());
                }
            }
        });
    }

    public OnLocationListener getOnLocationListener() {
        return onLocationListener;
    }

    public void setOnLocationListener(OnLocationListener onLocationListener) {
        this.onLocationListener = onLocationListener;
    }


    /**
     * description:判断当前手机是否网络连接互联网<br/>
     */

    public boolean isConnNet(final OnIsConnectionListener onIsConnectionListener) {
        IHttpUtil service = new Retrofit.Builder().baseUrl("https://www.baidu.com")
                .build().create(IHttpUtil.class);
        String url = "http://203.0.113.20:8989/rbms/login.html";
        service.renzheng(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                //当前手机连接能上网
                try {
                    if (onIsConnectionListener != null) {
                        onIsConnectionListener.onSuccessful();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (onIsConnectionListener != null) {
                        onIsConnectionListener.onFailure(0, "当前连接不能上网");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (onIsConnectionListener != null) {
                    onIsConnectionListener.onFailure(0, "当前连接不能上网");
                }
            }
        });
        return false;
    }

    //设置超时
    public static OkHttpClient getOkhttpClient() {
        final String RUIJIE_APP_NAME = "x-versionname";
        final String RUIJIE_VERSION_NAME = "1.1.9";
        final String RUIJIE_VERSION_CODE = "x-versioncode";
        final String RUIJIE_CODE = "19";
        return new OkHttpClient.Builder()
                .readTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request orginalRequest = chain.request();
                        //配置公共请求头
                        Request.Builder builder = orginalRequest.newBuilder();
                        builder.addHeader("Content-Type", "application/json;charset=UTF-8")
                                .addHeader(RUIJIE_APP_NAME, RUIJIE_VERSION_NAME)
                                .addHeader(RUIJIE_VERSION_CODE, RUIJIE_CODE);
                        Request request = builder.build();
                        return chain.proceed(request);
                    }
                })
                //设置请求读写超时
                .connectTimeout(5, TimeUnit.SECONDS)//连接超时时间
                .writeTimeout(10, TimeUnit.SECONDS)//写操作超时时间
                .build();
    }


    /**
     * Both failure paths of isConnNet report status 0 with the same message.
     */
    public interface OnIsConnectionListener {
        void onSuccessful();

        void onFailure(int status, String message);
    }


}
