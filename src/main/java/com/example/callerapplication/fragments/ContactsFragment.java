/*
 * Shows the device contacts in a RecyclerView with an a-to-z index. The fragment acts as the
 * CallerInterface for row actions and as the AlphabetCallbacks target for index taps. onCreateView
 * binds the views, starts a background load into contactsModels and registers ListReceiver, which
 * onDestroyView unregisters. After the first load, every edit (removal by phone, deletion from the
 * dialog, reload on a contacts change) is made to contactsModels itself and followed by
 * notifyDataSetChanged. ListReceiver also answers list requests by broadcasting contactsModels as
 * JSON with the action com.example.callerapplication.activities.
 */
package com.example.callerapplication.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.easy.tech.phone_number_lookup.R;
import com.example.callerapplication.activities.ContactDetail;
import com.example.callerapplication.adapters.ContactsRecycler;
import com.example.callerapplication.interfaces.AlphabetCallbacks;
import com.example.callerapplication.interfaces.CallerInterface;
import com.example.callerapplication.models.AlphabetListeners;
import com.example.callerapplication.models.BlockedNumberModel;
import com.example.callerapplication.models.CallLogsModel;
import com.example.callerapplication.models.ContactFunctions;
import com.example.callerapplication.models.ContactsList;
import com.example.callerapplication.models.ContactsModel;
import com.example.callerapplication.tools.ContactOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public class ContactsFragment extends Fragment implements CallerInterface, AlphabetCallbacks {

    FloatingActionButton addcontact_action_button;
    /**
     * contactsModels is the full displayed list. contacts is a scratch list that getContactsList
     * and filterList both overwrite.
     */
    ArrayList<ContactsModel> contacts, contactsModels;
    ContactsRecycler contactsRecycler;
    RecyclerView contacts_recycler;
    boolean flag = false;
    BroadcastReceiver listbroadcast;
    /**
     * These are the 26 index letters, passed to AlphabetListeners in inits in a-to-z order.
     */
    TextView aalp, balp, calp, dalp, ealp, falp, galp, halp, ialp, jalp, kalp, lalp, malp, nalp, oalp, palp;
    TextView qalp, ralp, salp, talp, ualp, valp, walp, xalp, yalp, zalp;
    ProgressBar progresss;
    ConstraintLayout alphabetContainer;
    TextView nocontactsText;

    AlphabetListeners alphabetFunctions;

    @SuppressLint("MissingInflatedId")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contacts, container, false);
        addcontact_action_button = view.findViewById(R.id.addcontact_action_button);

        aalp = view.findViewById(R.id.aalp);
        balp = view.findViewById(R.id.balp);
        calp = view.findViewById(R.id.calp);
        dalp = view.findViewById(R.id.dalp);
        ealp = view.findViewById(R.id.ealp);
        falp = view.findViewById(R.id.falp);
        galp = view.findViewById(R.id.galp);
        halp = view.findViewById(R.id.halp);
        ialp = view.findViewById(R.id.ialp);
        jalp = view.findViewById(R.id.jalp);
        kalp = view.findViewById(R.id.kalp);
        lalp = view.findViewById(R.id.lalp);
        malp = view.findViewById(R.id.malp);
        nalp = view.findViewById(R.id.nalp);
        oalp = view.findViewById(R.id.oalp);
        palp = view.findViewById(R.id.palp);

        qalp = view.findViewById(R.id.qalp);
        ralp = view.findViewById(R.id.ralp);
        salp = view.findViewById(R.id.salp);
        talp = view.findViewById(R.id.talp);
        ualp = view.findViewById(R.id.ualp);
        valp = view.findViewById(R.id.valp);
        walp = view.findViewById(R.id.walp);
        xalp = view.findViewById(R.id.xalp);
        yalp = view.findViewById(R.id.yalp);
        zalp = view.findViewById(R.id.zalp);

        contacts_recycler = view.findViewById(R.id.contacts_recycler);
        progresss = view.findViewById(R.id.progresss);
        alphabetContainer = view.findViewById(R.id.alphabet_container);
        nocontactsText = view.findViewById(R.id.nocontacts_text);

        inits();
        listbroadcast = new ListReceiver();
        // Not exported, so only broadcasts from within this app reach ListReceiver. It is
        // registered on the activity and removed in onDestroyView.
        ContextCompat.registerReceiver(getActivity(), listbroadcast, new IntentFilter("com.example.callerapplication.fragments.contactsfragment"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
         return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The receiver is unregistered from the activity, the same context it was registered on in
        // onCreateView, so each created view adds and removes one receiver.
        getActivity().unregisterReceiver(listbroadcast);
    }

    /**
     * Removes every contact with the given phone, not just the first. Using the iterator's remove
     * keeps the loop from throwing ConcurrentModificationException.
     */
    public void removeItem(String phone) {
        Iterator<ContactsModel> iterator = contactsModels.iterator();
        while (iterator.hasNext()) {
            ContactsModel p = iterator.next();
            if (p.getPhone().equals(phone)) {
                iterator.remove();
                contactsRecycler.notifyDataSetChanged();
            }

        }
    }


    private void inits() {
        // contactsModels starts as an empty list so that ListReceiver and removeItem can read it
        // before the background load finishes.
        contactsModels = new ArrayList<>();
        addcontact_action_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveContact();
            }
        });
        getContactsList();

        // The fragment itself is passed as the callback target, so index taps come back through
        // alphabetButtonCallback.
        alphabetFunctions = new AlphabetListeners(this,aalp,balp,calp,dalp,ealp,falp,galp,halp,ialp,jalp,kalp,lalp,malp,nalp,
                oalp,palp,qalp, ralp,salp, talp,ualp, valp,walp,xalp,yalp,zalp);
        alphabetFunctions.implementAlphabetFunctions();

    }

    /**
     * Loads on a background thread, with the activity taken when called (the fragment may be
     * detached by then), and swaps in a fresh list. The adapter is created only in
     * onPostExecute on the main thread, and only when at least one contact exists; then the list
     * and the index show and the no-contacts note hides. With no contacts, contactsRecycler stays
     * null and both the list and the index are hidden.
     */
    private void getContactsList() {
        Context context = getActivity();
        new AsyncTask<Void, Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) {
                // A new list is assigned here rather than the old one being cleared. onPostExecute
                // then builds the adapter around this new object.
                contactsModels = new ArrayList<>();
                contacts = new ArrayList<>();
                // ContactsList reads the contacts using the captured context. Each entry is copied
                // into contacts, and then all of contacts is added to contactsModels.
                for (ContactsModel c : new ContactsList(context).getContactList()) {
                    contacts.add(c);
                }
                contactsModels.addAll(contacts);
                return null;
            }

            @Override
            public void onPostExecute(Void unused) {
                super.onPostExecute(unused);
                if (!contactsModels.isEmpty()) {
                    contactsRecycler = new ContactsRecycler(context, contactsModels, ContactsFragment.this);
                    contacts_recycler.setLayoutManager(new LinearLayoutManager(context));
                    contacts_recycler.setAdapter(contactsRecycler);
                    contacts_recycler.setVisibility(View.VISIBLE);
                    alphabetContainer.setVisibility(View.VISIBLE);
                    nocontactsText.setVisibility(View.GONE);
                    progresss.setVisibility(View.GONE);
                } else {
                    contacts_recycler.setVisibility(View.GONE);
                    alphabetContainer.setVisibility(View.GONE);
                    nocontactsText.setVisibility(View.VISIBLE);
                    progresss.setVisibility(View.GONE);
                }
            }
        }.execute();
    }

    /**
     * Matches a substring of the name without regard to case. Both sides are lowercased with
     * Locale.ROOT, so the result does not depend on the device language. For key b, both Bob and
     * Abby match, and an empty key matches every contact. The result also replaces the contacts
     * field.
     */
    private ArrayList<ContactsModel> filterList(String key) {
        contacts = new ArrayList<>();
        for (ContactsModel model : contactsModels) {
            if (model.getName().toLowerCase(Locale.ROOT).contains(key.toLowerCase(Locale.ROOT))) {
                contacts.add(model);
            }
        }
        return contacts;
    }

    /**
     * Expects a one-letter lower-case key, because the initial is lowercased but key.charAt(0) is
     * not. Of the filterList results, only names starting with that letter are kept: for b, Bob is
     * kept and Abby is dropped. filterList already ensures the name is not empty, so charAt(0) has
     * a character to read.
     */
    private void scrollTo(String key) {
        ArrayList<ContactsModel> matches = new ArrayList<>();

        for (ContactsModel c : filterList(key)) {
            char initial = c.getName().toLowerCase(Locale.ROOT).charAt(0);
            if (initial == key.charAt(0)) {
                Log.d("containss", "scrollTo: " + key + "   " + c.getName());

                matches.add(c);
            }
        }

        // With no match nothing scrolls. This also keeps the code away from the layout manager,
        // which this fragment sets only after a non-empty load.
        if (matches.size() > 0) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) contacts_recycler.getLayoutManager();
            // filterList walks contactsModels in order, so matches.get(0) is the first contact
            // under that letter in display order. An offset of 0 puts that row at the top.
            layoutManager.scrollToPositionWithOffset(contactsModels.indexOf(matches.get(0)), 0);
        }
    }

    @Override
    public void numberSelected(ContactsModel contactsModel, CallLogsModel callLogsModel) {
        Intent intent = new Intent(getActivity(), ContactDetail.class);
        intent.putExtra("number", contactsModel.getPhone());
        intent.putExtra("name", contactsModel.getName());
        intent.putExtra("stringuri", contactsModel.getStringUri());

        startActivity(intent);

    }


    @Override
    public void contactOptions(ContactOptions options, ContactsModel contactsModel, CallLogsModel callLogsModel, View view, int position) {
        switch (options){
            case CALL:
                if (contactsModel.getPhone() != null && !contactsModel.getPhone().isEmpty()) {
                    new ContactFunctions(contactsModel.getPhone(), getActivity()).checkForDualSim(contactsModel.getPhone());
                } else {
                    Toast.makeText(getActivity(), "Invalid number.", Toast.LENGTH_SHORT).show();
                }
                break;
            case MESSAGE:
                if (contactsModel.getPhone() != null && !contactsModel.getPhone().isEmpty()) {
                    new ContactFunctions(contactsModel.getPhone(), getActivity()).sendMessage();
                } else {
                    Toast.makeText(getActivity(), "Invalid number.", Toast.LENGTH_SHORT).show();
                }
                break;
            case DELETE:
                deleteNumber(getActivity(),contactsModel);
                break;
            default:
        }

    }

    @Override
    public void blockNumber(BlockedNumberModel blockedNumberModel) {

    }

    @Override
    public void unblockNumber(BlockedNumberModel blockedNumberModel) {

    }

    /**
     * Opens the system insert-contact screen with empty name and phone extras. The request goes
     * through the activity with request code 2.
     */
    public void saveContact() {

        Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
        intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
        intent.putExtra(ContactsContract.Intents.Insert.NAME, "")
                .putExtra(ContactsContract.Intents.Insert.PHONE, "");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivityForResult(intent, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only request code 2 is checked, and each outcome is only logged; the list does not
        // change here.
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                Log.d("gthty", "onActivityResult: OK ");

            } else if (resultCode == Activity.RESULT_CANCELED) {

                Log.d("gthty", "onActivityResult: CANCEL ");
            } else {
                // Handle other result codes or errors
                Log.d("gthty", "onActivityResult: ELSE ");
            }
        }

    }

    class ListReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The three extras are checked one after another, so a single intent can ask for the
            // list, remove a number and trigger a reload at once. For getdata, an empty list is
            // answered with flag false and no list.
            if (intent.getBooleanExtra("getdata", false)) {
                if (contactsModels.isEmpty()) {
                    sendList(null, false);
                } else {
                    sendList(contactsModels, true);
                }
            }
            // The list extra holds a single phone number, not a list.
            if (intent.getStringExtra("list") != null) {
                String phone = intent.getStringExtra("list");
                ContactsFragment.this.removeItem(phone);
            }
            if (intent.getStringExtra("updatedata") != null) {
                String action = intent.getStringExtra("updatedata");

                switch (action){
                    case "update":
                        // The reload runs off the main thread; the list is replaced and the adapter
                        // notified on the main looper, so overlapping reloads do not mix. With no
                        // adapter yet (the screen opened empty), the screen's own load runs instead.
                        // Below API 23 the list is just cleared.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // The new contacts go into a local list, so the worker thread
                                // never touches contactsModels. Only the main-looper post below
                                // edits it.
                                ArrayList<ContactsModel> reloaded = new ArrayList<>();
                                Log.d("asdw3", "run: ");

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    reloaded.addAll(new ContactsList(context).getContactList());

                                }
                                Handler handler = new Handler(Looper.getMainLooper());

                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (contactsRecycler == null) {
                                            getContactsList();
                                            return;
                                        }
                                        // Clearing and refilling the list, instead of assigning a
                                        // new one, keeps contactsModels the same object the
                                        // adapter was built around.
                                        contactsModels.clear();
                                        contactsModels.addAll(reloaded);
                                        contactsRecycler.notifyDataSetChanged();
                                    }

                                });
                            }

                        }).start();


                        break;
                }
            }


        }
    }

    /**
     * With flag true, the list goes out as Gson JSON under contactlist, together with flag true.
     * If serialization throws, the error is logged and the broadcast is sent with neither extra.
     * With flag false, only flag false is sent. setPackage limits delivery to receivers in this
     * app.
     */
    public void sendList(ArrayList<ContactsModel> contactList, boolean flag) {
        Gson gson = new Gson();
        Intent intent = new Intent();
        if (flag) {
            try {
                intent.putExtra("contactlist", gson.toJson(contactList));
                intent.putExtra("flag", true);

            } catch (Exception e) {
                Log.d("taggedh", "sendList: " + e);

            }
        } else {
            intent.putExtra("flag", false);
        }
        intent.setAction("com.example.callerapplication.activities");
        intent.setPackage(getActivity().getPackageName());
        getActivity().sendBroadcast(intent);

    }

    /**
     * Shows a confirmation dialog that can be dismissed by back or by a tap outside it. Confirming
     * deletes the contact through ContactFunctions, removes this model from contactsModels,
     * redraws the list and closes the dialog. The cancel row just closes it.
     */
    private void deleteNumber(Context context,ContactsModel contactsModel) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.delete_number_dialog);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.delete_dialog_back);
        dialog.setCancelable(true);
        TextView cross = dialog.findViewById(R.id.delete_text);

        LinearLayout deleteitem = dialog.findViewById(R.id.delete_item);
        deleteitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ContactFunctions(contactsModel.getPhone(), context).deleteContact(context, contactsModel.getPhone(),contactsModel.getName());
                // remove(Object) drops only the first element equal to contactsModel.
                contactsModels.remove(contactsModel);
                contactsRecycler.notifyDataSetChanged();
                dialog.cancel();
            }
        });
        LinearLayout deletecancelitem = dialog.findViewById(R.id.deletecancel_item);
        deletecancelitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Index taps arrive here, and the letter is passed on as the scroll key.
     */
    @Override
    public void alphabetButtonCallback(String alphabet) {
        scrollTo(alphabet);
    }
}
