package com.example.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import cn.yibo.com.parking.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProgressQueryActivityTest extends ParkAdminTest {

    private static final int[] LABELS = {R.id.tv_progress, R.id.tv_problem, R.id.tv_use, R.id.tv_name, R.id.tv_phone, R.id.tv_date};

    private ProgressDetailActivity detail(Intent intent) {
        ProgressDetailActivity activity = Robolectric.buildActivity(ProgressDetailActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    @Test
    public void listsTheParksTicketsAndOpensOne() {
        ProgressQueryActivity activity = Robolectric.buildActivity(ProgressQueryActivity.class,
                new Intent().putExtra("parkId", "P001")).setup().get();
        settle();

        assertEquals(2, activity.recyclerview.getAdapter().getItemCount());
        assertEquals("已处理 软件问题 无法使用 张三 13800000001 2026-11-28 16:05:00", texts(activity.recyclerview, 0, LABELS));
        assertEquals("待处理 设备问题 轻微影响使用 张三 13800000001 2026-11-20 09:30:00", texts(activity.recyclerview, 1, LABELS));
        assertEquals(View.GONE, activity.tv_no_data.getVisibility());

        row(activity.recyclerview, 0).performClick();
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(17, next.requestCode);
        assertEquals("2 9002 0", next.intent.getIntExtra("id", 0) + " " + next.intent.getIntExtra("missionId", 0)
                + " " + next.intent.getStringExtra("isComment"));

        ProgressDetailActivity done = detail(next.intent);
        assertEquals(View.VISIBLE, done.layout_b.getVisibility());
        assertEquals(View.GONE, done.layout_a.getVisibility());
        assertEquals("张三 13800000001", done.tv_name2.getText() + " " + done.tv_phone2.getText());
        done.edt_desc2.setText("维修及时");
        done.edt_score.setText("5");
        done.findViewById(R.id.tv_confirm).performClick();
        settle();
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(done).getResultCode());
        assertEquals("1 5", server.first("problems", "id", 2).getString("isComment") + " " + server.first("problems", "id", 2).getString("score"));

        shadowOf(activity).receiveResult(next.intent, Activity.RESULT_OK, null);
        settle();
        assertEquals(2, server.received("Api/problem/selectProblemDetailsListByCustomerId").size());
    }

    @Test
    public void emptyParkShowsNoData() {
        ProgressQueryActivity activity = Robolectric.buildActivity(ProgressQueryActivity.class,
                new Intent().putExtra("parkId", "P003")).setup().get();
        settle();

        assertEquals(View.VISIBLE, activity.tv_no_data.getVisibility());
    }

    @Test
    public void ticketInRepairShowsItsProgress() {
        ProgressDetailActivity activity = detail(new Intent().putExtra("parkId", "P001").putExtra("id", 1)
                .putExtra("missionId", 9001).putExtra("isComment", "0"));

        assertEquals(View.VISIBLE, activity.layout_a.getVisibility());
        assertEquals(View.GONE, activity.layout_b.getVisibility());
        assertEquals(R.drawable.progress_3, shadowOf(activity.iv_progress.getDrawable()).getCreatedFromResId());
        assertEquals("东门道闸抬杆缓慢", activity.tv_desc.getText().toString());
    }

    @Test
    public void commentNeedsWordsAndAScoreOfOneToFive() {
        ProgressDetailActivity activity = detail(new Intent().putExtra("parkId", "P001").putExtra("id", 2)
                .putExtra("missionId", 9002).putExtra("isComment", "0"));

        activity.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入评论", ShadowToast.getTextOfLatestToast());
        settle();
        activity.edt_desc2.setText("很好");
        activity.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请评分", ShadowToast.getTextOfLatestToast());
        settle();
        activity.edt_score.setText("6");
        activity.findViewById(R.id.tv_confirm).performClick();
        settle();
        assertEquals("评分为1-5分", ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());
        assertEquals("0", server.first("problems", "id", 2).getString("isComment"));
    }
}
