/*
 * Acts as the InCallService that holds the current Call and routes user actions to it. App screens
 * broadcast a "value" on the callservice action, and the registered receiver answers, ends, holds
 * or unholds the call and toggles mute and speaker. It then reports back by broadcasting a
 * "timerstate" on the caller or incoming-call activity action. onCallAdded records the call and
 * number and opens IncomingCallActivity for a ringing call, while onCallRemoved sends the ended
 * state, asks both activities to close and refreshes the call log.
 */
package com.example.callerapplication.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telecom.InCallService;
import android.telecom.VideoProfile;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.example.callerapplication.activities.CallerActivity;
import com.example.callerapplication.activities.IncomingCallActivity;

public class CallService extends InCallService {

    /**
     * Set in onCreate to the running service and read through getInstance; it is null before the
     * first creation.
     */
    private static CallService serviceObject;

    /**
     * Decided per added call in onCallAdded; a call in any state other than ringing, connecting or
     * dialing keeps the previous value, and endedstate uses it to pick the target activity.
     */
    boolean incoming = false;
    boolean callended = false;
    public String number;



    /**
     * Holds only the most recently added call; the endcall, acceptcall, hold and unhold actions
     * dereference it, so they need onCallAdded to have run.
     */
    public Call call;

    AudioManager mAudioManager;

    public static CallService getInstance(){
        return serviceObject;
    }

    public String getNumber() {
        return this.number;
    }
    BroadcastReceiver broadcastReceiver;

    /**
     * These three flags mirror the last toggle requests and are sent with a relaunched
     * CallerActivity so its controls start in the same state.
     */
    boolean mute;
    boolean speaker;
    boolean hold;


    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Log.d("taggedinfo", "ONCREATE SERVICE ");
        //initiating the service
        serviceObject = this;
        //initializing the Audio Manager object called when service starts and sets the audio mode to "In Call" state
        mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // In-call audio mode is set once, when the service is created.
        mAudioManager.setMode(AudioManager.MODE_IN_CALL);

        //registering a receiver for the call service to handle the user actions
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing "value" extra throws in the String switch, and values not listed are
                // ignored.
                String value = intent.getStringExtra("value");

                switch (value) {
                    case "endcall":
                        Log.d("taggedinfo", "onReceive: activity end call ");
                        // The ended state is broadcast before disconnecting. Below Android S (API
                        // 31) the method returns before stopTimer, so on API 30, for example, only
                        // the ended state is sent.
                        endedstate(); //in activ

                        call.disconnect();

                        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return;

                        stopTimer(); //in activ
                        break;

                    case "relaunchcalleractivity":
                        Intent callerIntent = new Intent(context, CallerActivity.class);
                        callerIntent.putExtra("dialing", true);
                        callerIntent.putExtra("speakerstate", speaker);
                        callerIntent.putExtra("mutestate", mute);
                        callerIntent.putExtra("holdstate", hold);

                        // A service context has no task of its own, so starting an activity from
                        // it needs FLAG_ACTIVITY_NEW_TASK.
                        callerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(callerIntent);
                        break;

                    case "acceptcall":
                        call.answer(VideoProfile.STATE_AUDIO_ONLY);

                        // On S and above the start broadcast is sent here; onCanAddCallChanged
                        // also sends one whenever adding a call becomes possible.
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            startTimer();//in activ
                        }
                        // The result is used without a null check, so IncomingCallActivity must
                        // have set its instance before an accept request arrives.
                        IncomingCallActivity.getInstance().setCallAnswered();


                        break;

                    case "mute":
                        mute = true;
                        // The microphone is muted through AudioManager, and the UI is then told to
                        // reflect it.
                        mAudioManager.setMicrophoneMute(true);
                        muteinactivity();//in activ
                        break;

                    case "muteoff":
                        mute = false;
                        mAudioManager.setMicrophoneMute(false);
                        unmuteinactivity();//in activ

                        break;

                    case "speaker":
                        speaker = true;
                        // Routing goes through the InCallService audio route, switching between
                        // speaker and earpiece.
                        setAudioRoute(CallAudioState.ROUTE_SPEAKER);
                        speakerinactivity();//in activ

                        break;

                    case "speakeroff":
                        speaker = false;
                        setAudioRoute(CallAudioState.ROUTE_EARPIECE);
                        speakeroffinactivity();//in activ
                        break;

                    case "unholdcall":
                        Log.d("taggedinfo", "onReceive: acc call ");
                        hold = false;
                        call.unhold();
                        break;

