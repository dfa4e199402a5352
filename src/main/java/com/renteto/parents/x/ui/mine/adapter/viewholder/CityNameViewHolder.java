/*
 * Shows a City's name in a row. The constructor looks up the text view once with findViewById,
 * using the tradeName id rather than ButterKnife, so the row layout must contain that id.
 */
package com.renteto.parents.x.ui.mine.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.renteto.parents.api.dao.City;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.renteto.parents.x.R;

public class CityNameViewHolder extends BaseViewHolder<City> {
    TextView cityName;
    public CityNameViewHolder(View item) {
        super(item);
        cityName = (TextView) item.findViewById(R.id.tradeName);
    }

    @Override
    public void bind(City data, int position) {
        cityName.setText(data.getName());
    }
}
