/*
 * Robolectric tests drive the caller app's call handling. CallService receives telecom calls and
 * starts the incoming or in-call screen with its notifications, while CallReciever reacts to
 * phone-state broadcasts with caller-ID overlay windows backed by a local lookup server. setUp
 * installs stub contact and blocked-number providers and starts that server, passing its URL and
 * key to the app through system properties; tearDown stops it and resets CallReciever's static
 * flags. Calls are shadow Call objects whose in-call adapter records each requested method name in
 * telecom, and waitFor awaits results produced on other threads by polling the main looper.
 */
package com.example.callerapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.BlockedNumberContract;
import android.provider.ContactsContract;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telecom.InCallAdapter;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.internal.telecom.IInCallAdapter;
import com.app.easy.tech.phone_number_lookup.R;
import com.example.callerapplication.activities.CallerActivity;
import com.example.callerapplication.activities.IncomingCallActivity;
import com.example.callerapplication.models.CarrierModel;
import com.example.callerapplication.models.ContactFunctions;
import com.example.callerapplication.models.ContactsModel;
import com.example.callerapplication.models.NumberinPhoneData;
import com.example.callerapplication.recievers.CallReciever;
import com.example.callerapplication.services.CallService;
import com.example.callerapplication.tools.InvokedIn;
import com.example.callerapplication.tools.TimeCounter;
import com.example.callerapplication.viewutil.CallEndedDialog;
import com.example.callerapplication.viewutil.DialogWindow;

