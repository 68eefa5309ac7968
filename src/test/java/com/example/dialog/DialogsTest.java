/*
 * Shows three of the app's dialogs on a plain Robolectric activity and checks their callbacks.
 * Every callback appends a word to calls, so the list's contents and order show which callbacks
 * ran and in what sequence. The activity and the list are instance fields, so each test gets fresh
 * ones.
 */
package com.example.dialog;

import com.example.ServerTest;
import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import cn.yibo.com.parking.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DialogsTest extends ServerTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> calls = new ArrayList<>();

    @Test
    public void logoutConfirmsAndDialsTheShownNumber() {
        LogoutDialog dialog = new LogoutDialog(activity, () -> calls.add("ok"));
        dialog.show();
        // Clicking the phone view must start an intent whose data is "tel:" plus the number shown
        // in tv_phone. The OK button then runs the callback once and closes the dialog.
        click(dialog.findViewById(R.id.tv_phone));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals("tel:" + dialog.tv_phone.getText(), dial.getDataString());
        click(dialog.findViewById(R.id.btn_ok));
        assertEquals("[ok]", calls.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void privacyLinksAndButtonsCallBack() {
        PrivacyDialog dialog = new PrivacyDialog(activity, () -> calls.add("ok"), () -> calls.add("cancel"),
                () -> calls.add("first"), () -> calls.add("second"));
        dialog.show();
        TextView des = dialog.findViewById(R.id.tv_des);
        ClickableSpan[] links = ((Spanned) des.getText()).getSpans(0, des.length(), ClickableSpan.class);
        // The agreement title must sit at characters 107 to 112 of tv_des (the end index 113 is
        // exclusive), so any change to the text before it breaks this check. The two clickable
        // spans are then invoked in order and must run the first and second callbacks.
        assertEquals("《用户协议》", des.getText().subSequence(107, 113).toString());
        links[0].onClick(des);
        links[1].onClick(des);
        click(dialog.findViewById(R.id.btn_cancel));
        // Cancel adds only "cancel", never "ok", and it closes the dialog.
        assertEquals("[first, second, cancel]", calls.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void customDialogShowsTheGivenView() {
        TextView view = new TextView(activity);
        CustomDialog dialog = new CustomDialog.Builder(activity).create(view);
        dialog.show();
        // The attachment is checked only after later(0), so that any work posted while the dialog
        // was showing has run first.
        later(0);
        assertTrue(dialog.isShowing());
        assertTrue(view.isAttachedToWindow());
    }
}
