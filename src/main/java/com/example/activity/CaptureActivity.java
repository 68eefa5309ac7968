/*
 * Reads QR codes from the camera preview with ZXing. The camera is opened and starts sending
 * frames in onResume and is released in onPause; once the surface exists its preview is drawn
 * there. Each frame is decoded in full, and the first frame that yields a code stops the frame
 * callback, sends the text on and closes the screen.
 */
package com.example.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.example.base.BaseActivity;
import com.example.utils.ActivityControl;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

import cn.yibo.com.parking.R;

/**
 * 扫一扫: reads QR codes from the camera's preview frames. From the home the text goes back
 * under "scan" with result code 7711; with TYPE "ES" (adding a camera) the device code
 * (lines: address, serial, verify code, device type) goes on to SeriesNumSearchActivity.
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    Camera camera;
    /**
     * One reader is created and reused for every frame.
     */
    private final QRCodeReader reader = new QRCodeReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        ActivityControl.getInstance().add(this);
        ((SurfaceView) findViewById(R.id.surface_view)).getHolder().addCallback(this);
        findViewById(R.id.back_view).setOnClickListener(v -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Camera.open() with no argument opens the first back-facing camera.
        camera = Camera.open();
        camera.setPreviewCallback(this);
        camera.startPreview();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The frame callback is removed before stopping and releasing, so no frame is delivered
        // for a released camera.
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // The preview is drawn on the surface only once it has been created.
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The whole frame is decoded: the crop starts at 0,0 and spans the full preview size, and
        // false means the image is not mirrored.
        Camera.Size size = camera.getParameters().getPreviewSize();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        Result result;
        try {
            // HybridBinarizer turns the frame's brightness values into black and white before the
            // reader looks for a code.
            result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (Exception e) {
            // No code in this frame: wait for the next one.
            return;
        }
        // Stopping the callback before acting makes sure that only one result is handled even if
        // later frames also hold a code.
        camera.setPreviewCallback(null);
        if ("ES".equals(getIntent().getStringExtra("TYPE"))) {
            // The text is split on runs of CR and LF, so "A\r\nB\nC" gives A, B, C: SerialNo is B,
            // very_code is C and deviceType is empty because there is no fourth line; with a
            // single line, that line is used as SerialNo.
            String[] lines = result.getText().split("[\r\n]+");
            Intent intent = new Intent(this, SeriesNumSearchActivity.class);
            intent.putExtra("SerialNo", lines.length > 1 ? lines[1] : lines[0]);
            intent.putExtra("very_code", lines.length > 2 ? lines[2] : "");
            intent.putExtra("deviceType", lines.length > 3 ? lines[3] : "");
            intent.putExtra("parkId", getIntent().getStringExtra("parkId"));
            startActivity(intent);
        } else {
            // The value under DECODED_CONTENT_KEY is returned with
            // MainNewActivity.REQUEST_CODE_SCAN as the result code.
            setResult(MainNewActivity.REQUEST_CODE_SCAN, new Intent().putExtra(MainNewActivity.DECODED_CONTENT_KEY, result.getText()));
        }
        // The screen closes in both cases, after the forward or after the result is set.
        finish();
    }
}
