package com.renteto.parents.x.ui.enter.activity;

import android.content.Context;

import com.google.gson.Gson;
import com.renteto.parents.api.response.AdvertResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.enter.presenter.SplashPresenter;
import com.renteto.parents.x.ui.enter.view.SplashView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

import java.io.File;

/**
 * The launcher: restores the saved session, then SplashPresenter routes to the guide pages, the
 * cached advert, the login, the city choice or the main screen.
 */
public class SplashActivity extends BaseMvpActivity implements SplashView {

    /** Keeps a downloaded advert (its image in filePath) for the next start's splash. */
    public static void saveAdvert(Context context, AdvertResponse.ResultBean.DataBean advert) {
        context.getSharedPreferences("splash", Context.MODE_PRIVATE).edit().putString("advert", new Gson().toJson(advert)).apply();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected ViewPresenter createPresenter() {
        return new SplashPresenter();
    }

    @Override
    protected void initData() {
        ((SplashPresenter) presenter).restoreSession();
    }

    /** The cached advert whose image is still on the device, or null. */
    @Override
    public AdvertResponse.ResultBean.DataBean getAdvert() {
        String json = getSharedPreferences("splash", Context.MODE_PRIVATE).getString("advert", null);
        AdvertResponse.ResultBean.DataBean advert = json == null ? null : new Gson().fromJson(json, AdvertResponse.ResultBean.DataBean.class);
        return advert != null && advert.filePath != null && new File(advert.filePath).exists() ? advert : null;
    }

    @Override
    public void showAdvert(AdvertResponse.ResultBean.DataBean data) {
        SplashAdvActivity.start(this, data);
        finish();
    }
}
