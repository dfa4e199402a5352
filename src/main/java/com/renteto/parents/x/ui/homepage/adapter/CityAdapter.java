/*
 * Lays out a city picker as a RecyclerView with two header rows placed among the city rows.
 * Adapter positions map onto the list through getCity: position 1 is cities[0], and positions 3
 * and up are cities[position-2]. The click listener gets the raw adapter position, and getCity
 * turns it back into a city.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renteto.parents.api.dao.CampusCity;
import com.renteto.parents.x.R;

import java.util.List;

/**
 * City grid: a "current city" header (type 1) over the list's first city (type 2), then an "open
 * cities" header over the others.
 */
public class CityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<CampusCity> cities;
    private final OnCityClickListener listener;

    public CityAdapter(List<CampusCity> cities, OnCityClickListener listener) {
        this.cities = cities;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Two extra rows hold the headers. Three cities give five rows: header, cities[0], header,
        // cities[1], cities[2].
        return cities.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 rows are headers and type 2 rows are cities; onCreateViewHolder picks a layout by
        // this type.
        return position == 0 || position == 2 ? 1 : 2;
    }

    public CampusCity getCity(int position) {
        // Positions 0 and 1 both give cities[0], so only position 1, the current-city row, uses it
        // for display; position 4 gives cities[2].
        return cities.get(position < 2 ? 0 : position - 2);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(viewType == 1 ? R.layout.item_city_header_enter : R.layout.item_city_enter, parent, false);
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it reflects the holder's current place;
                // header rows report their positions too.
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView text = (TextView) holder.itemView;
        if (position == 0 || position == 2) {
            text.setText(position == 0 ? R.string.text_current_city : R.string.text_open_cities);
        } else if (TextUtils.isEmpty(getCity(position).getName())) {
            text.setText(R.string.text_no_city);
        } else {
            text.setText(getCity(position).getName());
        }
    }

    public interface OnCityClickListener {
        void onItemClick(int position);
    }
}
