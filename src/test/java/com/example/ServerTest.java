package com.example;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.Bean.UserInfo;
import com.example.utils.UserManager;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.BindException;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import cn.yibo.com.parking.R;
import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: the stub server on the address the app is set to, a signed-in user, a way to
 * wait for the server's answers to reach the screens, and the screens used as a user would.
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
    public void stopServer() throws Exception {
        server.stop();
        // Glide keeps what it loaded for the app of the last test, and FileProvider the folders of
        // the first test's app (each test's app has its own): start the next from nothing.
        Glide.tearDown();
        Field folders = FileProvider.class.getDeclaredField("sCache");
        folders.setAccessible(true);
        ((Map<?, ?>) folders.get(null)).clear();
    }

    /** Stores the server's user as a sign-in would have. */
    protected void signIn(String userId) {
        String row = server.first("users", "userId", userId).toJSONString();
        UserManager.saveUser(RuntimeEnvironment.getApplication(), new Gson().fromJson(row, UserInfo.class));
    }

    /** The screen as its caller opens it, once its lists have loaded. */
    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        load(activity);
        return activity;
    }

    /** Waits for the server, lays the lists out (their rows may call it too) and waits again. */
    protected void load(Activity activity) {
        settle();
        layOut(activity.getWindow().getDecorView());
        settle();
    }

    /** Clicks a view of the screen as a user would, one click at a time. */
    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** A tap; ButterKnife's listeners take the next one only after the main looper has run. */
    protected static void click(View view) {
        view.performClick();
        later(0);
    }

    /** Runs the main looper on by ms (0: what is due now). */
    protected static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Row i of a list, laid out as the screen shows it. */
    protected static View row(Activity activity, int listId, int i) {
        RecyclerView list = activity.findViewById(listId);
        layOut(list);
        return list.getLayoutManager().findViewByPosition(i);
    }

    protected static int rows(Activity activity, int listId) {
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Presses the plate keyboard's keys, one per character. */
    protected static void typePlate(Activity activity, String plate) {
        for (int i = 0; i < plate.length(); i++) {
            key(activity.getWindow().getDecorView(), String.valueOf(plate.charAt(i))).performClick();
        }
    }

    private static Button key(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return (Button) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button key = key(((ViewGroup) view).getChildAt(i), text);
            if (key != null) {
                return key;
            }
        }
        return null;
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    /** Runs the main looper until the condition holds (work on other threads, e.g. an SDK's, included). */
    protected void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            settle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** A 640x480 NV21 camera preview frame showing the QR code of the text. */
    protected static byte[] frame(String text) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
        byte[] nv21 = new byte[640 * 480 * 3 / 2];
        for (int i = 0; i < nv21.length; i++) {
            int x = i % 640, y = i / 640;
            nv21[i] = (byte) (y >= 480 ? 128 : x < 400 && y < 400 && code.get(x, y) ? 0 : 255);
        }
        return nv21;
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
