/*
 * Runs a USSD code either as a call intent on a chosen SIM or through TelephonyManager's USSD
 * request. checkForDualSimUssdNumber returns silently without the phone-state permission, and
 * ussdCallback without the call permission. With more than one call-capable account, a dialog lets
 * the user pick the first or second one before callUssdNumber starts the call activity.
 * ussdCallback shows the network's reply or a failure message as a long Toast.
 */
package com.example.callerapplication.models;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.app.easy.tech.phone_number_lookup.R;

import java.util.List;

public class UssdExecutions {
    Context context;
    String ussdNumber;
    boolean isUssd;
    public UssdExecutions(Context context,String ussdNumber){
        this.context = context;
        this.ussdNumber = ussdNumber;
    }

    /**
     * Adds "tel:" unless already present and percent-encodes each "#" as "%23", since a raw "#"
     * would start a URI fragment and cut the code short. For example, "*123#" becomes
     * "tel:*123%23".
     */
    private Uri ussdToCallableUri(String ussd) {
        String uriString = "";

        if(!ussd.startsWith("tel:"))
            uriString += "tel:";

        for(char c : ussd.toCharArray()) {
            if(c == '#')
                uriString += Uri.encode("#");

            else
                uriString += c;
        }
        return Uri.parse(uriString);
    }
    /**
     * The phone account extra, which picks the SIM, is added only on API 23 and above; below that
     * the handle is ignored.
     */
    public void callUssdNumber(PhoneAccountHandle phoneAccountHandle){
        Intent intent = new Intent("android.intent.action.CALL", ussdToCallableUri(ussdNumber));
        intent.putExtra("com.android.phone.force.slot",true);
        intent.putExtra("Cdma_Supp",true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent.putExtra("android.telecom.extra.PHONE_ACCOUNT_HANDLE", phoneAccountHandle);
        }
        context.startActivity(intent);
    }

    /**
     * The first button uses account index 0 and the second index 1, so the list needs at least two
     * entries. The dialog is not cancellable and closes only after a choice.
     */
    private void simDialog(String number,List<PhoneAccountHandle> list){
        final Dialog dialog = new Dialog(context);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.sim_dialog);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialogs_back);
        TextView sim1 = dialog.findViewById(R.id.sim1);
        TextView sim2 = dialog.findViewById(R.id.sim2);
        sim1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callUssdNumber(list.get(0));
                dialog.dismiss();
            }
        });
        sim2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callUssdNumber(list.get(1));
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * On API 23+, more than one call-capable account opens the SIM chooser; otherwise the first
     * account is called directly.
     */
    public void checkForDualSimUssdNumber(){
        TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) !=
                PackageManager.PERMISSION_GRANTED) {
            return;
        }
        List<PhoneAccountHandle> phoneAccountHandles = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            phoneAccountHandles = telecomManager.getCallCapablePhoneAccounts();
        }
        if (phoneAccountHandles.size() > 1){
            simDialog(ussdNumber,phoneAccountHandles);
        }else {
            callUssdNumber(phoneAccountHandles.get(0));
        }
    }

    /**
     * Works only on API 26 and above and does nothing on older versions. The Handler is bound to
     * the calling thread's Looper, so this must be called from a thread that has one, such as the
     * main thread, and the callbacks are delivered there.
     */
    public void ussdCallback(){
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) !=
                PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            telephonyManager.sendUssdRequest(ussdNumber, new TelephonyManager.UssdResponseCallback() {
                @Override
                public void onReceiveUssdResponse(TelephonyManager telephonyManager, String request, CharSequence response) {
                    super.onReceiveUssdResponse(telephonyManager, request, response);
                    Toast.makeText(context,response,Toast.LENGTH_LONG).show();
                }

                @Override
                public void onReceiveUssdResponseFailed(TelephonyManager telephonyManager, String request, int failureCode) {
                    super.onReceiveUssdResponseFailed(telephonyManager, request, failureCode);
                    Toast.makeText(context,"Failed USSD Code "+ussdNumber,Toast.LENGTH_LONG).show();
                }
            }, new Handler());
        }
    }
}
