/*
 * Gson target for a JSON object whose "citylist" array becomes a list of Citylist entries.
 */
package com.app.easy.tech.phone_number_lookup.Model.citymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CityModel {

    @SerializedName("citylist")
    @Expose
    public List<Citylist> citylist = null;

}
