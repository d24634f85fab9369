/*
 * Drives the in-call screen and its ongoing-call notification, acting as a remote control for a
 * separate call service that it reaches only through broadcasts restricted to this app's package.
 * onCreate wires the views and runs inits to set up audio, the timer, the proximity sensor and the
 * phone number. It then places a call, accepts an incoming one, or restores hold, speaker and mute
 * state for a call already in progress. Button taps and notification buttons send commands such as
 * "endcall", "holdcall" or "speaker" to the service. The service reports back through the receiver
 * registered in onCreate, which drives the timer, the notification and finishing the screen.
 */
package com.example.callerapplication.activities;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.app.easy.tech.phone_number_lookup.R;
import com.example.callerapplication.interfaces.NumberData;
import com.example.callerapplication.interfaces.TimeCheckInterface;
import com.example.callerapplication.models.ApiNumber;
import com.example.callerapplication.models.ContactFunctions;
import com.example.callerapplication.models.ContactsModel;
import com.example.callerapplication.models.GetApiNumber;
import com.example.callerapplication.models.NumberinPhoneData;
import com.example.callerapplication.services.CallService;
import com.example.callerapplication.tools.InvokedIn;
import com.example.callerapplication.tools.ProximitySensor;
import com.example.callerapplication.tools.TimeCounter;
import com.skyfishjy.library.RippleBackground;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements TimeCheckInterface so the TimeCounter created in inits can call timeUpdate, and
 * NumberData so it can serve as the callback handed to NumberinPhoneData.
 */
public class CallerActivity extends AppCompatActivity implements TimeCheckInterface, NumberData {

    /**
     * Set in onCreate and returned by getInstance so other components can reach the live screen;
     * nothing in this class resets it, so it keeps pointing to the most recently created instance.
     */
    private static CallerActivity callerActivityObject;

    TextView timeText;
    TextView contactNumber;
    TextView holdText;
    ImageView holdButton;
    ImageView speakerButton;
    /**
     * These PendingIntent fields cache the notification's speaker and mute buttons and are
     * reassigned each time the notification is rebuilt.
     */
    PendingIntent speakerPending;
    PendingIntent speakerOffPending;
    ImageView muteButton;
    TextView muteText;
    PendingIntent mutePending;
    PendingIntent muteoffPending;
    ImageView androidContacts;
    ImageView endButton;

    ImageView callingImageview;
    CircleImageView circularCallingImageview;
    RippleBackground rippleBackground;
    ContactFunctions contactFunctions;

    public NotificationManager ongoingmanager;
    public NotificationCompat.Builder notification;
    RemoteViews ongoingcollapsedview;
    Context context;

    AudioManager myAudioManager;
    BroadcastReceiver servicebroadcast;
    TimeCounter timeCounter;

    /**
     * Scratch fields written by millisTime on each call; they hold the split of the latest
     * duration, not a running total.
     */
    long minutes = 0, seconds = 0, hours = 0;

    /**
     * speaker and mute mirror the state shown on the buttons and in the notification; taps,
     * updateButtonui and the service's "updateui..." broadcasts all set them. incoming is set only
     * when the activity starts for an incoming call.
     */
    boolean speaker, mute, incoming;
    boolean hold = false;
    boolean callended = false;

    TelecomManager tm;

    private boolean mIsBound;

    public static CallerActivity getInstance() {
        return callerActivityObject;
    }

    ProximitySensor proximitySensorObj;

    String contactName;

    private CallService callService;
    ServiceConnection serviceConnection;
    String intentNumber;
    NumberinPhoneData numberinPhoneData;
    GetApiNumber getApiNumber;
    ApiNumber apiNumber;

