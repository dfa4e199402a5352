/*
 * Shows the merchants the presenter loads in a grid and hands the tapped one to the presenter's
 * selectMerchant. initData subscribes to grid clicks first and then asks the presenter to load,
 * and showMerchants fills the grid when the list arrives. A tapped merchant with no city name or
 * id first goes through ChangeCityActivity for a result. onActivityResult then fills in the city
 * from CampusManager's current city before selecting it, and selectedMerchant carries the merchant
 * across that round trip. hideLoading posts MerchantSelectedEvent on RxBus and closes the screen.
 */
package com.renteto.parents.x.aixiaostart.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.GridView;

import butterknife.Bind;
import com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent;
import com.jakewharton.rxbinding.widget.RxAdapterView;

import com.renteto.parents.api.response.LoginResponse;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.common.utils.Navigator;
import com.renteto.parents.x.R;
import com.renteto.parents.x.aixiaostart.ui.adapter.IXiaoStarMerchantAdapter;
import com.renteto.parents.x.bus.event.MerchantSelectedEvent;
import com.renteto.parents.x.compat.base.BasePresenter;
import com.renteto.parents.x.compat.base.MvpCompatActivity;
import com.renteto.parents.app.compat.home.MerchantContract;
import com.renteto.parents.x.compat.presenter.MerchantPresenterImpl;
import com.renteto.parents.x.ui.homepage.activity.ChangeCityActivity;
import com.renteto.parents.x.utils.RxTransformers;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.manager.CampusManager;

import java.util.List;

import rx.functions.Action1;

public class IXiaoStarMerchantActivity extends MvpCompatActivity<MerchantContract.MerchantPresenter> implements MerchantContract.MerchantView {
    @Bind(R.id.toolbar)
    ToolbarWrapper toolbar;
    @Bind(R.id.fgv_merchant)
    GridView fgv_merchant;

    private IXiaoStarMerchantAdapter merchantAdapter;
    /**
     * Set on every grid tap and read again in onActivityResult, so it stays null until the first
     * tap; saved with the screen's state, so a screen recreated behind the city picker keeps it.
     */
    private LoginResponse.Result.Merchant selectedMerchant;//被点击的商家

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, IXiaoStarMerchantActivity.class);
        Navigator.INSTANCE.startActivity(activity, intent);
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return MerchantPresenterImpl.create();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showMerchants(List<LoginResponse.Result.Merchant> merchants) {
        // The first call builds the adapter around the list and attaches it to the grid. Later
        // calls keep that adapter and only replace its data through setMerchants, which also runs
        // on the first call with the same list.
        if (merchantAdapter == null) {
            merchantAdapter = new IXiaoStarMerchantAdapter(merchants);
            fgv_merchant.setAdapter(merchantAdapter);
        }
        merchantAdapter.setMerchants(merchants);
    }

    @Override
    public void hideLoading() {
        // The event goes out before finish(), and every hideLoading call closes this screen.
        RxBus.post(new MerchantSelectedEvent());
        finish();
    }

    @Override
    public void showError() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            selectedMerchant = (LoginResponse.Result.Merchant) savedInstanceState.getSerializable("selectedMerchant");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("selectedMerchant", selectedMerchant);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_select;
    }

    @Override
    protected void initToolbar() {
        setToolbarTitle(ParentApplication.getInstance().getString(R.string.title_merchant_selected));
        setToolbarTitleColor(ContextCompat.getColor(this, R.color.white));
        setToolbarNavigationIcon(R.mipmap.back_white);
        setToolbarBackgroundColor(ContextCompat.getColor(this, R.color.themeColor));
    }

    @Override
    protected void initData() {
        // Clicks are bound before loading starts, so the grid is already wired when showMerchants
        // fills it.
        bindItemClicks();
        presenter.loadMerchants();
    }

    public void bindItemClicks() {
        // The stream is registered through addSubscription and passed through clickTransformer
        // before the handler sees an event.
        addSubscription(RxAdapterView.itemClickEvents(fgv_merchant)
                .compose(RxTransformers.clickTransformer())
                .subscribe(new Action1<AdapterViewItemClickEvent>() {
                    @Override
                    public void call(AdapterViewItemClickEvent event) {
                        // The number taken from the event is used as the index into the grid's
                        // current adapter, and the item there is cast to Merchant.
                        selectedMerchant = (LoginResponse.Result.Merchant) fgv_merchant.getAdapter().getItem(event.position());
                        // TextUtils.isEmpty treats null and "" alike, so a merchant with a city
                        // name but a login_city_id of "" still goes to the city picker.
                        if (TextUtils.isEmpty(selectedMerchant.login_city_name) || TextUtils.isEmpty(selectedMerchant.login_city_id)) {//如果当前城市未选，加入此商家未设置城市
                            Intent intent = new Intent(getActivity(), ChangeCityActivity.class);
                            intent.putExtra("IXiaoMerchantId", selectedMerchant.merchant_id);
                            // Request code 1 is the one onActivityResult checks for.
                            Navigator.INSTANCE.startForResult(getActivity(), intent, 1);
                        } else {
                            presenter.selectMerchant(selectedMerchant);
                        }

                    }
                }));
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // back from ChangeCityActivity
        if (requestCode == 1 && resultCode == 2) {
            // The returned Intent is not read. The city comes from CampusManager's current city
            // and is written onto the kept merchant before it is selected.
            String cityName = CampusManager.getCurrentCity().getName();
            String cityId = CampusManager.getCurrentCity().getId();
            selectedMerchant.login_city_id = cityId;
            selectedMerchant.login_city_name = cityName;
            presenter.selectMerchant(selectedMerchant);
        }
    }

}
