/*
 * Looks up a phone number through a remote service. A country code picker validates and formats
 * the entered number. A search from the keyboard or the button sends the full international number
 * to GetApiNumber, which answers through apiDataCallback or error. While a request waits, a
 * spinner is shown and a 30-second timer raises "No server response." if neither callback has set
 * dataresponse by the end. After a found result, the button turns into "Show Results" and opens
 * ApiResult with the name, country and number, then goes back to search mode.
 */
package com.example.callerapplication;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;

import com.app.easy.tech.phone_number_lookup.R;
import com.app.easy.tech.phone_number_lookup.Utils.AdManager;
import com.app.easy.tech.phone_number_lookup.Utils.Google_ID;
import com.example.callerapplication.activities.ApiResult;
import com.example.callerapplication.interfaces.ApiDataInterface;
import com.example.callerapplication.models.GetApiNumber;
import com.hbb20.CountryCodePicker;

public class LookUpActivity extends AppCompatActivity implements ApiDataInterface {
    RelativeLayout back;
    AppCompatEditText editNum;
    CountryCodePicker countryCodePicker;
    TextView searchNumButton;
    ProgressDialog progressDialog;
    AdManager adManager;
    Dialog dialog;
    GetApiNumber getApiNumber;
    String apicallbacknum;
    String apicallbackname;
    String apicallbackcountry;
    /**
     * numberValid is kept current by the picker's validity listener. dataresponse is set by either
     * callback and read when the timer finishes.
     */
    boolean numberValid, dataresponse = false;
    int ttime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_look_up);
        dialog = new Dialog(this);
        adManager = new AdManager(this);
        //with native ad
        adManager.Load_Ad_Native(Google_ID.get_GOOGLE_AD_ID(this, "fb_native2"), Google_ID.get_GOOGLE_AD_ID(this, "third_a_native"), Google_ID.get_GOOGLE_AD_ID(this, "third_native"), findViewById(R.id.native_ad_container), findViewById(R.id.google_native_lay1), findViewById(R.id.shimmer));
        // Load Intersitial Ad
        adManager.Load_Ad_Interstitial(this, Google_ID.get_GOOGLE_AD_ID(this, "fb_interstitial2"), Google_ID.get_GOOGLE_AD_ID(this, "third_a_interstitial"), Google_ID.get_GOOGLE_AD_ID(this, "third_interstitial"));

        back = findViewById(R.id.back);

        back.setOnClickListener(view -> {
            onBackPressed();
        });

        editNum = findViewById(R.id.edit_num);
        countryCodePicker = findViewById(R.id.countryCode_picker);
        searchNumButton = findViewById(R.id.search_num_button);
        editNum.setPaintFlags(editNum.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Registering the field lets the picker check its text against the selected country and
        // fire the validity listener below.
        countryCodePicker.registerCarrierNumberEditText(editNum);
        countryCodePicker.setHintExampleNumberType(CountryCodePicker.PhoneNumberType.MOBILE);
        countryCodePicker.setHintExampleNumberEnabled(true);


        // On a valid number, the field is rewritten with the picker's formatting minus the "+code
        // " prefix. For example, with code "+1 " and a full number "+1 650-555-0100", the field
        // becomes "650-555-0100".
        countryCodePicker.setPhoneNumberValidityChangeListener(isValidNumber -> {

            numberValid = isValidNumber;
            String fullText = countryCodePicker.getFormattedFullNumber();

            if (isValidNumber) {

                if (!editNum.getText().equals("")) {
                    String countryCode = countryCodePicker.getSelectedCountryCodeWithPlus() + " ";
                    String formattedText = fullText.replace(countryCode, "");
                    editNum.setText(formattedText);
                }

            }


        });


        // Checks run in this order: network, then validity, then the action type. Any editor
        // action while offline shows the network dialog, and only IME_ACTION_SEARCH starts a
        // search. Returning true consumes every action.
        editNum.setOnEditorActionListener((textView, actionId, keyEvent) -> {

            if (!isNetworkConnected()) {
                internetDialog();
            } else {

                if (numberValid) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                        if (editNum.getText() != null) {
                            // waitTimer is set when the activity is built, so it is present here.
                            // Cancelling and restarting gives the new request a full 30 s, and
                            // clearing the flag keeps an earlier reply from counting.
                            if (waitTimer != null) {
                                waitTimer.cancel();
                                dataresponse = false;
                                waitTimer.start();
                            }
                            ttime = 0;
                            progressDialog();
                            // The number is "+", then the country digits, then the field text. For
                            // example, code 44 and field "7700 900123" give "+447700 900123".
                            getApiNumber = new GetApiNumber(this, "+" + countryCodePicker.getSelectedCountryCode() + editNum.getText().toString(), this);
                            getApiNumber.setCountryCode("+" + countryCodePicker.getSelectedCountryCode());
                            getApiNumber.postDataWithCountryCode();
                            editNum.setSelection(editNum.getText().length());
                        }

                    }
                } else {
                    Toast.makeText(this, "Number is invalid", Toast.LENGTH_SHORT).show();
                }

            }
            return true;
        });


        searchNumButton.setOnClickListener(view -> {

            ttime = 0;
            // The label selects the mode: it reads "Show Results" only after a found result, and a
            // tap then opens the results instead of searching.
            if (searchNumButton.getText() != "Show Results") {

                if (!isNetworkConnected()) {
                    internetDialog();
                } else {
                    if (numberValid) {

                        if (editNum.getText() != null) {
                            // the timeout only runs while a request is pending
                            if (waitTimer != null) {
                                waitTimer.cancel();
                                dataresponse = false;
                                waitTimer.start();
                            }
                            progressDialog();
                            getApiNumber = new GetApiNumber(this, "+" + countryCodePicker.getSelectedCountryCode() + editNum.getText().toString(), this);
                            getApiNumber.setCountryCode("+" + countryCodePicker.getSelectedCountryCode());
                            getApiNumber.postDataWithCountryCode();
                            editNum.setSelection(editNum.getText().length());

                        }
                    } else {
                        Toast.makeText(this, "Number is invalid", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                // The button goes back to its search label and background before ApiResult opens,
                // so returning to this screen shows search mode.
                ttime = 0;
                searchNumButton.setText("Search");
                searchNumButton.setBackground(getResources().getDrawable(R.drawable.lookup_search_button));
                Intent apiIntent = new Intent(this, ApiResult.class);
                apiIntent.putExtra("name", apicallbackname);
                apiIntent.putExtra("country", apicallbackcountry);
                apiIntent.putExtra("number", apicallbacknum);
                startActivity(apiIntent);
            }


        });


    }

    /**
     * Times out after 30,000 ms and logs a tick every 1,000 ms, 30 ticks in all. A new search
     * restarts it; nothing cancels it when a response arrives, so it runs to the end.
     */
    CountDownTimer waitTimer = new CountDownTimer(30000, 1000) {

        public void onTick(long millisUntilFinished) {

            Log.d("sfefefs", "onTick: " + millisUntilFinished);
        }

        // The timer is not stopped when a reply arrives, so after a reply this only clears
        // dataresponse. The error dialog appears only when no callback came within the window.
        public void onFinish() {
            ttime = 0;
            if (!dataresponse) {
                progressDialog.dismiss();
                exceptionDialog("No server response.");
                ttime = 0;
            }
            dataresponse = false;
        }

    };

    /**
     * Called by GetApiNumber when a lookup returns. The spinner closes and dataresponse is set
     * before any branch, so even an empty result stops the timeout dialog.
     */
    @Override
    public void apiDataCallback(String uuid, String name, String phone, String code, String country) {
        progressDialog.dismiss();
        dataresponse = true;


        // All five values null means no match was found. Only the toast shows, and the button
        // stays in search mode.
        if (uuid == null && name == null && phone == null && code == null && country == null) {
            Toast.makeText(this, "No data found", Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
        } else {

            // Only name, country and phone are kept, for the Show Results tap to pass on.
            apicallbackname = name;
            apicallbackcountry = country;
            apicallbacknum = phone;

            searchNumButton.setText("Show Results");
            searchNumButton.setBackground(getResources().getDrawable(R.drawable.searchresults_button));
            View view = this.getCurrentFocus();

            // With no focused view there is no window token, so the keyboard is left as it is.
            if (view == null) {
                return;
            }
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);


        }


    }

    @Override
    public void error(String error) {
        dataresponse = true;
        progressDialog.dismiss();
    }

    /**
     * Each search makes a new spinner and the field points to the newest one, so the dismiss calls
     * elsewhere close only that one.
     */
    public void progressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        progressDialog.setCancelable(false);
    }

    /**
     * No active network gives null here, which counts as offline, as does a network that exists
     * but is not connected.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null &&
                cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * This dialog and exceptionDialog share one Dialog, and each call replaces its content. It
     * cannot be cancelled, so only OK closes it.
     */
    public void internetDialog() {
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.internet_dialog);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialogs_back);
        TextView ok = dialog.findViewById(R.id.ok_btn);
        ok.setOnClickListener(view -> {
            dialog.cancel();
        });
        dialog.show();
    }

    /**
     * Reuses the network dialog layout with its alert text replaced. OK also clears dataresponse
     * before closing.
     */
    public void exceptionDialog(String error) {
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.internet_dialog);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialogs_back);
        TextView error_txt = dialog.findViewById(R.id.alert_text);
        error_txt.setText(error);
        TextView ok = dialog.findViewById(R.id.ok_btn);
        ok.setOnClickListener(view -> {
            dataresponse = false;
            dialog.cancel();
        });
        dialog.show();
    }


}
