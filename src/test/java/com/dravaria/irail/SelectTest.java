/*
 * Tests the select launcher screen: its manifest entry, banner and interstitial, the three buttons
 * that hand off to desk, mobile and pnr, the options menu behind its bar, and the Back prompt.
 * Each test builds a new activity, since most actions finish it. The interstitial count is read
 * from the log that InterstitialAd.show writes.
 */
package com.dravaria.irail;

import static com.dravaria.irail.Helpers.assertNoStaysYesOpensExit;
import static com.dravaria.irail.Helpers.assertVibrated;
import static com.dravaria.irail.Helpers.exitPrompt;
import static com.dravaria.irail.Helpers.onlyInstalled;
import static com.dravaria.irail.Helpers.openedMenu;
import static com.dravaria.irail.Helpers.vibrator;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.Menu;
import com.google.android.gms.ads.AdView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SelectTest {
    private select start() {
        return Robolectric.buildActivity(select.class).setup().get();
    }

    @Test
    public void launcherOpensSelectWithBannerAndShowsInterstitialOnceLoaded() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The manifest's launcher activity must be select, or the test stops before building
        // anything.
        assertEquals(select.class.getName(), launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(select.class, launch).setup().get();
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
        assertNotNull(activity.findViewById(R.id.desk_btn));
        assertNotNull(activity.findViewById(R.id.mobile_btn));
        assertNotNull(activity.findViewById(R.id.pnr_btn));
        // InterstitialAd.loadAd posts its load to the main looper, so the listener runs only
        // during this idle; exactly one show log entry is expected once it has run.
        ShadowLooper.idleMainLooper();
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }

    @Test
    public void eachButtonOpensItsScreenAndFinishesSelect() {
        // The two arrays are read by the same index, so each button id must sit at the position of
        // the screen it opens.
        int[] buttons = {R.id.desk_btn, R.id.mobile_btn, R.id.pnr_btn};
        Class<?>[] screens = {desk.class, mobile.class, pnr.class};
        for (int i = 0; i < buttons.length; i++) {
            // A new activity is built for each button, because every click finishes the one
            // before.
            select activity = start();
            activity.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void menuBarVibratesAndOpensOptionsMenu() {
        select activity = start();
        assertNull(openedMenu(activity));
        activity.findViewById(R.id.bar_select).performClick();
        assertVibrated(activity);
        Menu menu = openedMenu(activity);
        // The activity must inflate six items; finding More Apps confirms it is the app's own
        // menu.
        assertEquals(6, menu.size());
        assertEquals("More Apps", menu.findItem(R.id.MoreApps).getTitle().toString());
    }

    @Test
    public void refreshOnlyVibratesContactOffersChooserAndExitOpensClosingScreen() {
        select activity = start();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.Refresh));
        assertVibrated(activity);
        // On this screen Refresh only vibrates: it starts nothing and the activity stays open.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        // With only a chooser resolvable, contact must go through ACTION_CHOOSER; a direct intent
        // would throw here.
        onlyInstalled(new IntentFilter(Intent.ACTION_CHOOSER));
        assertTrue(shadowOf(activity).clickMenuItem(R.id.contact));
        assertEquals(Intent.ACTION_CHOOSER,
                shadowOf(activity).getNextStartedActivity().getAction());

        assertTrue(shadowOf(activity).clickMenuItem(R.id.Exit));
        assertVibrated(activity);
        assertTrue(activity.isFinishing());
        assertEquals(exit.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backPromptYesOpensClosingScreenNoAndCancelStay() {
        select activity = start();
        AlertDialog dialog = exitPrompt(activity);
        // Back on the dialog cancels it; that path must neither vibrate nor finish, unlike the No
        // and Yes buttons checked next.
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
        assertFalse(vibrator(activity).isVibrating());
        assertFalse(activity.isFinishing());

        assertNoStaysYesOpensExit(activity);
    }
}
