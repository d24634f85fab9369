/*
 * Asks the user to make this app the device's default phone app, and once they accept, opens
 * Lockupoption_Activity and closes itself. The button calls offerReplacingDefaultDialer. On
 * Android M through P it uses the TelecomManager change-dialer intent, on Q and later it uses the
 * RoleManager dialer role request, and below M it does nothing. Both requests share one request
 * code, so onActivityResult can pick out the answer.
 */
package com.example.callerapplication.activities;

import android.app.Activity;
import android.app.role.RoleManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telecom.TelecomManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.app.easy.tech.phone_number_lookup.R;
import com.example.callerapplication.Lockupoption_Activity;
import com.example.callerapplication.tools.CheckIfDefaultCaller;

public class DefaultCaller extends AppCompatActivity {
    /**
     * Used by both request paths and matched in onActivityResult, so either request's answer
     * reaches the same handler.
     */
    private static final int CHANGE_DEFAULT_DIALER_CODE = 25;
    AppCompatButton defaultActivityButton;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default_caller);

        defaultActivityButton=findViewById(R.id.default_activity_button);
        defaultActivityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                offerReplacingDefaultDialer();
            }
        });

    }

    /**
     * The two version ranges do not overlap, so each tap launches at most one request.
     */
    public void offerReplacingDefaultDialer() {
        // From Android M to P, the TelecomManager dialog is offered only while this app is not the
        // default and some activity can handle the intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            CheckIfDefaultCaller checkIfDefaultCaller = new CheckIfDefaultCaller(this);
            if (!checkIfDefaultCaller.isDefaultCallingApp()) {
                Intent intent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER)
                        .putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME,
                                this.getPackageName());
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(intent, CHANGE_DEFAULT_DIALER_CODE);
                }
            }
        }
        // On Q and later the role request is launched on every tap, with no check first of whether
        // the role is already held.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            RoleManager roleManager = (RoleManager) getSystemService(ROLE_SERVICE);
            Intent intent = roleManager.createRequestRoleIntent(RoleManager.ROLE_DIALER);
            startActivityForResult(intent, CHANGE_DEFAULT_DIALER_CODE);
        }
    }
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or refused request leaves this screen open so the button can be tapped
        // again.
        if (requestCode == CHANGE_DEFAULT_DIALER_CODE && resultCode == Activity.RESULT_OK) {
            startActivity(new Intent(getApplicationContext(), Lockupoption_Activity.class));
            finish();
        }
    }
}
