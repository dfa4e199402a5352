/*
 * Native tabbed screen in which a ScrollIndicatorView drives a ViewPager filled by
 * LiveStreamAdapter, with a back arrow that closes it. start comes straight here with the
 * requested tab index for a logged-in user, or goes through LoginActivity with a Target otherwise.
 * initData then reads the index and wires the indicator, pager, adapter and back button in one
 * pass.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.adapter.LiveStreamAdapter;
import com.renteto.parents.x.ui.homepage.presenter.HomePageTemThirdPresenter;
import com.renteto.parents.ui.homepage.view.RecommendBaseView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

public class LiveStreamActivity extends BaseMvpActivity implements RecommendBaseView {

    @Bind(R.id.indicator)
    ScrollIndicatorView indicator;
    @Bind(R.id.myChildWorkPager)
    ViewPager myChildWorkPager;
    @Bind(R.id.ivBack)
    ImageView ivBack;
    private LiveStreamAdapter adapter;
    /**
     * Tab index from the CURRENTPAGE extra; it is 0 when the extra is absent.
     */
    private int currentPage;//当前页面
    private IndicatorViewPager indicatorViewPager;

    @Override
    protected ViewPresenter createPresenter() {
        return newPresenter();
    }

    protected HomePageTemThirdPresenter newPresenter() {
        return new HomePageTemThirdPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_stream;
    }

    public static void start(Activity activity, int page) {
        // Without a login, LoginActivity gets a Target with a string payload and this class, and
        // no tab index is carried.
        if (UserSession.isLoggedIn()) {
            Intent intent = new Intent(activity, LiveStreamActivity.class);
            intent.putExtra("CURRENTPAGE", page);
            activity.startActivity(intent);
        } else {
            LoginActivity.Target target = new LoginActivity.Target();
            target.payload = "LiveStreamActivity";
            target.activityClass = LiveStreamActivity.class;
            LoginActivity.startFromActivity(activity, target);
        }
    }

    @Override
    protected void initData() {
        initIndicator();
    }

    private void initIndicator() {
        currentPage = getIntent().getIntExtra("CURRENTPAGE", 0);
        indicator.setScrollBar(new ColorBar(getActivity(), ContextCompat.getColor(getActivity(), R.color.themeColor), 5));
        // The pager keeps four pages on each side of the current one, so up to nine pages stay
        // alive; with five tabs or fewer, none are destroyed from any position.
        myChildWorkPager.setOffscreenPageLimit(4);
        indicatorViewPager = new IndicatorViewPager(indicator, myChildWorkPager);
        indicatorViewPager.setIndicatorOnTransitionListener(new OnTransitionTextListener() {
        }.setColorId(getActivity(), R.color.themeColor, R.color.color_333333));
        adapter = new LiveStreamAdapter(getSupportFragmentManager());
        indicatorViewPager.setAdapter(adapter);
        // Selected only after setAdapter, so the pager has pages to move to.
        myChildWorkPager.setCurrentItem(currentPage);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow only finishes the activity, returning to the previous screen.
                finish();
            }
        });
    }

}
