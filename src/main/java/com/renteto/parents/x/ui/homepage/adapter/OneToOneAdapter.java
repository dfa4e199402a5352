/*
 * Shows one-to-one course goods in a RecyclerView, with each row an OneToOneVH that renders its
 * own item. A row is created by inflating item_one_to_one and bound by handing the item and the
 * context to the holder. Tapping a row opens OneToOneDetailsActivity with the item's oto_id. The
 * list starts empty; setItems replaces it and ignores null, addItems appends to it, and both
 * redraw every row.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renteto.parents.api.response.GetOtoGoodsListResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.adapter.viewholder.OneToOneVH;
import com.renteto.parents.x.ui.timetable.activity.OneToOneDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class OneToOneAdapter extends RecyclerView.Adapter {
    /**
     * Starts as an empty list so getItemCount works before any data arrives. After setItems this
     * field is the caller's own list, and addItems then appends to that list.
     */
    List<GetOtoGoodsListResponse.Result.GetOtoGoods> items = new ArrayList<>();
    /**
     * Must be an Activity, because the click handler casts it to one to start the details screen.
     */
    Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder is created by createItemViewHolder, so the cast always holds.
        bindItemViewHolder((OneToOneVH) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    public OneToOneAdapter(Context context) {
        this.context = context;
    }

    public OneToOneVH createItemViewHolder(ViewGroup parent, int viewType) {
        final View itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_one_to_one,parent,false);
        OneToOneVH viewHolder=new OneToOneVH(itemView);
        return viewHolder;
    }

    public void bindItemViewHolder(final OneToOneVH holder, int position) {
        // The item is stored on the holder, so bind and the click handler both read the row's
        // current data after recycling.
        holder.otoGoods = items.get(position);
        holder.bindGoods(context);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OneToOneDetailsActivity.start((Activity) context,holder.otoGoods.oto_id);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addItems(List<GetOtoGoodsListResponse.Result.GetOtoGoods> list){
        items.addAll(list);
        notifyDataSetChanged();
    }
    public void setItems(List<GetOtoGoodsListResponse.Result.GetOtoGoods> items){
        // A null argument keeps the current items but still refreshes the view.
        if(items!=null){
            this.items=items;
        }
        notifyDataSetChanged();
    }
}
