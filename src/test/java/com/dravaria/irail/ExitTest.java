/*
 * Drives the exit activity through its three ways out: each test builds a fresh, fully set-up
 * instance, then clicks the rate or exit button or answers the Back prompt. It then checks that
 * the activity finishes and, for rate, which intent it started.
 */
package com.dravaria.irail;

import static com.dravaria.irail.Helpers.exitPrompt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import com.google.android.gms.ads.AdView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {
    private exit start() {
        // setup() runs create, start and resume and makes the window visible, so views can be
        // found and clicked at once.
        return Robolectric.buildActivity(exit.class).setup().get();
    }

    @Test
    public void rateButtonFinishesAndOpensStorePage() {
        exit activity = start();
        assertTrue(activity.findViewById(R.id.adView4) instanceof AdView);
        activity.findViewById(R.id.ratebutton).performClick();
        assertTrue(activity.isFinishing());
        // This takes the first intent the activity started; null here would mean rate finished
        // without opening anything.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.dravaria.irail", store.getDataString());
    }

    @Test
    public void exitButtonFinishes() {
        exit activity = start();
        activity.findViewById(R.id.exitbutton).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backPromptNoStaysYesFinishes() {
        exit activity = start();
        exitPrompt(activity).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The dismissal and the button's handler may be posted, so the main looper is drained
        // before finishing is checked.
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());

        exitPrompt(activity).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }
}
