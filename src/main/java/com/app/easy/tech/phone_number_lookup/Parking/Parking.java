package com.app.easy.tech.phone_number_lookup.Parking;

/**
 * One saved parking record, in the table's column order: id, date, title, address.
 */
public class Parking {
    String id, date, title, location;

    public Parking(String id, String date, String title, String location) {
        this.id = id;
        this.date = date;
        this.title = title;
        this.location = location;
    }

    public String getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }

    public String getLocation() {
        return location;
    }
}
