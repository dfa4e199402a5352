/*
 * Shows a logged-in parent's children as swipeable pages under a scrolling tab indicator,
 * optionally opening on one chosen child. launch starts the screen directly with the child id
 * wrapped in ChildParams. When no user is logged in, it hands the same payload and this class to
 * LoginActivity instead. initViews wires the indicator to the ViewPager, reads the id back and
 * asks StudentListPresenter to load students. The presenter answers through showChildren,
 * showEmpty or showError, which switch between the pager and the EmptyPageLayout.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.mine.adapter.ChildrenPagerAdapter;
import com.renteto.parents.x.ui.mine.order.StudentListPresenter;
import com.renteto.parents.x.ui.mine.view.ChildrenCoursesView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.io.Serializable;
import java.util.List;

public class ChildrenCoursesActivity extends BaseMvpActivity implements ChildrenCoursesView {
    @Bind(R.id.indicator)
    ScrollIndicatorView indicator;
    @Bind(R.id.childrenCourses)
    ViewPager childrenCourses;
    @Bind(R.id.childrenPager)
    LinearLayout childrenPager;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    /**
     * Couples the ScrollIndicatorView tabs with the childrenCourses ViewPager; the pager adapter
     * is given to this object, not to the pager directly.
     */
    private IndicatorViewPager pageIndicator;
    private ChildrenPagerAdapter pagerAdapter;
    /**
     * Id of the child to open on, taken from ChildParams; it stays null when no params arrived and
     * is passed unchanged to ChildrenPagerAdapter.
     */
    private String childId;

    protected StudentListPresenter newPresenter() {
        return new StudentListPresenter();
    }

    @Override
    protected ViewPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_children_courses;
    }

    @Override
    protected void initViews() {
        // Keeps one page on each side of the current one alive in memory.
        childrenCourses.setOffscreenPageLimit(1);
        //设置导航
        indicator.setScrollBar(new ColorBar(getActivity(), ContextCompat.getColor(getActivity(), R.color.themeColor), 5));
        pageIndicator = new IndicatorViewPager(indicator, childrenCourses);
        pageIndicator.setIndicatorOnTransitionListener(new OnTransitionTextListener() {
            @Override
            public void onTransition(View view, int position, float selectPercent) {
                super.onTransition(view, position, selectPercent);
            }
        }.setColorId(getActivity(), R.color.themeColor, R.color.color_333333));
        //设置参数
        ChildrenCoursesActivity.ChildParams childParams = (ChildParams) getIntent().getSerializableExtra("PARCELABLE_ARGUMENTS");
        // When the extra is missing, childId stays null.
        if (childParams != null) {
            childId = childParams.value;
        }
        // Retrying from the empty or error page reruns the same loadStudents request, whose result
        // again arrives through showChildren, showEmpty or showError.
        emptyPage.setOnRefreshListener(new EmptyPageLayout.OnEmptyPageRefreshListener() {
            @Override
            public void onRefresh() {
                ((StudentListPresenter) presenter).loadStudents();
            }
        });
        ((StudentListPresenter) presenter).loadStudents();
    }

    /**
     * studentId may be null. ChildParams is Serializable, so the same wrapper works both as this
     * intent's extra and as LoginActivity's payload.
     */
    public static void start(Fragment fragment, @Nullable String studentId) {
        if (UserSession.isLoggedIn()) {
            Intent intent = new Intent(fragment.getActivity(), ChildrenCoursesActivity.class);
            intent.putExtra("PARCELABLE_ARGUMENTS", new ChildParams(studentId));
            fragment.startActivity(intent);
        } else {
            // Without a login, LoginActivity receives the target class and payload in place of
            // this screen being opened.
            LoginActivity.Target target = new LoginActivity.Target();
            target.payload = new ChildParams(studentId);
            target.activityClass = ChildrenCoursesActivity.class;
            LoginActivity.startFromFragment(fragment, target);
        }
    }

    @Override
    public void showChildren(List<StudentsResponse.Student> children) {
        emptyPage.setVisibility(View.GONE);
        childrenPager.setVisibility(View.VISIBLE);
        // The adapter is created only on the first call. Later calls make the pager visible again
        // but keep the existing pages, children list and childId.
        if (pagerAdapter == null) {
            pagerAdapter = new ChildrenPagerAdapter(getSupportFragmentManager(), children, childId);
            pageIndicator.setAdapter(pagerAdapter);
        }
    }

    @Override
    public void showEmpty() {
        // showEmpty and showError both hide the pager and show the empty layout, differing only in
        // which state that layout displays.
        emptyPage.showEmpty();
        emptyPage.setVisibility(View.VISIBLE);
        childrenPager.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        emptyPage.showError();
        emptyPage.setVisibility(View.VISIBLE);
        childrenPager.setVisibility(View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * Serializable wrapper for the optional child id, read back in initViews under the
     * "PARCELABLE_ARGUMENTS" key.
     */
    public static class ChildParams implements Serializable {
        public String value;

        public ChildParams(String value) {
            this.value = value;
        }
    }
}
