/*
 * Shows blocked numbers in a list and forwards unblock taps to the CallerInterface. Rows bind from
 * the list held by reference, so item count and clicks follow changes the owner makes to that list
 * once it notifies the adapter. The name line shows the entry's enumber when that is non-empty,
 * otherwise the original number, which the second line always shows.
 */
package com.example.callerapplication.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.easy.tech.phone_number_lookup.R;
import com.example.callerapplication.interfaces.CallerInterface;
import com.example.callerapplication.models.BlockedNumberModel;

import java.util.ArrayList;

public class BlockedNumberRecycler extends RecyclerView.Adapter<BlockedNumberRecycler.BlockedViewHolder> {
    Context context;
    /**
     * The same list object the caller passed in; the constructor does not copy it.
     */
    ArrayList<BlockedNumberModel> blockedNumberModels;
    CallerInterface callerInterface;

    public BlockedNumberRecycler(Context context, ArrayList<BlockedNumberModel> blockedNumberModels, CallerInterface callerInterface) {
        this.context = context;
        this.blockedNumberModels = blockedNumberModels;
        this.callerInterface = callerInterface;
    }

    @NonNull
    @Override
    public BlockedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BlockedViewHolder(LayoutInflater.from(context).inflate(R.layout.block_number_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BlockedViewHolder holder, int position) {
        // For example, an entry with a null enumber and original number 12345 shows 12345 on both
        // lines.
        if (blockedNumberModels.get(position).getEnumber() != null && !blockedNumberModels.get(position).getEnumber().equals("")) {
            holder.name.setText(blockedNumberModels.get(position).getEnumber());
        } else {
            holder.name.setText(blockedNumberModels.get(position).getOriginalnumber());
        }
        holder.number.setText(blockedNumberModels.get(position).getOriginalnumber());
    }

    @Override
    public int getItemCount() {
        return this.blockedNumberModels.size();
    }

    /**
     * Inner rather than static, so it reads the adapter's list and callback directly.
     */
    public class BlockedViewHolder extends RecyclerView.ViewHolder {
        ImageView unblockButton;
        TextView name;
        TextView number;

        /**
         * Views are looked up once per holder and reused on every later bind.
         */
        public BlockedViewHolder(@NonNull View itemView) {
            super(itemView);
            unblockButton = itemView.findViewById(R.id.unblock_button);
            name = itemView.findViewById(R.id.bname);
            number = itemView.findViewById(R.id.bnumber);
            // The listener is attached once per holder. It reads the position at click time, so it
            // follows the row after the holder is rebound; a row being removed or rebound has none.
            unblockButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        callerInterface.unblockNumber(blockedNumberModels.get(getAdapterPosition()));
                    }
                }
            });
        }
    }
}
