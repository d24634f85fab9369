/*
 * Tests the number lookup, call settings and default-dialer screens against a LookupServer started
 * on a free port for each test. Its URL and key reach the app through the lookup.baseUrl and
 * lookup.apiKey system properties, which are set before and cleared after every test. Lookups run
 * through Volley on background threads, so waitFor alternates real sleeps with main-looper idling
 * until a condition holds. follow and waitFor are static and package-visible, and ContactsJobsTest
 * reuses them.
 */
package com.example.callerapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.role.RoleManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.telecom.TelecomManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.app.easy.tech.phone_number_lookup.R;
import com.example.callerapplication.activities.ApiResult;
import com.example.callerapplication.activities.DefaultCaller;
import com.hbb20.CountryCodePicker;

import lookupserver.LookupServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Jobs 9, 14 and 15: number lookup, call settings and default dialer. */
@RunWith(RobolectricTestRunner.class)
public class LookupJobsTest {
    private LookupServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port. The server is given test-key, the same value
        // set as lookup.apiKey below.
        server = LookupServer.start(0, new File("stubs/lookup-directory.json"), "test-key");
        System.setProperty("lookup.baseUrl", server.url());
        System.setProperty("lookup.apiKey", "test-key");
    }

    @After
    public void stopServer() {
        server.stop();
        // System properties are JVM-wide. Clearing them keeps one test's values, including ones a
        // test overrides, out of the next test.
        System.clearProperty("lookup.baseUrl");
        System.clearProperty("lookup.apiKey");
    }

    /** Runs the main looper until done holds: Volley answers on its own threads. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 400 rounds of a 25 ms sleep plus 10 ms of looper time, about 10 s of real waiting,
        // before giving up.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // The condition is checked once more, so one that never held fails the test here instead
        // of returning silently.
        assertTrue(done.getAsBoolean());
    }

    /** The screen the menu tile opened, after the tile's ad delay. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Advancing 2 s of looper time lets the tile's delayed start run. A longer delay would
        // leave next null and throw NullPointerException below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // The next screen is built from the started intent, so its extras reach it.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * Picks the country by ISO code, types the national number and taps search. The button is
     * returned because the tests wait on its text.
     */
    private static TextView search(LookUpActivity lookUp, String country, String number) {
        ((CountryCodePicker) lookUp.findViewById(R.id.countryCode_picker)).setCountryForNameCode(country);
        ((EditText) lookUp.findViewById(R.id.edit_num)).setText(number);
        TextView button = lookUp.findViewById(R.id.search_num_button);
        button.performClick();
        return button;
    }

    private static String alert() {
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.alert_text);
        // Returns null when the latest dialog has no alert_text view or it is not shown, so
        // assertNull(alert()) means no visible alert.
        return text != null && text.isShown() ? text.getText().toString() : null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void listedNumberOpensItsResult() throws Exception {
        Lockupoption_Activity menu = Robolectric.buildActivity(Lockupoption_Activity.class).setup().get();
        // The menu opens an overlay dialog first; agreeing must start the overlay-permission
        // settings screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.show_ontop_agreecontinue_btn).performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(menu).getNextStartedActivity().getAction());
        menu.findViewById(R.id.cv_search).performClick();
        LookUpActivity lookUp = follow(menu, LookUpActivity.class);

        // PK 3001234567 is listed. The button reads Show Results once the answer arrives, and a
        // second tap opens ApiResult.
        TextView button = search(lookUp, "PK", "3001234567");
        waitFor(() -> "Show Results".contentEquals(button.getText()));
        button.performClick();
        ApiResult result = follow(lookUp, ApiResult.class);
        assertEquals("Bilal Qureshi", text(result, R.id.contact_name));
        // The number comes back in international form: +92 plus 3001234567.
        assertEquals("+923001234567", text(result, R.id.phone));
        assertEquals("Pakistan", text(result, R.id.country));
        assertEquals("Jazz", text(result, R.id.carrier));

        // a second search within the 30 s timeout is answered too: no timeout once it has passed
        search(lookUp, "PK", "3001234567");
        waitFor(() -> "Show Results".contentEquals(button.getText()));
        // 31 s of looper time is just past the 30 s timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertNull(alert());
    }

    @Test
    public void callSettingsKeepTheirState() {
        Lockupoption_Activity menu = Robolectric.buildActivity(Lockupoption_Activity.class).setup().get();
        menu.findViewById(R.id.cv_call_settings).performClick();
        Activity_Call_Setting settings = follow(menu, Activity_Call_Setting.class);
        // Tapping turns switchout on. A freshly built screen must read the saved state back, not
        // just keep it in the old view.
        settings.findViewById(R.id.switchout).performClick();
        settings.finish();

        Activity_Call_Setting again = Robolectric.buildActivity(Activity_Call_Setting.class).setup().get();
        assertTrue(((SwitchCompat) again.findViewById(R.id.switchout)).isChecked());
        assertFalse(((SwitchCompat) again.findViewById(R.id.switchincome)).isChecked());
    }

    @Test
    public void grantedDialerRoleOpensTheMenu() throws Exception {
        // the telecom system's own change-dialer screen is there too, as on a device
        ComponentName telecomScreen = new ComponentName("com.android.server.telecom", "ChangeDefaultDialerActivity");
        IntentFilter changeDialer = new IntentFilter(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER);
        changeDialer.addCategory(Intent.CATEGORY_DEFAULT);
        DefaultCaller caller = Robolectric.buildActivity(DefaultCaller.class).setup().get();
        // The telecom change-dialer activity and its filter are registered so the test can check
        // the role request is the only screen started.
        shadowOf(caller.getPackageManager()).addActivityIfNotPresent(telecomScreen);
        shadowOf(caller.getPackageManager()).addIntentFilterForActivity(telecomScreen, changeDialer);
        caller.findViewById(R.id.default_activity_button).performClick();
        Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, request.getAction());
        // Only one activity was started for a result.
        assertNull(shadowOf(caller).getNextStartedActivityForResult());
        shadowOf(caller).receiveResult(request, Activity.RESULT_CANCELED, null);
        // A cancelled request leaves the screen open.
        assertFalse(caller.isFinishing());

        shadowOf(caller).receiveResult(request, Activity.RESULT_OK, null);
        // An OK result starts the menu.
        assertEquals(Lockupoption_Activity.class.getName(), shadowOf(caller).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void invalidNumberOrOfflineSendsNothing() {
        LookUpActivity lookUp = Robolectric.buildActivity(LookUpActivity.class).setup().get();
        // 30012 fails validation for PK, so only a toast appears.
        search(lookUp, "PK", "30012");
        assertEquals("Number is invalid", ShadowToast.getTextOfLatestToast());

        // With no active network, the search shows the ok_btn dialog instead.
        shadowOf(lookUp.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        search(lookUp, "PK", "3001234567");
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).isShown());
    }

    /** Live threads of Volley request queues. */
    private static long volleyThreads() {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> thread.getClass().getName().startsWith("com.android.volley.")).count();
    }

    @Test
    public void unlistedNumberFindsNoData() throws Exception {
        // Volley thread count before the test, compared later to see the lookup's queue threads
        // end.
        long threads = volleyThreads();
        LookUpActivity lookUp = Robolectric.buildActivity(LookUpActivity.class).setup().get();
        // 3011234567 is not in the directory.
        TextView button = search(lookUp, "PK", "3011234567");
        waitFor(() -> "No data found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Search", button.getText().toString());
        // one request, answered once, and its queue's threads end
        waitFor(() -> volleyThreads() <= threads);
        // shownToastCount covers every toast in this test, No data found included.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void wrongKeyAndServerDownShowTheirErrors() throws Exception {
        LookUpActivity lookUp = Robolectric.buildActivity(LookUpActivity.class).setup().get();
        // The key is changed after the screen is built. The Auth failure below depends on it being
        // read when the search runs.
        System.setProperty("lookup.apiKey", "wrong-key");
        search(lookUp, "PK", "3001234567");
        waitFor(() -> "Auth failure.".equals(alert()));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();

        // Binding a loopback socket on port 0 and closing it yields a port nothing listens on, so
        // the request cannot connect.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        closed.close();
        System.setProperty("lookup.baseUrl", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        search(lookUp, "PK", "3001234567");
        waitFor(() -> "No connection.".equals(alert()));
    }
}
