/*
 * Drives the fault-report screen for one park under Robolectric and checks both the form and what
 * reaches the test server. Setup grants camera and storage permissions, then opens the screen with
 * a park id and name. takePhoto plays the camera by writing a bundled image to the output URI the
 * screen supplies. The document upload stubs the content resolver's cursor so the picked URI
 * resolves to a file in the cache directory. The full flow ends by reading the stored record back
 * from the server's problems table; the validation test checks each missing field in turn and that
 * nothing was posted.
 */
package com.example.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.alibaba.fastjson.JSONObject;
import com.example.ServerTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import cn.yibo.com.parking.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReportInfoActivityTest extends ServerTest {

    private ReportInfoActivity activity;

    @Before
    public void open() {
        // Granted before the activity is created inside open, so any permission check it makes on
        // start or on the camera tap sees them already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent().putExtra("parkId", "P001").putExtra("parkName", "西湖文化广场停车场");
        activity = open(ReportInfoActivity.class, intent);
    }

    /** Takes a photo with the camera: the camera writes the picture where it was asked to. */
    private void takePhoto() throws Exception {
        // The add cell sits after the existing photos, at index imageList.size(): it is row 0 with
        // no photos and row 1 after one.
        click(row(activity, R.id.recyclerview_image, activity.imageList.size()).findViewById(R.id.img_img_add));
        // Item 0 of the chooser is the one that starts the image-capture intent, as the next
        // assertion checks.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The test acts as the camera: it copies the resource to this URI, so the screen must read
        // the picture from the location it asked for.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (InputStream in = getClass().getResourceAsStream("/images/camera.png");
             OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            in.transferTo(out);
        }
        // The result data is null, so the screen can find the picture only through the URI it put
        // in the capture intent.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        // Run before returning so the caller's toast and list assertions see the upload's outcome.
        settle();
    }

    @Test
    public void prefillsParkPhoneAndName() {
        assertEquals("西湖文化广场停车场", activity.tv_parking_name.getText().toString());
        // Phone and person are not in the intent, so these values come from the fixture data
        // behind ServerTest.
        assertEquals("13800000001", activity.edt_phone.getText().toString());
        assertEquals("张三", activity.edt_person.getText().toString());
    }

    @Test
    public void reportsAFaultWithPhotosAndADocument() throws Exception {
        takePhoto();
        assertEquals("图片上传成功", ShadowToast.getTextOfLatestToast());
        takePhoto();
        assertEquals(2, activity.imageList.size());
        // With two photos the grid has three rows; deleting row 1 leaves one photo plus the add
        // cell, hence the 1 and 2 below.
        click(row(activity, R.id.recyclerview_image, 1).findViewById(R.id.img_delete));
        assertEquals(1, activity.imageList.size());
        assertEquals(2, rows(activity, R.id.recyclerview_image));

        click(activity, R.id.layout_add);
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/*", picker.getType());
        File doc = new File(activity.getCacheDir(), "故障说明.pdf");
        Files.write(doc.toPath(), "%PDF-1.4 gate".getBytes());
        Uri uri = Uri.parse("content://com.android.externalstorage.documents/document/7");
        // The stub answers every column index with the cached file's path, so whichever column the
        // screen reads resolves to that file; close does nothing so the cursor can be read again.
        shadowOf(activity.getContentResolver()).setCursor(uri, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public int getColumnIndex(String column) {
                return 0;
            }

            @Override
            public String getString(int index) {
                return doc.getPath();
            }

            @Override
            public void close() {
            }
        });
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        settle();
        assertEquals("文件上传成功", ShadowToast.getTextOfLatestToast());
        // The file list shows only the file's base name, not its cache path.
        assertEquals("故障说明.pdf", text(row(activity, R.id.recyclerview_file, 0), R.id.tv_name));

        // Index 0 of each spinner counts as no choice (see requiredFieldsAreAskedFor); positions 2
        // and 4 are stored as type 1 and severity 3 below.
        activity.spinner1.setSelection(2);
        activity.spinner2.setSelection(4);
        // Spinner selection callbacks are delivered after setSelection returns, so they run here
        // before the form is submitted.
        settle();
        activity.edt_remark.setText("西门道闸无法抬杆");
        click(activity, R.id.tv_confirm);
        settle();

        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        JSONObject ticket = server.first("problems", "desc", "西门道闸无法抬杆");
        // The fields are joined into one string so that a single failure shows every stored value
        // at once.
        assertEquals("1 3 张三 13800000001 P001 0", ticket.getString("type") + " " + ticket.getString("serverity") + " "
                + ticket.getString("manager") + " " + ticket.getString("parkingPhone") + " " + ticket.getString("parkId")
                + " " + ticket.getString("repairProgress"));
        // Only one photo URL is left because the second photo was deleted before submitting.
        String[] photos = ticket.getString("imgurls").split(",");
        assertEquals(1, photos.length);
        // The URL's path without its leading slash must be the key of a file the server received.
        assertTrue(server.files.containsKey(Uri.parse(photos[0]).getPath().substring(1)));
        assertTrue(ticket.getString("fileLink").endsWith("故障说明.pdf"));
    }

    @Test
    public void requiredFieldsAreAskedFor() {
        click(activity, R.id.tv_confirm);
        assertEquals("请输入问题描述", ShadowToast.getTextOfLatestToast());

        activity.edt_remark.setText("缴费失败");
        click(activity, R.id.tv_confirm);
        assertEquals("请选择故障类型", ShadowToast.getTextOfLatestToast());

        activity.spinner1.setSelection(1);
        settle();
        click(activity, R.id.tv_confirm);
        assertEquals("请选择严重程度", ShadowToast.getTextOfLatestToast());
        // None of the three refused submits reached the add endpoint.
        assertEquals(0, server.received("Api/problem/add").size());
    }
}
