/*
 * Shows one phone number's detail screen: a banner ad, the name or number as a title, a photo or
 * an initial letter, buttons for calling, messaging, blocking and the block list, and the number's
 * call history. onCreate binds the views first. Then inits reads the intent extras "number",
 * "name" and "stringuri" and builds the shared ContactFunctions, which setUI, buttonFunctions and
 * performFunctions all depend on, so that order must hold. numberLogs then fetches the call
 * history on a background thread and replaces the progress bar with either the list or a
 * no-history message.
 */
package com.example.callerapplication.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.easy.tech.phone_number_lookup.R;
import com.app.easy.tech.phone_number_lookup.Utils.AdManager;
import com.app.easy.tech.phone_number_lookup.Utils.Google_ID;
import com.example.callerapplication.adapters.ContactDetailLogs;
import com.example.callerapplication.models.CallLogsList;
import com.example.callerapplication.models.CallLogsModel;
import com.example.callerapplication.models.ContactFunctions;
import com.example.callerapplication.tools.FunctionType;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ContactDetail extends AppCompatActivity {
    RelativeLayout back;
    TextView contactName;
    TextView contactDetailNumber;
    CircleImageView contactPhoto;
    TextView contactPhotoTextview;
    /**
     * Comes from the intent extra "number" and may be null; CALL and MESSAGE check for null or
     * empty before using it.
     */
    String number;
    String name;
    LinearLayout callButton,contactdetailMessage,blockButton,blockListButton;
    ContactFunctions contactFunctions;
    ProgressBar contactdetailprogress;
    TextView blockIdentifierText,contactdetailnohistory;
    RecyclerView contactDetailRecyclerview;
    /**
     * Starts as an empty list in inits and is replaced by the result of the background query in
     * numberLogs.
     */
    ArrayList<CallLogsModel> callLogsModels;
    String imageuri;
    AdManager adManager;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_detail);

        // Created before buttonFunctions sets up the clicks, because the BLOCKLIST action opens
        // its screen through this manager.
        adManager = new AdManager(ContactDetail.this);
        adManager.Load_Ad_Banner(Google_ID.get_GOOGLE_AD_ID(ContactDetail.this,"fb_banner2"),Google_ID.get_GOOGLE_AD_ID(ContactDetail.this,"third_a_banner"), Google_ID.get_GOOGLE_AD_ID(ContactDetail.this, "third_banner"),findViewById(R.id.banner_container), findViewById(R.id.adView));
        back=findViewById(R.id.back);
        back.setOnClickListener(view ->
                onBackPressed());

        contactName=findViewById(R.id.contact_name);
        contactDetailNumber=findViewById(R.id.contact_detail_number);
        contactPhoto=findViewById(R.id.contact_photo);
        contactPhotoTextview=findViewById(R.id.contact_photo_textview);
        blockIdentifierText=findViewById(R.id.block_identifier_text);
        callButton=findViewById(R.id.call_button);
        contactdetailMessage=findViewById(R.id.contactdetail_message);
        blockButton=findViewById(R.id.block_button);
        blockListButton=findViewById(R.id.block_list_button);
        contactdetailprogress=findViewById(R.id.contactdetailprogress);
        contactdetailnohistory=findViewById(R.id.contactdetailnohistory);
        contactDetailRecyclerview=findViewById(R.id.contact_detail_recyclerview);


        // inits must run before the other three: setUI reads name and number, buttonFunctions asks
        // contactFunctions for the blocked state, and numberLogs queries by number.
        inits();
        setUI();
        buttonFunctions();
        numberLogs();

    }

    /**
     * Only a null name falls back to the number, so an empty name string leaves the title blank
     * while the line below still shows the number.
     */
    private void setUI() {
        if (name!=null)
        {
            contactName.setText(name);
        }else {
            contactName.setText(number);
        }
        contactDetailNumber.setText(number);
    }

    /**
     * Any of the three extras can be null; the ContactFunctions built here is reused by
     * buttonFunctions and by the MESSAGE and BLOCK actions.
     */
    private void inits() {
        callLogsModels=new ArrayList<>();

        number=getIntent().getStringExtra("number");
        name=getIntent().getStringExtra("name");
        imageuri = getIntent().getStringExtra("stringuri");
        contactFunctions = new ContactFunctions(number,this);

        // With no photo uri, the circle shows the first character of the name, or of the number
        // when the name is null or empty, and stays blank when both are.
        if (imageuri!=null)
        {
            // The uri is set first only to test whether it loads into a drawable; the check below
            // decides which of the two views stays visible.
            contactPhoto.setImageURI(Uri.parse(imageuri));
            // fall back to the initial letter when the uri yields no image
            if (contactPhoto.getDrawable()!=null)
            {
                contactPhotoTextview.setVisibility(View.GONE);
                contactPhoto.setVisibility(View.VISIBLE);
                contactPhoto.setImageURI(Uri.parse(imageuri));
            }else {
                contactPhotoTextview.setVisibility(View.VISIBLE);
                contactPhoto.setVisibility(View.GONE);
                if (name!=null&&!name.isEmpty())
                {
                    // Prefixing an empty string turns the char into text, so the name Alice shows
                    // A.
                    contactPhotoTextview.setText(""+name.charAt(0));
                }else if (number!=null&&!number.isEmpty()) {
                    contactPhotoTextview.setText(""+number.charAt(0));
                }
            }
        }else {
            Log.d("uriimage", "inits: NOT NUll ");
            contactPhotoTextview.setVisibility(View.VISIBLE);
            contactPhoto.setVisibility(View.GONE);
            if (name!=null&&!name.isEmpty())
            {
                contactPhotoTextview.setText(""+name.charAt(0));
            }else if (number!=null&&!number.isEmpty()) {
                contactPhotoTextview.setText(""+number.charAt(0));
            }
        }

    }

    /**
     * The label is set only on Android N (API 24) and newer; on older versions it keeps whatever
     * text the layout gives it, and the BLOCK action does nothing.
     */
    private void buttonFunctions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (contactFunctions.checkBlocked())
            {
                blockIdentifierText.setText("Unblock");
            }else {
                blockIdentifierText.setText("Block");
            }
        }
        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                performFunctions(FunctionType.CALL);
            }
        });
        contactdetailMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                performFunctions(FunctionType.MESSAGE);
            }
        });
        blockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                performFunctions(FunctionType.BLOCK);
            }
        });
        blockListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                performFunctions(FunctionType.BLOCKLIST);
            }
        });

    }
    /**
     * Every action but BLOCKLIST needs a number: CALL and MESSAGE show an "Invalid number." toast
     * when it is null or empty, and BLOCK uses the current blocked state to choose between
     * blocking and unblocking.
     */
    public void performFunctions(FunctionType functionType)
    {
        switch (functionType)
        {
            case CALL:
                if (number!=null&&!number.isEmpty())
                {
                    // CALL builds its own ContactFunctions for the same number instead of using
                    // the shared one.
                    new ContactFunctions(number,this).checkForDualSim(number);
                }else {
                    Toast.makeText(this, "Invalid number.", Toast.LENGTH_SHORT).show();
                }
                break;
            case MESSAGE:
                if (number!=null&&!number.isEmpty())
                {
                    contactFunctions.sendMessage();
                }else {
                    Toast.makeText(this, "Invalid number.", Toast.LENGTH_SHORT).show();
                }
                break;
            case BLOCK:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Each tap queries the blocked state again instead of reading the label text,
                    // then sets the label to the opposite action.
                    if (!contactFunctions.checkBlocked()) {
                        Toast.makeText(this, "Blocked " + number + ".", Toast.LENGTH_SHORT).show();
                        contactFunctions.blockNumber();
                        blockIdentifierText.setText("Unblock");
                    }else {
                        Toast.makeText(this, "Unblocked "+number, Toast.LENGTH_SHORT).show();
                        contactFunctions.unblockBlockListnumber(number);
                        blockIdentifierText.setText("Block");
                    }
                }
                break;
            case BLOCKLIST:
                // The block list opens through the ad manager rather than a direct startActivity
                // call.
                adManager.open_activity(new Intent(this, BlockList.class));
                break;
        }
    }
    /**
     * The log query runs in doInBackground, off the main thread; onPostExecute runs back on the
     * main thread, so the views are touched only there.
     */
    private void numberLogs() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                CallLogsList callLogsList = new CallLogsList(ContactDetail.this,number);
                callLogsModels = callLogsList.contactNumberLogs();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                contactdetailprogress.setVisibility(View.GONE);
                // An empty result shows the no-history text and leaves the recycler without an
                // adapter; otherwise the adapter gets the list that was just loaded.
                if (callLogsModels.isEmpty())
                {
                    contactdetailnohistory.setVisibility(View.VISIBLE);
                }else {
                    contactDetailRecyclerview.setLayoutManager(new LinearLayoutManager(ContactDetail.this));
                    contactDetailRecyclerview.setAdapter(new ContactDetailLogs(ContactDetail.this,callLogsModels));
                }

            }
        }.execute();
    }

    /**
     * Also reached from the header back button set up in onCreate.
     */
    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }
}
