package com.example.callerapplication.activities;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.telecom.TelecomManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.app.easy.tech.phone_number_lookup.R;
import com.example.callerapplication.interfaces.TimeCheckInterface;
import com.example.callerapplication.models.ContactFunctions;
import com.example.callerapplication.recievers.MissedCallReciever;
import com.example.callerapplication.services.CallService;
import com.example.callerapplication.tools.InvokedIn;
import com.example.callerapplication.tools.ProximitySensor;
import com.example.callerapplication.tools.StatusBarColour;
import com.example.callerapplication.tools.TimeCounter;
import com.skyfishjy.library.RippleBackground;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.locks.Lock;

//to update the call time from the service
public class IncomingCallActivity extends AppCompatActivity implements TimeCheckInterface {
    public NotificationManager incommingmanager;
    public NotificationManager missedmanager;
    //view variables defination
    ImageView androidContacts, holdButton, speakerButton, muteButton, incomingCallImage;
    CircleImageView circularIncomingCallImage;
    AppCompatButton incomingCallEndButton, callAcceptButton;
    FrameLayout callAcceptedEndButton;
    ConstraintLayout callAcceptedLay;
    TextView contactName, contactNumber,apiData;
    LinearLayout userDetailLay;

    TelecomManager tm;
    //class variable definations
    ProximitySensor proximitySensor;
    AudioManager myAudioManager;
    ContactFunctions contactFunctions;
    TimeCounter timeCounter;
    ScheduledExecutorService ses;
    boolean hold = false, speaker = false, mute = false;

    int timeinsecs = 0;
    BroadcastReceiver servicebroadcast;
    boolean callended = false;
   //gives instance of IncomingCallActivity to access any required functions when called from any other class
    private static IncomingCallActivity incomingCallActivityObject;
    public static IncomingCallActivity getInstance(){
        return incomingCallActivityObject;
    }
    String intentNumber,name;
    boolean incoming=false;
    boolean callaccepted;

    //back press is ignored on the incoming call screen
    @Override
    public void onBackPressed() {
    }


    Context context;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incoming_call);
        callAcceptedLay = this.findViewById(R.id.call_accepted_lay);
        androidContacts = this.findViewById(R.id.android_contacts);
        incomingCallEndButton = this.findViewById(R.id.incoming_call_end_button);
        callAcceptedEndButton = this.findViewById(R.id.call_accepted_end_button);
        callAcceptButton = this.findViewById(R.id.call_accept_button);
        holdButton = this.findViewById(R.id.hold_button);
        speakerButton = this.findViewById(R.id.speaker_button);
        muteButton = this.findViewById(R.id.mute_button);
        contactName = this.findViewById(R.id.contact_name);
        contactNumber = this.findViewById(R.id.contact_number);
        incomingCallImage = this.findViewById(R.id.incoming_call_image);
        circularIncomingCallImage = this.findViewById(R.id.circular_incoming_call_image);
        userDetailLay=findViewById(R.id.user_detail_lay);
        apiData= findViewById(R.id.api_data);

                // Stores this activity for getInstance(); it stays null until the first onCreate
                // and then always refers to the most recently created screen.
                incomingCallActivityObject=this;
                // These flags let the call screen turn the display on and show over the lock
                // screen, so the call can be answered without unlocking first.
                Window window=getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
                window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        //setting the status bar colour
                StatusBarColour statusBarColour = new StatusBarColour(this, R.color.tabindicatorcolor);
        RippleBackground rippleBackground = this.findViewById(R.id.contactripple);

        rippleBackground.startRippleAnimation();
        //initialising variables at once
        inits();
        //button listeners
        buttonFunctionsAndUI();
