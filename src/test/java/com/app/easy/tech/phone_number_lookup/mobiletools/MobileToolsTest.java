/*
 * Robolectric tests open tool screens from MobileTools_Activity and check the values they show
 * from Build, the sticky battery broadcast and ActivityManager memory info. Each test seeds the
 * shadowed source before creating the screen that reads it, and open() clicks a tile and turns the
 * activity that tile launched into a running one.
 */
package com.app.easy.tech.phone_number_lookup.mobiletools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Looper;
import android.text.format.Formatter;
import android.widget.TextView;

import com.app.easy.tech.phone_number_lookup.R;

import me.bastanfar.semicirclearcprogressbar.SemiCircleArcProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MobileToolsTest {

    /**
     * Clicks the tile, idles one second of shadow time so a delayed launch can run, then builds
     * the started activity from its intent through full setup and idles once more for work posted
     * during setup.
     */
    private static Activity open(Activity from, int tile) throws Exception {
        from.findViewById(tile).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void deviceInfoShowsBuildValues() throws Exception {
        // ShadowBuild replaces the model and manufacturer strings that the device-info screen
        // reads; the OS version is compared with whatever Build reports under Robolectric.
        ShadowBuild.setModel("Pixel Test");
        ShadowBuild.setManufacturer("Acme");
        Activity tools = Robolectric.setupActivity(MobileTools_Activity.class);
        Activity info = open(tools, R.id.rel_device);
        assertEquals("Pixel Test", text(info, R.id.model));
        assertEquals("Acme", text(info, R.id.manufacture));
        assertEquals(Build.VERSION.RELEASE, text(info, R.id.version_os));
    }

    @Test
    public void batteryPageReadsTheBatteryAgainOnResume() {
        Context app = RuntimeEnvironment.getApplication();
        // A sticky broadcast stays stored, so registering for the battery action returns it; level
        // 45 of scale 100 is the first reading.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 100));
        ActivityController<SystemUsage_Activity> usage = Robolectric.buildActivity(SystemUsage_Activity.class).setup();
        // Pausing and stopping first, then replacing the sticky broadcast with level 80 on AC
        // power, means the "80.0" after restart and resume can only come from a fresh read when
        // the screen resumes.
        usage.pause().stop();
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC));
        usage.restart().resume();
        // The level is shown as a float percentage, 80 of 100 giving "80.0".
        assertEquals("80.0", text(usage.get(), R.id.batt_level_value));
        assertEquals("AC Charging", text(usage.get(), R.id.batt_status_val));
    }

    @Test
    public void systemUsageShowsBatteryAndMemory() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion"));
        // With 4,000,000,000 bytes total and 1,000,000,000 free, used memory is 3,000,000,000
        // bytes, shown through Formatter, and 3 of 4 gives the 75 percent arc.
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4_000_000_000L;
        memory.availMem = 1_000_000_000L;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);

        Activity tools = Robolectric.setupActivity(MobileTools_Activity.class);
        Activity usage = open(tools, R.id.rel_system);
        assertEquals("45.0", text(usage, R.id.batt_level_value));
        assertEquals("USB Charging", text(usage, R.id.batt_status_val));
        // The battery arc takes the integer percentage, 45 of scale 100 giving 45.
        assertEquals(45, ((SemiCircleArcProgressBar) usage.findViewById(R.id.progressBar)).getPercent());
        assertEquals(Formatter.formatFileSize(app, 3_000_000_000L), text(usage, R.id.ram_used));
        assertEquals(75, ((SemiCircleArcProgressBar) usage.findViewById(R.id.fistcircle)).getPercent());
    }
}
