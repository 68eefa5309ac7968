// Stand-in for the EZVIZ open SDK (com.videogo.openapi.EZPlayer): the live view of one camera. Playing
// works for an online device of this account and is told to the handler as message 102 (played) or
// 103 (failed); there is no picture.
package com.videogo.openapi;

import android.os.Handler;
import android.view.SurfaceHolder;

public class EZPlayer {
    public static final int MSG_REALPLAY_PLAY_SUCCESS = 102;
    public static final int MSG_REALPLAY_PLAY_FAIL = 103;

    private final String deviceSerial;
    private final int cameraNo;
    private Handler handler;
    private SurfaceHolder surfaceHolder;
    private boolean playing;

    EZPlayer(String deviceSerial, int cameraNo) {
        this.deviceSerial = deviceSerial;
        this.cameraNo = cameraNo;
    }

    public boolean setHandler(Handler handler) {
        this.handler = handler;
        return true;
    }

    public boolean setSurfaceHold(SurfaceHolder holder) {
        surfaceHolder = holder;
        return true;
    }

    public boolean startRealPlay() {
        playing = EZOpenSDK.isPlayable(deviceSerial);
        if (handler != null) {
            handler.sendEmptyMessage(playing ? MSG_REALPLAY_PLAY_SUCCESS : MSG_REALPLAY_PLAY_FAIL);
        }
        return playing;
    }

    public boolean stopRealPlay() {
        playing = false;
        return true;
    }

    /** The player lets go of its handler and surface. */
    public void release() {
        handler = null;
        surfaceHolder = null;
    }

    public boolean isPlaying() {
        return playing;
    }
}