                    case "holdcall":
                        Log.d("taggedinfo", "onReceive: acc call ");
                        hold = true;
                        // hold records the request passed to the Call and is what a relaunched
                        // CallerActivity receives as holdstate.
                        call.hold();
                        break;

                }


            }
        };

        // The receiver is registered as not exported, so only broadcasts from within the app reach
        // it; API 33 and later use the platform overload with the flag, and older versions go
        // through ContextCompat.
        IntentFilter callServiceFilter = new IntentFilter("com.example.callerapplication.services.callservice");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(broadcastReceiver, callServiceFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            ContextCompat.registerReceiver(this, broadcastReceiver, callServiceFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }


    //Method to post the new UI in the particular activity invoked in the onReceiver method of the broadcast
    public void muteinactivity() {

        // Each of the four UI helpers sends one timerstate value on the calleractivity action so
        // the mute or speaker controls there can follow the change.
        Intent intent = new Intent();
        intent.setAction("com.example.callerapplication.activities.calleractivity");
        intent.putExtra("timerstate", "updateuimute");
        sendBroadcast(intent);
    }
    public void unmuteinactivity() {

        Intent intent = new Intent();
        intent.setAction("com.example.callerapplication.activities.calleractivity");
        intent.putExtra("timerstate", "updateuimuteoff");
        sendBroadcast(intent);
    }
    public void speakerinactivity() {

        Intent intent = new Intent();
        intent.setAction("com.example.callerapplication.activities.calleractivity");
        intent.putExtra("timerstate", "updateuispeaker");
        sendBroadcast(intent);
    }

    public void speakeroffinactivity() {

        Intent intent = new Intent();
        intent.setAction("com.example.callerapplication.activities.calleractivity");
        intent.putExtra("timerstate", "updateuispeakeroff");
        sendBroadcast(intent);
    }


    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate.
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();

    }

    @Override
    public void onCallAdded(Call call) {
        super.onCallAdded(call);
        this.call = call;

        //storing the number to push it in the incoming call activity
        if (call.getDetails().getGatewayInfo() != null) {
            // A gateway's original address is preferred over the handle; getSchemeSpecificPart
            // drops the URI scheme, so tel:5551234 becomes 5551234.
            number = call.getDetails().getGatewayInfo().getOriginalAddress().getSchemeSpecificPart();
        } else {
            // a withheld caller's call comes with no handle
            number = call.getDetails().getHandle() != null ? call.getDetails().getHandle().getSchemeSpecificPart() : null;
        }

        //checking if call is incoming or outgoing
        if (call.getState() == Call.STATE_RINGING) {
            // A ringing call is marked incoming, and a connecting or dialing call is marked
            // outgoing.
            incoming = true;
        }

        else if (call.getState() == Call.STATE_CONNECTING || call.getState() == Call.STATE_DIALING) {
            incoming = false;
        }

        // Outgoing calls launch nothing here.
        if (incoming) {
            //launch our incoming call activity here if the call is incoming
            launchIncomingCallActivity();
        }
    }

    @Override
    public void onCallRemoved(Call call) {
        super.onCallRemoved(call);

        // endedstate runs while incoming still describes the removed call, so the ended state
        // reaches the matching activity; both removal broadcasts are sent regardless of call
        // direction.
        callended = true;
        endedstate();//setting ended state in the CallerActivity or the IncomingCallActivity
        removeIncomingActivity();//removing the IncomingCallActivity
        removeCallerActivity(); //removing the callerActivity
        refreshcalllogs();//refreshing the call list
    }

    //Refreshing call list by sending a broadcast to it with EXTRA values
    private void refreshcalllogs() {
        Intent intent = new Intent();
        intent.setAction("com.example.callerapplication.fragments.CallLogsFragment");
        intent.putExtra("refresh", true);
        sendBroadcast(intent);
    }

    //removing the IncomingCallActivity
    private void removeIncomingActivity() {
        Intent intent = new Intent();
        intent.setAction("com.example.callerapplication.activities.IncomingCallActivity");
        intent.putExtra("timerstate", "removeactivity");
        sendBroadcast(intent);

    }

    //removing CAllerActivity
    private void removeCallerActivity() {
        Intent intent = new Intent();
        intent.setAction("com.example.callerapplication.activities.calleractivity");
        intent.putExtra("timerstate", "removeactivity");
        sendBroadcast(intent);
    }

    //Starting timer once another call can be added
    @Override
    public void onCanAddCallChanged(boolean canAddCall) {
        super.onCanAddCallChanged(canAddCall);
        if (canAddCall) {
            startTimer();
        }
    }


    @Override
    public boolean onUnbind(Intent intent) {
        // Returning true makes the system call onRebind when a client binds again.
        return true;
    }


    private void launchIncomingCallActivity() {

        Intent callIntent = new Intent(this, IncomingCallActivity.class);
        callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A withheld caller leaves number null, and the activity then gets no "number" extra.
        if(number != null) {
            callIntent.putExtra("number", number);
        }
        startActivity(callIntent);
        Log.d("debugapptag", "onReceive: CALL ADDED ");
    }


    public void startTimer() {
        Intent intent = new Intent();
        intent.putExtra("timerstate", "start");

        intent.setAction("com.example.callerapplication.activities.calleractivity");
        sendBroadcast(intent);
    }


    //Setting endedstate for either the incoming call or the caller activity
    public void endedstate() {
        Intent intent = new Intent();
        intent.putExtra("timerstate", "ended");
        // Outgoing calls go to the caller activity action, and incoming ones go to the
        // IncomingCallActivity action.
        if(!incoming) {
            intent.setAction("com.example.callerapplication.activities.calleractivity");
        } else {
            intent.setAction("com.example.callerapplication.activities.IncomingCallActivity");
        }
        sendBroadcast(intent);
    }

    public void stopTimer() {

        Intent intent = new Intent();
        intent.putExtra("timerstate", "stop");
        intent.setAction("com.example.callerapplication.activities.calleractivity");
        sendBroadcast(intent);

    }

    //Logging method for on call state changes
    @Override
    public void onCallAudioStateChanged(CallAudioState audioState) {
        super.onCallAudioStateChanged(audioState);
        // The audio state is only logged; routing changes are made through setAudioRoute in the
        // receiver.
        Log.d("debugapptag", "onCallAudioStateChanged: " + audioState.toString());
    }

    @Override
    public void onConnectionEvent(Call call, String event, Bundle extras) {
        super.onConnectionEvent(call, event, extras);
        Log.d("debugapptag", "onConnectionEvent: "+event);

    }



}
