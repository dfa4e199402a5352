/*
 * Shows the provinces for the home address. initViews asks CityRequests for them and sets an
 * adapter over the answer when it arrives. The item listener is attached at once and passes the
 * tapped City on to CitySelectorActivity. When that next step reports back with the expected
 * codes, this screen closes as well.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.renteto.parents.api.dao.City;
import com.renteto.parents.common.adapter.BaseListAdapter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.adapter.viewholder.ProvinceNameViewHolder;
import com.renteto.parents.x.utils.CityRequests;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

import java.util.List;

import rx.functions.Action1;

/** First step of the home address: the provinces; the chosen one's cities come next (CitySelectorActivity). */
public class ProvinceSelectorActivity extends BaseMvpActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ProvinceSelectorActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_selector;
    }

    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.title_province_mine));
        final ListView list = (ListView) findViewById(R.id.citiesList);
        // The adapter is set only when the answer arrives, so the list stays empty and cannot be
        // tapped until then.
        addSubscription(CityRequests.queryCities("0", "1").subscribe(new Action1<List<City>>() {
            @Override
            public void call(List<City> provinces) {
                list.setAdapter(new BaseListAdapter<City, ProvinceNameViewHolder>(provinces) {
                    @Override
                    protected ProvinceNameViewHolder createViewHolder(LayoutInflater inflater, int position) {
                        return new ProvinceNameViewHolder(inflater.inflate(R.layout.item_province_mine, null));
                    }
                });
            }
        }));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the City from the adapter, since the province list exists only inside the
                // callback above.
                CitySelectorActivity.launch(getActivity(), (City) parent.getAdapter().getItem(position));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the address was saved
        if (requestCode == 23 && resultCode == 24) {
            // Closing here too keeps the province step from staying open behind the saved address.
            finish();
        }
    }
}
