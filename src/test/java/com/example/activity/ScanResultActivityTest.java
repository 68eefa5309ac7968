/*
 * Opens the scan result screen with three RESULT values: SUCCESS and FAILURE map to fixed texts,
 * while any other value is shown as the failure message itself. Tapping back finishes the screen.
 */
package com.example.activity;

import android.content.Intent;

import com.example.ServerTest;

import org.junit.Test;

import cn.yibo.com.parking.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ScanResultActivityTest extends ServerTest {

    private ScanResultActivity open(String result) {
        return open(ScanResultActivity.class, new Intent().putExtra("RESULT", result));
    }

    @Test
    public void showsSuccessFailureOrTheServersMessage() {
        ScanResultActivity success = open("SUCCESS");
        assertEquals("扫码成功", text(success, R.id.tv_title));
        assertEquals("请在出口处刷卡或扫码缴费", text(success, R.id.tv_result));
        // For FAILURE only the message is checked, not the title.
        assertEquals("请重新扫码", text(open("FAILURE"), R.id.tv_result));
        ScanResultActivity message = open("无效的二维码");
        assertEquals("扫码失败", text(message, R.id.tv_title));
        assertEquals("无效的二维码", text(message, R.id.tv_result));
        click(message, R.id.back_view);
        assertTrue(message.isFinishing());
    }
}
