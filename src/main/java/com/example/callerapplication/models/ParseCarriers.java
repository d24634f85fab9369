/*
 * Maps a phone number prefix to carrier entries read from the bundled Carriers.json asset, and
 * turns a local number into its international forms. Both parse methods reread and reparse the
 * whole asset on every call and pass every matching entry to the GetCarrierModel callback;
 * parseCarrierName also returns a name. The number stored by the constructor is used only by
 * getPhoneNumberWithCode, which fills the numbersList field.
 */
package com.example.callerapplication.models;

import android.content.Context;
import android.util.Log;

import com.example.callerapplication.interfaces.GetCarrierModel;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseCarriers {

        Context context;
        String numberPrefix;
        CarrierModel carrierModel;
        List<String> numbersList;
        GetCarrierModel getCarrierModel;

        ArrayList<CarrierModel> m_li = new ArrayList<>();

        public ParseCarriers(Context context,String prefix,GetCarrierModel getCarrierModel){
            this.context = context;
            this.numberPrefix = prefix;
            this.getCarrierModel = getCarrierModel;
            numbersList = new ArrayList<>();
        }

        /**
         * Reads the whole asset in one read, with the buffer sized by available(), and decodes it
         * as UTF-8. Returns null if opening or reading fails.
         */
        private String loadJSONFromAsset() {
            String json = null;
            try {
                InputStream is = context.getAssets().open("Carriers.json");
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                json = new String(buffer, "UTF-8");
            } catch (IOException ex) {
                ex.printStackTrace();
                return null;
            }
            return json;
        }

        /**
         * An entry matches when prefixN starts with its fullCode after every "x" is removed; for
         * example, fullCode "123xx" becomes "123", so "12345" matches. A fullCode made only of "x"
         * becomes empty and matches any non-null prefix. A null prefix matches nothing, and a
         * missing key throws JSONException, which ends the loop early.
         */
        public void parseData(String prefixN){
        try {
            JSONObject obj = new JSONObject(loadJSONFromAsset());

            JSONArray m_jArry = obj.getJSONArray("carriers");


            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);
                String countryName = jo_inside.getString("countryName");
                String callingCode = jo_inside.getString("callingCode");
                String mobilePrefix = jo_inside.getString("mobilePrefix");
                String fullCode = jo_inside.getString("fullCode");
                String carrierName = jo_inside.getString("carrierName");
                if (prefixN != null && prefixN.startsWith(fullCode.replace("x",""))) {
                    Log.d("taggeddf", "onCreate: TRUE " + carrierName);
                    carrierModel = new CarrierModel(countryName,callingCode,mobilePrefix
                            ,fullCode,carrierName);
                    getCarrierModel.carrierModel(carrierModel);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same matching as parseData, and it also fires the callback for each match. Returns the
     * carrierName of the last matching entry in file order, or "" when nothing matches or parsing
     * fails.
     */
    public String parseCarrierName(String prefixN){
        String mCarrier = "";
        try {
            JSONObject obj = new JSONObject(loadJSONFromAsset());

            JSONArray m_jArry = obj.getJSONArray("carriers");


            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);
                String countryName = jo_inside.getString("countryName");
                String callingCode = jo_inside.getString("callingCode");
                String mobilePrefix = jo_inside.getString("mobilePrefix");
                String fullCode = jo_inside.getString("fullCode");
                String carrierName = jo_inside.getString("carrierName");
                if (prefixN != null && prefixN.startsWith(fullCode.replace("x",""))) {
                    Log.d("taggeddf", "onCreate: TRUE " + carrierName);
                    carrierModel = new CarrierModel(countryName,callingCode,mobilePrefix
                            ,fullCode,carrierName);
                    getCarrierModel.carrierModel(carrierModel);
                    mCarrier = carrierName;

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
         return mCarrier;
    }

    //get phone number with area code
    public List<String> getPhoneNumberWithCode() {

        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
        try {
            for (String region : phoneNumberUtil.getSupportedRegions()) {
                if (phoneNumberUtil.isPossibleNumber(numberPrefix, region)) {
                    Phonenumber.PhoneNumber phoneNumber =
                            phoneNumberUtil.parse(numberPrefix, region);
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
}
