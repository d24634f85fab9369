/*
 * Looks up caller details for a phone number by POSTing it as JSON to an endpoint whose URL and
 * key come from native methods. postData and postDataWithCountryCode first turn the number into
 * international forms with libphonenumber where needed, then queue one request per candidate. Each
 * request answers through ApiDataInterface with either five detail strings or all nulls. Network
 * failures go to its error method and to a dialog on the main thread, and the inflated flag,
 * shared by the error listener and the dialog's OK button, keeps that dialog to one at a time.
 */
package com.example.callerapplication.models;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.app.easy.tech.phone_number_lookup.R;
import com.example.callerapplication.interfaces.ApiDataInterface;
import com.google.gson.Gson;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;

import org.json.JSONException;
import org.json.JSONObject;

public class GetApiNumber {

    /**
     * Hold the details from the latest parsed response, with each missing value stored as "--".
     * newCountryCode must be set through setCountryCode before postDataWithCountryCode, because
     * String.contains(null) throws NullPointerException.
     */
    String number,apicountry,apiname,apiphone,apiuuid,apicode,newCountryCode;
    ApiDataInterface apiDataInterface;
    Context context;
    /**
     * Set when an error dialog is posted and cleared only by that dialog's OK button, so later
     * failures still reach error() but open no second dialog.
     */
    boolean inflated = false;
    boolean hasdata;
    /**
     * Filled by getPhoneNumberWithCode and never cleared, so a later expansion on the same
     * instance also returns the numbers found by earlier calls.
     */
    List<String> numbersList = new ArrayList<>();
    String reponseData;
    String result;
    String phone = null;
    Phonenumber.PhoneNumber formattedNumber;

    // native library providing the api url and key
    static {
        System.loadLibrary("keys");
    }

    public GetApiNumber(Context context,String number,ApiDataInterface apiDataInterface){
        this.context = context;
        this.number = number;
        this.apiDataInterface = apiDataInterface;
    }

    public void setCountryCode(String countryCode){
        this.newCountryCode = countryCode;
    }

    /**
     * Always expands the number, then posts only candidates that contain newCountryCode as a
     * substring. Every candidate that lacks it fires its own all-null callback, so the listener
     * can get several null results next to a real one. For example, candidates "+15551234" and
     * "+915551234" with code "+91" give one request and one null callback.
     */
    public void postDataWithCountryCode(){
        //Check for valid number
        List<String> numbers = getPhoneNumberWithCode(number);
        // No region accepts the number as valid, so empty details are reported once and nothing is
        // sent.
        if (numbers.isEmpty()){
            apiDataInterface.apiDataCallback(null,null,null,null,null);
            return;
        }
        for (String phones:numbers){
            if (phones.contains(newCountryCode)){
                apiCallbackForData(phones);
            }else {
                apiDataInterface.apiDataCallback(null,null,null,null,null);
            }
        }
        return;
    }

    /**
     * A number with a "+" anywhere in it is sent as given. Otherwise one request is queued for
     * each region where the number is valid; if there are none, the listener is never called.
     */
    public void postData(){
        //Without a country code, query every region the number is valid for
        if (!number.contains("+")){
            // Locking on Lock.class serializes this loop across all instances, but it covers only
            // the queuing, since the requests complete asynchronously after it.
            synchronized (Lock.class) {
                for (String phones : getPhoneNumberWithCode(number)) {
                    apiCallbackForData(phones);
                }
                return;
            }
        }

        //now post data to server for the number as given
        apiCallbackForData(number);
        return;
    }

