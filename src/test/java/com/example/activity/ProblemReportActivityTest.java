/*
 * Tests for one park's problem report menu, opened directly through Robolectric with parkId and
 * parkName extras. One entry shows a confirm dialog whose OK button starts a dial intent and
 * closes the dialog; the other two start the report and progress screens, whose park extras are
 * checked.
 */
package com.example.activity;

import android.app.Dialog;
import android.content.Intent;

import com.example.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cn.yibo.com.parking.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ProblemReportActivityTest extends ServerTest {

    private ProblemReportActivity open() {
        Intent intent = new Intent().putExtra("parkId", "P001").putExtra("parkName", "西湖文化广场停车场");
        return Robolectric.buildActivity(ProblemReportActivity.class, intent).setup().get();
    }

    @Test
    public void dialsTheServiceLine() {
        ProblemReportActivity activity = open();

        click(activity, R.id.layout_a);
        // ShadowDialog keeps the most recently shown dialog, so its OK button can be tapped here.
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.btn_ok));

        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL only opens the dialer with the number filled in and places no call.
        assertEquals("tel:4000123456", dial.getDataString());
        assertEquals(false, dialog.isShowing());
    }

    @Test
    public void opensTheReportAndTheProgress() {
        ProblemReportActivity activity = open();

        click(activity, R.id.layout_b);
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportInfoActivity.class.getName(), report.getComponent().getClassName());
        // Both extras are joined with a space so a single assertion checks the pair.
        assertEquals("P001 西湖文化广场停车场", report.getStringExtra("parkId") + " " + report.getStringExtra("parkName"));
        click(activity, R.id.layout_c);
        Intent progress = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProgressQueryActivity.class.getName(), progress.getComponent().getClassName());
        assertEquals("P001", progress.getStringExtra("parkId"));
    }
}
