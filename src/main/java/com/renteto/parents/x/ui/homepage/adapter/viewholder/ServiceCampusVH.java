/*
 * Binds one Campus into a BaseViewHolder row and routes its call and map buttons to a listener
 * given at construction. The same listener serves every bind.
 */
package com.renteto.parents.x.ui.homepage.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.renteto.parents.api.response.SearchCampusResponse.Result.Campus;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.renteto.parents.x.R;

/** A service campus row: name, address and distance, with call and map buttons. */
public class ServiceCampusVH extends BaseViewHolder<Campus> {
    public interface CampusActionListener {
        void onCallClick(Campus item);

        void onLocationClick(Campus item);
    }

    /**
     * Must not be null, since both taps call it without a check.
     */
    private final CampusActionListener listener;

    public ServiceCampusVH(View itemView, CampusActionListener listener) {
        super(itemView);
        this.listener = listener;
    }

    /**
     * A null nearest leaves the distance blank; otherwise it is formatted through
     * text_kilometer_ext.
     */
    @Override
    public void bind(final Campus item, int position) {
        ((TextView) findView(R.id.name)).setText(item.name);
        ((TextView) findView(R.id.address)).setText(item.address);
        ((TextView) findView(R.id.distanceCounter)).setText(item.nearest == null ? ""
                : rootView.getContext().getString(R.string.text_kilometer_ext, item.nearest));
        // Both click listeners are replaced on each bind and capture this bind's item, so a
        // recycled row reports its current campus.
        findView(R.id.call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCallClick(item);
            }
        });
        findView(R.id.location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLocationClick(item);
            }
        });
    }
}
