/*
 * Adapts a list of call-log entries into swipeable rows, each showing a name or number, a
 * formatted date, a photo or letter thumbnail and a call-type icon. onCreateViewHolder inflates
 * the row, the LogsViewHolder constructor attaches click listeners once per holder, and
 * onBindViewHolder fills the views and resets the swipe state for the item at each position. A
 * shared ViewBinderHelper tracks which row is swiped open. layoutOpened remembers the last opened
 * row so the delete button can restore its closed background. Clicks go to the CallerInterface
 * with the log model and a null contact.
 */
package com.example.callerapplication.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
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
import com.example.callerapplication.interfaces.IncomingNumberInterface;
import com.example.callerapplication.models.CallLogsModel;
import com.example.callerapplication.tools.ContactOptions;
import com.example.callerapplication.tools.DateIdentifier;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.ArrayList;

public class CallLogsRecycler extends RecyclerView.Adapter<CallLogsRecycler.LogsViewHolder> {
    Context context;
    ArrayList<CallLogsModel> callLogsModels;
    IncomingNumberInterface incomingNumberInterface;
    CallerInterface callerInterface;
    /**
     * Shared by every row; it holds the open or closed swipe state of each row under a string key.
     */
    ViewBinderHelper viewBinderHelper = new ViewBinderHelper();
    /**
     * Background container of the row most recently swiped open. It is set only in onOpened and
     * read by the delete button.
     */
    LinearLayout layoutOpened;

    public CallLogsRecycler(Context context, ArrayList<CallLogsModel> callLogsModels, IncomingNumberInterface incomingNumberInterface, CallerInterface callerInterface) {
        this.context = context;
        this.callLogsModels = callLogsModels;
        this.incomingNumberInterface = incomingNumberInterface;
        this.callerInterface = callerInterface;
    }

