/*
 * Bound service that checks for a newer app version and downloads the update package, talking to
 * its client only through Messenger messages. A client sends code 0, which gets an echo reply;
 * code 1, which fetches a JSON version file and replies with code 1 and the raw JSON when its
 * versionCode is above the installed one; or code 2 with a URL in obj, which starts a download.
 * The download is enqueued from an AsyncTask, and the body is then written on ParkingApplication's
 * thread pool to a "download" folder on external storage, with progress sent as code 2. Replies
 * always go to cMessenger, the replyTo of the latest incoming message, and nowVersionCode is only
 * set in onBind.
 */
package com.example.service;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.example.tools.AppVersionUtil;
import com.example.tools.IHttpUtil;
import com.example.tools.LogTools;
import com.example.tools.ParkingApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 在服务里获取是否有新版本，
 * 并在单独的线程中下载安装包
 */
public class VersionUpdateService extends Service {
    /**
     * Created in onCreate around the handler and exposed by onBind as the binder clients talk to.
     */
    Messenger mMessenger;
    final String TAG = "版本更新服务--";
    /**
     * Installed version code read in onBind; if that read fails it stays 0, so any positive remote
     * versionCode counts as newer.
     */
    int nowVersionCode;

    /**
     * 当前版本小于最新版本时上送的消息
     */
    public static final int Get_noNow_version = 1;

    /**
     * Also used as the what value of the download progress messages sent by sendFileMessage.
     */
    public static final int Down_Url = 2;

    public static final int Version_Code = 0;

    /**
     * Replaced on every incoming message, so asynchronous replies from getVersion and the download
     * go to whichever client wrote last; a message without replyTo leaves it null and later sends
     * fail inside their catch blocks.
     */
    Messenger cMessenger;

    /**
     * Created without an explicit Looper, so it runs on the looper of the thread that builds the
     * service.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                cMessenger = msg.replyTo;
                switch (msg.what) {
                    // 获取版本
                    case Version_Code:
                        Message m = Message.obtain();
                        m.what = Version_Code;
                        cMessenger.send(m);
                        break;
                    //最新版本
                    case Get_noNow_version:
                        //拿到最新的版本号开始去服务器查找最新的版本
                        getVersion();
                        break;
                    //在地址下载最新版本
                    case Down_Url:
                        // A missing obj becomes an empty string, which is still passed on to the
                        // download.
                        String url = msg.obj != null ? msg.obj.toString() : "";
                        downUrl(url);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        LogTools.e("--ServiceDemo onBind");
        try {
            // Read on every bind rather than in onCreate; a failure is only printed and the
            // previous value is kept.
            nowVersionCode = AppVersionUtil.getVersionCode(this.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mMessenger.getBinder();
    }

    @Override
    public void onCreate() {
        LogTools.e("--ServiceDemo onCreate");
        mMessenger = new Messenger(handler);
        super.onCreate();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LogTools.i("BindService -> onUnbind, from:" + intent.getStringExtra("from"));
        // Returning false means onRebind is not called when clients bind again later.
        return false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogTools.i("BindService -> onStartCommand, startId: " + startId
                + ", Thread: " + Thread.currentThread().getName());
        // The service is not recreated by the system after being killed while started.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        LogTools.i("BindService -> onDestroy, Thread: " + Thread.currentThread().getName());
        super.onDestroy();
    }


    /**
     * 获取最新的版本，且返回对应的版本描述
     */
    public void getVersion() {
        LogTools.e("-----------开始获取版本信息-----------");
        try {
            // Retrofit's builder requires a base URL even though the request itself is given a
            // full address.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.baidu.com")
                    .build();
            IHttpUtil iHttpUtil = retrofit.create(IHttpUtil.class);
            final Call<ResponseBody> call = iHttpUtil.renzheng("https://updates.example/versioninfo.txt");
            call.enqueue(new Callback<ResponseBody>() {

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        // A null body throws here and is caught below, so the client gets no
                        // reply.
                        String rValue = response.body().string();
                        LogTools.e("get请求 --" + rValue);
                        if (TextUtils.isEmpty(rValue)) return;
                        JSONObject object = new JSONObject(rValue);
                        String versionCode = object.optString("versionCode");
                        // A missing or non-numeric versionCode makes optString return a string
                        // that valueOf rejects; the NumberFormatException is caught and only
                        // logged.
                        int latestVersionCode = Integer.valueOf(versionCode);
                        LogTools.e("--当前版本标识--" + nowVersionCode, "最新版本标识--" + latestVersionCode);
                        // For example, an installed code of 5 and a remote code of 6 sends code 1
                        // with the whole JSON text; 6 against 6 only logs.
                        if (nowVersionCode < latestVersionCode) {
                            Log.e("--", "出新版本啦--");
                            Message msg = Message.obtain();
                            msg.what = Get_noNow_version;
                            msg.obj = rValue;
                            cMessenger.send(msg);
                        } else {
                            Log.e("--", "已经是最新版本了--");
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                        LogTools.e("版本获取异常--" + e);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    LogTools.e("版本更新错误--" + t.toString());

                }
            });
        } catch (Exception e) {
            LogTools.e("getVersion错误--" + e.getMessage());
        }
    }

