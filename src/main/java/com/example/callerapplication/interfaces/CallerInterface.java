package com.example.callerapplication.interfaces;

import android.view.View;

import com.example.callerapplication.models.BlockedNumberModel;
import com.example.callerapplication.models.CallLogsModel;
import com.example.callerapplication.models.ContactsModel;
import com.example.callerapplication.tools.ContactOptions;

/**
 * Row actions reported by the contact, call log and block list adapters. A row passes either a
 * contact or a call log entry; the other argument is null.
 */
public interface CallerInterface {
    void numberSelected(ContactsModel contactsModel, CallLogsModel callLogsModel);

    void blockNumber(BlockedNumberModel blockedNumberModel);

    void unblockNumber(BlockedNumberModel blockedNumberModel);

    void contactOptions(ContactOptions contactOptions, ContactsModel contactsModel, CallLogsModel callLogsModel, View view, int position);
}
