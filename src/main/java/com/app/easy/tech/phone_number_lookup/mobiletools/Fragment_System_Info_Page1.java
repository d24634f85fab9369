/*
 * Shows a battery and uptime panel. onCreateView inflates the layout, takes a one-off battery
 * snapshot, and caches the text views and the arc bar. updateValues then fills each view from
 * helper methods that read extras from that same snapshot. onResume takes a fresh snapshot and
 * redraws, so the values change only when the fragment resumes, not live. All helpers read the
 * shared batteryIntent field, so it must be set before any of them runs, and batteryLevel also
 * updates the arc bar as a side effect.
 */
package com.app.easy.tech.phone_number_lookup.mobiletools;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.easy.tech.phone_number_lookup.R;

import me.bastanfar.semicirclearcprogressbar.SemiCircleArcProgressBar;

public class Fragment_System_Info_Page1 extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Durations in milliseconds, matching SystemClock.elapsedRealtime; DAY is 86,400,000, which
     * still fits in an int.
     */
    private static final int SECOND = 1000;
    private static final int MINUTE = 60 * SECOND;
    private static final int HOUR = 60 * MINUTE;
    private static final int DAY = 24 * HOUR;
    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;
    Intent batteryIntent;
    View rootView;
    TextView batt_level, batt_status, batt_tech, batt_volt, batt_health, batt_temp, system_uptime;
    SemiCircleArcProgressBar pb;

    public Fragment_System_Info_Page1() {
    }

    /**
     * The two strings travel in the arguments bundle, which the framework keeps when it recreates
     * the fragment, and onCreate copies them back into mParam1 and mParam2.
     */
    public static Fragment_System_Info_Page1 newInstance(String param1, String param2) {
        Fragment_System_Info_Page1 fragment = new Fragment_System_Info_Page1();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_system_info_page1, container, false);
        // A null receiver returns the last sticky ACTION_BATTERY_CHANGED broadcast once and
        // registers nothing, so nothing needs unregistering. Every reading below comes from this
        // snapshot, and onResume fetches it again before redrawing.
        batteryIntent = getActivity().registerReceiver(null, new
                IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        batt_level = rootView.findViewById(R.id.batt_level_value);
        batt_status = rootView.findViewById(R.id.batt_status_val);
        batt_tech = rootView.findViewById(R.id.batt_tech_val);
        batt_volt = rootView.findViewById(R.id.batt_voltage_val);
        batt_temp = rootView.findViewById(R.id.batt_temp_val);
        batt_health = rootView.findViewById(R.id.batt_health_val);
        pb = rootView.findViewById(R.id.progressBar);
        system_uptime = rootView.findViewById(R.id.system_up_time);
        updateValues();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the sticky broadcast so that returning to the fragment shows current readings
        // rather than the snapshot from onCreateView.
        batteryIntent = getActivity().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        updateValues();
    }

    /**
     * Each view is checked on its own, so a view missing from the layout only skips its own line
     * while the rest still update.
     */
    public void updateValues() {
        if (batt_level != null) {
            batt_level.setText(String.valueOf(batteryLevel()));
        }
        if (batt_status != null) {
            batt_status.setText((batteryStatus()));
        }
        if (batt_tech != null) {
            batt_tech.setText(batteryTech());
        }
        if (batt_volt != null) {
            batt_volt.setText(batteryVolt());
        }
        if (batt_temp != null) {
            batt_temp.setText(batteryTemp());
        }
        if (batt_health != null) {
            batt_health.setText(batteryHealth());
        }
        if (system_uptime != null) {
            system_uptime.setText(uptimeMillis());
        }
    }

    /**
     * Builds text from the time since boot, including deep sleep, dividing down from days to
     * seconds and keeping the remainder at each step. For example, 90,062,000 ms gives "1 days 1
     * hours 1 min. 2 sec.".
     */
    private String uptimeMillis() {
        long time = SystemClock.elapsedRealtime();
        StringBuffer text = new StringBuffer("");
        // The comparisons are strict, so a unit appears only when the time exceeds one whole unit.
        // Exactly 1000 ms prints no seconds, and under a second the result is an empty string.
        if (time > DAY) {
            text.append(time / DAY).append(" days ");
            time %= DAY;
        }
        if (time > HOUR) {
            text.append(time / HOUR).append(" hours ");
            time %= HOUR;
        }
        if (time > MINUTE) {
            text.append(time / MINUTE).append(" min. ");
            time %= MINUTE;
        }
        if (time > SECOND) {
            text.append(time / SECOND).append(" sec.");
            time %= SECOND;
        }
        return text.toString();
    }

    /**
     * Maps the health extra to a label. Any code not listed here, including a missing extra, falls
     * through to "Unknown".
     */
    public String batteryHealth() {
        int value = batteryIntent.getIntExtra(BatteryManager.EXTRA_HEALTH,
                BatteryManager.BATTERY_HEALTH_UNKNOWN);
        String health = "Unknown";
        if (value == BatteryManager.BATTERY_HEALTH_GOOD) {
            health = "Good";
        } else if (value == BatteryManager.BATTERY_HEALTH_OVERHEAT) {
            health = "Over Heat";
        } else if (value == BatteryManager.BATTERY_HEALTH_DEAD) {
            health = "Dead";
        } else if (value == BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE) {
            health = "Over Voltage";
        } else if (value == BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE) {
            health = "Unspecified Failure";
        } else {
            health = "Unknown";
        }
        return health;
    }

    public String batteryStatus() {
        // Reports the power source from EXTRA_PLUGGED, not the charging state. 0, -1 when absent,
        // or any other code all give "NOT Charging".
        int status = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        String statusOut = "NOT Charging";
        if (status == BatteryManager.BATTERY_PLUGGED_AC) {
            statusOut = "AC Charging";
        } else if (status == BatteryManager.BATTERY_PLUGGED_USB) {
            statusOut = "USB Charging";
        } else if (status == BatteryManager.BATTERY_PLUGGED_WIRELESS) {
            statusOut = "WIRELESS Charging";
        }
        return statusOut;
    }

    public float batteryLevel() {
        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Returned unchanged when either extra is missing, and in that case the arc bar is left as
        // it was.
        float batteryPercentage = 50.0f;
        if (level != -1 && scale != -1) {
            // The bar receives the rounded percentage. With level 90 and scale 200 the bar gets 45
            // and this method returns 45.0.
            pb.setPercent(Math.round(level * 100f / scale));
            batteryPercentage = Float.valueOf((float) level / (float) scale) * 100.0f;
        }
        return batteryPercentage;
    }

    public String batteryTech() {
        Bundle bundle = batteryIntent.getExtras();
        // Returns whatever text the snapshot carries, and null if the technology extra is absent.
        return bundle.getString(BatteryManager.EXTRA_TECHNOLOGY);
    }

    public String batteryVolt() {
        // The raw integer is shown as it is, with no unit, and "-1" when the extra is absent.
        int value = batteryIntent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);
        return String.valueOf(value);
    }

    public String batteryTemp() {
        // temperature is reported in tenths of a degree
        int value = batteryIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
        // Divides by a float so the tenths digit survives: 325 becomes "32.5 *C", and a missing
        // extra shows "-0.1 *C".
        return value / 10F + " *C";
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the listener so the fragment holds no reference to it after leaving its host.
        mListener = null;
    }

    /**
     * Callback type a host can implement to receive a Uri from this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