    @NonNull
    @Override
    public LogsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LogsViewHolder(LayoutInflater.from(context).inflate(R.layout.log_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LogsViewHolder logsViewHolder, int position) {
        // Only one row may be open at a time, so opening one closes whichever row was open before.
        viewBinderHelper.setOpenOnlyOne(true);
        // Each row is keyed by the model's string form, which ties the swipe state to the item
        // rather than to the recycled view.
        viewBinderHelper.bind(logsViewHolder.swipeRevealLayout, String.valueOf(callLogsModels.get(position)));
        // Every bind starts the row closed, so a recycled view never shows the open buttons of the
        // item it displayed before.
        viewBinderHelper.closeLayout(String.valueOf(callLogsModels.get(position)));
        // A cached name that is null or empty falls back to the raw number, so an unsaved caller
        // is shown by its number.
        if (callLogsModels.get(position).getCachedName() != null && !callLogsModels.get(position).getCachedName().isEmpty()) {
            logsViewHolder.name.setText(callLogsModels.get(position).getCachedName());
        } else {
            logsViewHolder.name.setText(callLogsModels.get(position).getNumber());
        }
        logsViewHolder.date.setText(new DateIdentifier(callLogsModels.get(position).getDate()).getFormattedDate());

        // Loading the photo first and then reading back the drawable decides between photo and
        // letter: a null URI, or one that yields no image, leaves the drawable null.
        logsViewHolder.calllogitemimage.setImageURI(callLogsModels.get(position).getUri());
        Drawable drawable = logsViewHolder.calllogitemimage.getDrawable();
        if (drawable != null) {
            logsViewHolder.textthumbnail.setVisibility(View.GONE);
            logsViewHolder.calllogitemimage.setVisibility(View.VISIBLE);
            logsViewHolder.calllogitemimage.setImageURI(callLogsModels.get(position).getUri());
        } else {
            // No photo available: show the first letter of the name or number instead
            logsViewHolder.textthumbnail.setVisibility(View.VISIBLE);
            logsViewHolder.calllogitemimage.setVisibility(View.GONE);

            if (callLogsModels.get(position).getCachedName() != null && !callLogsModels.get(position).getCachedName().isEmpty()) {
                // charAt(0) plus an empty string turns the first character into text, so "Alice"
                // gives "A" and a number starting with "+" gives "+". "U" is used when both the
                // name and the number are null or empty.
                logsViewHolder.textthumbnail.setText(callLogsModels.get(position).getCachedName().charAt(0) + "");
            } else if (callLogsModels.get(position).getNumber() != null && !callLogsModels.get(position).getNumber().isEmpty()) {
                logsViewHolder.textthumbnail.setText(callLogsModels.get(position).getNumber().charAt(0) + "");
            } else {
                logsViewHolder.textthumbnail.setText("U");
            }
        }
        // "MISSED" and "OUTGOING" each have their own icon, while "INCOMING", any other value and
        // a null type all show the incoming icon.
        if (callLogsModels.get(position).getType() != null) {
            switch (callLogsModels.get(position).getType()) {
                case "MISSED":
                    logsViewHolder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_miss_call_icon));
                    break;
                case "OUTGOING":
                    logsViewHolder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_outgoingidentifier));
                    break;
                case "INCOMING":
                    logsViewHolder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_incomingidentifier));
                    break;
                default:
                    logsViewHolder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_incomingidentifier));
                    break;
            }
        } else {
            logsViewHolder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_incomingidentifier));
        }

        // Each bind sets a new listener that replaces the old one. It switches the row background
        // between the closed and open styles as the row is swiped.
        logsViewHolder.swipeRevealLayout.setSwipeListener(new SwipeRevealLayout.SwipeListener() {
            @Override
            public void onClosed(SwipeRevealLayout view) {
                logsViewHolder.lin.setBackground(context.getResources().getDrawable(R.drawable.swipe_close_lay));
            }

            @Override
            public void onOpened(SwipeRevealLayout view) {
                logsViewHolder.lin.setBackground(context.getResources().getDrawable(R.drawable.swipe_open_lay));
                // Records the open state under the same key used at bind time. It also stores this
                // row's container so the delete button can reset its background later.
                viewBinderHelper.openLayout(String.valueOf(callLogsModels.get(position)));
                layoutOpened = logsViewHolder.lin;
            }

            @Override
            public void onSlide(SwipeRevealLayout view, float slideOffset) {

            }
        });


    }

    @Override
    public int getItemCount() {
        return callLogsModels.size();
    }

    /**
     * Swaps in a new list reference and rebinds every row. Changes made later to the passed list
     * show only after another notify call.
     */
    public void setNewList(ArrayList<CallLogsModel> callLogsModels) {
        this.callLogsModels = callLogsModels;
        notifyDataSetChanged();
    }

    /**
     * Holds the row's views. Its listeners are attached once and read getAdapterPosition at click
     * time, so they act on whichever item the recycled holder currently shows.
     */
    public class LogsViewHolder extends RecyclerView.ViewHolder {
        TextView name, date, textthumbnail;
        ImageView imageView;
        SwipeRevealLayout swipeRevealLayout;
        ImageView call, message, delete;
        CircleImageView calllogitemimage;
        LinearLayout lin;

        public LogsViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            textthumbnail = itemView.findViewById(R.id.log_item_text_thumbnail);
            imageView = itemView.findViewById(R.id.log_inoutcallidentifier_icon);
            date = itemView.findViewById(R.id.date);
            swipeRevealLayout = itemView.findViewById(R.id.log_swipe_reveal);
            call = itemView.findViewById(R.id.log_call_number_imageview);
            message = itemView.findViewById(R.id.log_message_number_imageview);
            delete = itemView.findViewById(R.id.log_delete_number_imageview);
            calllogitemimage = itemView.findViewById(R.id.log_item_image);
            lin = itemView.findViewById(R.id.logs_main_lay);
            // Without a CallerInterface the selection clicks are not wired and the call, message
            // and delete buttons below do nothing.
            if (callerInterface != null) {
                name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callerInterface.numberSelected(null, callLogsModels.get(getAdapterPosition()));
                    }
                });
                date.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callerInterface.numberSelected(null, callLogsModels.get(getAdapterPosition()));
                    }
                });
                calllogitemimage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callerInterface.numberSelected(null, callLogsModels.get(getAdapterPosition()));
                    }
                });
                textthumbnail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callerInterface.numberSelected(null, callLogsModels.get(getAdapterPosition()));
                    }
                });
            }

            call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The call and message buttons forward the option with a null contact, the log
                    // model, the clicked view and its adapter position.
                    if (callerInterface != null) callerInterface.contactOptions(ContactOptions.CALL, null, callLogsModels.get(getAdapterPosition()), v, getAdapterPosition());
                }
            });
            message.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callerInterface != null) callerInterface.contactOptions(ContactOptions.MESSAGE, null, callLogsModels.get(getAdapterPosition()), v, getAdapterPosition());
                }
            });
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resets the background of the most recently opened row, which is this row
                    // when it was swiped open to reach the button, before the delete request is
                    // forwarded.
                    layoutOpened.setBackground(context.getResources().getDrawable(R.drawable.swipe_close_lay));
                    if (callerInterface != null) callerInterface.contactOptions(ContactOptions.DELETE, null, callLogsModels.get(getAdapterPosition()), v, getAdapterPosition());
                }
            });
        }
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
