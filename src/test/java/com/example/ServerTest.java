package com.example;

import android.net.Uri;
import android.os.Looper;

import com.example.Bean.UserInfo;
import com.example.utils.UserManager;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        server = new StubServer(url.getPort()).start();
        signIn("1001");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Stores the server's user as a sign-in would have. */
    protected void signIn(String userId) {
        String row = server.first("users", "userId", userId).toJSONString();
        UserManager.saveUser(RuntimeEnvironment.getApplication(), new Gson().fromJson(row, UserInfo.class));
    }

    /** Runs the main looper until the server has been quiet for a while; a new call has 200 ms to reach it. */
    protected void settle() {
        long start = System.currentTimeMillis(), end = start + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        } while ((server.quietFor() < 200 || System.currentTimeMillis() - start < 200)
                && System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
