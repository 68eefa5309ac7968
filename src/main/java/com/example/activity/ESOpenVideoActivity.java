/*
 * Plays live video from one camera of a device through EZOpenSDK. deviceSerial and cameraNo come
 * from the intent, the SurfaceView's holder is the drawing target, and playback starts from
 * mHandler. The SurfaceHolder callbacks keep the player's surface in step with the real one, and
 * onDestroy stops and releases the player.
 */
package com.example.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.yibo.com.parking.R;

import com.example.base.BaseActivity;
import com.example.utils.ActivityControl;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;

public class ESOpenVideoActivity extends BaseActivity implements SurfaceHolder.Callback {
    @BindView(R.id.realplay_sv)
    SurfaceView realplay_sv;
    private String deviceSerial;
    private int cameraNo;
    private SurfaceHolder mRealPlaySh = null;
    private EZPlayer mEZPlayer = null;
    private static final int MSG_ON_DEVICE_RESPONSE = 1;

    /**
     * Created on the main thread along with the activity, so handleMessage, and with it startPlay,
     * runs there. The player is given this handler too, and any message other than
     * MSG_ON_DEVICE_RESPONSE is ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ON_DEVICE_RESPONSE:
                    startPlay();
                    break;
                default:
                    break;
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_e_s_open_video);
        ButterKnife.bind(this);
        ActivityControl.getInstance().add(this);
        this.deviceSerial = getIntent().getStringExtra("deviceSerial");
        // cameraNo defaults to 0 when the extra is missing.
        this.cameraNo = getIntent().getIntExtra("cameraNo", 0);
        mRealPlaySh = realplay_sv.getHolder();
        mRealPlaySh.addCallback(this);

        // The thread only posts MSG_ON_DEVICE_RESPONSE, so the player is created on the main
        // thread after onCreate returns.
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // 开始播放
                    mHandler.sendEmptyMessage(MSG_ON_DEVICE_RESPONSE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    private void startPlay() {
        mEZPlayer = EZOpenSDK.getInstance().createPlayer(deviceSerial, cameraNo);
        // If the SDK gives no player, nothing plays and no error is shown.
        if (null == mEZPlayer) {
            return;
        }

        mEZPlayer.setHandler(mHandler);
        mEZPlayer.setSurfaceHold(mRealPlaySh);
        mEZPlayer.startRealPlay();
    }

    @OnClick(R.id.back_view)
    public void onClick(View view){
        switch (view.getId()){
            case R.id.back_view:
                this.finish();
                break;

        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a created player is stopped and released, since startPlay may have returned without
        // one.
        if (mEZPlayer != null) {
            mEZPlayer.stopRealPlay();
            mEZPlayer.release();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mEZPlayer != null) {
            mEZPlayer.setSurfaceHold(holder);
        }
        // Keeps the holder so a player created later attaches to the live surface.
        mRealPlaySh = holder;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mEZPlayer != null) {
            mEZPlayer.setSurfaceHold(null);
        }
        mRealPlaySh = null;
    }

}
