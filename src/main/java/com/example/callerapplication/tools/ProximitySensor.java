/*
 * Turns the screen off while something is close to the proximity sensor. registerProximitySensor
 * sets a flag and registers this listener, and onSensorChanged acquires a
 * PROXIMITY_SCREEN_OFF_WAKE_LOCK on a near reading. unregisterProximitySensor clears the flag,
 * releases the lock if held and removes the listener. The flag and the lazily created wake lock
 * are the state these calls share.
 */
package com.example.callerapplication.tools;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.util.Log;

public class ProximitySensor implements SensorEventListener {
    Context context;
    private SensorManager mSensorManager;
    private Sensor mProximity;
    private PowerManager mPowerManager;
    private PowerManager.WakeLock mWakeLock;
    /**
     * Gates onSensorChanged, so readings delivered after unregisterProximitySensor clears it are
     * ignored.
     */
    private boolean proximitySensor=false;


    public ProximitySensor(Context context) {
        this.context = context;

        mSensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
        mProximity = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        mPowerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
    }

    public void registerProximitySensor() {
        proximitySensor=true;
        // Registration runs later on the main thread through the posted Runnable, not
        // synchronously within this call.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mSensorManager != null){
                    mSensorManager.registerListener(ProximitySensor.this,
                            mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY),
                            SensorManager.SENSOR_DELAY_NORMAL);
                }
            }
        });
    }

    public void unregisterProximitySensor() {
        proximitySensor=false;
        // Releasing the held lock hands screen control back to the system, so the screen is not
        // kept off after listening stops.
        if (mWakeLock != null && mPowerManager != null) {
            if (mWakeLock.isHeld()) {
                mWakeLock.release();
            }
        }
        mSensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float distance = event.values[0];
        if(proximitySensor)
        {
            Log.d("senssss", "onSensorChanged: " + distance);
            // Proximity distances are in centimetres; a covered sensor reporting 0 or 5 counts as
            // near, while a reading of 10 or more does nothing here.
            if (distance < 10) { // object is near
                turnOffScreen();
            }
        }

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    private void turnOffScreen()
    {
        Log.v("ProximityActivity", "OFF!");

        // turn off screen

        if (mPowerManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The lock is created once and reused, and the system itself turns the screen back on
            // when the object moves away, so no far-reading branch is needed.
            if (mWakeLock == null) {
                mWakeLock = mPowerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "tag");
            }

            // Returning early on a held lock stops repeated near readings from acquiring it again.
            if (mWakeLock.isHeld()) {
                return;
            }

            mWakeLock.acquire();
        }
    }
}
