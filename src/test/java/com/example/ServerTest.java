package com.example;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.example.Bean.UserInfo;
import com.example.utils.UserManager;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.BindException;
import java.time.Duration;

import butterknife.internal.DebouncingOnClickListener;
import cn.yibo.com.parking.R;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: the stub server on the address the app is set to, a signed-in user, and a
 * way to wait for the server's answers to reach the screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        Uri url = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url));
        // Another run on this machine may hold the port for a moment: wait for it.
        for (long end = System.currentTimeMillis() + 600000; server == null; Thread.sleep(100)) {
            try {
                server = new StubServer(url.getPort()).start();
            } catch (BindException e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
            }
        }
        signIn("1001");
        // ButterKnife ignores clicks until the main looper runs after the last one; a test that
        // ended before that would leave clicks off for the next.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @After
    public void stopServer() {
        server.stop();
        // Glide keeps what it loaded for the app of the last test: start the next from nothing.
        Glide.tearDown();
    }

    /** Stores the server's user as a sign-in would have. */
    protected void signIn(String userId) {
        String row = server.first("users", "userId", userId).toJSONString();
        UserManager.saveUser(RuntimeEnvironment.getApplication(), new Gson().fromJson(row, UserInfo.class));
    }

    /** Clicks a view of the screen as a user would, one click at a time. */
    protected void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper, its clock going on with the real one, until no call is on its way and
     * the server has been quiet for a while (a new call has 200 ms to reach it).
     */
    protected void settle() {
        long start = System.currentTimeMillis(), end = start + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        } while ((server.quietFor() < 200 || calling() || System.currentTimeMillis() - start < 200)
                && System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** OkHttp names a thread after the call it runs; Glide's threads run while they load. */
    private static boolean calling() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("OkHttp http")
                    || thread.getName().startsWith("glide-") && thread.getState() == Thread.State.RUNNABLE) {
                return true;
            }
        }
        return false;
    }
}