    /**
     * Each call builds its own RequestQueue, stopped once its request finishes, and posts
     * {"phone": phone} with an x-api-key header.
     */
    private void apiCallbackForData(String phone){
        JSONObject jsonObject = new JSONObject();
        String url = getBaseUrl();
        try {
            jsonObject.put("phone",phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The listeners below run when Volley delivers the result, after this method has already
        // returned.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url,
                jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                    try {
                    // An empty-string responseData means no record, so all nulls are reported.
                    // getJSONObject below then throws on that string, the catch swallows it, and
                    // no second callback follows.
                    if (response.get("responseData").equals("")){
                        hasdata = false;
                        apiDataInterface.apiDataCallback(null,null,null,null,null);
                    }else{
                        hasdata = true;
                    }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                    // Gson maps the responseData object onto ApiNumber, and every field it lacks
                    // becomes "--" below, so a parsed reply always yields five non-null strings.
                    ApiNumber apiNumber = new Gson().fromJson(String.valueOf(response.
                                    getJSONObject("responseData")),ApiNumber.class);

                    reponseData = response.getString("responseData");

                    //Getting individual data from api
                    if (apiNumber.getName() == null){
                     apiname = "--";
                    }else{
                     apiname = apiNumber.getName();
                    }
                    if (apiNumber.getCountry() == null){
                        apicountry = "--";
                    }else{
                        apicountry = apiNumber.getCountry();
                    }
                    if (apiNumber.getCode() == null){
                        apicode = "--";
                    }else{
                        apicode = apiNumber.getCode();
                    }
                    if (apiNumber.getPhone() == null){
                        apiphone = "--";
                    }else{
                        apiphone = apiNumber.getPhone();
                    }
                    if (apiNumber.getUuid() == null){
                        apiuuid = "--";
                    }else{
                        apiuuid = apiNumber.getUuid();
                    }
                        if (reponseData.equals("")){
                        return;
                    }
                    // Argument order: uuid, name, phone, code, country.
                    apiDataInterface.apiDataCallback(apiuuid,apiname,apiphone,apicode,apicountry);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // inflated is set at once rather than inside the Runnable, so a failure that
                // arrives before the posted dialog runs also sees it and posts no second one.
                if (error instanceof TimeoutError) {
                    apiDataInterface.error("Timeout.");
                    if (inflated){
                        return;
                    }else {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                exceptionDialog("Timeout.");
                            }
                        });
                        inflated = true;
                    }
                } else if (error instanceof NoConnectionError) {
                    apiDataInterface.error("No connection.");
                    if (inflated){
                        return;
                    }else {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                exceptionDialog("No connection.");
                            }
                        });
                        inflated = true;
                    }
                } else if (error instanceof AuthFailureError) {
                    apiDataInterface.error("Auth failure.");
                    if (inflated){
                        return;
                    }else {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                exceptionDialog("Auth failure.");
                            }
                        });
                        inflated = true;
                    }
                } else if (error instanceof ServerError) {
                    apiDataInterface.error("Server error.");
                    if (inflated){
                        return;
                    }else {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                exceptionDialog("Server error.");
                            }
                        });
                        inflated = true;
                    }
                } else if (error instanceof NetworkError) {
                    apiDataInterface.error("Network error.");
                    if (inflated){
                        return;
                    }else {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                exceptionDialog("Network error.");
                            }
                        });
                        inflated = true;
                    }
                } else if (error instanceof ParseError) {
                    apiDataInterface.error("Network parse error.");
                    if (inflated){
                        return;
                    }else {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                exceptionDialog("Network parse error.");
                            }
                        });
                        inflated = true;
                    }
                }
            }
        }){
            // Built each time the request is sent, so getBaseApiKey is called per send.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String,String> param = new HashMap<>();
                param.put("x-api-key", getBaseApiKey());
                return param;
                }
        };

        // Each call gets its own queue, and stopping it from the finished listener shuts its
        // dispatchers down once this single request ends, whether it succeeded or failed.
        RequestQueue requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        requestQueue.addRequestFinishedListener(request -> requestQueue.stop());
        // Timeout is 10000 ms with zero retries; retry rethrows at once, so a slow reply reaches
        // onErrorResponse as a TimeoutError after a single attempt.
        jsonObjectRequest.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 10000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 0;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });
        requestQueue.add(jsonObjectRequest);
    }
    //show a network error in a dialog
    public void exceptionDialog(String text){
        final Dialog dialog = new Dialog(context);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialogs_back);
        dialog.setContentView(R.layout.internet_dialog);
        TextView textView = dialog.findViewById(R.id.alert_text);
        TextView btn_ok = dialog.findViewById(R.id.ok_btn);
        textView.setText(text);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                inflated = false;
            }
        });
        dialog.show();
    }
    //check if server replied with empty data
    private boolean checkForData(String result){
        boolean hasData = true;

        if (result.equals("")){
            hasData = false;
        }

        return hasData;
    }

    //get phone number with area code
    private List<String> getPhoneNumberWithCode(String mPhoneNumber) {

        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
        try {
            for (String region : phoneNumberUtil.getSupportedRegions()) {
                if (phoneNumberUtil.isPossibleNumber(mPhoneNumber, region)) {
                    Phonenumber.PhoneNumber phoneNumber =
                            phoneNumberUtil.parse(mPhoneNumber, region);
                    if (phoneNumberUtil.isValidNumberForRegion(phoneNumber, region)) {
                        String number = "+" + phoneNumber.getCountryCode() +
                        phoneNumber.getNationalNumber();
                        numbersList.add(number);
                    }
                }
            }
        }catch (NumberParseException e){
            e.printStackTrace();
        }
        return numbersList;
    }

    //check whether the number is possible, result of the last region checked
    private boolean isValidNumber(String number){
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
        boolean isPossible = false;
        for (String region:phoneNumberUtil.getSupportedRegions()){
            isPossible = phoneNumberUtil.isPossibleNumber(number,region);
        }
        return isPossible;
    }

    /**
     * Both resolve to the native library loaded in the static block; since that block runs at
     * class initialization, the library is in place before any instance can call them.
     */
    public native String getBaseUrl();
    public native String getBaseApiKey();
}
