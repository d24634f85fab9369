/*
 * Lists the device's blocked numbers and lets the user unblock one after a confirmation dialog.
 * onCreate loads a banner ad, binds views and calls inits. inits builds the adapter over the
 * blockedNumberModels list, fills that list on a worker thread, and then on the UI thread either
 * shows an empty-state message or attaches the adapter. An unblock request arriving through
 * CallerInterface opens the dialog, whose confirm button removes the entry from the same list and
 * refreshes the adapter. The other CallerInterface callbacks do nothing here.
 */
package com.example.callerapplication.activities;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.easy.tech.phone_number_lookup.R;
import com.app.easy.tech.phone_number_lookup.Utils.AdManager;
import com.app.easy.tech.phone_number_lookup.Utils.Google_ID;
import com.example.callerapplication.adapters.BlockedNumberRecycler;
import com.example.callerapplication.interfaces.CallerInterface;
import com.example.callerapplication.models.BlockedNumberModel;
import com.example.callerapplication.models.CallLogsModel;
import com.example.callerapplication.models.ContactFunctions;
import com.example.callerapplication.models.ContactsModel;
import com.example.callerapplication.tools.ContactOptions;

import java.util.ArrayList;

public class BlockList extends AppCompatActivity implements CallerInterface{
    RelativeLayout back;
    TextView contactdetailnohistory;
    RecyclerView blockedRecycler;
    /**
     * The same list instance goes to the adapter in inits; it is filled by the worker thread and
     * later shrunk by unbNumber on the UI thread.
     */
    private ArrayList<BlockedNumberModel> blockedNumberModels;
    BlockedNumberRecycler blockedNumberRecycler;
    private ContactFunctions contactFunctions;
    AdManager adManager;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_block_list);
        adManager=new AdManager(this);
        adManager.Load_Ad_Banner(Google_ID.get_GOOGLE_AD_ID(this,"fb_banner1"),
                Google_ID.get_GOOGLE_AD_ID(this,"second_a_banner"),
                Google_ID.get_GOOGLE_AD_ID(this,"second_banner"),
                findViewById(R.id.banner_container),findViewById(R.id.adView));
        contactdetailnohistory = findViewById(R.id.contactdetailnohistory);
        blockedRecycler = findViewById(R.id.blocked_recycler);
        back = findViewById(R.id.back);
        back.setOnClickListener(v->onBackPressed());
        inits();
    }

    private void inits() {
        blockedNumberModels = new ArrayList<>();
        blockedNumberRecycler = new BlockedNumberRecycler(this, blockedNumberModels, this);
        contactFunctions = new ContactFunctions(null, this);
        blockedRecycler.setLayoutManager(new LinearLayoutManager(this));
        blockedRecycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Load blocked numbers off the UI thread, then update views on it
        new Thread(() -> {
            blockedNumberModels.addAll(contactFunctions.blockcontactlist());
            // With no blocked numbers, the no-history text is shown and the adapter is never
            // attached, so the list area stays blank.
            if (blockedNumberModels.isEmpty()) {
                runOnUiThread(() -> contactdetailnohistory.setVisibility(View.VISIBLE));
            } else {
                runOnUiThread(() -> blockedRecycler.setAdapter(blockedNumberRecycler));
            }
        }).start();
    }

    @Override
    public void numberSelected(ContactsModel contactsModel,CallLogsModel callLogModel) {

    }

    @Override
    public void blockNumber(BlockedNumberModel model) {

    }

    /**
     * The number is not unblocked here; unbNumber only opens a dialog, and the work happens only
     * if the user confirms.
     */
    @Override
    public void unblockNumber(BlockedNumberModel model) {
        unbNumber(this,model);
    }

    @Override
    public void contactOptions(ContactOptions contactOptions, ContactsModel contactsModel, CallLogsModel callLogModel, View sourceView, int position) {

    }

    /**
     * The dialog is cancelable, so back or an outside tap closes it with no change, just like the
     * cancel item.
     */
    private void unbNumber(Context context, BlockedNumberModel model) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.unblock_numlay);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.delete_dialog_back);
        dialog.setCancelable(true);
        TextView deleteTxt = dialog.findViewById(R.id.delete_text);
        LinearLayout delete = dialog.findViewById(R.id.delete_item);
        delete.setOnClickListener(v1->{
            // Below API 24 (Android N), unblockBlockListnumber is not called, yet the entry is
            // still removed from the list and the view refreshed.
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
                contactFunctions.unblockBlockListnumber(model.getOriginalnumber());
            }
            // remove drops the first element equal to model, and notifyDataSetChanged then rebinds
            // every row rather than animating a single removal.
            blockedNumberModels.remove(model);
            blockedNumberRecycler.notifyDataSetChanged();
            dialog.cancel();
        });
        LinearLayout deletecancel = dialog.findViewById(R.id.deletecancel_item);
        deletecancel.setOnClickListener(v1-> dialog.cancel());
        dialog.show();
    }


}
