/*
 * Binds the place list into rows that show an image, a name and a subtitle, passes row taps to a
 * ClickItem listener, and supports filtering by name. The adapter keeps two references:
 * nearByPlacesListDataModelArrayList is the list currently shown, and filterList is the full list
 * it was built with. Both start as the same object. CustomFilter always searches filterList, and
 * publishResults swaps the shown list, so clearing the query restores the full list.
 */
package com.app.easy.tech.phone_number_lookup.NearBy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.easy.tech.phone_number_lookup.R;

import java.util.ArrayList;

public class NearBy_ListAdapter extends RecyclerView.Adapter<NearBy_ListAdapter.PlacesListViewHolder> implements Filterable {

    public ClickItem clickItem;
    public ArrayList<Model_NearBy> nearByPlacesListDataModelArrayList;
    private Context context;
    public ArrayList<Model_NearBy> filterList;
    private CustomFilter filter;

    @Override
    public Filter getFilter() {
        // The filter is created on the first call and reused after that.
        if (filter==null)
        {
            filter=new CustomFilter();
        }
        return filter;
    }

    public void setClickItem(ClickItem clickItem) {
        this.clickItem = clickItem;
    }

    public NearBy_ListAdapter(Context context, ArrayList<Model_NearBy> nearByPlacesListDataModelArrayList) {
        this.context = context;
        this.nearByPlacesListDataModelArrayList = nearByPlacesListDataModelArrayList;

        // filterList keeps the original list, so every filter pass searches all entries and not
        // the previous result.
        filterList=nearByPlacesListDataModelArrayList;
    }

    @NonNull
    @Override
    public PlacesListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_places_data_list, parent, false);
        return new PlacesListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PlacesListViewHolder holder, int position) {
        holder.txtPlaceName.setText(nearByPlacesListDataModelArrayList.get(position).getPlace_name());
        holder.txtPlace_sub.setText(nearByPlacesListDataModelArrayList.get(position).getPlace_sub());
        holder.img_nearby.setImageResource(nearByPlacesListDataModelArrayList.get(position).getPlace_img());
        // The listener passes the row's display name, so the activity's map search uses the same
        // text the user sees.
        holder.llPlaceSelect.setOnClickListener(view -> {
            if (clickItem != null)
                clickItem.click(position, nearByPlacesListDataModelArrayList.get(position).getPlace_name());

        });
    }
    @Override
    public int getItemCount() {
        return nearByPlacesListDataModelArrayList.size();
    }

    /**
     * Looks up the row's views once for each inflated row, so binding only has to set values.
     */
    public class PlacesListViewHolder extends RecyclerView.ViewHolder {
        CardView llPlaceSelect;
        TextView txtPlaceName, txtPlace_sub;
        ImageView img_nearby;

        public PlacesListViewHolder(View itemView) {
            super(itemView);
            llPlaceSelect = itemView.findViewById(R.id.llPlaceSelect);
            txtPlaceName = itemView.findViewById(R.id.txtPlaceName);
            txtPlace_sub = itemView.findViewById(R.id.txtPlace_sub);
            img_nearby = itemView.findViewById(R.id.img_nearby);
        }
    }

    /**
     * NearBy_Activity implements this to receive the tapped row's position and display name.
     */
    public interface ClickItem {
        void click(int position, String placeName);
    }

    @Override
    public long getItemId(int position)
    {
        if (nearByPlacesListDataModelArrayList != null)
        {
            // Returns the index, in the shown list, of the entry at this position in the full
            // list, or -1 when indexOf finds no match.
            return  nearByPlacesListDataModelArrayList.indexOf(filterList.get(position));
        }
        else
        {
            return position;
        }
    }

    //search filter code
    class CustomFilter extends Filter
    {

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            FilterResults results=new FilterResults();
            // A null or empty query returns the full list object itself rather than a copy.
            if (constraint != null && constraint.length() > 0)
            {


                //CHANGE TO UPPER
                String charString = constraint.toString().toUpperCase();
                ArrayList<Model_NearBy> filter=new ArrayList<>();
                //STORE THE MATCHING PLACES
                for (int i=0;i<filterList.size();i++)
                {
                    // The match is a case-insensitive substring test on the display name. For
                    // example, "ST" matches "Train station" and "Post office" but not "Hospital".
                    if (filterList.get(i).getPlace_name().toUpperCase().contains(charString))
                    {
                        // Matching entries are copied into new objects, so after filtering, the
                        // shown list holds different instances from the ones in filterList.
                        Model_NearBy placesListDataModel=new Model_NearBy(filterList.get(i).getPlace_id(),
                                filterList.get(i).getPlace_name(),
                                filterList.get(i).getPlace_type(),
                                filterList.get(i).getPlace_sub(),
                                filterList.get(i).getPlace_img());
                        filter.add(placesListDataModel);
                    }
                }
                results.count=filter.size();
                results.values=filter;
            }else
            {
                results.count=filterList.size();
                results.values=filterList;

            }
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {

            // This replaces the shown list with the results; getItemCount and onBindViewHolder
            // read the new list once the view refreshes.
            nearByPlacesListDataModelArrayList = (ArrayList<Model_NearBy>) results.values;
            //REFRESH
            notifyDataSetChanged();
        }
    }

}
