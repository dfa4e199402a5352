/*
 * Shows a list of Friend rows, each inflated from item_group_member_im, with the friend's name and
 * a portrait loaded through ImageLoader. setData copies the given elements into the adapter's own
 * list and redraws every row. Changes made afterwards to the caller's list therefore do not show
 * until setData is called again.
 */
package com.renteto.parents.x.im.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renteto.parents.api.dao.Friend;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/** The members of a group being created: avatar and name. */
public class CreateGroupMembersAdapter extends RecyclerView.Adapter<CreateGroupMembersAdapter.MemberHolder> {
    private final Context context;
    private final List<Friend> friends = new ArrayList<>();

    public CreateGroupMembersAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the whole list. Passing an empty list clears the screen, and passing null throws
     * from addAll.
     */
    public void setData(List<Friend> data) {
        friends.clear();
        friends.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public MemberHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MemberHolder(LayoutInflater.from(context).inflate(R.layout.item_group_member_im, parent, false));
    }

    @Override
    public void onBindViewHolder(MemberHolder holder, int position) {
        Friend friend = friends.get(position);
        // Shows getName, never the remark name from getDisplayName that the contacts list prefers.
        holder.name.setText(friend.getName());
        ImageLoader.load(context, friend.getPortraitUri(), holder.avatar);
    }

    @Override
    public int getItemCount() {
        return friends.size();
    }

    /**
     * Looks up the avatar and name views once per inflated row, so a bind only sets their content.
     */
    static class MemberHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name;

        MemberHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.iv_member_avatar);
            name = (TextView) itemView.findViewById(R.id.tv_member_name);
        }
    }
}
