/*
 * Adapts a list of contacts into swipeable rows that show a name, a phone number and a photo or
 * letter thumbnail, with call, message and delete buttons behind the swipe. The ContactsViewHolder
 * constructor attaches click listeners once per holder, and onBindViewHolder fills the views and
 * resets the swipe state for each position. A shared ViewBinderHelper keeps at most one row open.
 * layoutOpened remembers the last opened row so the delete button can restore its background.
 * Every click calls the CallerInterface with the contact model and a null log entry, with no null
 * check, so a non-null interface is needed.
 */
package com.example.callerapplication.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.easy.tech.phone_number_lookup.R;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.example.callerapplication.interfaces.CallerInterface;
import com.example.callerapplication.models.ContactsModel;
import com.example.callerapplication.tools.ContactOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.ArrayList;

public class ContactsRecycler extends RecyclerView.Adapter<ContactsRecycler.ContactsViewHolder> {
    Context context;
    ArrayList<ContactsModel> contactsModels;
    CallerInterface callerInterface;
    ViewBinderHelper viewBinderHelper = new ViewBinderHelper();
    Bitmap bitmap;
    LinearLayout layoutOpened;

    public ContactsRecycler(Context context, ArrayList<ContactsModel> contactsModels, CallerInterface callerInterface) {
        this.context = context;
        this.contactsModels = contactsModels;
        this.callerInterface = callerInterface;
    }

