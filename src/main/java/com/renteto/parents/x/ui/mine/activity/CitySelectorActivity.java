/*
 * Lists the cities under a province passed in by the caller and saves the chosen one as an address
 * text. launch stores the province under "PROVINCE" and starts with request code 23. initViews
 * closes at once if the province is missing. Otherwise it titles the toolbar with the province
 * name, queries CityRequests and shows the result in citiesList. A tap sends either the province
 * name alone or "province-city" to EditAddressPresenter.updateAddress, and the CitySelectorView
 * callback finishWithResult returns result code 24.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.renteto.parents.api.dao.City;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.adapter.CitySelectorAdapter;
import com.renteto.parents.x.ui.mine.order.EditAddressPresenter;
import com.renteto.parents.x.ui.mine.view.CitySelectorView;
import com.renteto.parents.x.utils.CityRequests;
import com.renteto.parents.x.utils.rx.SimpleSubscriber;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class CitySelectorActivity extends BaseMvpActivity implements CitySelectorView {
    @Bind(R.id.citiesList)
    ListView citiesList;
    private City province;

    /**
     * These are parallel arrays: the name at index i pairs with the code at the same index in
     * cityCodes, so both must keep the same length and order.
     */
    final String[] cityNames = new String[]{"北京市","天津市","上海市","台湾省","香港特别行政区","澳门特别行政区"};
    final String[] cityCodes = new String[]{"35","36","107","3244","3238","3242"};

    protected EditAddressPresenter newPresenter() {
        return new EditAddressPresenter();
    }

    @Override
    protected ViewPresenter createPresenter() {
        return newPresenter();
    }

    public static void launch(Activity activity, City province) {
        Intent intent = new Intent(activity, CitySelectorActivity.class);
        intent.putExtra("PROVINCE", province);
        activity.startActivityForResult(intent, 23);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_selector;
    }


    @Override
    protected void initViews() {
        province = (City) getIntent().getParcelableExtra("PROVINCE");
        if (province == null) {
            finish();
            return;
        }
        ((ToolbarWrapper) toolbar).setCenterTitle(province.getName());
        // A province whose name appears in cityNames is queried by its paired code with "3"; any
        // other province is queried by its own id with "2". For example, "上海市" sits at index 2 and
        // is queried as ("107", "3").
        Observable.just(province.getName()).flatMap(new Func1<String, Observable<List<City>>>() {
            @Override
            public Observable<List<City>> call(String pNmae) {
                Observable<List<City>> resulte;
                for(int i = 0;i<cityNames.length;i++){
                    if(cityNames[i].equals(pNmae)){
                        resulte = CityRequests.queryCities(cityCodes[i], "3");
                        return resulte;
                    }
                }
                resulte = CityRequests.queryCities(province.getId(), "2");
                return resulte;
            }
        }).subscribe(new SimpleSubscriber<List<City>>() {
            @Override
            public void onNext(List<City> cities) {
                showCities(cities);
            }
        });


      citiesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items come from CitySelectorAdapter, which must return City objects for this
                // cast to succeed.
                City city = (City) parent.getAdapter().getItem(position);

                // When the city shares the province's name, the text is just that name; otherwise
                // the two are joined with a hyphen, so province "A" and city "B" give "A-B".
                if (province.getName().equals(city.getName())) {
                    ((EditAddressPresenter) presenter).updateAddress(province.getName());
                } else {
                    ((EditAddressPresenter) presenter).updateAddress(province.getName() + "-" + city.getName());
                }
            }
        });
    }

    private void showCities(List<City> data) {
        // Each emission replaces the whole adapter rather than updating the existing one.
        citiesList.setAdapter(new CitySelectorAdapter(data));
    }

    @Override
    public void finishWithResult() {
        // 24 is the result code the launching activity checks, and no data intent is attached.
        setResult(24);
        finish();
    }
}
