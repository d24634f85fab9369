/*
 * Immutable holder for one nearby-place category, filled in the constructor and read back only
 * through getters.
 */
package com.app.easy.tech.phone_number_lookup.NearBy;

/**
 * One place category: id, display name, type, subtitle and icon drawable.
 */
public class Model_NearBy {
    String place_id, place_name, place_type, place_sub;
    /**
     * Resource id of the category's icon, held as an int rather than an image.
     */
    int place_img;

    public Model_NearBy(String place_id, String place_name, String place_type, String place_sub, int place_img) {
        this.place_id = place_id;
        this.place_name = place_name;
        this.place_type = place_type;
        this.place_sub = place_sub;
        this.place_img = place_img;
    }

    public String getPlace_id() {
        return place_id;
    }

    public String getPlace_name() {
        return place_name;
    }

    public String getPlace_type() {
        return place_type;
    }

    public String getPlace_sub() {
        return place_sub;
    }

    public int getPlace_img() {
        return place_img;
    }
}
