/*
 * Shows the user's evaluations as swipeable pages under a scrolling tab indicator. start opens the
 * screen directly for a logged-in user; otherwise it sends the user to login with this class as
 * the target. On initData the bound indicator and pager are joined through an IndicatorViewPager
 * whose adapter supplies the fragments. The pager then opens on the page index passed in the
 * intent.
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
import com.renteto.parents.x.ui.mine.order.StubPresenter;
import com.renteto.parents.x.ui.mine.adapter.EvaluationsPagerAdapter;
import com.renteto.parents.x.ui.mine.view.DetailView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

/**
 * 评价
 */
public class MyEvaluationsActivity extends BaseMvpActivity implements DetailView {
    /**
     * No extras are set here, so the "CURRENTPAGE" value read in initViewPager falls back to 0 for
     * screens started this way.
     */
    public static void start(Activity activity) {
        if (UserSession.isLoggedIn()) {
            Intent intent = new Intent(activity, MyEvaluationsActivity.class);
            activity.startActivity(intent);
        } else {

            LoginActivity.Target target = new LoginActivity.Target();
            target.payload = "MyEvaluationsActivity";
            target.activityClass = MyEvaluationsActivity.class;

            LoginActivity.startFromActivity(activity, target);
        }
    }

    @Bind(R.id.indicator)
    ScrollIndicatorView indicator;
    @Bind(R.id.myEvaluationsPager)
    ViewPager myEvaluationsPager;
    private IndicatorViewPager indicatorViewPager;
    private EvaluationsPagerAdapter adapter;
    private int currentPage;

    /**
     * Returns a StubPresenter, and createPresenter delegates here.
     */
    protected StubPresenter createEvaluationsPresenter() {
        return new StubPresenter();
    }

    @Override
    protected ViewPresenter createPresenter() {
        return createEvaluationsPresenter();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_evaluations;
    }

    @Override
    protected void initData() {
        initViewPager();
    }


    private void initViewPager() {
        // Index of the page shown first. It is 0, the first tab, when the extra is absent.
        currentPage = getIntent().getIntExtra("CURRENTPAGE", 0);
        // The selected tab is marked with a bar in the theme color.
        indicator.setScrollBar(new ColorBar(getActivity(), ContextCompat.getColor(getActivity(), R.color.themeColor), 5));
        // Keeps two pages on each side of the current one alive, so switching between nearby tabs
        // does not rebuild their fragments.
        myEvaluationsPager.setOffscreenPageLimit(2);
        indicatorViewPager = new IndicatorViewPager(indicator, myEvaluationsPager);
        // Selected tab text takes the theme color, and the other tabs use color_333333.
        indicatorViewPager.setIndicatorOnTransitionListener(new OnTransitionTextListener() {}.setColorId(getActivity(), R.color.themeColor, R.color.color_333333));
        adapter = new EvaluationsPagerAdapter(getSupportFragmentManager());
        indicatorViewPager.setAdapter(adapter);
        // This runs after the adapter is attached, because the pager needs its pages before it can
        // move to the requested index. ViewPager clamps an index past the last page.
        myEvaluationsPager.setCurrentItem(currentPage);
    }

}
