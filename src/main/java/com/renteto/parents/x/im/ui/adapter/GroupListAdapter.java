/*
 * Lists Groups rows by group_name. The root of item_group_im must be a TextView, because the row
 * view itself is cast and given the text. A click reports the row's current adapter position and
 * its Groups object to the listener, with a tag of 0.
 */
package com.renteto.parents.x.im.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renteto.parents.api.dao.Groups;
import com.renteto.parents.x.R;
import com.renteto.parents.x.im.ui.adapter.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/** The user's group chats by name; a tap hands the Groups row to the listener. */
public class GroupListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<Groups> groups = new ArrayList<>();
    /**
     * This may stay null, and clicks are then ignored.
     */
    private OnItemClickListener listener;

    public GroupListAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the given rows into the adapter's own list and redraws all of them.
     */
    public void setData(List<Groups> data) {
        groups.clear();
        groups.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_group_im, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(groups.get(position).group_name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not bind time, so a row moved since binding
                // still reports its current item. NO_POSITION, such as during a pending data
                // change, drops the click.
                int position = holder.getAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(v, groups.get(position), position, 0);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }
}
