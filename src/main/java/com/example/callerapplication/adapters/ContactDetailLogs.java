/*
 * Adapts a list of call-log entries into plain rows for a contact's detail screen.
 * onBindViewHolder fills each row with a name or number, a formatted date, a photo or letter
 * thumbnail and a call-type icon. No click or swipe handling is attached to the rows.
 */
package com.example.callerapplication.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.easy.tech.phone_number_lookup.R;
import com.example.callerapplication.models.CallLogsModel;
import com.example.callerapplication.tools.DateIdentifier;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ContactDetailLogs extends RecyclerView.Adapter<ContactDetailLogs.LogsViewHolder> {
    Context context;
    ArrayList<CallLogsModel> callLogsModels;
    /**
     * Holds the formatted date of the most recently bound row only, because every bind overwrites
     * it.
     */
    String date;

    public ContactDetailLogs(Context context, ArrayList<CallLogsModel> callLogsModels) {
        this.context = context;
        this.callLogsModels = callLogsModels;
    }

    @NonNull
    @Override
    public LogsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without attaching it to the parent, since RecyclerView attaches it
        // itself.
        return new LogsViewHolder(LayoutInflater.from(context).inflate(R.layout.contact_detail_log_item, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull LogsViewHolder holder, final int position) {
        // Only a null cached name falls back to the number, so an empty cached name leaves the
        // name blank.
        if (callLogsModels.get(position).getCachedName() != null) {
            holder.name.setText(callLogsModels.get(position).getCachedName());
        } else {
            holder.name.setText(callLogsModels.get(position).getNumber());
        }
        // DateIdentifier turns the entry's date into the text shown in the row.
        date = new DateIdentifier(callLogsModels.get(position).getDate()).getFormattedDate();
        holder.date.setText(date);

        // Setting the photo and then reading back the drawable chooses the display: a null
        // drawable means there is no usable photo.
        holder.circleImageView.setImageURI(callLogsModels.get(position).getUri());
        Drawable drawable = holder.circleImageView.getDrawable();
        if (drawable != null) {
            holder.textthumbnail.setVisibility(View.GONE);
            holder.circleImageView.setVisibility(View.VISIBLE);
            holder.circleImageView.setImageURI(callLogsModels.get(position).getUri());
        } else {
            // No photo available: show the first letter of the name or number instead
            holder.textthumbnail.setVisibility(View.VISIBLE);
            holder.circleImageView.setVisibility(View.GONE);
            // The letter comes from the cached name when it has one, otherwise from the number;
            // with neither (a private caller) it is blank.
            if (callLogsModels.get(position).getCachedName() != null && !callLogsModels.get(position).getCachedName().isEmpty()) {
                // charAt(0) plus an empty string turns the first character into text, so "Bob"
                // gives "B".
                holder.textthumbnail.setText(callLogsModels.get(position).getCachedName().charAt(0) + "");
            } else if (callLogsModels.get(position).getNumber() != null && !callLogsModels.get(position).getNumber().isEmpty()) {
                holder.textthumbnail.setText(callLogsModels.get(position).getNumber().charAt(0) + "");
            } else {
                holder.textthumbnail.setText("");
            }
        }
        // Only "OUTGOING" has its own icon. "INCOMING", "MISSED", any other value and a null type
        // all show the incoming icon.
        if (callLogsModels.get(position).getType() != null) {
            switch (callLogsModels.get(position).getType()) {
                case "OUTGOING":
                    holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_outgoingidentifier));
                    break;
                case "INCOMING":
                    holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_incomingidentifier));
                    break;
                default:
                    holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_incomingidentifier));
                    break;
            }
        } else {
            holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_incomingidentifier));
        }
    }

    @Override
    public int getItemCount() {
        return callLogsModels.size();
    }

    /**
     * Looks up the row's views once per holder, so binding only has to set their contents.
     */
    public class LogsViewHolder extends RecyclerView.ViewHolder {
        TextView name, date;
        ImageView imageView;
        TextView textthumbnail;
        CircleImageView circleImageView;

        public LogsViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            imageView = itemView.findViewById(R.id.log_inoutcallidentifier_icon);
            circleImageView = itemView.findViewById(R.id.contactdetail_log_item_image);
            textthumbnail = itemView.findViewById(R.id.contactdetail_log_item_text_thumbnail);
            date = itemView.findViewById(R.id.date);
        }
    }
}
