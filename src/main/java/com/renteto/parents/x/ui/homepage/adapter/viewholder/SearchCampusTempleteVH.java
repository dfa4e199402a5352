/*
 * Declares a campus row holder with logo, name, view count, address and distance views, all
 * assigned by SearchCampusTempleteVH$$ViewBinder, plus a set of five default campus logos.
 */
package com.renteto.parents.x.ui.homepage.adapter.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.response.SearchCampusResponse;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.renteto.parents.x.R;

public class SearchCampusTempleteVH extends BaseViewHolder<SearchCampusResponse.Result.Campus> {
    /**
     * Same five default logos as SearchCampusVH.logoDefaults, in the same order.
     */
    public static final int[] logoDefaults = {
            R.mipmap.ic_campus_logo_default0,
            R.mipmap.ic_campus_logo_default1,
            R.mipmap.ic_campus_logo_default2,
            R.mipmap.ic_campus_logo_default3,
            R.mipmap.ic_campus_logo_default4
    };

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

    /**
     * Passes null as the item view to the base class; being protected, it can be called only from
     * subclasses and this package.
     */
    protected SearchCampusTempleteVH() {
        super(null);
    }
}
