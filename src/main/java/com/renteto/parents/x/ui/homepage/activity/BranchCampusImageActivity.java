/*
 * Full-screen image viewer that pages through campus media images passed in the intent, starting
 * at a given index. A text counter shows the current position over the total. The counter is
 * written once for the first page, then a page-change listener keeps it current.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.common.utils.StatusBarUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.adapter.CampusImagePagerAdapter;
import com.renteto.parents.x.ui.homepage.presenter.HomePresenter;
import com.renteto.parents.ui.homepage.view.SingleTouchView;
import com.renteto.parents.x.widget.FixedViewPager;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

import java.util.ArrayList;

public class BranchCampusImageActivity extends BaseMvpActivity implements SingleTouchView {
    @Bind(R.id.pager)
    FixedViewPager pager;
    @Bind(R.id.indicator)
    TextView indicator;
    private CampusImagePagerAdapter pagerAdapter;


    @Override
    protected boolean isTitleBarEnabled() {
        return false;
    }

    @Override
    protected ViewPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_branch_campus_image;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.black);
        // Both extras come from the caller; a missing index defaults to the first image.
        final ArrayList mediaImages = getIntent().getParcelableArrayListExtra("CAMPUS_MEDIA_IMAGES");
        int currentIndex = getIntent().getIntExtra("CAMPUS_MEDIA_IMAGES_INDEX", 0);
        pagerAdapter = new CampusImagePagerAdapter<>(mediaImages, this);
        pager.setAdapter(pagerAdapter);
        // Positions are shown one-based, so the first page reads as 1 of the count.
        String pagerIndicatorMsg = getString(R.string.viewpager_indicator, 1, pager.getAdapter().getCount());
        indicator.setText(pagerIndicatorMsg);

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                String pagerIndicatorMsg = getString(R.string.viewpager_indicator, position + 1, pager.getAdapter().getCount());
                indicator.setText(pagerIndicatorMsg);
            }
        });
        // Jumping only after the listener is added lets onPageSelected correct the counter. With 5
        // images and index 2, the text goes from 1 of 5 to 3 of 5.
        pager.setCurrentItem(currentIndex);
    }

    protected HomePresenter newPresenter() {
        return new HomePresenter();
    }
}
