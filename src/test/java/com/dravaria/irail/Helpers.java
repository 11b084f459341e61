/*
 * Shared checks for the screen tests: vibration is read from the vibrator's shadow, onlyInstalled
 * narrows which intents resolve, openedMenu peeks into the window's panel state by reflection, and
 * exitPrompt presses Back and returns the dialog it raises. assertNoStaysYesOpensExit chains
 * these, so it needs an activity whose Back shows the prompt and whose answers vibrate.
 */
package com.dravaria.irail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Vibrator;
import android.view.Menu;
import android.view.Window;
import java.util.concurrent.TimeUnit;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.util.ReflectionHelpers;

/** Checks that the screens' tests share. */
final class Helpers {
    private Helpers() {
    }

    static ShadowVibrator vibrator(Context context) {
        // Each call asks the context again for the vibrator service and wraps it in its shadow, so
        // callers keep no reference.
        return shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE));
    }

    /** Asserts a 100 ms vibration is running, then lets it end. */
    static void assertVibrated(Context context) {
        assertTrue("vibrates", vibrator(context).isVibrating());
        assertEquals(100, vibrator(context).getMilliseconds());
        // A second of main-looper time lets the 100 ms vibration time out, so a later isVibrating
        // check, or the next assertVibrated, starts from a still vibrator.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Makes startActivity throw, as a device does, for what no activity of these filters takes. */
    static void onlyInstalled(IntentFilter... filters) {
        // With activity checking on, startActivity throws ActivityNotFoundException for any intent
        // that no registered activity resolves; Robolectric's default accepts every intent.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ShadowPackageManager apps =
                shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        for (IntentFilter filter : filters) {
            // The filter's first action serves as the class name, so each filter gets its own
            // component; a filter with no action fails here on getAction(0).
            ComponentName app = new ComponentName("org.example.apps", filter.getAction(0));
            // Implicit startActivity only matches filters that carry the default category, so
            // without it none of these filters would resolve.
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            apps.addActivityIfNotPresent(app);
            apps.addIntentFilterForActivity(app, filter);
        }
    }

    /** The options panel's menu while it is open, or null. */
    static Menu openedMenu(Activity activity) {
        // This calls the window's hidden getPanelState with required set to false, which gives
        // null rather than creating a panel when the options menu was never opened.
        Object panel = ReflectionHelpers.callInstanceMethod(activity.getWindow(), "getPanelState",
                from(int.class, Window.FEATURE_OPTIONS_PANEL), from(boolean.class, false));
        return panel != null && (boolean) ReflectionHelpers.getField(panel, "isOpen")
                ? (Menu) ReflectionHelpers.getField(panel, "menu") : null;
    }

    /** Presses Back on the activity and returns the exit prompt it shows. */
    static AlertDialog exitPrompt(Activity activity) {
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // The message text is compared exactly, so rewording the prompt fails every Back test.
        assertEquals("Do you really want to exit App?", shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    /** No in the exit prompt vibrates and stays; Yes vibrates, finishes and opens exit. */
    static void assertNoStaysYesOpensExit(Activity activity) {
        exitPrompt(activity).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertVibrated(activity);
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        exitPrompt(activity).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertVibrated(activity);
        assertTrue(activity.isFinishing());
        assertEquals(exit.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
