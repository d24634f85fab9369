/*
 * Shows ContactsModel entries as rows with a name and a number, inflated from
 * numder_dialer_contact_item, and reports a tap on either text to the CallerInterface given to the
 * constructor. The adapter holds the list reference, and setNewList swaps it and redraws every
 * row. The click handlers read the current list when tapped, so a replaced list is used from then
 * on.
 */
package com.example.callerapplication.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.easy.tech.phone_number_lookup.R;
import com.example.callerapplication.interfaces.CallerInterface;
import com.example.callerapplication.models.ContactsModel;

import java.util.ArrayList;

public class DialerRecycler extends RecyclerView.Adapter<DialerRecycler.DContactsViewHolder> {
    ArrayList<ContactsModel> contactsModels;
    CallerInterface callerInterface;
    Context context;

    public DialerRecycler(Context context, ArrayList<ContactsModel> contactsModels,CallerInterface callerInterface) {
        this.context = context;
        this.contactsModels = contactsModels;
        this.callerInterface = callerInterface;
    }

    @NonNull
    @Override
    public DContactsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DContactsViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.numder_dialer_contact_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull DContactsViewHolder holder, int position) {
            holder.name.setText(contactsModels.get(position).getName());
            holder.number.setText(contactsModels.get(position).getPhone());
    }

    @Override
    public int getItemCount() {
        return contactsModels.size();
    }

    /**
     * Replaces the list reference and redraws every row. The click handlers look up contactsModels
     * at tap time, so they resolve taps against this new list as well.
     */
    public void setNewList(ArrayList<ContactsModel> contactsModels){
        this.contactsModels = contactsModels;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position gives each row its own view type, so a holder made for one position
     * is reused only for that same position. onCreateViewHolder ignores viewType and inflates the
     * same layout each time.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class DContactsViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView number;
        FrameLayout contactimage;

        public DContactsViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.cname);
            number = itemView.findViewById(R.id.cnumber);
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read when the tap happens, so the entry matches the
                    // row's current place in the list. No call log applies here, so the second
                    // argument is null.
                    callerInterface.numberSelected(contactsModels.get(getAdapterPosition()),null);
                }
            });
            number.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap on the number behaves exactly like a tap on the name.
                    callerInterface.numberSelected(contactsModels.get(getAdapterPosition()),null);
                }
            });
        }
    }


}
