/*
 * Shows excellent teachers through ItemListeners as HomeRows rows: photo, real name and campus
 * name, with no third line.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.renteto.parents.api.response.ExcellentTeacherResponse.ResultBean.ExcellentTeacher;
import com.renteto.parents.x.widget.adapter.ItemListeners;

/** Excellent teachers under a header: photo, name, campus. */
public class HotTeacherAdapter extends ItemListeners<ExcellentTeacher> {
    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(HomeRows.inflate(parent)) {
        };
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, int position, ExcellentTeacher item) {
        // A null photo hides the picture instead of loading it. The third line is blanked on each
        // bind because rows are recycled.
        HomeRows.bind(holder.itemView, item.photo, item.realname, item.campus_name, null);
    }
}
