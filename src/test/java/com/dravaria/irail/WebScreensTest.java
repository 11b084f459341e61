/*
 * Runs one set of checks over the three web screens, desk, mobile and pnr, which behave alike but
 * differ in view ids, banner id and start page. Screen holds those differences, so each test takes
 * one Screen or loops over SCREENS, building a fresh activity each time. The tests call the
 * WebView's chrome and view clients directly to fake progress and errors, click menu items, and
 * check the started intents and the history-then-prompt Back rule.
 */
package com.dravaria.irail;

import static com.dravaria.irail.Helpers.assertNoStaysYesOpensExit;
import static com.dravaria.irail.Helpers.assertVibrated;
import static com.dravaria.irail.Helpers.exitPrompt;
import static com.dravaria.irail.Helpers.onlyInstalled;
import static com.dravaria.irail.Helpers.openedMenu;
import static com.dravaria.irail.Helpers.vibrator;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import com.google.android.gms.ads.AdView;
import java.io.InputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {
    /** A web screen with the ids that its layout gives it and the page that it opens. */
    private static final class Screen {
        /**
         * The activity class to build; start() launches it with no intent.
         */
        final Class<? extends Activity> type;
        /**
         * These are the ids of the WebView, its ProgressBar, the bar that opens the menu and the
         * banner AdView, all looked up in the built activity.
         */
        final int web;
        final int progress;
        final int bar;
        final int ad;
        /**
         * This is the exact URL the screen must load first; assertLoadsPage also passes it as the
         * failing URL.
         */
        final String url;

        Screen(Class<? extends Activity> type, int web, int progress, int bar, int ad, String url) {
            this.type = type;
            this.web = web;
            this.progress = progress;
            this.bar = bar;
            this.ad = ad;
            this.url = url;
        }

        Activity start() {
            // The activity comes back fully set up, so the WebView has already been given its
            // first URL.
            return Robolectric.buildActivity(type).setup().get();
        }
    }

    private static final Screen DESK = new Screen(desk.class, R.id.desk_web, R.id.pb_desk,
            R.id.bar_desk, R.id.adView1, "https://www.irctc.co.in");
    private static final Screen MOBILE = new Screen(mobile.class, R.id.mob_web, R.id.pb_mob,
            R.id.bar_mob, R.id.adView2, "https://www.irctc.co.in/mobile");
    private static final Screen PNR = new Screen(pnr.class, R.id.pnr_web, R.id.pb_pnr,
            R.id.bar_pnr, R.id.adView3, "http://www.indianrail.gov.in/pnr_Enq.html");
    private static final Screen[] SCREENS = {DESK, MOBILE, PNR};

    private static ShadowWebView web(Activity activity, Screen screen) {
        return shadowOf((WebView) activity.findViewById(screen.web));
    }

    private static Intent nextStarted(Activity activity) {
        // Each call takes one intent off the started queue, so two calls read two consecutive
        // starts.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Loads the page, swaps the progress bar and the bar image, and shows net.png on errors. */
    private static void assertLoadsPage(Screen screen) throws Exception {
        Activity activity = screen.start();
        assertTrue(activity.findViewById(screen.ad) instanceof AdView);
        WebView webView = activity.findViewById(screen.web);
        ShadowWebView web = shadowOf(webView);
        // Robolectric's WebView fetches nothing; it only records the last URL passed to loadUrl.
        assertEquals(screen.url, web.getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().supportZoom());
        ProgressBar progress = activity.findViewById(screen.progress);
        View bar = activity.findViewById(screen.bar);

        // Progress 100 must hide the spinner and show the bar; 50 afterwards checks the reverse,
        // so the activity must switch both views on every call and copy the value into the
        // spinner.
        web.getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(View.VISIBLE, bar.getVisibility());
        web.getWebChromeClient().onProgressChanged(webView, 50);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(50, progress.getProgress());

        // Error code -2 is WebViewClient.ERROR_HOST_LOOKUP, the usual offline failure; the client
        // must answer by loading the bundled image.
        web.getWebViewClient().onReceivedError(webView, -2, "offline", screen.url);
        assertEquals("file:///android_asset/net.png", web.getLastLoadedUrl());
        // Reading one byte confirms net.png ships in the assets and is not empty; a missing asset
        // would throw on open.
        try (InputStream image = activity.getAssets().open("net.png")) {
            assertTrue(image.read() >= 0);
        }
    }

    @Test
    public void deskLoadsFullSiteAndFollowsProgress() throws Exception {
        assertLoadsPage(DESK);
    }

    @Test
    public void mobileLoadsMobileSiteAndFollowsProgress() throws Exception {
        assertLoadsPage(MOBILE);
    }

    @Test
    public void pnrLoadsEnquiryPageAndFollowsProgress() throws Exception {
        assertLoadsPage(PNR);
    }

    @Test
    public void menuBarVibratesAndOpensOptionsMenu() {
        for (Screen screen : SCREENS) {
            Activity activity = screen.start();
            // A finished load is reported first, so the bar is in its shown state before it is
            // clicked.
            web(activity, screen).getWebChromeClient()
                    .onProgressChanged(activity.findViewById(screen.web), 100);
            activity.findViewById(screen.bar).performClick();
            assertVibrated(activity);
            assertEquals(6, openedMenu(activity).size());
        }
    }

    @Test
    public void menuItemsVibrateAndDoTheirWork() {
        for (Screen screen : SCREENS) {
            Activity activity = screen.start();
            shadowOf(activity).clickMenuItem(R.id.Refresh);
            assertVibrated(activity);
            // Here Refresh must reload the WebView exactly once, unlike on select, where it only
            // vibrates.
            assertEquals(1, web(activity, screen).getReloadInvocations());

            shadowOf(activity).clickMenuItem(R.id.share);
            assertVibrated(activity);
            Intent chooser = nextStarted(activity);
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            // The share intent sits inside the chooser's EXTRA_INTENT; only the end of its text is
            // checked.
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                    .endsWith("details?id=com.dravaria.irail"));

            shadowOf(activity).clickMenuItem(R.id.contact);
            assertVibrated(activity);
            // Contact also goes through a chooser; the inner intent is an RFC 822 mail whose
            // recipient, subject and body must match letter for letter, spelling included.
            Intent email = nextStarted(activity).getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("message/rfc822", email.getType());
            assertArrayEquals(new String[] {"support@mail.example"},
                    email.getStringArrayExtra(Intent.EXTRA_EMAIL));
            assertEquals("user from INDAIN RAIL", email.getStringExtra(Intent.EXTRA_SUBJECT));
            assertEquals("Sended From INDIAN RAIL", email.getStringExtra(Intent.EXTRA_TEXT));

            shadowOf(activity).clickMenuItem(R.id.like);
            assertVibrated(activity);
            // With activity checking off, every intent starts, so like takes its app URI path.
            assertEquals("fb://profile/100000000000001", nextStarted(activity).getDataString());

            shadowOf(activity).clickMenuItem(R.id.MoreApps);
            assertVibrated(activity);
            assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer",
                    nextStarted(activity).getDataString());

            // Exit comes last because it finishes the activity; the next iteration builds a new
            // one.
            shadowOf(activity).clickMenuItem(R.id.Exit);
            assertVibrated(activity);
            assertTrue(activity.isFinishing());
            assertEquals(exit.class.getName(), nextStarted(activity).getComponent().getClassName());
        }
    }

    @Test
    public void contactAndLikeWorkWhenNoAppHandlesThem() {
        IntentFilter browser = new IntentFilter(Intent.ACTION_VIEW);
        browser.addDataScheme("http");
        // Only http viewers and choosers resolve, so the app URI that like tries first throws and
        // the screen must fall back to the web page.
        onlyInstalled(browser, new IntentFilter(Intent.ACTION_CHOOSER));
        for (Screen screen : SCREENS) {
            Activity activity = screen.start();
            shadowOf(activity).clickMenuItem(R.id.contact);
            assertEquals(Intent.ACTION_CHOOSER, nextStarted(activity).getAction());
            shadowOf(activity).clickMenuItem(R.id.like);
            assertEquals("http://www.facebook.com/examplepage",
                    nextStarted(activity).getDataString());
            // The failed start leaves nothing in the queue, so like must have started exactly one
            // intent.
            assertNull(nextStarted(activity));
        }
    }

    @Test
    public void itemThatNoBranchHandlesGoesToSuper() {
        for (Screen screen : SCREENS) {
            Activity activity = screen.start();
            // bar_desk is a view id, not a menu item, so no branch matches and the call must
            // return the superclass's false with no side effects.
            assertFalse(activity.onOptionsItemSelected(new RoboMenuItem(R.id.bar_desk)));
            assertFalse(vibrator(activity).isVibrating());
            assertNull(nextStarted(activity));
            assertFalse(activity.isFinishing());
        }
    }

    @Test
    public void backGoesThroughHistoryThenPromptsYesNoAndCancel() {
        for (Screen screen : SCREENS) {
            Activity activity = screen.start();
            // While the WebView reports history, Back must go back one page and raise no prompt.
            web(activity, screen).setCanGoBack(true);
            activity.onBackPressed();
            assertEquals(1, web(activity, screen).getGoBackInvocations());
            assertNull(ShadowAlertDialog.getLatestAlertDialog());

            web(activity, screen).setCanGoBack(false);
            AlertDialog dialog = exitPrompt(activity);
            // Cancelling must dismiss the prompt without vibrating.
            dialog.cancel();
            ShadowLooper.idleMainLooper();
            assertFalse(dialog.isShowing());
            assertFalse(vibrator(activity).isVibrating());

            assertNoStaysYesOpensExit(activity);
            // ShadowAlertDialog keeps the latest dialog across loop iterations, so it is cleared
            // here; otherwise the next screen's assertNull on the latest dialog would see this
            // one.
            ShadowAlertDialog.reset();
        }
    }
}
