/*
 * Shows the first-boot guide as a swipeable pager with a page indicator, then hands off to the
 * next screen. initViews trims the fixed guide images to the count kept in AppPrefs and gives them
 * to IndicatorPageAdapter. The adapter reports the last page's button through the
 * ExperienceListener interface as onExperienceClick. That method reads the advert that start put
 * in the intent and picks the advert screen, the login, the city choice or the main screen.
 */
package com.renteto.parents.x.ui.enter.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.renteto.parents.api.response.AdvertResponse;
import com.renteto.parents.common.utils.Navigator;
import com.renteto.parents.ui.MainActivity;
import com.renteto.parents.x.R;
import com.renteto.parents.x.aixiaostart.ui.activity.IXiaoStarPwdLoginActivity;
import com.renteto.parents.x.ui.enter.adapter.IndicatorPageAdapter;
import com.renteto.parents.x.ui.enter.presenter.EnterPresenter;
import com.renteto.parents.x.ui.enter.view.EnterView;
import com.renteto.parents.x.ui.homepage.activity.ChangeCityActivity;
import com.renteto.parents.x.utils.AppPrefs;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.manager.CampusManager;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.Arrays;

/**
 * First-boot guide: AppPrefs.getGuidePageCount() pages with dots; the last page's button goes on
 * as the splash screen does (the advert, else login, city choice or the main screen).
 */
public class GuideActivity extends BaseMvpActivity implements EnterView, IndicatorPageAdapter.ExperienceListener {
    /**
     * Guide drawables in display order; the pages shown are always a leading part of this array.
     */
    private static final Integer[] PAGES = {R.drawable.guide_page_1, R.drawable.guide_page_2, R.drawable.guide_page_3};

    /**
     * The advert may be null; it travels in the "splashAdvert" extra, which onExperienceClick
     * reads back.
     */
    public static void start(Activity activity, AdvertResponse.ResultBean.DataBean advert) {
        Intent intent = new Intent(activity, GuideActivity.class);
        intent.putExtra("splashAdvert", advert);
        Navigator.INSTANCE.startActivity(activity, intent);
    }

    @Override
    protected ViewPresenter createPresenter() {
        return new EnterPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide_enter;
    }

    @Override
    protected void initViews() {
        // A stored count of 2 shows the first two images, and a count of 5 is capped at 3 by
        // Math.min; a count of 0 gives an empty array.
        Integer[] pages = Arrays.copyOf(PAGES, Math.min(AppPrefs.getGuidePageCount(), PAGES.length));
        new IndicatorViewPager((Indicator) findViewById(R.id.guideIndicator), (ViewPager) findViewById(R.id.guidePager))
                .setAdapter(new IndicatorPageAdapter(pages, this));
    }

    @Override
    public void onExperienceClick() {
        // Null when start was given no advert or the screen was opened some other way.
        AdvertResponse.ResultBean.DataBean advert = (AdvertResponse.ResultBean.DataBean) getIntent().getSerializableExtra("splashAdvert");
        if (advert != null) {
            // This branch finishes the guide itself; the other two leave that to startAndFinish.
            SplashAdvActivity.start(this, advert);
            finish();
        } else if (!UserSession.isLoggedIn()) {
            Navigator.INSTANCE.startAndFinish(this, IXiaoStarPwdLoginActivity.class);
        } else {
            // A logged-in user with no current city has to pick one before reaching the main
            // screen.
            Navigator.INSTANCE.startAndFinish(this, CampusManager.getCurrentCity() == null ? ChangeCityActivity.class : MainActivity.class);
        }
    }
}
