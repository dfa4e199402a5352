/*
 * Shows a City entry's name in the provinceName text view, which the constructor finds once with
 * findViewById; bind only replaces its text.
 */
package com.renteto.parents.x.ui.mine.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.renteto.parents.api.dao.City;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.renteto.parents.x.R;

public class ProvinceNameViewHolder extends BaseViewHolder<City> {
    TextView provinceName;
    public ProvinceNameViewHolder(View item) {
        super(item);
        provinceName = (TextView) item.findViewById(R.id.provinceName);
    }

    @Override
    public void bind(City data, int position) {
        provinceName.setText(data.getName());
    }
}