    /**
     * 传入的地址，且开始更新
     *
     * @param url
     */
    public void downUrl(String url) {
        try {
            FileDownAsyncTask downAsyncTask = new FileDownAsyncTask();
            downAsyncTask.execute(url);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    class FileDownAsyncTask extends AsyncTask<String, Long, Void> {
        @Override
        protected Void doInBackground(String... strings) {
            // Only the first argument is used; doInBackground just enqueues the call and returns
            // null, so the transfer runs on Retrofit's threads rather than this task's worker.
            String url = strings[0];
            LogTools.e("--异步开始--" + url);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("http://blog.csdn.net")
                    .build();
            IHttpUtil iHttpUtil = retrofit.create(IHttpUtil.class);
            Call<ResponseBody> call = iHttpUtil.downloadFileWithDynamicUrlSync(url);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        LogTools.d("版本更新服务--", "server contacted and has file");

                        // Writing is handed off to a pool thread, so this call returns before any
                        // bytes are saved.
                        boolean writtenToDisk = writeResponseBodyToDisk(url, response.body());
                        LogTools.e("下载--" + writtenToDisk);
                        LogTools.d("版本更新服务--", "file download was a success? " + writtenToDisk);

                    } else {
                        LogTools.d("版本更新服务--", "server contact failed");
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    LogTools.e("下载失败");
                }
            });
            return null;
        }
    }

    /**
     * Schedules the copy on ParkingApplication.myThreadPool and returns right away; the boolean it
     * returns does not carry the result of the write.
     */
    private boolean writeResponseBodyToDisk(final String url, final ResponseBody body) {
        try {
            ParkingApplication.myThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        String path = isExistDir("download");
                        File file = new File(path, getNameFromUrl(url));
                        // An earlier file with the same name is removed before a fresh File object
                        // for that path is opened for writing.
                        if (file.exists()) {
                            file.delete();
                        }
                        File downloadFile = new File(path, getNameFromUrl(url));
                        LogTools.e(downloadFile.getPath() + "獲取到下載地址--" + url);
                        // Stores the target path in ParkingApplication.instPath before the
                        // download has finished.
                        ParkingApplication.instPath = downloadFile.getPath();

                        InputStream inputStream = null;
                        OutputStream outputStream = null;
                        try {
                            byte[] fileReader = new byte[2048];
                            long fileSize = body.contentLength();
                            long fileSizeDownloaded = 0;
                            inputStream = body.byteStream();
                            outputStream = new FileOutputStream(downloadFile);

                            while (true) {
                                int read = inputStream.read(fileReader);
                                if (read == -1) {
                                    break;
                                }
                                outputStream.write(fileReader, 0, read);
                                fileSizeDownloaded += read;
                                // The product is computed as a long before the cast, so large
                                // files do not overflow int; for example, 2048 of 10000 bytes
                                // gives 100*2048/10000 = 20.
                                int pro = (int) (100 * fileSizeDownloaded / fileSize);
                                // Progress goes out with what 2, arg1 as the percentage and arg2
                                // fixed at 100, once for every 2048-byte read.
                                sendFileMessage(2, pro, 100);
                                LogTools.d(TAG, pro + "--file download: " + fileSizeDownloaded + " of " + fileSize);
                            }
                            outputStream.flush();
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogTools.e("--更新下载异常---" + e.getMessage());
                        } finally {
                            // Streams are closed in finally, so they close even when the copy loop
                            // throws.
                            if (inputStream != null) {
                                inputStream.close();
                            }
                            if (outputStream != null) {
                                outputStream.close();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogTools.e("--更新下载异常---" + e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            LogTools.e("--更新下载异常---" + e.getMessage());
            return false;
        }
        return false;
    }

    public void sendFileMessage(int what, int progress, int all) {
        try {
            Message m = Message.obtain();
            m.what = what;
            m.arg1 = progress;
            m.arg2 = all;
            // A null or dead client messenger throws here; the exception is printed and the
            // message is lost.
            cMessenger.send(m);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 如果SDcard上不存在文件夹，则创建一个
     *
     * @return 创建后的文件夹
     * @throws IOException
     */
    private String isExistDir(String fMr) throws IOException {
        File SDdir;
        SDdir = new File(Environment.getExternalStorageDirectory(), fMr);
        // mkdirs also returns false when the folder already exists, and createNewFile is then
        // attempted on that path.
        if (!SDdir.mkdirs()) {
            SDdir.createNewFile();
        }
        return SDdir.getAbsolutePath();
    }

    @NonNull
    private String getNameFromUrl(String url) {
        // Keeps everything after the last slash; for example "a/b/app.apk" gives "app.apk", and a
        // URL with no slash is returned whole because lastIndexOf gives -1.
        return url.substring(url.lastIndexOf("/") + 1);
    }

}
