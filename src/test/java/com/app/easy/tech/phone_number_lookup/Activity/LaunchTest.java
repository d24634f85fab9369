/*
 * Robolectric tests of the launch flow and of the start and main screens. Tests that go through
 * the splash screen first write a Remote Config file and name it in the remote.config.file system
 * property, then build the manifest's launcher activity. Each test idles the main looper so
 * delayed steps run, then reads the class name of the next started activity to check where
 * navigation went. tearDown clears the property and AppOpenAd.fill so one test's setup never
 * reaches the next.
 */
package com.app.easy.tech.phone_number_lookup.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telecom.TelecomManager;

import androidx.startup.InitializationProvider;

import com.app.easy.tech.phone_number_lookup.NearBy.NearBy_Activity;
import com.app.easy.tech.phone_number_lookup.Parking.Parking_Activity;
import com.app.easy.tech.phone_number_lookup.R;
import com.app.easy.tech.phone_number_lookup.Save_Phone_Location.SaveLocationOption_Activity;
import com.app.easy.tech.phone_number_lookup.Utils.Google_ID;
import com.app.easy.tech.phone_number_lookup.Utils.Savedprefrence;
import com.app.easy.tech.phone_number_lookup.mobiletools.MobileTools_Activity;
import com.example.callerapplication.Lockupoption_Activity;
import com.example.callerapplication.activities.DefaultCaller;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Robolectric creates manifest providers only on demand: start the androidx.startup one as a process start does. */
    @Before
    public void setUp() {
        Robolectric.buildContentProvider(InitializationProvider.class).create("com.app.easy.tech.phone_number_lookup.androidx-startup");
    }

    @After
    public void tearDown() {
        System.clearProperty("remote.config.file");
        AppOpenAd.fill = null;
    }

    /** The shipped Remote Config with home_show and one ad id changed, named by remote.config.file. */
    private void config(boolean homeShow) throws Exception {
        // The file is read relative to the working directory. "unit-f" is a distinct value, so the
        // first test can tell that the stored ad id came from this key.
        JSONObject json = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/remote-config.json")), StandardCharsets.UTF_8));
        json.put("home_show", homeShow).put("f_interstitial", "unit-f");
        // TemporaryFolder.newFile throws when the name already exists, so config can run only once
        // per test.
        File file = tmp.newFile("remote-config.json");
        Files.write(file.toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("remote.config.file", file.getPath());
    }

    private static Activity start(Intent intent) throws Exception {
        // The intent must name an explicit component, because the activity class is loaded from
        // that name.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Two seconds of virtual time runs every posted and delayed main-thread task due by then,
        // so splash timers and callbacks finish before the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }

    /** Starts the manifest's launcher activity, as the home screen does. */
    private static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call yields the next one
     * started, or null when none is left.
     */
    private static String next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static void offline() {
        // Clearing both the mobile and the Wi-Fi entries leaves the connectivity shadow with no
        // network of either type.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
    }

    @Test
    public void launchStoresConfigAndOpensStartThenMain() throws Exception {
        config(true);
        Activity splash = launch();
        // The splash has stored the f_interstitial value under the name first_a_interstitial and
        // set the count to 2 before it moves on.
        assertEquals("unit-f", Google_ID.get_GOOGLE_AD_ID(splash, "first_a_interstitial"));
        assertEquals(2, Savedprefrence.get_Count(splash));
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(StartScreen_Activity.class.getName(), intent.getComponent().getClassName());
        // The splash finishes itself after starting the next screen, so pressing back never
        // returns to it.
        assertTrue(splash.isFinishing());

        // first_show and show are on: the ad-wait dialog covers the second before Main opens.
        Activity start = start(intent);
        start.findViewById(R.id.rel_start).performClick();
        // One second of idling lets the ad-wait dialog's delay pass before the Main intent is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainScreen_Activity.class.getName(), next(start));
    }

    @Test
    public void launchWithoutHomeShowOpensMain() throws Exception {
        config(false);
        Activity splash = launch();
        // With home_show false, the splash skips the start screen and opens Main directly.
        assertEquals(MainScreen_Activity.class.getName(), next(splash));
    }

    @Test
    public void adThatFailsToShowStillOpensMain() throws Exception {
        config(false);
        // show reports failure at once through the stored callback. This depends on the app
        // setting the callback before it calls show, otherwise callback would still be null.
        AppOpenAd.fill = new AppOpenAd() {
            FullScreenContentCallback callback;

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                this.callback = callback;
            }

            @Override
            public void show(Activity activity) {
                callback.onAdFailedToShowFullScreenContent(new AdError(0, "not shown"));
            }
        };
        Activity splash = launch();
        assertEquals(MainScreen_Activity.class.getName(), next(splash));
    }

    @Test
    public void startOpensMainAndBackAsksBeforeLeaving() throws Exception {
        // No config is set here, and the tap starts Main without any idling, so in this setup the
        // start screen opens Main at once.
        Activity start = Robolectric.setupActivity(StartScreen_Activity.class);
        start.findViewById(R.id.rel_start).performClick();
        assertEquals(MainScreen_Activity.class.getName(), next(start));

        // The first back press shows an exit dialog. Cancel dismisses it and the activity keeps
        // running; the second press shows a new dialog whose exit button finishes the screen.
        start.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.lout_cancel_exit).performClick();
        assertFalse(exit.isShowing());
        assertFalse(start.isFinishing());
        start.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.lout_exit).performClick();
        assertTrue(start.isFinishing());
    }

    @Test
    public void mainTilesOpenTheirScreens() throws Exception {
        Activity main = Robolectric.setupActivity(MainScreen_Activity.class);
        // tiles and screens are paired by index, so the two arrays must list their entries in the
        // same order.
        int[] tiles = {R.id.rel_phone_numner, R.id.rel_parking, R.id.rel_location, R.id.rel_findnearby, R.id.cv_mobiletools};
        Class<?>[] screens = {DefaultCaller.class, Parking_Activity.class, SaveLocationOption_Activity.class,
                NearBy_Activity.class, MobileTools_Activity.class};
        // Each pass clicks, idles and takes exactly one started intent, so an intent from one tile
        // cannot be counted for another.
        for (int i = 0; i < tiles.length; i++) {
            main.findViewById(tiles[i]).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(screens[i].getName(), next(main));
        }
        TelecomManager telecom = (TelecomManager) main.getSystemService(Context.TELECOM_SERVICE);
        // Once this package is the default dialer, the same phone tile opens Lockupoption_Activity
        // instead of DefaultCaller.
        shadowOf(telecom).setDefaultDialerPackage(main.getPackageName());
        main.findViewById(R.id.rel_phone_numner).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Lockupoption_Activity.class.getName(), next(main));

        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.lout_exit).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void offlineShowsRetryDialog() throws Exception {
        // The offline state set here lasts through both activities of this test.
        offline();
        Activity splash = launch();
        assertEquals("Please connect internet", ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().findViewById(R.id.tryagain).performClick();
        assertEquals(SplashScreen_Activity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());

        Activity start = Robolectric.setupActivity(StartScreen_Activity.class);
        start.findViewById(R.id.rel_start).performClick();
        // On the start screen, tapping start while offline shows the same retry dialog, and retry
        // restarts StartScreen_Activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.tryagain).performClick();
        assertEquals(StartScreen_Activity.class.getName(), next(start));
    }

    @Test
    public void failedFetchShowsToastAndStays() throws Exception {
        // Naming a file that does not exist makes the config fetch fail. The splash then toasts,
        // starts nothing and stays open.
        System.setProperty("remote.config.file", new File(tmp.getRoot(), "missing.json").getPath());
        Activity splash = launch();
        assertEquals("Fetch failed", ShadowToast.getTextOfLatestToast());
        assertNull(next(splash));
        assertFalse(splash.isFinishing());
    }
}
