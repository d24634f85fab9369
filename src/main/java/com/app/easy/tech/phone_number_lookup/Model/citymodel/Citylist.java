/*
 * Gson target for one city entry, mapping the JSON keys "cityName" and "code" to public strings.
 */
package com.app.easy.tech.phone_number_lookup.Model.citymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Citylist {

    @SerializedName("cityName")
    @Expose
    public String cityName;
    @SerializedName("code")
    @Expose
    public String code;

}
