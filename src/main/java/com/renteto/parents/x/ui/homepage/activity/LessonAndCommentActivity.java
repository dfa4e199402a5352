/*
 * Native tabbed screen in which a ScrollIndicatorView tab strip drives a ViewPager filled by
 * LessonAndCommentAdapter. start opens it directly with a tab index for a logged-in user, or goes
 * through LoginActivity otherwise. initData reads that index and wires the indicator, pager,
 * adapter and toolbar button in one pass. The toolbar's right button opens the parent comments
 * list.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.adapter.LessonAndCommentAdapter;
import com.renteto.parents.x.ui.homepage.presenter.HomePageTemSecondPresenter;
import com.renteto.parents.ui.homepage.view.SearchBaseView;
import com.renteto.parents.x.ui.mine.activity.ParentCommentsActivity;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

/*
* 课程点评Activity
* */
public class LessonAndCommentActivity extends BaseMvpActivity implements SearchBaseView {

    @Bind(R.id.indicator)
    ScrollIndicatorView indicator;
    @Bind(R.id.myChildWorkPager)
    ViewPager myChildWorkPager;
    @Bind(R.id.toolbar)
    ToolbarWrapper toolbar;
    private LessonAndCommentAdapter adapter;
    private IndicatorViewPager indicatorViewPager;
    /**
     * Index of the tab to show first, read from the CURRENTPAGE extra.
     */
    private int currentPage;//当前页面

    @Override
    protected ViewPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * createPresenter delegates here, so overriding this method changes the presenter the screen
     * gets.
     */
    protected HomePageTemSecondPresenter newPresenter() {
        return new HomePageTemSecondPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_comment;
    }

    public static void start(Activity activity, int page) {
        // Logged-in users go straight to the screen with the tab index; otherwise LoginActivity
        // receives a Target that names this class with a string payload and no tab index.
        if (UserSession.isLoggedIn()) {
            Intent intent = new Intent(activity, LessonAndCommentActivity.class);
            intent.putExtra("CURRENTPAGE", page);
            activity.startActivity(intent);
        } else {
            LoginActivity.Target target = new LoginActivity.Target();
            target.payload = "LessonAndCommentActivity";
            target.activityClass = LessonAndCommentActivity.class;
            LoginActivity.startFromActivity(activity, target);
        }
    }

    @Override
    protected void initData() {
        initIndicator();
    }

    private void initIndicator() {
        // A missing extra yields 0, the first tab.
        currentPage = getIntent().getIntExtra("CURRENTPAGE", 0);
        indicator.setScrollBar(new ColorBar(getActivity(), ContextCompat.getColor(getActivity(), R.color.themeColor), 5));
        // The pager keeps two pages on each side of the current one alive, so with three tabs or
        // fewer no fragment is destroyed while switching.
        myChildWorkPager.setOffscreenPageLimit(2);
        indicatorViewPager = new IndicatorViewPager(indicator, myChildWorkPager);
        // Selected tab text takes themeColor and the others take color_333333, matching the
        // theme-coloured scroll bar set above.
        indicatorViewPager.setIndicatorOnTransitionListener(new OnTransitionTextListener() {
        }.setColorId(getActivity(), R.color.themeColor, R.color.color_333333));
        adapter = new LessonAndCommentAdapter(getSupportFragmentManager());
        indicatorViewPager.setAdapter(adapter);
        // Set after the adapter is attached, since before that the pager has no pages to select.
        myChildWorkPager.setCurrentItem(currentPage);

        toolbar.getRightImageButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ParentCommentsActivity.start(getActivity());
                }
        });

    }
}
