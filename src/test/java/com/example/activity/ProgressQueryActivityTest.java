/*
 * Tests for a park's ticket progress list and the detail screen a ticket opens. ticket() reads one
 * row's six text fields into a line, and detail() opens the detail screen with the extras the list
 * passes. The main test follows a ticket from the list into its detail screen through the started
 * intent, then submits a comment. It delivers the result back so the list asks again. The others
 * cover a failed page retried, an empty park, a ticket in repair and the comment form's checks in
 * order.
 */
package com.example.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.example.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import cn.yibo.com.parking.R;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProgressQueryActivityTest extends ServerTest {

    /** Row i: progress, type, severity, manager, phone, update time. */
    private static String ticket(Activity activity, int i) {
        View row = row(activity, R.id.recyclerview, i);
        // Single spaces between fields let a whole row be compared with one string.
        return text(row, R.id.tv_progress) + " " + text(row, R.id.tv_problem) + " " + text(row, R.id.tv_use) + " "
                + text(row, R.id.tv_name) + " " + text(row, R.id.tv_phone) + " " + text(row, R.id.tv_date);
    }

    private ProgressDetailActivity detail(int id, int missionId) {
        // isComment goes in as the string "0" while id and missionId are ints, the same types the
        // list puts in its intent.
        return open(ProgressDetailActivity.class, new Intent().putExtra("parkId", "P001").putExtra("id", id)
                .putExtra("missionId", missionId).putExtra("isComment", "0"));
    }

    @Test
    public void listsTheParksTicketsAndOpensOne() {
        ProgressQueryActivity activity = open(ProgressQueryActivity.class, new Intent().putExtra("parkId", "P001"));

        assertEquals(2, rows(activity, R.id.recyclerview));
        assertEquals("已处理 软件问题 无法使用 张三 13800000001 2026-11-28 16:05:00", ticket(activity, 0));
        assertEquals("待处理 设备问题 轻微影响使用 张三 13800000001 2026-11-20 09:30:00", ticket(activity, 1));
        assertEquals(View.GONE, activity.tv_no_data.getVisibility());

        click(row(activity, R.id.recyclerview, 0));
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        // The first row is ticket 2 with mission 9002, and the list starts its detail screen for a
        // result with request code 17.
        assertEquals(17, next.requestCode);
        assertEquals("2 9002 0", next.intent.getIntExtra("id", 0) + " " + next.intent.getIntExtra("missionId", 0)
                + " " + next.intent.getStringExtra("isComment"));

        // Reusing the intent the list built checks the detail screen against the real extras, not
        // hand-written ones.
        ProgressDetailActivity done = open(ProgressDetailActivity.class, next.intent);
        // Ticket 2 with isComment "0" shows the comment form (layout_b) and hides the progress
        // view (layout_a).
        assertEquals(View.VISIBLE, done.layout_b.getVisibility());
        assertEquals(View.GONE, done.layout_a.getVisibility());
        assertEquals("张三 13800000001", text(done, R.id.tv_name2) + " " + text(done, R.id.tv_phone2));
        done.edt_desc2.setText("维修及时");
        done.edt_score.setText("5");
        click(done.findViewById(R.id.tv_confirm));
        settle();
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(done).getResultCode());
        // Ticket 2's server row must now hold isComment "1" and the score 5 typed into the form.
        assertEquals("1 5", server.first("problems", "id", 2).getString("isComment") + " " + server.first("problems", "id", 2).getString("score"));

        shadowOf(activity).receiveResult(next.intent, Activity.RESULT_OK, null);
        settle();
        // Two list requests: the one on opening and the reload triggered by RESULT_OK.
        assertEquals(2, server.received("Api/problem/selectProblemDetailsListByCustomerId").size());
    }

    @Test
    public void aFailedLoadIsAskedAgainAndARefreshEmptiesTheList() {
        ProgressQueryActivity activity = open(ProgressQueryActivity.class, new Intent().putExtra("parkId", "P001"));
        // A reply with code 0 and a message is what the list treats as a failed page.
        server.route("POST", "Api/problem/selectProblemDetailsListByCustomerId", req -> StubServer.answer(0, "忙"));
        activity.refreshLayout.autoLoadMore();
        settle();
        activity.refreshLayout.autoLoadMore();
        settle();
        // Index 2 is the retry after the failed second page, and it must ask for pageNum 2 again.
        assertEquals(2, server.received("Api/problem/selectProblemDetailsListByCustomerId").get(2).body.getIntValue("pageNum"));
        assertTrue(activity.refreshLayout.autoRefresh());
        later(20);
        // The refresh meets the same failing reply, and the list ends with no rows.
        assertEquals(0, activity.recyclerview.getChildCount());
    }

    @Test
    public void emptyParkShowsNoData() {
        // P003 has no tickets on the server, so the list stays empty and the no-data text shows.
        ProgressQueryActivity activity = open(ProgressQueryActivity.class, new Intent().putExtra("parkId", "P003"));

        assertEquals(View.VISIBLE, activity.tv_no_data.getVisibility());
    }

    @Test
    public void ticketInRepairShowsItsProgress() {
        // Opened with only an id of 2 and no isComment, the detail screen shows the progress view,
        // not the comment form.
        assertEquals(View.VISIBLE, open(ProgressDetailActivity.class, new Intent().putExtra("id", 2)).layout_a.getVisibility());
        ProgressDetailActivity activity = detail(1, 9001);

        assertEquals(View.VISIBLE, activity.layout_a.getVisibility());
        assertEquals(View.GONE, activity.layout_b.getVisibility());
        // getCreatedFromResId gives the resource the image was set from, so this names the exact
        // progress step, progress_3.
        assertEquals(R.drawable.progress_3, shadowOf(activity.iv_progress.getDrawable()).getCreatedFromResId());
        assertEquals("东门道闸抬杆缓慢", text(activity, R.id.tv_desc));
    }

    @Test
    public void commentNeedsWordsAndAScoreOfOneToFive() {
        ProgressDetailActivity activity = detail(2, 9002);

        // Each tap below fills one more field to reach the next message: empty comment, then empty
        // score, then a score outside 1 to 5.
        click(activity, R.id.tv_confirm);
        assertEquals("请输入评论", ShadowToast.getTextOfLatestToast());
        activity.edt_desc2.setText("很好");
        click(activity, R.id.tv_confirm);
        assertEquals("请评分", ShadowToast.getTextOfLatestToast());
        activity.edt_score.setText("6");
        click(activity, R.id.tv_confirm);
        settle();
        assertEquals("评分为1-5分", ShadowToast.getTextOfLatestToast());
        // After a score of 6 is refused, the screen stays open and the server still marks the
        // ticket uncommented.
        assertTrue(!activity.isFinishing());
        assertEquals("0", server.first("problems", "id", 2).getString("isComment"));
    }
}
