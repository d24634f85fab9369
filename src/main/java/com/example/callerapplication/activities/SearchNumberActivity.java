/*
 * Searches the device contacts by name or phone number and acts on a chosen result. onCreate sets
 * up the banner ad and the search box, then inits asks the contacts screen for its list by an
 * in-package broadcast and registers a receiver that either takes that list as JSON or loads the
 * contacts itself on a background thread. Each change of query text runs filterContacts over
 * contactsList and hands the matches to the shared ContactsRecycler adapter. Row taps and option
 * menus come back through the CallerInterface callbacks, where delete removes the contact from
 * both lists and broadcasts the deleted number; onDestroy unregisters the receiver that inits
 * registered.
 */
package com.example.callerapplication.activities;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.easy.tech.phone_number_lookup.R;
import com.app.easy.tech.phone_number_lookup.Utils.AdManager;
import com.app.easy.tech.phone_number_lookup.Utils.Google_ID;
import com.example.callerapplication.adapters.ContactsRecycler;
import com.example.callerapplication.interfaces.CallerInterface;
import com.example.callerapplication.models.BlockedNumberModel;
import com.example.callerapplication.models.CallLogsModel;
import com.example.callerapplication.models.ContactFunctions;
import com.example.callerapplication.models.ContactsList;
import com.example.callerapplication.models.ContactsModel;
import com.example.callerapplication.tools.ContactOptions;
import com.example.callerapplication.tools.LaunchCallerActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Locale;

public class SearchNumberActivity extends AppCompatActivity implements CallerInterface {