    @NonNull
    @Override
    public ContactsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ContactsViewHolder(LayoutInflater.from(context).inflate(R.layout.contact_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ContactsViewHolder holder, final int position) {
        // Only one row may be open at a time. Each row is keyed by the contact's string form and
        // closed on every bind, so a recycled view keeps no swipe state from its previous item.
        viewBinderHelper.setOpenOnlyOne(true);
        viewBinderHelper.bind(holder.swipeRevealLayout, String.valueOf(contactsModels.get(position)));
        viewBinderHelper.closeLayout(String.valueOf(contactsModels.get(position)));

        holder.name.setText(contactsModels.get(position).getName());
        holder.number.setText(contactsModels.get(position).getPhone());

        // Parses and loads the contact's URI string. If this yields no drawable, the letter
        // thumbnail is shown instead.
        holder.contactimage.setImageURI(Uri.parse(contactsModels.get(position).getStringUri()));
        if (holder.contactimage.getDrawable() != null) {
            holder.textthumbnail.setVisibility(View.GONE);
            holder.contactimage.setVisibility(View.VISIBLE);
            holder.contactimage.setImageURI(Uri.parse(contactsModels.get(position).getStringUri()));
        } else {
            // No photo available: show the first letter of the name or phone instead
            holder.textthumbnail.setVisibility(View.VISIBLE);
            holder.contactimage.setVisibility(View.GONE);

            if (contactsModels.get(position).getName() != null && !contactsModels.get(position).getName().isEmpty()) {
                // The name "Carol" gives "C" and a phone starting with "+" gives "+". "U" is used
                // when both are null or empty.
                holder.textthumbnail.setText(contactsModels.get(position).getName().charAt(0) + "");
            } else if (contactsModels.get(position).getPhone() != null && !contactsModels.get(position).getPhone().isEmpty()) {
                holder.textthumbnail.setText(contactsModels.get(position).getPhone().charAt(0) + "");
            } else {
                holder.textthumbnail.setText("U");
            }
        }
        // Each bind sets a new listener that replaces the old one. It switches the row background
        // between the closed and open styles, and on opening it records the open state and this
        // row's container for the delete button.
        holder.swipeRevealLayout.setSwipeListener(new SwipeRevealLayout.SwipeListener() {
            @Override
            public void onClosed(SwipeRevealLayout view) {
                holder.lin.setBackground(context.getResources().getDrawable(R.drawable.swipe_close_lay));
            }

            @Override
            public void onOpened(SwipeRevealLayout view) {
                holder.lin.setBackground(context.getResources().getDrawable(R.drawable.swipe_open_lay));
                viewBinderHelper.openLayout(String.valueOf(contactsModels.get(position)));
                layoutOpened = holder.lin;
            }

            @Override
            public void onSlide(SwipeRevealLayout view, float slideOffset) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return contactsModels.size();
    }

    /**
     * Listeners are attached once per holder and find the item through getAdapterPosition at click
     * time, so they follow whatever contact the recycled holder now shows.
     */
    public class ContactsViewHolder extends RecyclerView.ViewHolder {
        TextView name, number, textthumbnail;
        SwipeRevealLayout swipeRevealLayout;
        ImageView call, message, delete;
        LinearLayout lin;
        CircleImageView contactimage;

        public ContactsViewHolder(@NonNull View itemView) {
            super(itemView);
            textthumbnail = itemView.findViewById(R.id.contact_item_text_thumbnail);
            name = itemView.findViewById(R.id.cname);
            number = itemView.findViewById(R.id.cnumber);
            swipeRevealLayout = itemView.findViewById(R.id.swipe_reveal);
            call = itemView.findViewById(R.id.call_number_imageview);
            message = itemView.findViewById(R.id.message_number_imageview);
            delete = itemView.findViewById(R.id.delete_number_imagevieww);
            contactimage = itemView.findViewById(R.id.contact_item_image);
            lin = itemView.findViewById(R.id.contacts_main_lay);
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callerInterface.numberSelected(contactsModels.get(getAdapterPosition()), null);
                }
            });
            number.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callerInterface.numberSelected(contactsModels.get(getAdapterPosition()), null);
                }
            });
            contactimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callerInterface.numberSelected(contactsModels.get(getAdapterPosition()), null);
                }
            });
            textthumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callerInterface.numberSelected(contactsModels.get(getAdapterPosition()), null);
                }
            });
            // The whole row is clickable as well, so taps outside the labelled views still select
            // the contact.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callerInterface.numberSelected(contactsModels.get(getAdapterPosition()), null);
                }
            });

            // The option buttons pass the contact, a null log entry, the clicked view and the
            // adapter position.
            call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callerInterface.contactOptions(ContactOptions.CALL, contactsModels.get(getAdapterPosition()), null, v, getAdapterPosition());
                }
            });
            message.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callerInterface.contactOptions(ContactOptions.MESSAGE, contactsModels.get(getAdapterPosition()), null, v, getAdapterPosition());
                }
            });
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resets the background of the most recently opened row before the delete
                    // request is forwarded.
                    layoutOpened.setBackground(context.getResources().getDrawable(R.drawable.swipe_close_lay));
                    callerInterface.contactOptions(ContactOptions.DELETE, contactsModels.get(getAdapterPosition()), null, v, getAdapterPosition());
                }
            });
        }
    }

    /**
     * The id equals the position, so row 3 has id 3, and ids shift whenever the list is reordered
     * or replaced.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position is its own view type, so a holder is only reused for the same position; a
     * holder made for row 0 never binds row 5.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Swaps in a new list reference and rebinds every row; changes made later to the passed list
     * show only after another notify call.
     */
    public void setNewList(ArrayList<ContactsModel> contactsModels) {
        this.contactsModels = contactsModels;
        notifyDataSetChanged();
    }

    /**
     * Decodes the image behind a content URI by opening it read-only through the ContentResolver.
     * On an IOException it prints the stack trace and returns null.
     */
    private Bitmap uriToBitmap(Uri selectedFileUri) {
        Bitmap image = null;
        try {
            ParcelFileDescriptor parcelFileDescriptor =
                    context.getContentResolver().openFileDescriptor(selectedFileUri, "r");
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            image = BitmapFactory.decodeFileDescriptor(fileDescriptor);
            parcelFileDescriptor.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return image;
    }
}