//for incomming call notification in the notification drawer
        inComingCallNotif(intentNumber,name);

       // Listens for the "timerstate" extra from the call service; a missing extra or an unknown
       // value is ignored.
       servicebroadcast= new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String state=intent.getStringExtra("timerstate");
                if(state!=null)
                {
                    switch (state) {
                        case "start":
                            Log.d("sdebugapptag", "onReceive: INCOM START");
                            // Once the call has ended, a late "start" must not reveal the in-call
                            // controls or restart the timer.
                            if(!callended) {
                                callAcceptedLay.setVisibility(View.VISIBLE);
                                timeUpdate();
                            }
                            break;
                        case "stop":
                            Log.d("sdebugapptag", "onReceive: INCOM STOP REM ACTIVITY");
                            proximitySensor.unregisterProximitySensor();
                            // Leaves before stopping the timer when no counter exists; the
                            // proximity sensor is already unregistered at this point.
                            if(timeCounter==null)
                            {
                                return;
                            }
                            timeCounter.stopTimer();
                            break;
                        case "removeactivity":
                            callended=true;
                            if(timeCounter!=null)
                            {
                                timeCounter.stopTimer();
                            }
                            // Waits 1000 ms before removeActivity, which waits another 1000 ms
                            // itself, so the screen closes about 2 s after "removeactivity".
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    proximitySensor.unregisterProximitySensor();
                                    removeActivity();
                                }
                            },1000);
                            break;
                        case "ended":
                            Log.d("endebugapptag", "onReceive: ENDED STATE");
                                // Ended while still ringing and not declined here: a missed call.
                                if(!callended && !callaccepted) missedCallNotif(intentNumber);
                                callended=true;
                            break;
                    }
                }

            }
        };

        // The action string matches this class name; the receiver is not exported, so other apps
        // cannot deliver these states to it.
        ContextCompat.registerReceiver(this, servicebroadcast, new IntentFilter("com.example.callerapplication.activities.IncomingCallActivity"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

/**
 * Hands the answered call to CallerActivity, passing the incoming flag and the caller number, then
 * drops the incoming notification and closes this screen.
 */
public void setCallAnswered()
{

    callaccepted=true;
    Intent callerActivityIntent=new Intent(IncomingCallActivity.this,CallerActivity.class);
    callerActivityIntent.putExtra("incoming",true);
    callerActivityIntent.putExtra("number",intentNumber);
    startActivity(callerActivityIntent);

        incommingmanager.cancel(11);

        finish();
}
    /**
     * A null or empty name is shown as "Unknown"; the number is shown as given, even when null.
     */
    public void inComingCallNotif(String intentNumber,String name){
        RemoteViews contentVies = new RemoteViews(context.getPackageName(), R.layout.incoming_call_notification);
        contentVies.setTextViewText(R.id.incoming_call_notification_data, intentNumber);
        if(name!=null && !name.equals("")) {
            contentVies.setTextViewText(R.id.ncname, name);
        }else{
            contentVies.setTextViewText(R.id.ncname, "Unknown");
        }
        contentVies.setOnClickPendingIntent(R.id.notif_answer_call, getAnsButtonPending());
        contentVies.setOnClickPendingIntent(R.id.notif_dismiss_call, getDismissButtonPending());
        NotificationCompat.Builder builder;
        // On Android O and later the channel id below replaces this one.
        builder= new NotificationCompat.Builder(context.getApplicationContext(), "notify_001");
       // Android 12 and later reject PendingIntents that do not state whether they are mutable or
       // immutable.
       builder .setContentIntent(PendingIntent.getActivity(context,0,new Intent(context.getApplicationContext(),IncomingCallActivity.class),PendingIntent.FLAG_IMMUTABLE));
        builder.setCustomContentView(contentVies);
        builder.setSmallIcon(R.drawable.iconfha);
        builder.setPriority(Notification.PRIORITY_MAX); // this is deprecated in API 26 but you can still use for below 26. check below update for 26 API
        // The notification itself makes no sound or vibration.
        builder. setSilent(true);
        incommingmanager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists does not reset the user's settings for it, so
            // this can run on every call.
            NotificationChannel channel = new NotificationChannel("Your_channel_id", "Channel human readable title", NotificationManager.IMPORTANCE_HIGH);
            incommingmanager.createNotificationChannel(channel);
            builder.setChannelId("Your_channel_id");
        }

        incommingmanager.notify(11, builder.build());
    }
    /**
     * Shows the contact name unless it is empty or "Unknown", otherwise the raw number; posted
     * under id 33 so it does not replace the incoming notification.
     */
    public void missedCallNotif(String incomingnumber)
    {
        RemoteViews contentVies = new RemoteViews(context.getPackageName(), R.layout.missed_call_notification);
       if(name!=null && !name.equals("") && !name.equals("Unknown")) {
            contentVies.setTextViewText(R.id.missed_cn, name);
        }else{
            contentVies.setTextViewText(R.id.missed_cn, incomingnumber);
        }

        contentVies.setOnClickPendingIntent(R.id.missed_message, getMessagePending(incomingnumber));
        contentVies.setOnClickPendingIntent(R.id.missed_callback, getCallbackPending(incomingnumber));
        NotificationCompat.Builder builder;
        builder= new NotificationCompat.Builder(context.getApplicationContext(), "notify_003");
        builder.setCustomContentView(contentVies);
        builder.setCustomBigContentView(contentVies);
        builder.setSmallIcon(R.drawable.iconfha);
        builder.setPriority(Notification.PRIORITY_MAX); // this is deprecated in API 26 but you can still use for below 26. check below update for 26 API

        missedmanager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("193", "Channel human readable title", NotificationManager.IMPORTANCE_HIGH);
            missedmanager.createNotificationChannel(channel);
            builder.setChannelId("193");
        }

        missedmanager.notify(33, builder.build());
    }

    /**
     * The answer and dismiss intents differ only in extras, which do not count when PendingIntents
     * are matched. Request codes 12 and 34 keep them apart; reusing one code would make both
     * buttons send the same extra.
     */
    private PendingIntent getAnsButtonPending() {
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("com.example.callerapplication.services.callservice");
        // Limits the broadcast to receivers in this app.
        broadcastIntent.setPackage(context.getPackageName());
        broadcastIntent.putExtra("value", "acceptcall");
        return PendingIntent.getBroadcast(context, 12, broadcastIntent, PendingIntent.FLAG_IMMUTABLE);
    }

    private PendingIntent getDismissButtonPending() {
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("com.example.callerapplication.services.callservice");
        broadcastIntent.setPackage(context.getPackageName());
        broadcastIntent.putExtra("value", "endcall");
        return PendingIntent.getBroadcast(context, 34, broadcastIntent, PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Request codes 567 and 456 keep the message and call-back actions apart for the same reason
     * as 12 and 34.
     */
    private PendingIntent getMessagePending(String number) {
        Intent broadcastIntent = new Intent(this, MissedCallReciever.class);
        broadcastIntent.setAction("com.example.callerapplication.recievers.missedcallreciever");
        Bundle extras = new Bundle();


        // Add data to the intent, the receiving app will decide
        // what to do with it.

        extras.putString("number", number);
        extras.putString("state", "messagecaller");
        broadcastIntent.putExtras(extras);
        return PendingIntent.getBroadcast(context, 567, broadcastIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

    }
    private PendingIntent getCallbackPending(String number) {
        Intent broadcastIntent = new Intent(this, MissedCallReciever.class);
        broadcastIntent.setAction("com.example.callerapplication.recievers.missedcallreciever");
        Bundle extras = new Bundle();


        // Add data to the intent, the receiving app will decide
        // what to do with it.

        extras.putString("state", "callcallerr");
        extras.putString("number", number);
        broadcastIntent.putExtras(extras);
        return PendingIntent.getBroadcast(context, 456, broadcastIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

    }

    //open contacts functions
    public void openContacts() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        // context is the base context and not an Activity, and starting an activity from such a
        // context needs NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }



    //button onclick listeners and other view UI related functions
    private void buttonFunctionsAndUI() {
        androidContacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openContacts();
            }
        });
        incomingCallEndButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both end buttons hold the same monitor, so their end sequences never interleave.
                synchronized (Lock.class) {
                    // Set before the broadcast so a "start" that arrives afterwards does not show
                    // the in-call layout.
                    callended=true;
                    Intent endCallIntent = new Intent();
                    endCallIntent.setAction("com.example.callerapplication.services.callservice");
                    endCallIntent.setPackage(getPackageName());
                    endCallIntent.putExtra("value", "endcall");
                    sendBroadcast(endCallIntent);
                    removeActivity();
                }

            }
        });
        callAcceptedEndButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                synchronized (Lock.class) {
                    callended=true;
                    Intent endCallIntent = new Intent();
                    endCallIntent.setAction("com.example.callerapplication.services.callservice");
                    endCallIntent.setPackage(getPackageName());
                    endCallIntent.putExtra("value", "endcall");
                    sendBroadcast(endCallIntent);
                    removeActivity();
                }

            }
        });
        callAcceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCallAnswered();

            }
        });
        holdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hold state is only this local flag; it starts false for each screen and
                // flips on every tap.
                if (!hold) {
                    Intent holdIntent = new Intent();
                    holdIntent.setAction("com.example.callerapplication.services.callservice");
                    holdIntent.setPackage(getPackageName());
                    holdIntent.putExtra("value", "holdcall");
                    sendBroadcast(holdIntent);
                    hold = true;
                } else {
                    Intent holdIntent = new Intent();
                    holdIntent.setAction("com.example.callerapplication.services.callservice");
                    holdIntent.setPackage(getPackageName());
                    holdIntent.putExtra("value", "unholdcall");
                    sendBroadcast(holdIntent);
                    hold = false;
                }
            }
        });
        speakerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The speaker state is only this local flag; it starts false for each screen and
                // flips on every tap.
                if (!speaker) {
                    turnOnSpeaker();
                    speaker = true;
                } else {
                    turnOffSpeaker();
                    speaker = false;
                }
            }
        });
        muteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mute toggle reads the microphone state from AudioManager instead of a field,
                // so it follows the actual device state.
                myAudioManager.setMode(AudioManager.MODE_IN_CALL);
                if (!myAudioManager.isMicrophoneMute()) {
                    myAudioManager.setMicrophoneMute(true);
                } else {
                    myAudioManager.setMicrophoneMute(false);
                }
            }
        });
    }


    public void turnOnSpeaker() {
        // The audio mode is set to in-call before the speakerphone changes. The same order is used
        // when turning the speaker off.
        myAudioManager.setMode(AudioManager.MODE_IN_CALL);
        Intent speakerIntent = new Intent();
        speakerIntent.setAction("com.example.callerapplication.services.callservice");
        speakerIntent.setPackage(getPackageName());
        speakerIntent.putExtra("value", "speaker");
        sendBroadcast(speakerIntent);
        myAudioManager.setSpeakerphoneOn(true);
    }

    public void turnOffSpeaker() {
        myAudioManager.setMode(AudioManager.MODE_IN_CALL);
        Intent speakerIntent = new Intent();
        speakerIntent.setAction("com.example.callerapplication.services.callservice");
        speakerIntent.setPackage(getPackageName());
        speakerIntent.putExtra("value", "speakeroff");
        sendBroadcast(speakerIntent);
        myAudioManager.setSpeakerphoneOn(false);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 200 switches the ringer to silent; other results are ignored.
        if (requestCode == 200) {
            setRingerMode(true);
        }
    }

    private void setRingerMode(boolean activate) {
        if (activate) {
            myAudioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        } else {
            myAudioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        }
    }

    //update the time
    public void timeUpdate() {
        timeCounter.startTimer();


    }

    private void inits() {
        // This context is used for notifications, PendingIntents and starting the contacts picker.
        context = getBaseContext();
        //telecom manager
        tm = (TelecomManager) context.getSystemService(TELECOM_SERVICE);
        //audio manager
        myAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        //scheduler to repeat any task after a given interval
        ses = Executors.newSingleThreadScheduledExecutor();
        //time counter for starting the time
        timeCounter = new TimeCounter(null, this, InvokedIn.CLASS);

        //proximity sensor to dim the screen when phone is covered
        proximitySensor = new ProximitySensor(context);
        // Registered for the life of the screen; it is unregistered on the "stop" and
        // "removeactivity" states and when the screen is destroyed.
        proximitySensor.registerProximitySensor();

        // The number comes only from the running call service. Without one, intentNumber and name
        // stay null and the contact views keep their layout defaults.
        if (CallService.getInstance() != null) {
            intentNumber = CallService.getInstance().getNumber();
            Log.d("checklog", "inits: callservice!null " + intentNumber);
        } else {
            Log.d("checklog", "inits: callservice null ");
        }


        if (intentNumber != null) {
            Log.d("checklog", "inits:!null  " + intentNumber);
            //looking up the caller in the contacts
            contactFunctions = new ContactFunctions(intentNumber, context);
            // An empty name means no contact matched; "Unknown" is shown and stored, and
            // missedCallNotif then falls back to the number.
            if (!contactFunctions.getContactName().equals("")) {
                Log.d("checklog", "inits: !contactFunctions.getContactName().equals empty  " + intentNumber);
                contactName.setText(contactFunctions.getContactName());
                name=contactFunctions.getContactName();
            } else {
                Log.d("checklog", "inits: contactFunctions.getContactName().equals empty  " + intentNumber);
                contactName.setText("Unknown");
                name="Unknown";
            }
            contactNumber.setText(intentNumber);


            // With no contact photo, the plain image is shown and the circular one keeps its
            // layout visibility.
            if (contactFunctions.contactImage() != null) {
                incomingCallImage.setVisibility(View.GONE);
                circularIncomingCallImage.setVisibility(View.VISIBLE);
                circularIncomingCallImage.setImageBitmap(contactFunctions.contactImage());
            } else {
                incomingCallImage.setVisibility(View.VISIBLE);
            }
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(servicebroadcast);
        proximitySensor.unregisterProximitySensor();
    }


    public void removeActivity( ) {

            incommingmanager.cancel(11);

        if (!callaccepted && intentNumber==null) {
            Log.d("edfgg", "removeActivity: NULL NUMBER");
        }


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // On Lollipop and later this also removes the task from recents; older versions
                // only finish the task's activities.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    finishAndRemoveTask();
                }else {
                    finishAffinity();
                }
            }
        }, 1000);


    }
    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void timeUpdate(String s) {

    }

    /**
     * Null or empty input leaves the detail panel as it is; a value is only ever shown, never
     * cleared.
     */
    public void updateLocation(String location)
    {
        if(location!=null && !location.equals(""))
        {
            country=location;
            userDetailLay.setVisibility(View.VISIBLE);
            apiData.setText(location);

        }
    }
    String country;
}