    Bundle extras;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caller);
        callerActivityObject = this;
        holdText = findViewById(R.id.hold_text);
        holdButton = findViewById(R.id.hold_button);
        muteButton = findViewById(R.id.mute_button);
        muteText = findViewById(R.id.mute_text);
        speakerButton = findViewById(R.id.speaker_button);
        androidContacts = findViewById(R.id.android_contacts);
        endButton = findViewById(R.id.end_button);
        contactNumber = findViewById(R.id.contact_number);
        callingImageview = findViewById(R.id.calling_imageview);
        circularCallingImageview = findViewById(R.id.circular_calling_imageview);
        timeText = findViewById(R.id.time_text);
        Window window = getWindow();
        // These flags let the screen appear over the lock screen, wake the display and keep it on
        // for the whole call.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        // inits must run before anything below, because it sets context, myAudioManager,
        // timeCounter and proximitySensorObj, which the intent handling and the notification code
        // dereference.
        inits();
        buttonFunctionsAndUI();
        rippleBackground = findViewById(R.id.contact_image);
        rippleBackground.startRippleAnimation();

        // intentNumber is non-null here only when the launching Intent carried a "number" extra.
        // When inits falls back to reading it from CallService on a background thread, it is still
        // null at this point, so this lookup is skipped.
        if (intentNumber != null) {
            numberinPhoneData = new NumberinPhoneData(this, intentNumber, this);
            numberinPhoneData.getContactList();
        }

        // The extras select one of three launch modes. With neither "dialing" nor "incoming", an
        // outgoing call is placed. With "incoming", a ringing call is accepted. With "dialing"
        // true, the screen is reopened for a call that is already running. With no extras at all,
        // none of this runs and no notification is posted.
        if (getIntent().getExtras() != null) {
            PhoneAccountHandle accountHandle = getIntent().getParcelableExtra("selectedsim");
            boolean isdialing = getIntent().getExtras().getBoolean("dialing", false);
            if (!isdialing) {
                boolean isincoming = getIntent().getBooleanExtra("incoming", false);
                if (!isincoming) {
                    callNumber(intentNumber, accountHandle);
                } else {
                    incoming = true;
                    acceptCall();
                }
            } else {
                // In the reopen path no call is placed or accepted. Hold, speaker and mute come
                // from the extras so the buttons match the service's state, and the shown time is
                // derived from the call's connect time in timeUpdate.
                boolean spstate = getIntent().getExtras().getBoolean("speakerstate", false);
                boolean mstate = getIntent().getExtras().getBoolean("mutestate", false);
                hold = getIntent().getExtras().getBoolean("holdstate", false);
                if (hold) {
                    holdText.setText("Unhold");
                    holdButton.setImageDrawable(getResources().getDrawable(R.drawable.unhold_call_icon));

                } else {
                    holdText.setText("Hold");
                    holdButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_hold));

                }
                proximitySensorObj.registerProximitySensor();
                updateButtonui(spstate, mstate);
                timeCounter.startTimer();
            }
            // The notification is posted only for a new outgoing or accepted call with a known
            // number. In the reopen path ongoingmanager stays null here, so updateNotif and
            // timeUpdate leave the notification alone until onGoingCallNotif runs.
            if (!getIntent().getExtras().getBoolean("dialing", false)) {
                if (intentNumber != null) onGoingCallNotif(intentNumber, speaker, mute);
            }
        }

        // Receives status from the call service on the action below, keyed by the "timerstate"
        // extra; unknown values and a missing extra are ignored.
        servicebroadcast = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String msg = intent.getStringExtra("timerstate");
                if (msg != null) {
                    switch (msg) {
                        case "start":
                            timeCounter.startTimer();
                            break;

                        // "stop" ends the screen at once. "removeactivity" instead waits 1000 ms
                        // on the main thread before unregistering the sensor and finishing.
                        case "stop":
                            timeCounter.stopTimer();
                            proximitySensorObj.unregisterProximitySensor();
                            removeCallerActivity();
                            break;

                        case "removeactivity":
                            if (timeCounter != null) timeCounter.stopTimer();
                            new android.os.Handler().postDelayed(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            proximitySensorObj.unregisterProximitySensor();
                                            removeCallerActivity();

                                        }
                                    },
                                    1000);
                            break;
                        // Each "updateui..." case changes one flag and keeps the other, then
                        // updateNotif rebuilds both the notification and the buttons from the
                        // pair.
                        case "updateuispeaker":
                            speaker = true;
                            updateNotif(mute, speaker);
                            break;
                        case "updateuispeakeroff":
                            speaker = false;
                            updateNotif(mute, speaker);
                            break;
                        case "updateuimute":
                            mute = true;
                            updateNotif(mute, speaker);
                            break;
                        case "updateuimuteoff":
                            mute = false;
                            updateNotif(mute, speaker);
                            break;

                    }
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter("com.example.callerapplication.activities.calleractivity");

        // The receiver is not exported, so only broadcasts from this app reach it. Before Android
        // 13 ContextCompat guards it with the app's signature permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(servicebroadcast, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            ContextCompat.registerReceiver(this, servicebroadcast, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }

    }

    /**
     * Asks the call service to answer the ringing call and starts the counter right away; the
     * displayed time itself comes from the call's connect time in timeUpdate, not from when this
     * runs.
     */
    private void acceptCall() {
        Intent intent = new Intent();
        intent.setAction("com.example.callerapplication.services.callservice");
        intent.putExtra("value", "acceptcall");
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
        timeCounter.startTimer();
    }

    /**
     * Places the call through ACTION_CALL, which needs the CALL_PHONE permission. The
     * PhoneAccountHandle selects the SIM and is passed through even when null.
     * FLAG_ACTIVITY_NEW_TASK starts the dial in its own task.
     */
    private void callNumber(String definedNumber, PhoneAccountHandle selectedSim) {
        Intent intent = new Intent(Intent.ACTION_CALL).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("tel:" + definedNumber));
        intent.putExtra("com.android.phone.force.slot", true);
        intent.putExtra("Cdma_Supp", true);
        intent.putExtra(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, selectedSim);
        startActivity(intent);
    }

    /**
     * Stores both flags and sets each icon and label to the action a tap will perform: while muted
     * the button shows the mute-off icon and "Unmute", and while on speaker it shows the
     * speaker-off icon. It changes the UI only and sends nothing to the service.
     */
    public void updateButtonui(boolean speaker, boolean mute) {
        this.speaker = speaker;
        this.mute = mute;
        if (mute) {
            muteButton.setBackground(getResources().getDrawable(R.drawable.ic_muteofficon));
            muteText.setText("Unmute");
        } else {
            muteButton.setBackground(getResources().getDrawable(R.drawable.ic_muteonicon));
            muteText.setText("Mute");
        }
        if (speaker) {
            speakerButton.setBackground(getResources().getDrawable(R.drawable.ic_speakerofficon));
        } else {
            speakerButton.setBackground(getResources().getDrawable(R.drawable.ic_speakeronicon));
        }
    }

    /**
     * Opens the system contacts list on top of the call screen.
     */
    public void openContacts() {
        Intent intent = new Intent(Intent.ACTION_VIEW, ContactsContract.Contacts.CONTENT_URI);
        startActivity(intent);
    }

    private void buttonFunctionsAndUI() {
        androidContacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openContacts();
            }
        });
        // Tells the service to end the call, then finishes this screen immediately without waiting
        // for a "stop" reply.
        endButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("ssssss", "onClick: END");
                Intent intent = new Intent();
                intent.setAction("com.example.callerapplication.services.callservice");
                intent.putExtra("value", "endcall");
                intent.setPackage(getPackageName());
                sendBroadcast(intent);
                removeCallerActivity();
            }
        });

        holdButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_hold));
        // The toggle direction comes from the hold field, which the reopen path restores from
        // "holdstate". The label and icon change before the broadcast, so they do not wait for the
        // service to confirm.
        holdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!hold) {
                    holdText.setText("Unhold");
                    holdButton.setImageDrawable(getResources().getDrawable(R.drawable.unhold_call_icon));

                    Intent intent = new Intent();
                    intent.setAction("com.example.callerapplication.services.callservice");
                    intent.putExtra("value", "holdcall");
                    intent.setPackage(getPackageName());
                    sendBroadcast(intent);
                    hold = true;
                } else {
                    holdText.setText("Hold");
                    holdButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_hold));
                    Intent intent = new Intent();
                    intent.setAction("com.example.callerapplication.services.callservice");
                    intent.putExtra("value", "unholdcall");
                    intent.setPackage(getPackageName());
                    sendBroadcast(intent);
                    hold = false;
                }
            }
        });

        // Chooses the direction from the speaker field. turnOnSpeaker and turnOffSpeaker both
        // notify the service and also switch the speakerphone on AudioManager directly.
        speakerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!speaker) {

                    turnOnSpeaker();
                    speakerButton.setBackground(getResources().getDrawable(R.drawable.ic_speakerofficon));
                    speaker = true;
                } else {
                    turnOffSpeaker();
                    speakerButton.setBackground(getResources().getDrawable(R.drawable.ic_speakeronicon));
                    speaker = false;
                }
                Log.d("sdfdsfs", "onClick  SPKR BUTTON :M " + mute + " SP " + speaker);
            }
        });
        // Unlike hold and speaker, the direction here is read from AudioManager.isMicrophoneMute
        // rather than from the mute field, so the reported microphone state wins if the two
        // differ. mute and unmute only send a broadcast and do not switch the microphone
        // themselves.
        muteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                myAudioManager.setMode(AudioManager.MODE_IN_CALL);
                if (!myAudioManager.isMicrophoneMute()) {
                    Log.d("sefzzz", "onClick: MUTED");
                    mute = true;
                    mute();
                    muteButton.setBackground(getResources().getDrawable(R.drawable.ic_muteofficon));
                    muteText.setText("Unmute");
                } else {
                    Log.d("sefzzz", "onClick: UNMUTED");
                    mute = false;
                    unmute();
                    muteButton.setBackground(getResources().getDrawable(R.drawable.ic_muteonicon));
                    muteText.setText("Mute");
                }
            }
        });
    }

    /**
     * Builds the custom notification view from the number, the contact name ("Unknown" when none
     * was found) and the given speaker and mute flags, then posts it under id 22. It reads
     * context, so inits must have run first.
     */
    public void onGoingCallNotif(String number, boolean speaker, boolean mute) {
        ongoingcollapsedview = new RemoteViews(context.getPackageName(), R.layout.call_recieved_notification);
        ongoingcollapsedview.setTextViewText(R.id.recieved_call_notification_data, number);
        if (contactName != null && !contactName.equals("")) {
            ongoingcollapsedview.setTextViewText(R.id.received_ncname, contactName);
        } else {
            ongoingcollapsedview.setTextViewText(R.id.received_ncname, "Unknown");
        }

        // Each notification button sends its command straight to the call service as a broadcast.
        // The service, not this activity, handles the press and reports back through the
        // "updateui..." broadcasts.
        ongoingcollapsedview.setOnClickPendingIntent(R.id.notif_dismiss, getDismissButtonPending());
        ongoingcollapsedview.setOnClickPendingIntent(R.id.notif_speaker, getSpeakerButtonPending());
        ongoingcollapsedview.setOnClickPendingIntent(R.id.notif_speakeroff, getSpeakerButtonOffPending());
        ongoingcollapsedview.setOnClickPendingIntent(R.id.notif_mute, getMuteButtonPending());
        ongoingcollapsedview.setOnClickPendingIntent(R.id.notif_muteoff, getMuteButtonOffPending());
        Log.d("notifchecksss", "onCreate: DIALING TRUE RESTART  SPKR " + speaker + " M " + mute);
        // Each control has an on view and an off view, and only one of each pair is shown. For
        // example, with speaker off the notif_speaker view is visible, so a press sends "speaker";
        // with speaker on the reverse holds. Mute follows the same pattern.
        if (!speaker) {
            Log.d("speakerstates", "onGoingCallNotif: spkoff ");
            ongoingcollapsedview.setViewVisibility(R.id.notif_speaker, View.VISIBLE);
            ongoingcollapsedview.setViewVisibility(R.id.notif_speakeroff, View.GONE);
        } else {
            Log.d("speakerstates", "onGoingCallNotif: spkon ");
            ongoingcollapsedview.setViewVisibility(R.id.notif_speaker, View.GONE);
            ongoingcollapsedview.setViewVisibility(R.id.notif_speakeroff, View.VISIBLE);
        }
        if (!mute) {
            Log.d("speakerstates", "onGoingCallNotif: muteoff ");
            ongoingcollapsedview.setViewVisibility(R.id.notif_muteoff, View.GONE);
            ongoingcollapsedview.setViewVisibility(R.id.notif_mute, View.VISIBLE);
        } else {
            Log.d("speakerstates", "onGoingCallNotif: muteoon ");
            ongoingcollapsedview.setViewVisibility(R.id.notif_mute, View.GONE);
            ongoingcollapsedview.setViewVisibility(R.id.notif_muteoff, View.VISIBLE);
        }
        // The builder starts on channel "notify_002"; from Android O on, setChannelId below
        // replaces it with "Your_channel_id".
        notification = new NotificationCompat.Builder(context.getApplicationContext(), "notify_002");

        Intent resultIntent = new Intent(context.getApplicationContext(), CallerActivity.class);
        resultIntent.putExtra("dialing", true);
        resultIntent.putExtra("speaker", true);
        resultIntent.putExtra("mute", false);
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 222, resultIntent, PendingIntent.FLAG_IMMUTABLE);
        // Tapping the notification body sends "relaunchcalleractivity" to the call service rather
        // than starting this activity directly.
        notification.setContentIntent(launchActivityPending());

        notification.setCustomContentView(ongoingcollapsedview);
        notification.setSmallIcon(R.drawable.iconfha);

        notification.setPriority(NotificationCompat.PRIORITY_MAX);
        // Silent, so the re-post on every timer tick in timeUpdate plays no sound or vibration.
        notification.setSilent(true);

        ongoingmanager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Creating a channel whose id already exists does not add a second one, so repeating this
        // on every rebuild keeps a single channel. IMPORTANCE_HIGH together with PRIORITY_MAX
        // keeps the notification prominent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel("Your_channel_id", "Channel human readable title", importance);
            ongoingmanager.createNotificationChannel(notificationChannel);

            notification.setChannelId("Your_channel_id");
        }
        // Id 22 is shared with timeUpdate, updateNotif and removeCallerActivity, so each post
        // replaces the previous notification and the cancel removes it.
        ongoingmanager.notify(22, notification.build());
    }

    /**
     * These Intents share one action and differ only in the "value" extra, and PendingIntent
     * matching ignores extras. The distinct request codes 34, 56, 57, 59, 61 and 222 therefore
     * keep the PendingIntents separate; with equal codes, getBroadcast would hand back the first
     * one, and every button would send the same command.
     */
    private PendingIntent getDismissButtonPending() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setAction("com.example.callerapplication.services.callservice");
        intent.putExtra("value", "endcall");
        intent.setPackage(context.getPackageName());

        return PendingIntent.getBroadcast(context, 34, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    private PendingIntent getSpeakerButtonPending() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setAction("com.example.callerapplication.services.callservice");
        intent.putExtra("value", "speaker");
        intent.setPackage(context.getPackageName());
        speakerPending = PendingIntent.getBroadcast(context, 56, intent, PendingIntent.FLAG_IMMUTABLE);

        return speakerPending;
    }

    private PendingIntent getSpeakerButtonOffPending() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setAction("com.example.callerapplication.services.callservice");
        intent.putExtra("value", "speakeroff");
        intent.setPackage(context.getPackageName());
        speakerOffPending = PendingIntent.getBroadcast(context, 57, intent, PendingIntent.FLAG_IMMUTABLE);

        return speakerOffPending;
    }

    private PendingIntent getMuteButtonPending() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setAction("com.example.callerapplication.services.callservice");
        intent.putExtra("value", "mute");
        intent.setPackage(context.getPackageName());
        mutePending = PendingIntent.getBroadcast(context, 59, intent, PendingIntent.FLAG_IMMUTABLE);

        return mutePending;
    }

    private PendingIntent getMuteButtonOffPending() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setAction("com.example.callerapplication.services.callservice");
        intent.putExtra("value", "muteoff");
        intent.setPackage(context.getPackageName());
        muteoffPending = PendingIntent.getBroadcast(context, 61, intent, PendingIntent.FLAG_IMMUTABLE);

        return muteoffPending;
    }

    private PendingIntent launchActivityPending() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setAction("com.example.callerapplication.services.callservice");
        intent.putExtra("value", "relaunchcalleractivity");
        intent.setPackage(context.getPackageName());

        return PendingIntent.getBroadcast(context, 222, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Sets MODE_IN_CALL before routing audio, tells the service with "speaker", then turns the
     * speakerphone on locally as well.
     */
    public void turnOnSpeaker() {
        myAudioManager.setMode(AudioManager.MODE_IN_CALL);
        Intent intent = new Intent();
        intent.setAction("com.example.callerapplication.services.callservice");
        intent.putExtra("value", "speaker");
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
        myAudioManager.setSpeakerphoneOn(true);
    }

    public void turnOffSpeaker() {
        myAudioManager.setMode(AudioManager.MODE_IN_CALL);
        Intent intent = new Intent();
        intent.setAction("com.example.callerapplication.services.callservice");
        intent.putExtra("value", "speakeroff");
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
        myAudioManager.setSpeakerphoneOn(false);
    }

    /**
     * Only informs the service. Whether the microphone actually ends up muted depends on how the
     * service handles "mute", and the mute button reads that back later through isMicrophoneMute.
     */
    public void mute() {
        myAudioManager.setMode(AudioManager.MODE_IN_CALL);
        Intent intent = new Intent();
        intent.setAction("com.example.callerapplication.services.callservice");
        intent.putExtra("value", "mute");
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    public void unmute() {
        myAudioManager.setMode(AudioManager.MODE_IN_CALL);
        Intent intent = new Intent();
        intent.setAction("com.example.callerapplication.services.callservice");
        intent.putExtra("value", "muteoff");
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    /**
     * Request code 200 silences the ringer whenever that request returns, whatever resultCode is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            setRingerMode(true);
        }
    }

    private void setRingerMode(boolean silent) {
        if (silent) {
            myAudioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        } else {
            myAudioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        }
    }

    /**
     * Called once from onCreate to create the objects the rest of the class shares. The proximity
     * sensor is registered here, and the reopen path in onCreate registers it again.
     */
    private void inits() {
        // This base context backs the notification, the PendingIntents, ContactFunctions and the
        // sensor.
        context = getBaseContext();
        myAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        timeCounter = new TimeCounter(null, this, InvokedIn.CLASS);
        proximitySensorObj = new ProximitySensor(context);
        proximitySensorObj.registerProximitySensor();

        if (CallService.getInstance() != null) {
            Log.d("callinstancenull", "inits: not null");
        } else {
            Log.d("callinstancenull", "inits:  null");
        }

        // The number comes from the "number" extra when present. Otherwise it is read from
        // CallService after 300 ms; if the service or its number is still null, nothing is set and
        // the name and number views stay unfilled.
        if (getIntent().getStringExtra("number") != null) {
            intentNumber = getIntent().getStringExtra("number");
            setContactDetails();
        } else {
            // Number not passed in; wait briefly and take it from the running call service
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(300);
                        CallService callServiceObj = CallService.getInstance();
                        if (callServiceObj != null && callServiceObj.number != null) {
                            Log.d("asdwwad", "run: " + callServiceObj.number);
                            // views and intentNumber belong to the main thread
                            runOnUiThread(() -> {
                                intentNumber = callServiceObj.number.trim();
                                setContactDetails();
                            });
                        }
                    } catch (InterruptedException e) {
                        Log.d("asdwwad", "run: " + e);
                        e.printStackTrace();
                    }

                }
            });
            thread.start();
        }
    }

    /**
     * Looks the number up through ContactFunctions. A non-empty name fills the name view and
     * contactName; otherwise the number itself is shown as the name. The circular photo replaces
     * the default image only when a contact image exists. Nothing happens while intentNumber is
     * null.
     */
    public void setContactDetails() {
        Log.d("sefesf", "setContactDetails: " + intentNumber);
        if (intentNumber != null) {
            contactFunctions = new ContactFunctions(intentNumber, context);
            if (contactFunctions.getContactName() != null && !contactFunctions.getContactName().equals("")) {
                contactName = contactFunctions.getContactName();
                TextView textView = findViewById(R.id.contact_name);
                textView.setText(contactFunctions.getContactName());
            } else {
                TextView textView = findViewById(R.id.contact_name);
                textView.setText("" + intentNumber);
            }
            contactNumber.setText(intentNumber);
            if (contactFunctions.contactImage() != null) {
                callingImageview.setVisibility(View.GONE);
                circularCallingImageview.setVisibility(View.VISIBLE);
                circularCallingImageview.setImageBitmap(contactFunctions.contactImage());
            }
        }
    }

    /**
     * Ignores its time argument and computes the elapsed time as now minus the call's connect time
     * from CallService. The display therefore tracks the real connection, not when the counter
     * started. Before Android M, data stays null.
     */
    @Override
    public void timeUpdate(String time) {
        if (CallService.getInstance() != null) {
            Log.d("timecheckss", "timeUpdate: ");
            String data = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                long duration = System.currentTimeMillis() - CallService.getInstance().call.getDetails().getConnectTimeMillis();
                data = millisTime(duration);
            }
            timeText.setText(data);
            // When the notification exists, its timer text is updated and the whole notification
            // is re-posted under id 22 on every tick.
            if (ongoingcollapsedview != null && ongoingmanager != null) {
                if (!data.isEmpty()) {
                    ongoingcollapsedview.setViewVisibility(R.id.notification_timer_data, View.VISIBLE);
                    ongoingcollapsedview.setTextViewText(R.id.notification_timer_data, data);
                }
                ongoingmanager.notify(22, notification.build());
            }
        }
    }

    /**
     * Formats a duration as m:ss under one hour and as h:mm:ss from one hour on. At or above the
     * limit checked below, it returns an empty string and leaves the fields as they were.
     */
    private String millisTime(long milliSeconds) {
        String durationTxt = "";
        if (milliSeconds < 864000192L) {
            // minutes is total minutes; the hours form shows it reduced by hours. For example,
            // 125000 ms gives 125 s, so minutes is 2, seconds is 5 and the result is "2:05".
            long totalSeconds = milliSeconds / 1000;
            minutes = totalSeconds / 60;
            seconds = totalSeconds % 60;
            hours = totalSeconds / 3600;
            // Under 60 total minutes the result uses the minutes:seconds form. For example,
            // 3659000 ms gives "1:00:59".
            if (minutes < 60) {

                if (seconds < 10) {
                    durationTxt = minutes + ":0" + seconds;
                } else {
                    durationTxt = minutes + ":" + seconds;
                }
            } else {
                if (seconds < 10) {
                    // In the hours form, minutes is taken modulo 60 and padded to two digits by
                    // String.format, while seconds is padded by hand.
                    durationTxt = hours + ":" + String.format("%02d", minutes % 60) + ":0" + seconds;
                } else {
                    durationTxt = hours + ":" + String.format("%02d", minutes % 60) + ":" + seconds;
                }
            }
        }
        return durationTxt;
    }

    /**
     * Cancels notification 22 and finishes. finishAndRemoveTask also drops the task from the
     * recents list; finishAffinity is the fallback before Lollipop.
     */
    public void removeCallerActivity() {
        if (ongoingmanager != null) {
            ongoingmanager.cancel(22);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) finishAndRemoveTask();
        else finishAffinity();
    }

    /**
     * Parameters here come in the order (mute, speaker), while onGoingCallNotif and updateButtonui
     * take (speaker, mute), so the calls below swap them. The notification is rebuilt only if one
     * was posted earlier, but the buttons are always updated.
     */
    public void updateNotif(boolean mute, boolean speaker) {
        if (ongoingmanager != null) {
            onGoingCallNotif(intentNumber, speaker, mute);
            ongoingmanager.notify(22, notification.build());
        }
        updateButtonui(speaker, mute);
    }

    /**
     * Leaving by Back stops proximity handling but sends no end command, so the service is not
     * asked to hang up.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        proximitySensorObj.unregisterProximitySensor();
    }

    /**
     * Unregisters the receiver from onCreate and releases the sensor if inits created it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(servicebroadcast);
        if (proximitySensorObj != null) {
            proximitySensorObj.unregisterProximitySensor();
        }
    }

    @Override
    public void numberData(ContactsModel numberData) {
    }
}
