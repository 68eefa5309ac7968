package com.example;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.activity.MainNewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start: the stub server, a signed-in user, then the launcher activity under Robolectric,
 * printing the texts its first screen shows. Run it with the README's start command.
 */
public class AppStart extends ServerTest {

    @Test
    public void start() {
        MainNewActivity activity = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        settle();
        System.out.println("---- " + activity.getClass().getSimpleName() + " ----");
        print(activity.getWindow().getDecorView());
    }

    private void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
