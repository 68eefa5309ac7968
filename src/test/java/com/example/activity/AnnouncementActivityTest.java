/*
 * Checks the article list and the article page against the stub server's articles. The list shows
 * titles and relative times, requests each cover image, and opens the page with the article's id.
 * The page then loads that article and its images on its own.
 */
package com.example.activity;

import android.content.Intent;
import android.view.View;

import com.example.ServerTest;

import org.junit.Test;

import cn.yibo.com.parking.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AnnouncementActivityTest extends ServerTest {

    @Test
    public void listsArticlesAndOpensOne() {
        AnnouncementActivity activity = open(AnnouncementActivity.class, new Intent());
        assertEquals(5, rows(activity, R.id.recyclerview));
        View first = row(activity, R.id.recyclerview, 0);
        assertEquals("扫码领券，停车更省钱", text(first, R.id.tv_title));
        assertEquals("30分钟前", text(first, R.id.tv_time));
        // The cover image is requested after the rows are bound, so load() waits for it before the
        // server's log is checked.
        load(activity);
        assertFalse(server.received("Images/article5.png").isEmpty());
        click(first.findViewById(R.id.root));
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActicalDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("5", article.getStringExtra("id"));
    }

    @Test
    public void showsOneArticleWithItsImages() {
        ActicalDetailActivity activity = open(ActicalDetailActivity.class, new Intent().putExtra("id", "5"));
        // The article arrives asynchronously; waiting for the content keeps the assertions from
        // running on an empty page.
        until(() -> !text(activity, R.id.tv_content).isEmpty());
        assertEquals("扫码领券，停车更省钱", text(activity, R.id.tv_title));
        assertEquals("运营中心", text(activity, R.id.tv_author));
        assertTrue(text(activity, R.id.tv_content).startsWith("到店扫码即可领取停车券。"));
        assertFalse(server.received("Images/article5.png").isEmpty());
    }
}
