/*
 * List adapter over City objects that leaves storage and counting to BaseListAdapter and only
 * supplies the row holder.
 */
package com.renteto.parents.x.ui.mine.adapter;

import android.view.LayoutInflater;

import com.renteto.parents.api.dao.City;
import com.renteto.parents.common.adapter.BaseListAdapter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.adapter.viewholder.CityNameViewHolder;

import java.util.List;

/** The cities of a province, one name a row. */
public class CitySelectorAdapter extends BaseListAdapter<City, CityNameViewHolder> {
    public CitySelectorAdapter(List<City> cities) {
        super(cities);
    }

    @Override
    protected CityNameViewHolder createViewHolder(LayoutInflater inflater, int position) {
        // Inflating with a null parent means the layout root's own layout params are not applied
        // to the row.
        return new CityNameViewHolder(inflater.inflate(R.layout.item_trade_mine, null));
    }
}
