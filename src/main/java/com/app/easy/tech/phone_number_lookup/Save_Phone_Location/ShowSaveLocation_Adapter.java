/*
 * Binds each saved-location map to a row of the savelocation_items layout, showing its Name and
 * Date values.
 */
package com.app.easy.tech.phone_number_lookup.Save_Phone_Location;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.easy.tech.phone_number_lookup.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ShowSaveLocation_Adapter extends RecyclerView.Adapter<ShowSaveLocation_Adapter.ViewHolder> {

    private Context context;
    ArrayList<HashMap<String, String>> Data;
    DataBaseHandler mydb;

    /**
     * The list is kept by reference, so it is the same object that the activity fills and indexes
     * on tap, and the item count is always its current size.
     */
    public ShowSaveLocation_Adapter(Context context, ArrayList<HashMap<String, String>> data) {
        this.context = context;
        Data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.savelocation_items, parent, false));
    }

    @Override
    public void onBindViewHolder(ShowSaveLocation_Adapter.ViewHolder holder, int position) {

        mydb = new DataBaseHandler(context);

        // Every map must hold non-null Name and Date values, because calling toString on a missing
        // one throws.
        holder.name_txt.setText(Data.get(position).get("Name").toString());
        holder.date_txt.setText(Data.get(position).get("Date").toString());

    }

    @Override
    public int getItemCount() {
        return Data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView name_txt, date_txt;

        public ViewHolder(View itemView) {
            super(itemView);
            name_txt = itemView.findViewById(R.id.nametxt);
            date_txt = itemView.findViewById(R.id.date_txt);
        }
    }


}
