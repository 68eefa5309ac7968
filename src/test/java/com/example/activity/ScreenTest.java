package com.example.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.example.ServerTest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Opening screens and using their views the way a user would. */
public abstract class ScreenTest extends ServerTest {

    /** The screen as its caller opens it, once its lists have loaded. */
    <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        load(activity);
        return activity;
    }

    /** Waits for the server, lays the lists out (their rows may call it too) and waits again. */
    void load(Activity activity) {
        settle();
        layOut(activity.getWindow().getDecorView());
        settle();
    }

    /** A tap; ButterKnife's listeners take the next one only after the main looper has run. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Row i of a list, laid out as the screen shows it. */
    static View row(Activity activity, int listId, int i) {
        RecyclerView list = activity.findViewById(listId);
        layOut(list);
        return list.getLayoutManager().findViewByPosition(i);
    }

    static int rows(Activity activity, int listId) {
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Presses the plate keyboard's keys, one per character. */
    static void typePlate(Activity activity, String plate) {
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
}
