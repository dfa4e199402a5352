/*
 * Copies the given media into its own list and shows each item's url in a center-cropped square
 * ImageView. Each square is one third of the RecyclerView's width. Taps report the media and its
 * bound position to an optional listener.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renteto.parents.api.response.CampusDetailResponse.Result.Media;
import com.renteto.parents.x.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/** A campus's photos and videos as square cells of a three-column grid. */
public class MediasAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public enum LayoutType {
        GRID
    }

    public interface OnMediaClickListener {
        void onMediaClick(Media media, int index);
    }

    /**
     * Owned list; the constructor, replaceData and appendData copy elements in, and a null
     * argument throws NullPointerException.
     */
    private final List<Media> data = new ArrayList<>();
    private OnMediaClickListener listener;

    public MediasAdapter(List<Media> data, LayoutType layoutType) {
        this.data.addAll(data);
    }

    public void setOnMediaClickListener(OnMediaClickListener listener) {
        this.listener = listener;
    }

    public Media getItem(int index) {
        return data.get(index);
    }

    public void replaceData(List<Media> media) {
        data.clear();
        data.addAll(media);
        notifyDataSetChanged();
    }

    public void appendData(List<Media> media) {
        data.addAll(media);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView cell = new ImageView(parent.getContext());
        // Integer division, read when each holder is created. A 1080-pixel parent gives 360-pixel
        // squares; a 1000-pixel parent gives 333, with one pixel left over. A parent not yet laid
        // out reports 0.
        int width = parent.getWidth() / 3;
        cell.setLayoutParams(new RecyclerView.LayoutParams(width, width));
        // CENTER_CROP fills the square and crops the overflow, so pictures of any aspect ratio
        // keep the grid even.
        cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Media media = data.get(position);
        // The cell is itself the ImageView, so it is cast directly with no lookup.
        ImageLoader.load(holder.itemView.getContext(), media.url, (ImageView) holder.itemView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // index is the position this holder was bound at.
                    listener.onMediaClick(media, position);
                }
            }
        });
    }
}