    SearchView searchViewActivity;
    RecyclerView searchRecycler;
    ProgressBar searchactivityprogress;
    AdManager adManager;
    /**
     * Full list that every search filters; a list broadcast replaces it, while a background load
     * appends to it.
     */
    ArrayList<ContactsModel> contactsList;
    /**
     * Matches for the latest query; it is null until the first query, which is why deleteNumber
     * checks it before removing from it.
     */
    ArrayList<ContactsModel> searchContacts;
    /**
     * Stays null until a non-empty list arrives, and filterContacts leaves the view alone while it
     * is null.
     */
    ContactsRecycler contactsRecycler;
    LaunchCallerActivity launchCallerActivity;
    /**
     * Registered in inits and unregistered in onDestroy.
     */
    BroadcastReceiver contactListBroadcast;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_number);
        adManager = new AdManager(this);
        adManager.Load_Ad_Banner(Google_ID.get_GOOGLE_AD_ID(this, "fb_banner2"),
                Google_ID.get_GOOGLE_AD_ID(this, "third_a_banner"),
                Google_ID.get_GOOGLE_AD_ID(this, "third_banner"),
                findViewById(R.id.banner_container),
                findViewById(R.id.adView));
        // Pans the window instead of resizing it when the keyboard opens, so the search field
        // stays in view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        searchViewActivity = findViewById(R.id.search_view_activity);
        searchRecycler = findViewById(R.id.search_recycler);
        searchactivityprogress = findViewById(R.id.searchactivityprogress);

        inits();
        // Called on the SearchView itself, findViewById returns that same view, so this clears the
        // SearchView's own background.
        searchViewActivity.findViewById(R.id.search_view_activity).setBackgroundColor(Color.TRANSPARENT);
        // Expands the search box at start so the user can type without first tapping the icon.
        searchViewActivity.setIconified(false);

        // Returning true overrides the default close behaviour, so the close button does not
        // collapse the box.
        searchViewActivity.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                return true;
            }
        });

        // Re-expands the box if it is tapped while iconified.
        searchViewActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchNumberActivity.this.searchViewActivity.setIconified(false);
            }
        });

        // Filters on every keystroke as well as on submit; returning false leaves the SearchView's
        // default handling in place.
        searchViewActivity.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                filterContacts(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                filterContacts(newText);
                return false;
            }
        });
    }

    /**
     * contactsList must exist before any query filters it, and the receiver created here handles
     * the list broadcast and the flag-false broadcast.
     */
    private void inits() {
        contactsList = new ArrayList<>();
        getDataList();
        // Takes the contact list sent by the contacts fragment, or loads the contacts itself
        contactListBroadcast = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A true flag means the list comes as JSON in the contactlist extra; otherwise the
                // contacts are read from the device here.
                if (intent.getBooleanExtra("flag", false)) {
                    Log.d("taggedh", "startDecryption: LIST FROM FRAG TRUE");
                    String contactListJson = intent.getStringExtra("contactlist");
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<ContactsModel>>() {
                    }.getType();
                    // A fresh list replaces the old one, so the adapter built below and later
                    // filters see only the received contacts.
                    contactsList = new ArrayList<>();
                    contactsList.addAll(gson.fromJson(contactListJson, type));
                    // An empty list leaves the adapter unset and the progress bar showing.
                    // filterContacts then builds results but never displays them.
                    if (contactsList.isEmpty()) {
                        return;
                    }
                    contactsRecycler = new ContactsRecycler(SearchNumberActivity.this, contactsList, SearchNumberActivity.this);
                    searchRecycler.setLayoutManager(new LinearLayoutManager(SearchNumberActivity.this));
                    searchRecycler.setAdapter(contactsRecycler);
                    // Posting defers hiding the progress bar to a later main-thread message, after
                    // the adapter is attached.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            searchactivityprogress.setVisibility(View.GONE);
                        }
                    });
                } else {
                    // doInBackground reads the contacts off the main thread; onPostExecute then
                    // runs on the main thread to publish them.
                    new AsyncTask<Void, Void, Void>() {
                        // Holds the results of the background read until onPostExecute copies them
                        // into contactsList.
                        ArrayList<ContactsModel> loaded = new ArrayList<>();

                        @Override
                        protected Void doInBackground(Void... voids) {
                            // Below API 23 nothing is added, and the adapter is built over
                            // whatever the list already holds. They are added on the main
                            // thread, where filterContacts reads the list.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                loaded.addAll(new ContactsList(SearchNumberActivity.this).getContactList());
                            }
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void avoid) {
                            super.onPostExecute(avoid);
                            // Appends rather than replaces, so any contacts already in
                            // contactsList stay in the adapter's list.
                            contactsList.addAll(loaded);
                            contactsRecycler = new ContactsRecycler(SearchNumberActivity.this, contactsList, SearchNumberActivity.this);
                            searchRecycler.setLayoutManager(new LinearLayoutManager(SearchNumberActivity.this));
                            searchRecycler.setAdapter(contactsRecycler);
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    searchactivityprogress.setVisibility(View.GONE);
                                }
                            });
                        }
                    }.execute();
                }
            }
        };
        // RECEIVER_NOT_EXPORTED limits this receiver to broadcasts sent from within this app.
        IntentFilter intentFilter = new IntentFilter("com.example.callerapplication.activities");
        ContextCompat.registerReceiver(this, contactListBroadcast, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Asks the contacts screen for its list; setPackage keeps the broadcast inside this app, and
     * the getdata extra marks it as a request.
     */
    private void getDataList() {
        Intent intent = new Intent();
        intent.putExtra("getdata", true);
        intent.setAction("com.example.callerapplication.fragments.contactsfragment");
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    /**
     * Rebuilds searchContacts from the full list on each call. Input holding any digit is matched
     * as a substring of the phone number, otherwise as a case-insensitive substring of the name;
     * for example "07" keeps phones containing "07", "ann" keeps "Joanne", and "Ann2" searches
     * phones, so it matches by no name.
     */
    public void filterContacts(String input) {
        searchContacts = new ArrayList<>();
        for (ContactsModel contact : contactsList) {
            if (containsDigit(input)) {
                if (contact.getPhone().contains(input)) {
                    searchContacts.add(contact);
                }
            } else {
                // Locale.ROOT keeps the lowercasing the same whatever the device language.
                if (contact.getName().toLowerCase(Locale.ROOT).contains(input.toLowerCase(Locale.ROOT))) {
                    searchContacts.add(contact);
                }
            }
        }

        if (contactsRecycler != null && searchContacts != null && searchContacts.size() >= 0) {
            contactsRecycler.setNewList(searchContacts);
        }
    }

    /**
     * Scans the whole string and returns true if any character is a digit, so "ab3" gives true and
     * "abc" false.
     */
    private boolean containsDigit(String number) {
        boolean isdigit = false;
        char[] numchar = number.toCharArray();
        for (char nums : numchar) {
            if (Character.isDigit(nums)) {
                isdigit = true;
            }
        }
        Log.d("strdd", "stringisDigit: " + isdigit);
        return isdigit;
    }

    @Override
    public void numberSelected(ContactsModel contact, CallLogsModel callLogsModel) {
        Intent intent = new Intent(SearchNumberActivity.this, ContactDetail.class);
        intent.putExtra("number", contact.getPhone());
        intent.putExtra("name", contact.getName());
        intent.putExtra("stringuri", contact.getStringUri());
        startActivity(intent);
    }

    @Override
    public void blockNumber(BlockedNumberModel blockednumber) {
    }

    @Override
    public void unblockNumber(BlockedNumberModel blockednumber) {

    }

    @Override
    public void contactOptions(ContactOptions option, ContactsModel contact, CallLogsModel callLogsModel, View v, int position) {
        switch (option) {
            case MESSAGE:
                if (contact.getPhone() != null && !contact.getPhone().isEmpty()) {
                    new ContactFunctions(contact.getPhone(), this).sendMessage();
                } else {
                    Toast.makeText(this, "Invalid number.", Toast.LENGTH_SHORT).show();
                }
                break;
            case CALL:
                if (contact.getPhone() != null && !contact.getPhone().isEmpty()) {
                    new ContactFunctions(contact.getPhone(), this).checkForDualSim(contact.getPhone());
                } else {
                    Toast.makeText(this, "Invalid number.", Toast.LENGTH_SHORT).show();
                }
                break;
            case DELETE:
                deleteNumber(this, contact);
                break;
        }
    }

    /**
     * Tells the contacts screen which number was deleted, in the list extra, with delivery limited
     * to this app's package.
     */
    public void sendDeleteBroadcast(String deleteNum) {
        Intent intent = new Intent();
        intent.putExtra("list", deleteNum);
        intent.setAction("com.example.callerapplication.fragments.contactsfragment");
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    /**
     * Confirmation dialog. On confirm, the contact is deleted, removed from the full list and from
     * the filtered one the adapter may show, the adapter is refreshed, the deletion is broadcast,
     * and the dialog is closed.
     */
    private void deleteNumber(Context context, ContactsModel contact) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.delete_number_dialog);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.delete_dialog_back);
        dialog.setCancelable(true);

        TextView deleteNum = dialog.findViewById(R.id.delete_text);
        LinearLayout delete = dialog.findViewById(R.id.delete_item);

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes the contact from the device first, then updates both in-memory lists so
                // the adapter and later searches drop it.
                new ContactFunctions(contact.getPhone(), context).deleteContact(context, contact.getPhone(), contact.getName());
                contactsList.remove(contact);
                if (searchContacts != null) {
                    searchContacts.remove(contact);
                }
                // Redraws every row, since the position of the removed item is not tracked here.
                contactsRecycler.notifyDataSetChanged();
                sendDeleteBroadcast(contact.getPhone());
                dialog.cancel();
            }
        });

        LinearLayout cancel = dialog.findViewById(R.id.deletecancel_item);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in inits.
        unregisterReceiver(contactListBroadcast);
    }

    @Override
    public void onBackPressed() {
        // Closes the activity directly in place of the default back handling.
        finish();
    }

}
