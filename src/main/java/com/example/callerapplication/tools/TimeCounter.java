/*
 * Counts elapsed seconds on a java.util.Timer and reports each count as an hh:mm:ss string to a
 * TimeCheckInterface. startTimer schedules a task that fires immediately and then every 1000 ms.
 * It passes the counter before incrementing it, so the first update is 00:00:00. stopTimer cancels
 * the Timer, and a cancelled Timer can't schedule again, so a later startTimer call throws inside
 * its try and the exception is swallowed.
 */
package com.example.callerapplication.tools;

import android.content.Context;
import android.content.Intent;

import com.example.callerapplication.interfaces.TimeCheckInterface;

import java.util.Timer;
import java.util.TimerTask;

public class TimeCounter {

    Timer mTimer;
    TimeCheckInterface timeCheckInterface;
    Context context;
    int timeinsecs=0;
    InvokedIn invokedIn;

    public TimeCounter(Context context,TimeCheckInterface timeCheckInterface, InvokedIn invokedIn) {
        mTimer = new Timer();
        this.timeCheckInterface = timeCheckInterface;
        this.invokedIn = invokedIn;
        this.context = context;
    }

    public void startTimer(){
        try {
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's own background thread, not the UI thread, so the
                    // callback must handle any thread switching itself.
                    timeCheckInterface.timeUpdate(calculatetime(timeinsecs++));
                }
            }, 0, 1000);
        }catch (Exception e){}
    }

    public void stopTimer(){
        try {
            mTimer.cancel();
        }catch (Exception e)
        {

        }
    }

    /**
     * Splits seconds by remainder and division, padding each field to two digits; hours are not
     * wrapped. E.g. 3725 gives 5 s, then 62 min, which splits into 2 min and 1 h, giving 01:02:05;
     * 360000 gives 100:00:00.
     */
    public String calculatetime(int secs) {
        int seconds = secs % 60;
        secs = secs / 60;
        int minutes = secs % 60;
        secs = secs / 60;
        int hours = secs;
        String secstr = "";
        String minstr = "";
        String hourstr = "";
        if (seconds < 10)
        {
            secstr = "0" + Integer.toString(seconds);
        }
        else
            secstr = Integer.toString(seconds);
        if (minutes < 10)
        {
            minstr = "0" + Integer.toString(minutes);
        }
        else
            minstr = Integer.toString(minutes);
        if (hours < 10)
        {
            hourstr = "0" + Integer.toString(hours);
        }
        else
            hourstr = Integer.toString(hours);
        return hourstr + ":" + minstr + ":" + secstr;
    }

    private void sendTimeUpdate(String time){
        Intent intent = new Intent();
        intent.setAction("com.example.callerapplication.recievers.CallReciever");
        intent.putExtra("timer", time);
        context.sendBroadcast(intent);
    }
}
