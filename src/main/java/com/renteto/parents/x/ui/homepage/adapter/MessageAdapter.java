/*
 * Shows message rows through MessageVH and routes deletes through MessageListPresenter. A long
 * press opens a CommonDialog, and confirming hands the message id and the row's current adapter
 * position to the presenter. removeItem drops a row by that same position index from the
 * adapter-owned list.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renteto.parents.api.response.GetMessageListResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.adapter.viewholder.MessageVH;
import com.renteto.parents.x.ui.homepage.presenter.MessageListPresenter;
import com.renteto.parents.x.widget.CommonDialog;

import java.util.ArrayList;
import java.util.List;

/** The message list: one MessageVH row a message; a long press asks, then deletes it. */
public class MessageAdapter extends RecyclerView.Adapter<MessageVH> {
    /**
     * Used as the dialog's context and string source, and passed to each holder's bindMessage.
     */
    private final Activity activity;
    private final MessageListPresenter presenter;
    /**
     * Owned list; setData and addData copy elements in.
     */
    private final List<GetMessageListResponse.Result.PushCourse> items = new ArrayList<>();

    public MessageAdapter(Activity activity, MessageListPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    public void setData(List<GetMessageListResponse.Result.PushCourse> courses) {
        // Clearing and then adding gives a single refresh.
        items.clear();
        addData(courses);
    }

    public void addData(List<GetMessageListResponse.Result.PushCourse> courses) {
        // courses must not be null, since addAll throws on null.
        items.addAll(courses);
        notifyDataSetChanged();
    }

    /** The server deleted the message at this position. */
    public void removeItem(int position) {
        // Out-of-range positions are ignored, for example -1 (RecyclerView.NO_POSITION) or an
        // index beyond a list that has since shrunk.
        if (position >= 0 && position < items.size()) {
            items.remove(position);
            // A full refresh rebinds every row, so the shifted rows get new positions; there is no
            // removal animation.
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public MessageVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_home, parent, false));
    }

    @Override
    public void onBindViewHolder(final MessageVH holder, int position) {
        // The holder carries its current message, so the dialog below reads the message the row
        // shows at tap time.
        holder.pushCourse = items.get(position);
        holder.bindMessage(activity);
        // Replaced on each bind. Returning true consumes the long press, so no normal click
        // follows.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new CommonDialog.CommonDialogBuilder().setContext(activity).title(activity.getString(R.string.message_delete_home))
                        .positiveText(activity.getString(R.string.delete_home)).negativeText(activity.getString(android.R.string.cancel))
                        .setListener(new CommonDialog.DialogListener() {
                            @Override
                            public void onPositiveClick(DialogInterface dialog) {
                                dialog.dismiss();
                                // getAdapterPosition gives the row's position now, which can
                                // differ from the bound position after earlier removals, and it
                                // can be -1 while the row is being removed.
                                presenter.deleteMessage(holder.pushCourse.id, holder.getAdapterPosition());
                            }

                            @Override
                            public void onNegativeClick(DialogInterface dialog) {
                                dialog.dismiss();
                            }
                        }).build().show();
                return true;
            }
        });
    }
}
