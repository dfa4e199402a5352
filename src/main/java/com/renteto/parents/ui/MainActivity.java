package com.renteto.parents.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.renteto.parents.api.response.AdvertResponse;
import com.renteto.parents.app.pay.model.Port;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.x.R;
import com.renteto.parents.x.bus.event.HomeReloadEvent;
import com.renteto.parents.x.ui.homepage.activity.WebClientActivity;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.widget.activedialog.bean.AdInfo;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

import java.util.List;

/**
 * The main screen. On creation it fetches the home pop-up ad and the next splash advert and
 * connects IM; while it is in front a visit is counted (launch statistics).
 */
public class MainActivity extends BaseMvpActivity implements HomeView {
    private static final String EXTRA_TAB = "tab";
    private static final String EXTRA_PUSH = "push";

    public static void start(Activity from, int tab) {
        from.startActivity(new Intent(from, MainActivity.class).putExtra(EXTRA_TAB, tab)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    /** A tapped push notification opens the main screen. */
    public static void openFromPush(Context context, Bundle extras) {
        context.startActivity(new Intent(context, MainActivity.class).putExtra(EXTRA_PUSH, extras)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_home;
    }

    @Override
    protected ViewPresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    protected void initViews() {
        HomePresenter homePresenter = (HomePresenter) presenter;
        homePresenter.loadHomeAds();
        homePresenter.loadAdvert(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        if (UserSession.isLoggedIn()) {
            homePresenter.initRongIm();
        }
    }

    @Override
    public void showAdvert(AdvertResponse response) {
    }

    /** The home pop-up ad: its picture, a tap opens its link. */
    @Override
    public void showHomeAds(List<AdInfo> ads) {
        final AdInfo ad = ads.get(0);
        final Dialog dialog = new Dialog(this);
        ImageView picture = new ImageView(this);
        picture.setAdjustViewBounds(true);
        ImageLoader.load(this, ad.getImageUrl(), picture);
        picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (!TextUtils.isEmpty(ad.getLinkUrl())) {
                    WebClientActivity.start(MainActivity.this, "", ad.getLinkUrl(), false);
                }
            }
        });
        dialog.setContentView(picture);
        dialog.show();
    }

    @Override
    public void refreshHome() {
        RxBus.post(new HomeReloadEvent());
    }

    /** A visit (launch statistics) lasts while the main screen is in front. */
    @Override
    protected void onStart() {
        super.onStart();
        RxBus.post(new Port(2));
    }

    @Override
    protected void onStop() {
        RxBus.post(new Port(1));
        super.onStop();
    }
}
