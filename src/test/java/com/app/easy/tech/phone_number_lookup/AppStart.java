/*
 * Runs the app from the manifest's launcher activity with a local lookup server and contacts,
 * call-log and blocked-number providers installed, following each started screen in turn. When no
 * further screen starts, or after ten screens, it prints the class of the last screen and the
 * texts of its visible views. Inputs come from system properties, each with a default.
 */
package com.app.easy.tech.phone_number_lookup;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.BlockedNumberContract;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

import hoststubs.BlockedNumberProvider;
import hoststubs.CallLogProvider;
import hoststubs.ContactsProvider;
import lookupserver.LookupServer;

/**
 * The README's start command (not part of the test run): starts the app in its host, Robolectric,
 * with the stand-ins of stubs/ in place, from the manifest's launcher activity; lets it settle and
 * prints the activity on screen and its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Writes the property back with its own value, or with the default, so the app always
        // finds it set.
        System.setProperty("remote.config.file", System.getProperty("remote.config.file", "stubs/remote-config.json"));
        String key = System.getProperty("lookup.key", "local-key");
        LookupServer server = LookupServer.start(Integer.getInteger("lookup.port", 0),
                new File(System.getProperty("lookup.directory", "stubs/lookup-directory.json")), key);
        // The app reaches the server through the URL read back from it and uses the same key, so
        // the two always agree.
        System.setProperty("lookup.baseUrl", server.url());
        System.setProperty("lookup.apiKey", key);
        // the host installs the manifest's providers at process start; Robolectric does not
        Robolectric.setupContentProvider(InitializationProvider.class, "com.app.easy.tech.phone_number_lookup.androidx-startup");
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY);
        Robolectric.setupContentProvider(BlockedNumberProvider.class, BlockedNumberContract.AUTHORITY);
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity activity = null;
            // The loop stops when a screen starts nothing more, and never builds more than ten
            // activities, so screens that keep starting each other cannot run forever.
            for (int i = 0; i < 10 && intent != null; i++) {
                activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class), intent).setup().get();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
                // Intents without a component, such as implicit ones, cannot be built as an
                // activity class, so they are skipped until an explicit one turns up or the queue
                // is empty.
                do {
                    intent = shadowOf(app).getNextStartedActivity();
                } while (intent != null && intent.getComponent() == null);
            }
            System.out.println("Screen: " + activity.getClass().getName());
            print(activity.getWindow().getDecorView());
        } finally {
            // The server is stopped even when building a screen throws.
            server.stop();
        }
    }

    private static void print(View view) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are left out, so only text the screen actually shows is printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
