/*
 * Lists course search results with SearchCourseVH rows built from the item_search_course layout.
 * Each bind passes the goods, the campusSearchResult flag and the teacher listener to the holder.
 * It also sets a row click that sends the goods and its position to the item listener.
 * replaceItems and appendItems change the adapter's own list and refresh the whole list.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renteto.parents.api.response.GoodsResponse.Result.Goods;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.adapter.viewholder.SearchCourseVH;
import com.renteto.parents.x.widget.adapter.ItemListeners;

import java.util.ArrayList;
import java.util.List;

/** Course search results; a row tap and a teacher tap go to their listeners. */
public class CourseListAdapter extends RecyclerView.Adapter<SearchCourseVH> {
    /** What a course row can ask of its host beyond the row and teacher taps. */
    public interface OnCourseActionListener {
    }

    /**
     * The adapter's own list: the constructor copies into it, so the caller's list is never
     * changed.
     */
    private final List<Goods> items = new ArrayList<>();
    /**
     * Fixed for the adapter's life and passed to every row bind.
     */
    private final boolean campusSearchResult;
    /**
     * Handed to rows as they bind, so rows bound before this is set keep the value they got then.
     */
    private SearchCourseVH.OnTeacherClickListener teacherListener;
    private ItemListeners.ItemClickListener<Goods> itemListener;

    public CourseListAdapter(List<Goods> items, OnCourseActionListener listener, boolean campusSearchResult) {
        this.items.addAll(items);
        this.campusSearchResult = campusSearchResult;
    }

    public void setOnTeacherClickListener(SearchCourseVH.OnTeacherClickListener listener) {
        teacherListener = listener;
    }

    public void setOnItemClickListener(ItemListeners.ItemClickListener<Goods> listener) {
        itemListener = listener;
    }

    /** Null clears the rows. */
    public void replaceItems(List<Goods> goods) {
        // Clears first, so a null list leaves no rows.
        items.clear();
        if (goods != null) {
            items.addAll(goods);
        }
        notifyDataSetChanged();
    }

    public void appendItems(List<Goods> goods) {
        // Appends to the end; a null list throws.
        items.addAll(goods);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public SearchCourseVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchCourseVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_course, parent, false));
    }

    @Override
    public void onBindViewHolder(SearchCourseVH holder, final int position) {
        final Goods goods = items.get(position);
        // The teacher listener is passed as it is at this bind, and it may be null.
        holder.bind(goods, campusSearchResult, teacherListener);
        // The click is set again on each bind, so a recycled view always reports its newest goods
        // and position. The position is captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item listener is read at click time, so one set after binding still gets
                // taps.
                if (itemListener != null) {
                    itemListener.onItemClick(goods, position);
                }
            }
        });
    }
}