import hoststubs.BlockedNumberProvider;
import hoststubs.ContactsProvider;
import lookupserver.LookupServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.CallDetailsBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** Jobs 16-19: incoming call, outgoing call, caller-ID overlays and missed call. */
@RunWith(RobolectricTestRunner.class)
public class CallJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /** What the app asked the telecom system to do with its calls. */
    private final List<String> telecom = new ArrayList<>();
    /**
     * A fresh server per test; several tests stop it early to exercise the offline path.
     */
    private LookupServer server;
    /** The incoming-call screen that ring() started. */
    private ActivityController<IncomingCallActivity> incomingScreen;

    @Before
    public void setUp() throws Exception {
        // The stub providers are registered under the platform authorities, so the app's
        // ContentResolver queries for contacts and blocked numbers reach them.
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        Robolectric.setupContentProvider(BlockedNumberProvider.class, BlockedNumberContract.AUTHORITY);
        // Port 0 lets the system pick a free port, which is why the URL is read back from the
        // server; the same key is given to the app through lookup.apiKey.
        server = LookupServer.start(0, new File("stubs/lookup-directory.json"), "test-key");
        System.setProperty("lookup.baseUrl", server.url());
        System.setProperty("lookup.apiKey", "test-key");
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("lookup.baseUrl");
        System.clearProperty("lookup.apiKey");
        // the caller-ID receiver keeps its state in static fields between broadcasts
        ReflectionHelpers.setStaticField(CallReciever.class, "windowObjectInit", false);
        ReflectionHelpers.setStaticField(CallReciever.class, "incoming", false);
    }

    /**
     * Inserts a raw contact with no account, takes its id from the returned URI's last path
     * segment, then adds a name row and a phone row linked to it.
     */
    private void contact(String name, String phone) {
        ContentValues values = new ContentValues();
        values.putNull(ContactsContract.RawContacts.ACCOUNT_TYPE);
        long id = Long.parseLong(app.getContentResolver().insert(ContactsContract.RawContacts.CONTENT_URI, values).getLastPathSegment());
        values.clear();
        values.put(ContactsContract.Data.RAW_CONTACT_ID, id);
        values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
        values.put(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name);
        app.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
        // The values map is reused; Phone.NUMBER and StructuredName.DISPLAY_NAME both name the
        // data1 column, so putting the number replaces the name in the phone row.
        values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phone);
        app.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
    }

    /** A telecom call in the given state whose requests are recorded in telecom. */
    private Call call(String number, int state, long connectTime) {
        // Creates the Call without running its constructor; a null number gives a null handle, as
        // for a withheld caller, and the state is set on both the details and the call itself.
        Call call = Shadow.newInstanceOf(Call.class);
        shadowOf(call).setDetails(CallDetailsBuilder.newBuilder().setHandle(number == null ? null : Uri.fromParts("tel", number, null))
                .setState(state).setConnectTimeMillis(connectTime).build());
        shadowOf(call).setState(state);
        // A dynamic proxy stands in for the binder interface: every call records the method name
        // and returns null. The proxy is wrapped in an InCallAdapter through its non-public
        // constructor, so answer, hold and disconnect requests from the app land in telecom.
        IInCallAdapter adapter = (IInCallAdapter) Proxy.newProxyInstance(IInCallAdapter.class.getClassLoader(),
                new Class<?>[]{IInCallAdapter.class}, (proxy, method, args) -> {
                    telecom.add(method.getName());
                    return null;
                });
        shadowOf(call).setInCallAdapter(ReflectionHelpers.callConstructor(InCallAdapter.class,
                ReflectionHelpers.ClassParameter.from(IInCallAdapter.class, adapter)));
        return call;
    }

    /**
     * Advances the main looper's clock by millis and runs every task that falls due, so posted
     * delays up to that length fire.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until done holds: Volley and the call timer work on their own threads. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 400 rounds of a 25 ms real sleep, letting background threads progress, and a 10 ms
        // looper idle, running what they posted to the main thread, which gives about 10 s of real
        // time before the assertion fails.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Returns null when nothing is posted under that id, which the tests use to check a
     * notification was cancelled.
     */
    private Notification notification(int id) {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    /** The notification's custom view as the status bar shows it. */
    private View shown(Notification notification) {
        // Inflates the RemoteViews into a throwaway FrameLayout so their text views can be read
        // like normal views.
        return notification.contentView.apply(app, new FrameLayout(app));
    }

    /** The telecom system binds CallService and adds a ringing call; the service starts the incoming screen. */
    private IncomingCallActivity ring(CallService service, Call call) {
        service.onCallAdded(call);
        // Taken from the application because the service has no activity of its own; the flag
        // check is an equality, so NEW_TASK must be the only flag.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(IncomingCallActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
        // Kept in the field so a test can later drive this screen's lifecycle down to destroy.
        incomingScreen = Robolectric.buildActivity(IncomingCallActivity.class, started).setup();
        idle(100);
        return incomingScreen.get();
    }

    private static List<View> overlays() {
        // The shadow window manager lists every view added as a window, which is how caller-ID
        // overlays appear.
        return ((ShadowWindowManagerImpl) Shadow.extract(RuntimeEnvironment.getApplication()
                .getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    /** The overlay window that holds view id. */
    private static View overlay(int id) {
        // Returns the first overlay containing the id, or null when none does, letting tests
        // assert that an overlay was removed.
        for (View view : overlays()) {
            if (view.findViewById(id) != null) {
                return view;
            }
        }
        return null;
    }

    private void phoneState(String state, String number) {
        // The broadcast carries the state and number; the 100 ms idle lets the receiver and
        // anything it posts run before the test looks at the overlays.
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state).putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        idle(100);
    }

    @Test
    public void ringingCallIsAnsweredOnTheCallScreen() throws Exception {
        // The contact is matched by number through the stub provider, so the screen and ringing
        // notification 11 show its name.
        contact("Ada Lovelace", "5550100");
        CallService service = Robolectric.buildService(CallService.class).create().get();
        Call call = call("5550100", Call.STATE_RINGING, 0);
        IncomingCallActivity screen = ring(service, call);
        assertEquals("Ada Lovelace", text(screen.getWindow().getDecorView(), R.id.contact_name));
        View ringing = shown(notification(11));
        assertEquals("Ada Lovelace", text(ringing, R.id.ncname));
        assertEquals("5550100", text(ringing, R.id.incoming_call_notification_data));

        screen.findViewById(R.id.call_accept_button).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CallerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertNull(notification(11));
        // Driving the incoming screen down to destroy checks that no sensor listener is still
        // registered once the screen is gone.
        incomingScreen.pause().stop().destroy();
        assertTrue(shadowOf(app.getSystemService(SensorManager.class)).getListeners().isEmpty());
        CallerActivity caller = Robolectric.buildActivity(CallerActivity.class, next).setup().get();
        assertEquals("Ada Lovelace", text(caller.getWindow().getDecorView(), R.id.contact_name));
        View ongoing = shown(notification(22));
        assertEquals("Ada Lovelace", text(ongoing, R.id.received_ncname));
        assertEquals("5550100", text(ongoing, R.id.recieved_call_notification_data));
        assertTrue(telecom.contains("answerCall"));
        // Removing the call must end the in-call screen within the 1.5 s idle.
        service.onCallRemoved(call);
        idle(1500);
        assertTrue(caller.isFinishing());
    }

    @Test
    public void dialledCallRunsItsTimerAndEnds() throws Exception {
        contact("Ada Lovelace", "5550100");
        TelecomManager telecomManager = (TelecomManager) app.getSystemService(Context.TELECOM_SERVICE);
        PhoneAccountHandle sim2 = null;
        // Registers two enabled call-provider accounts; after the loop sim2 holds the second
        // handle, the one the dialled intent must carry.
        for (String id : new String[]{"sim1", "sim2"}) {
            sim2 = new PhoneAccountHandle(new ComponentName(app, CallService.class), id);
            telecomManager.registerPhoneAccount(PhoneAccount.builder(sim2, id)
                    .setCapabilities(PhoneAccount.CAPABILITY_CALL_PROVIDER).setIsEnabled(true).build());
        }
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // With two accounts registered, checkForDualSim shows a SIM picker dialog; tapping sim2
        // launches CallerActivity.
        new ContactFunctions("5550100", host).checkForDualSim("5550100");
        ShadowDialog.getLatestDialog().findViewById(R.id.sim2).performClick();

        Intent launch = shadowOf(host).getNextStartedActivity();
        CallerActivity screen = Robolectric.buildActivity(CallerActivity.class, launch).setup().get();
        // CallerActivity starts the ACTION_CALL intent itself during setup, carrying a tel URI and
        // the chosen account handle.
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:5550100", dial.getDataString());
        assertEquals(sim2, dial.getParcelableExtra(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE));
        assertEquals("Ada Lovelace", text(screen.getWindow().getDecorView(), R.id.contact_name));
        assertEquals("5550100", text(shown(notification(22)), R.id.recieved_call_notification_data));

        // the telecom system adds the dialled call, which connects 65 s ago
        CallService service = Robolectric.buildService(CallService.class).create().get();
        // Connecting 65 s before now makes the timer start past one minute; no new activity may
        // start because the call screen is already open.
        service.onCallAdded(call("5550100", Call.STATE_CONNECTING, System.currentTimeMillis() - 65000));
        assertNull(shadowOf(app).getNextStartedActivity());
        service.onCanAddCallChanged(true);
        TextView time = screen.findViewById(R.id.time_text);
        // The first wait sees the minute-based display, the second that the text changes, so the
        // timer keeps ticking on its own thread.
        waitFor(() -> time.getText().toString().startsWith("1:0"));
        String first = time.getText().toString();
        waitFor(() -> !time.getText().toString().equals(first));

        // Hold, speaker and mute are toggled in one go, then the labels, the service's audio route
        // and the AudioManager state are checked together.
        screen.findViewById(R.id.hold_button).performClick();
        screen.findViewById(R.id.speaker_button).performClick();
        screen.findViewById(R.id.mute_button).performClick();
        idle(100);
        assertEquals("Unhold", text(screen.getWindow().getDecorView(), R.id.hold_text));
        assertEquals(CallAudioState.ROUTE_SPEAKER, service.getCallAudioState().getRoute());
        assertTrue(((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).isSpeakerphoneOn());
        assertTrue(((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).isMicrophoneMute());
        // The speakerphone and microphone-mute calls on AudioManager need MODIFY_AUDIO_SETTINGS,
        // so the manifest must request it.
        assertTrue(List.of(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS)
                .requestedPermissions).contains(android.Manifest.permission.MODIFY_AUDIO_SETTINGS));
        assertEquals("Unmute", text(screen.getWindow().getDecorView(), R.id.mute_text));
        // With the speaker on, the ongoing notification 22 shows its speaker-off control.
        assertEquals(View.VISIBLE, shown(notification(22)).findViewById(R.id.notif_speakeroff).getVisibility());
        screen.findViewById(R.id.end_button).performClick();
        idle(100);
        // Holding records holdCall and ending records disconnectCall; ending also finishes the
        // screen and cancels notification 22.
        assertTrue(telecom.containsAll(List.of("holdCall", "disconnectCall")));
        assertTrue(screen.isFinishing());
        assertNull(notification(22));
    }

    @Test
    public void ringingShowsTheLookupOverlayThenTheEndedDialog() throws Exception {
        // A ringing broadcast adds exactly one overlay; the name fills in only once the lookup
        // server answers, hence the wait, while the number, country and carrier are checked after
        // it.
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "+923001234567");
        assertEquals(1, overlays().size());
        View overlay = overlay(R.id.callstartdialog_namee);
        waitFor(() -> text(overlay, R.id.callstartdialog_namee).equals("Bilal Qureshi"));
        assertEquals("+923001234567", text(overlay, R.id.callstartdialog_number));
        assertEquals("Pakistan", text(overlay, R.id.callstartdialog_country));
        assertEquals("Jazz", text(overlay, R.id.callstart_dialog_carrier));

        // The idle state swaps the start overlay for the call-ended overlay, which keeps the same
        // name and carrier.
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, "+923001234567");
        assertNull(overlay(R.id.callstartdialog_namee));
        View ended = overlay(R.id.callenddialog_name);
        assertEquals("Bilal Qureshi", text(ended, R.id.callenddialog_name));
        assertEquals(View.VISIBLE, ended.findViewById(R.id.callend_dialog_carrier).getVisibility());
        assertEquals("Jazz", text(ended, R.id.callend_dialog_carrier));
        // Blocking writes to the stub blocked-number provider and flips the label to Unblock.
        ended.findViewById(R.id.callenddialog_block).performClick();
        assertTrue(BlockedNumberContract.isBlocked(app, "+923001234567"));
        assertEquals("Unblock", text(ended, R.id.block_identifier_text));
        ended.findViewById(R.id.callenddialog_message).performClick();
        // The message button starts an smsto intent with the leading plus percent-encoded as %2B,
        // and removes the overlay.
        assertEquals("smsto:%2B923001234567", shadowOf(app).getNextStartedActivity().getDataString());
        assertTrue(overlays().isEmpty());
    }

    @Test
    public void unansweredCallPostsTheMissedCallNotification() {
        contact("Ada Lovelace", "5550100");
        CallService service = Robolectric.buildService(CallService.class).create().get();
        Call call = call("5550100", Call.STATE_RINGING, 0);
        // Removing a call that was never answered finishes the incoming screen within the 2.5 s
        // idle and posts missed-call notification 33 with the contact's name.
        IncomingCallActivity screen = ring(service, call);
        service.onCallRemoved(call);
        idle(2500);
        assertTrue(screen.isFinishing());
        View missed = shown(notification(33));
        assertEquals("Ada Lovelace", text(missed, R.id.missed_cn));

        // The notification's callback button launches CallerActivity with the number as the
        // "number" extra and cancels notification 33.
        missed.findViewById(R.id.missed_callback).performClick();
        idle(100);
        Intent callBack = shadowOf(app).getNextStartedActivity();
        assertEquals(CallerActivity.class.getName(), callBack.getComponent().getClassName());
        assertEquals("5550100", callBack.getStringExtra("number"));
        assertNull(notification(33));

        // a second missed call, from another number, calls back that number
        Call second = call("5550199", Call.STATE_RINGING, 0);
        ring(service, second);
        service.onCallRemoved(second);
        idle(2500);
        // A later missed call replaces notification 33, and its callback must use the newer number
        // rather than the first one.
        shown(notification(33)).findViewById(R.id.missed_callback).performClick();
        idle(100);
        assertEquals("5550199", shadowOf(app).getNextStartedActivity().getStringExtra("number"));
    }

    @Test
    public void savedContactRingsWithItsNameOnTheOverlay() throws Exception {
        server.stop(); // offline, so the lookup's answer (its error dialog) comes before the test ends
        contact("Ada Lovelace", "5550100");
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "5550100");
        // The saved contact's name is shown from the provider at once, without waiting for the
        // lookup.
        assertEquals("Ada Lovelace", text(overlay(R.id.callstartdialog_namee), R.id.callstartdialog_namee));
        // Going off-hook removes the start overlay; the wait then covers the lookup's failure
        // dialog.
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, "5550100");
        assertNull(overlay(R.id.callstartdialog_namee));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
    }

    @Test
    public void unknownCallerEndingBeforeAnswerLeavesTheNumber() {
        CallService service = Robolectric.buildService(CallService.class).create().get();
        Call call = call("5550199", Call.STATE_RINGING, 0);
        IncomingCallActivity screen = ring(service, call);
        // An unknown caller shows "Unknown" on the screen and the ringing notification, while the
        // missed-call notification keeps the raw number.
        assertEquals("Unknown", text(screen.getWindow().getDecorView(), R.id.contact_name));
        assertEquals("Unknown", text(shown(notification(11)), R.id.ncname));
        service.onCallRemoved(call);
        idle(2500);
        assertTrue(screen.isFinishing());
        assertNull(notification(11));
        assertEquals("5550199", text(shown(notification(33)), R.id.missed_cn));
    }

    @Test
    public void withheldCallerRingsAsUnknown() {
        CallService service = Robolectric.buildService(CallService.class).create().get();
        // A null handle also rings as "Unknown".
        ring(service, call(null, Call.STATE_RINGING, 0));
        assertEquals("Unknown", text(shown(notification(11)), R.id.ncname));
    }

    @Test
    public void declinedCallIsNotMissed() {
        CallService service = Robolectric.buildService(CallService.class).create().get();
        Call call = call("5550199", Call.STATE_RINGING, 0);
        IncomingCallActivity screen = ring(service, call);
        // Declining records disconnectCall, and the later removal must not post missed-call
        // notification 33.
        screen.findViewById(R.id.incoming_call_end_button).performClick();
        idle(100);
        assertTrue(telecom.contains("disconnectCall"));
        service.onCallRemoved(call);
        idle(2500);
        assertTrue(screen.isFinishing());
        assertNull(notification(33));
    }

    @Test
    public void overlayWithTheLookupServerDown() throws Exception {
        server.stop();
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "+923001234567");
        View overlay = overlay(R.id.callstartdialog_namee);
        // The real sleep lets the failing request return before the idle delivers its result; the
        // name falls back to "Unknown".
        Thread.sleep(300);
        idle(100);
        assertEquals("Unknown", text(overlay, R.id.callstartdialog_namee));
        // The carrier is shown even with the server stopped, so it does not depend on the lookup
        // response.
        assertEquals("Jazz", text(overlay, R.id.callstart_dialog_carrier));
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, "+923001234567");
        assertEquals("Unknown", text(overlay(R.id.callenddialog_name), R.id.callenddialog_name));
    }

    @Test
    public void callScreenReopenedFromItsNotificationShowsTheCaller() throws Exception {
        contact("Ada Lovelace", "5550100");
        CallService service = Robolectric.buildService(CallService.class).create().get();
        service.onCallAdded(call("5550100", Call.STATE_CONNECTING, System.currentTimeMillis()));
        // The package-scoped broadcast with value "relaunchcalleractivity" makes the service start
        // CallerActivity for the current call.
        app.sendBroadcast(new Intent("com.example.callerapplication.services.callservice")
                .setPackage(app.getPackageName()).putExtra("value", "relaunchcalleractivity"));
        idle(100);
        // Only create runs at first, so the watcher can be attached before start and resume fill
        // in the number.
        ActivityController<CallerActivity> screen = Robolectric.buildActivity(CallerActivity.class, shadowOf(app).getNextStartedActivity()).create();
        TextView number = screen.get().findViewById(R.id.contact_number);
        List<Thread> writers = new CopyOnWriteArrayList<>();
        number.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                writers.add(Thread.currentThread());
            }
            public void afterTextChanged(Editable s) { }
        });
        screen.start().postCreate(null).resume().visible();
        waitFor(() -> number.getText().toString().equals("5550100"));
        // Every text change must happen on the main looper's thread, even though the number is
        // filled after asynchronous work.
        assertTrue(writers.stream().allMatch(writer -> writer == Looper.getMainLooper().getThread()));
        assertEquals("Ada Lovelace", text(screen.get().getWindow().getDecorView(), R.id.contact_name));
    }

    @Test
    public void callTimerCountsTheSeconds() throws Exception {
        List<String> ticks = new CopyOnWriteArrayList<>();
        // No context is passed and the listener appends each tick, so the first two readings show
        // the count starting at zero and advancing by one second.
        TimeCounter counter = new TimeCounter(null, ticks::add, InvokedIn.CLASS);
        counter.startTimer();
        waitFor(() -> ticks.size() >= 2);
        // Stopping the timer ends its thread so it cannot keep ticking into later tests.
        counter.stopTimer();
        assertEquals(List.of("00:00:00", "00:00:01"), ticks.subList(0, 2));
    }

    @Test
    public void savedContactWithoutPhotoIsFoundByNumber() {
        contact("Ada Lovelace", "5550100");
        List<ContactsModel> found = new ArrayList<>();
        // The contact has no photo row, yet looking it up by number must still deliver one model
        // with its name through the callback.
        new NumberinPhoneData(app, "5550100", found::add).getContactList();
        assertEquals("Ada Lovelace", found.get(0).getName());
    }

    @Test
    public void carrierFoundForAnEarlierCandidateStaysShown() {
        // Both dialogs are built with a null second argument and never shown; carrierModel is
        // called with a carrier name and then "No Info".
        DialogWindow start = new DialogWindow(app, null);
        CallEndedDialog ended = new CallEndedDialog(app, null);
        for (String carrier : new String[]{"Jazz", "No Info"}) {
            start.carrierModel(new CarrierModel("Pakistan", "92", "30x", "+9230x", carrier));
            ended.carrierModel(new CarrierModel("Pakistan", "92", "30x", "+9230x", carrier));
        }
        // The private carrier labels are read by name; each must stay visible with the first
        // carrier, so a later "No Info" never overwrites a value already found.
        for (TextView label : new TextView[]{ReflectionHelpers.getField(start, "carrier"), ReflectionHelpers.getField(ended, "carrier")}) {
            assertEquals(View.VISIBLE, label.getVisibility());
            assertEquals("Jazz", label.getText().toString());
        }
    }
}
