/*
 * Shows each Parking record as a row with its date, location text and title, and wires four
 * buttons on each row. The list is the reference the activity passes in, so the activity's
 * removals followed by notifyDataSetChanged show up here. Navigation opens a maps search link,
 * copy puts the location text on the clipboard, and share sends it through a chooser. Delete only
 * reports the row position to the ItemClickListener and leaves the confirmation and the database
 * delete to the activity.
 */
package com.app.easy.tech.phone_number_lookup.Parking;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.easy.tech.phone_number_lookup.R;

import java.util.ArrayList;

public class Parking_Adapter extends RecyclerView.Adapter<Parking_Adapter.MyViewHolder> {
    public ArrayList<Parking> parkingList;
    Context ctx;
    DataBaseHelper dataBase;
    ItemClickListener itemClickListener;

    /**
     * Callback supplied by the activity; it receives the adapter position of the row whose delete
     * button was tapped.
     */
    public interface ItemClickListener {
        void onClick(int position);
    }

    public Parking_Adapter(ArrayList<Parking> iteam, Context ctx, ItemClickListener itemClickListener) {
        // Stores the caller's list itself, so later changes the caller makes to that list are what
        // this adapter shows.
        this.parkingList = iteam;
        this.ctx = ctx;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Looks up every row view once from item_list_parking, so binding only sets text and
     * listeners.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView location, date, parking_title, cv_navigation, cv_share, cv_copy, cv_delete;

        public MyViewHolder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.date_time);
            location = itemView.findViewById(R.id.text_view_fav_inflate_design);
            parking_title = itemView.findViewById(R.id.parking_title);
            cv_navigation = itemView.findViewById(R.id.cv_navigation);
            cv_copy = itemView.findViewById(R.id.cv_copy);
            cv_share = itemView.findViewById(R.id.cv_share);
            cv_delete = itemView.findViewById(R.id.cv_delete);

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View inflate_item_layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_parking, parent, false);
        return new MyViewHolder(inflate_item_layout);
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        dataBase = new DataBaseHelper(ctx);

        holder.date.setText(parkingList.get(position).getDate());
        holder.location.setText(parkingList.get(position).getLocation());
        holder.parking_title.setText(parkingList.get(position).getTitle());

        // Searches maps for the saved address text, encoded as one path segment, centred on the
        // activity's current static coordinates rather than any coordinates stored with the record.
        holder.cv_navigation.setOnClickListener(v -> ctx.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.google.com/maps/search/" + Uri.encode(parkingList.get(position).getLocation()) + "/@" + Parking_Activity.latitude + "," + Parking_Activity.longitude))));

        holder.cv_copy.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
            // String concatenation turns a null location into the text "null" instead of failing.
            ClipData clip = ClipData.newPlainText("Parking Location", "" + parkingList.get(position).getLocation());

            // The toast confirms the copy only after the clip has been placed on the clipboard.
            if (clipboard != null && clip != null) {
                clipboard.setPrimaryClip(clip);

                Toast.makeText(ctx, "Copied Successfully!", Toast.LENGTH_SHORT).show();
            }

        });

        holder.cv_share.setOnClickListener(v -> {
            String shareBody = "" + parkingList.get(position).getLocation();
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            // The subject is left empty, so the location text is the only content shared.
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "" + shareBody);
            ctx.startActivity(Intent.createChooser(sharingIntent, "Share"));
        });


        // Only forwards the position; confirming, deleting from the database and updating the list
        // happen in the activity's callback.
        holder.cv_delete.setOnClickListener(v -> {
            itemClickListener.onClick(position);
        });
    }

    @Override
    public int getItemCount() {
        return parkingList.size();
    }
}
