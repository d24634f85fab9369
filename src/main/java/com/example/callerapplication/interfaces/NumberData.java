package com.example.callerapplication.interfaces;

import com.example.callerapplication.models.ContactsModel;

/**
 * Receives the contact that NumberinPhoneData found for a number.
 */
public interface NumberData {
    void numberData(ContactsModel contactsModel);
}
