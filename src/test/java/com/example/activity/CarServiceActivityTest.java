/*
 * Checks the car-service screens under Robolectric: which screen each tile of CarServiceActivity
 * starts, that the back view of the two pages it opens finishes them, and that the
 * customer-service number shown is the one dialled. Each case builds its activity with setup(),
 * taps through the shared click helper and reads the intent that Robolectric recorded.
 */
package com.example.activity;

import com.example.ServerTest;
import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.yibo.com.parking.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CarServiceActivityTest extends ServerTest {

    /**
     * Clicks the view and returns the next intent the activity started, or null if none.
     * getNextStartedActivity removes the intent it returns, so each of two taps in a row sees only
     * its own intent.
     */
    private Intent tap(Activity activity, int id) {
        click(activity, id);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void opensInsuranceAndFinancialPages() {
        CarServiceActivity activity = Robolectric.buildActivity(CarServiceActivity.class).setup().get();
        assertEquals(InsuranceServiceActivity.class.getName(), tap(activity, R.id.layout_a).getComponent().getClassName());
        assertEquals(FinancialServiceActivity.class.getName(), tap(activity, R.id.layout_b).getComponent().getClassName());
        Activity insurance = Robolectric.buildActivity(InsuranceServiceActivity.class).setup().get();
        tap(insurance, R.id.back_view);
        assertTrue(insurance.isFinishing());
        Activity financial = Robolectric.buildActivity(FinancialServiceActivity.class).setup().get();
        tap(financial, R.id.back_view);
        assertTrue(financial.isFinishing());
    }

    @Test
    public void customerServiceDialsTheShownNumber() {
        CustomerServiceActivity activity = Robolectric.buildActivity(CustomerServiceActivity.class).setup().get();
        // The expected number is read from the screen first, so the test holds for whatever number
        // is shown.
        String phone = text(activity, R.id.tv_phone);
        Intent dial = tap(activity, R.id.tv_phone);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + phone, dial.getDataString());
    }
}
