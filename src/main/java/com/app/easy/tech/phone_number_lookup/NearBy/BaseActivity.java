/*
 * Keeps one progress dialog for the whole process in a static field, so any activity can show or
 * hide it through static calls. Showing first dismisses a visible dialog when the activity is
 * usable, then builds a new one bound to the given activity. Each subclass hides the dialog when
 * it is destroyed.
 */
package com.app.easy.tech.phone_number_lookup.NearBy;

import android.app.Activity;
import android.app.ProgressDialog;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
    public static ProgressDialog dialog;

    @SuppressWarnings("deprecation")
    public static void ShowProgressDialog(Activity activity,String message) {
        if (activity != null && !activity.isFinishing()) {
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        }
        try {
            dialog = new ProgressDialog(activity);
            dialog.setMessage(message);
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideProgressDialog();
    }

    /**
     * The field is cleared only after a showing dialog is dismissed; a dialog that is not showing
     * stays referenced.
     */
    public static void hideProgressDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        }
    }
}
