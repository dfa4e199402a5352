/*
 * Lists campuses from a search response in a RecyclerView, using ItemListeners for the create and
 * bind cycle. onCreateItemHolder inflates widget_campus_templete into a CampusTempleteViewHolder.
 * onBindItemHolder writes the name, browse count, address, a recommended badge and a distance into
 * that holder. The browse count and the distance are each formatted through ResourceFormatter with
 * a string resource. Because holders are recycled, the badge and the distance visibility are set
 * on every bind, in both directions.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.SearchCampusResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.ViewUtils;
import com.renteto.parents.x.ui.homepage.holder.BaseViewHolder;
import com.renteto.parents.x.widget.adapter.ItemListeners;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.resource.ResourceFormatter;

public class SearchCampusNewTempleteAdapter extends ItemListeners<SearchCampusResponse.Result.Campus> {
    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_campus_templete, parent, false);
        return new CampusTempleteViewHolder(itemView);
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, int position, SearchCampusResponse.Result.Campus campus) {
        CampusTempleteViewHolder campusTempleteViewHolder = (CampusTempleteViewHolder) holder;
        campusTempleteViewHolder.name.setText(campus.name);
        // browse_number is the format argument for text_campus_browse_number, resolved with the
        // application context.
        campusTempleteViewHolder.browserCounter.setText(ResourceFormatter.format(ParentApplication.getContext(), R.string.text_campus_browse_number, campus.browse_number));
        campusTempleteViewHolder.address.setText(campus.address);

        // The badge shows only when is_recommend is exactly "1". Putting the literal first means a
        // null is_recommend just hides the badge instead of throwing.
        ViewUtils.setVisible(campusTempleteViewHolder.excellentCampus, ("1").equals(campus.is_recommend));

        // A null or empty nearest hides the distance view. The VISIBLE branch is needed so that a
        // recycled holder hidden for one campus shows again for the next.
        if (TextUtils.isEmpty(campus.nearest)) {
            ((CampusTempleteViewHolder) holder).distanceCounter.setVisibility(View.GONE);
        } else {
            ((CampusTempleteViewHolder) holder).distanceCounter.setVisibility(View.VISIBLE);
        }

        // The distance is formatted with text_kilometer_ext and nearest as its argument, and the
        // text is set whether or not the view is visible.
        campusTempleteViewHolder.distanceCounter.setText(ResourceFormatter.format(ParentApplication.getContext(), R.string.text_kilometer_ext, campus.nearest));
    }

    class CampusTempleteViewHolder extends BaseViewHolder {

        @Bind(R.id.excellentCampus)
        ImageView excellentCampus;
        @Bind(R.id.logo)
        ImageView logo;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.browserCounter)
        TextView browserCounter;
        @Bind(R.id.address)
        TextView address;
        @Bind(R.id.distanceCounter)
        TextView distanceCounter;

        public CampusTempleteViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
