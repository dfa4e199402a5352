/*
 * Lets the user pick a campus city from a three-column grid. The merchant id comes from the
 * intent, and the list is requested from CityPickerPresenter, which answers through showCities.
 * The default city is inserted at the front of the returned list. A tapped city goes to the
 * presenter when there is no merchant id, and its answer arrives in showCity; otherwise the city
 * is saved here directly. Both paths store the city with CampusManager and set result 2, then open
 * MainActivity if no city was selected before, or finish.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;

import com.renteto.parents.api.dao.CampusCity;
import com.renteto.parents.common.utils.Navigator;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.ui.MainActivity;
import com.renteto.parents.x.ui.homepage.adapter.CityAdapter;
import com.renteto.parents.x.ui.homepage.presenter.CityPickerPresenter;
import com.renteto.parents.ui.homepage.view.CampusCityView;
import com.renteto.parents.x.ui.homepage.widget.CityDividerDecoration;
import com.renteto.parents.x.utils.CityCodes;
import com.renteto.parents.x.wrapper.manager.CampusManager;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpStatusActivity;

import java.util.List;

public class ChangeCityActivity extends BaseMvpStatusActivity implements CampusCityView {

    private CityAdapter cityAdapter;
    private RecyclerView cityList;
    /**
     * Recomputed on every city click, and showCity reads the value left by the most recent click.
     */
    private boolean fromMain;
    private String merchantId;

    @Override
    protected ViewPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected boolean isStatusEnabled() {
        return false;
    }

    protected CityPickerPresenter newPresenter() {
        return new CityPickerPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_city;
    }


    @Override
    protected void initViews() {
        // May be null or empty, which sends selections through the presenter instead of saving
        // them here.
        merchantId = getIntent().getStringExtra("IXiaoMerchantId");
        cityList = (RecyclerView) findViewById(R.id.cities);
        // The grid has three columns, so a span size of 3 fills a whole row.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        // View type 1 takes all 3 spans and type 2 takes 1. An unknown type, or a missing adapter,
        // returns 0.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                RecyclerView.Adapter adapter = cityList.getAdapter();
                if (adapter != null) {
                    // 类型 1 占满整行，类型 2 占一格
                    switch (adapter.getItemViewType(position)) {
                        case 1:
                            return layoutManager.getSpanCount();
                        case 2:
                            return 1;
                    }
                }
                return 0;
            }
        });
        cityList.addItemDecoration(new CityDividerDecoration(this,  R.drawable.shape_city_divider));
        cityList.setLayoutManager(layoutManager);
        ((CityPickerPresenter) presenter).loadCampusCities(merchantId);
    }

    @Override
    protected void initTitle() {
        setToolbarTitle( getString(R.string.text_title_change_city));
    }

    /**
     * Sends the same city request as initViews.
     */
    @Override
    protected void loadData() {
        ((CityPickerPresenter) presenter).loadCampusCities(merchantId);
    }

    @Override
    public void showCities(List<CampusCity> campusCities) {
        // Only a null list counts as an error, and an empty list still shows the content state.
        if (campusCities == null) {
            statusHelper.showError();
        } else {
            statusHelper.showContent();
            Log.d("getCityCode", CampusManager.getCityId(CityCodes.CityType.DEFAULT.getCode()));
            Log.d("getCityName", CampusManager.getCityName(CityCodes.CityType.DEFAULT.getName()));
            //设置默认城市
            campusCities.add(0, new CampusCity(CampusManager.getCityId(CityCodes.CityType.DEFAULT.getCode()), CampusManager.getCityName(CityCodes.CityType.DEFAULT.getName())));
            // The list is changed in place by the default-city insert above, so the presenter must
            // return a mutable list.
            cityAdapter = new CityAdapter(campusCities, new CityAdapter.OnCityClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Only clicks on type 2 items are handled, and other view types are ignored.
                    switch (cityAdapter.getItemViewType(position)) {
                        case 2:
                            // True when CampusManager has no selected city yet. In that case a tap
                            // on position 1 does nothing.
                            fromMain = CampusManager.getCurrentCity() == null;
                            if (position == 1 && fromMain) {
                                // 不处理
                            } else {
                                CampusCity city = cityAdapter.getCity(position);
                                // Empty merchant id: the presenter handles the selection and
                                // replies through showCity. Otherwise the city is saved
                                // immediately.
                                if (TextUtils.isEmpty(merchantId)) {
                                    ((CityPickerPresenter) presenter).selectCity(city);
                                } else {
                                    CampusManager.saveCity(city.getName(), city.getId());
                                    // The result is set before opening MainActivity or finishing,
                                    // so the caller receives code 2 in either case.
                                    setResult(2);
                                    if (fromMain) {
                                        Navigator.INSTANCE.startActivity(getActivity(), MainActivity.class);
                                    } else {
                                        finish();
                                    }
                                }
                            }
                            break;
                    }
                }
            });
            cityList.setAdapter(cityAdapter);
        }
    }

    @Override
    public void showCity(CampusCity city) {
        // Same save, result and navigation as the direct branch in onItemClick, using fromMain
        // from the last click.
        CampusManager.saveCity(city.getName(), city.getId());
        setResult(2);
        if (fromMain) {
            Navigator.INSTANCE.startActivity(getActivity(), MainActivity.class);
        } else {
            finish();
        }
    }

}
