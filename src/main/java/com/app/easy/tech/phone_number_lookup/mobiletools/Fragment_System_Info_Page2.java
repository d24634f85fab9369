/*
 * Fills a system page with memory, internal storage and radio states, and draws used memory and
 * used storage as two semicircle gauges. updateValues reads everything fresh from system services
 * on each call. It runs when the view is created and again on every onResume, so returning to the
 * page refreshes it. It writes to the view fields found in onCreateView and calls requireContext,
 * so it must only run while the fragment is attached and its view exists.
 */
package com.app.easy.tech.phone_number_lookup.mobiletools;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.easy.tech.phone_number_lookup.R;

import me.bastanfar.semicirclearcprogressbar.SemiCircleArcProgressBar;

/**
 * Second system page: memory and internal storage with their used percentages, and the Wi-Fi,
 * Bluetooth and mobile network states.
 */
public class Fragment_System_Info_Page2 extends Fragment {
    View rootView;
    TextView ram_size, ram_free, ram_used, sd_total, sd_free, sd_used, wifi_status, bluetooth_status, mobile_network_status;
    /**
     * fistcircle shows used RAM and seccircle used storage, each as a whole percentage.
     */
    SemiCircleArcProgressBar fistcircle, seccircle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_system_info_page2, container, false);
        ram_size = rootView.findViewById(R.id.ram_size);
        ram_free = rootView.findViewById(R.id.ram_free);
        ram_used = rootView.findViewById(R.id.ram_used);
        sd_total = rootView.findViewById(R.id.sd_total);
        sd_free = rootView.findViewById(R.id.sd_free);
        sd_used = rootView.findViewById(R.id.sd_used);
        wifi_status = rootView.findViewById(R.id.wifi_status);
        bluetooth_status = rootView.findViewById(R.id.bluetooth_status);
        mobile_network_status = rootView.findViewById(R.id.mobile_network_status);
        fistcircle = rootView.findViewById(R.id.fistcircle);
        seccircle = rootView.findViewById(R.id.seccircle);
        // The first fill happens before the view is returned, so the page is never blank; on first
        // display onResume then runs it a second time.
        updateValues();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateValues();
    }

    public void updateValues() {
        // requireContext throws IllegalStateException when the fragment is not attached.
        Context context = requireContext();

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        long ramTotal = memoryInfo.totalMem;
        // availMem is what the system counts as available, so the used figure is total minus
        // available, e.g. 4096 MB total and 1536 MB available shows 2560 MB used.
        long ramFree = memoryInfo.availMem;
        ram_size.setText(Formatter.formatFileSize(context, ramTotal));
        ram_free.setText(Formatter.formatFileSize(context, ramFree));
        ram_used.setText(Formatter.formatFileSize(context, ramTotal - ramFree));
        fistcircle.setPercent(usedPercent(ramTotal, ramFree));

        // StatFs on the data directory measures the internal data partition.
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        // Block counts times block size give bytes, and the Long getters avoid int overflow on
        // large volumes. Available blocks are those free to apps, which can be fewer than all free
        // blocks.
        long sdTotal = statFs.getBlockCountLong() * statFs.getBlockSizeLong();
        long sdFree = statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
        sd_total.setText(Formatter.formatFileSize(context, sdTotal));
        sd_free.setText(Formatter.formatFileSize(context, sdFree));
        sd_used.setText(Formatter.formatFileSize(context, sdTotal - sdFree));
        seccircle.setPercent(usedPercent(sdTotal, sdFree));

        // WifiManager is taken from the application context so the service does not hold on to the
        // activity's context.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Reports only whether the Wi-Fi radio is switched on, not whether a network is joined.
        wifi_status.setText(wifiManager.isWifiEnabled() ? "Enabled" : "Disabled");

        // A device without Bluetooth has no adapter.
        BluetoothAdapter bluetoothAdapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        if (bluetoothAdapter == null) {
            bluetooth_status.setText("Not Supported");
        } else {
            bluetooth_status.setText(bluetoothAdapter.isEnabled() ? "Enabled" : "Disabled");
        }

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no mobile network on the device this NetworkInfo is null, which shows as
        // "Disconnected".
        NetworkInfo mob = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        mobile_network_status.setText((mob != null && mob.isConnected()) ? "Connected" : "Disconnected");
    }

    /**
     * Used share of total, 0 to 100. A total of 0 gives NaN, which the int cast turns into 0.
     */
    private int usedPercent(long total, long free) {
        // The result is truncated, not rounded: total 4096 and free 1536 give 62.5, shown as 62.
        return (int) ((float) (total - free) / (float) total * 100.0f);
    }
}
