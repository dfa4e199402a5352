/*
 * Lists service campuses in BaseListAdapter rows built by ServiceCampusVH, which gets the shared
 * action listener for its buttons. Both the constructor and setData wrap the given list in a new
 * ArrayList, so addData appends to the adapter's own list and never to the caller's.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.view.LayoutInflater;

import com.renteto.parents.api.response.SearchCampusResponse.Result.Campus;
import com.renteto.parents.common.adapter.BaseListAdapter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.adapter.viewholder.ServiceCampusVH;

import java.util.ArrayList;
import java.util.List;

/** The service campuses; a row's call and map buttons go to the listener. */
public class CampusAdapter extends BaseListAdapter<Campus, ServiceCampusVH> {
    private final ServiceCampusVH.CampusActionListener listener;

    public CampusAdapter(List<Campus> campuses, ServiceCampusVH.CampusActionListener listener) {
        // The copy lets addData grow the list without touching the caller's list; a null list
        // throws here.
        super(new ArrayList<>(campuses));
        this.listener = listener;
    }

    @Override
    public void setData(List<Campus> campuses) {
        super.setData(new ArrayList<>(campuses));
    }

    public void addData(List<Campus> campuses) {
        // Appends to the inherited list and refreshes every row; a null list throws.
        items.addAll(campuses);
        notifyDataSetChanged();
    }

    @Override
    protected ServiceCampusVH createViewHolder(LayoutInflater inflater, int position) {
        // Rows are inflated without a parent, and each holder gets the same listener.
        return new ServiceCampusVH(inflater.inflate(R.layout.item_service_campus_search, null), listener);
    }
}
