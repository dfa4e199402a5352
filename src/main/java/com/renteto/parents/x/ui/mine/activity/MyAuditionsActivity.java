/*
 * Tabbed screen for the user's auditions. start opens it directly when a user is logged in;
 * otherwise it hands LoginActivity a target that names this class and the payload
 * MyAuditionsActivity. initViews joins the ScrollIndicatorView and the ViewPager through an
 * IndicatorViewPager, which keeps the selected tab and page in step. The pages come from
 * AuditionPagerAdapter, built with the support fragment manager.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.mine.presenter.MyAuditionsPresenter;
import com.renteto.parents.x.ui.mine.adapter.AuditionPagerAdapter;
import com.renteto.parents.x.ui.mine.view.MyAuditionsView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

public class MyAuditionsActivity extends BaseMvpActivity implements MyAuditionsView {

    /**
     * Created in initViews and given to pagerIndicator, which takes both the tab views and the
     * page fragments from it.
     */
    private AuditionPagerAdapter pagerAdapter;
    @Bind(R.id.indicator)
    ScrollIndicatorView indicator;
    @Bind(R.id.myEvaluationsPager)
    ViewPager myEvaluationsPager;
    /**
     * Links indicator and myEvaluationsPager. It exists only after initViews, which needs both
     * bound fields.
     */
    private IndicatorViewPager pagerIndicator;

    @Override
    protected ViewPresenter createPresenter() {
        return newPresenter();
    }

    public static void start(Activity activity) {
        if (UserSession.isLoggedIn()) {
            activity.startActivity(new Intent(activity, MyAuditionsActivity.class));
        } else {
            //未登录
            LoginActivity.Target target = new LoginActivity.Target<>();
            target.payload = "MyAuditionsActivity";
            target.activityClass = MyAuditionsActivity.class;
            LoginActivity.startFromActivity(activity, target);
        }
    }

    protected MyAuditionsPresenter newPresenter() {
        return new MyAuditionsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_auditions;
    }

    @Override
    protected void initViews() {
        // The selection bar under the tabs is drawn in themeColor, with 5 passed as its size.
        indicator.setScrollBar(new ColorBar(getActivity(), ContextCompat.getColor(getActivity(), R.color.themeColor), 5));
        // Keeps two pages on each side of the current one alive, so switching among nearby tabs
        // does not recreate their fragments.
        myEvaluationsPager.setOffscreenPageLimit(2);
        pagerIndicator = new IndicatorViewPager(indicator, myEvaluationsPager);
        // Selected tab text takes themeColor and the others take color_333333, with the listener
        // handling the change as tabs swap.
        pagerIndicator.setIndicatorOnTransitionListener(new OnTransitionTextListener() {
        }.setColorId(getActivity(), R.color.themeColor, R.color.color_333333));
        pagerAdapter = new AuditionPagerAdapter(getSupportFragmentManager());
        pagerIndicator.setAdapter(pagerAdapter);
    }

}
