/*
 * Shows one campus's detail screen, keyed by the campus id read from the launching intent in
 * initViews. initViews builds the tabbed pager for that id and wires the back, phone-consult,
 * search and apply-introduce clicks. Campus data arrives later through showCampusDetail, which
 * stores it in campusResult and fills the search hint, the counters and the banner. The search
 * click reads campusResult, so it must cope with details that have not arrived yet. Banner
 * auto-scroll starts only when there are at least two images, restarts in onResume and stops in
 * onStop.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.response.CampusDetailResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.common.utils.Navigator;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.ui.homepage.adapter.CampusBannerAdapter;
import com.renteto.parents.x.ui.homepage.adapter.CampusDetailPagerAdapter;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.fragment.CampusHomePageFragment;
import com.renteto.parents.x.ui.homepage.presenter.CampusDetailPresenter;
import com.renteto.parents.ui.homepage.view.CampusBaseView;
import com.renteto.parents.x.utils.RxTransformers;
import com.renteto.parents.x.utils.ViewUtils;
import com.renteto.parents.x.widget.appbar.AppBarStateListener;
import com.renteto.parents.x.widget.autoscrollviewpager.AutoScrollViewPager;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.jakewharton.rxbinding.view.RxView;

import rx.functions.Action1;

public class CampusDetailActivity extends BaseMvpActivity<CampusBaseView, CampusDetailPresenter> implements CampusHomePageFragment.CampusHomePageListener, CampusBaseView {

    @Bind(R.id.appbarLayout)
    AppBarLayout appbarLayout;
    /**
     * Both start overloads store the id under "CAMPUS_ID", the same key initViews reads, so
     * renaming it on one side alone leaves campusId null.
     */
    public static void start(Activity mActivity, String campus_id) {
        Intent intent = new Intent(mActivity, CampusDetailActivity.class);
        intent.putExtra("CAMPUS_ID", campus_id);
        Navigator.INSTANCE.startActivity(mActivity, intent);
    }

    /**
     * Builds the intent from the fragment's host activity, so the fragment must be attached when
     * this is called.
     */
    public static void start(Fragment fragment, String campus_id) {
        Intent intent = new Intent(fragment.getActivity(), CampusDetailActivity.class);
        intent.putExtra("CAMPUS_ID", campus_id);
        Navigator.INSTANCE.startActivity(fragment, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_campus_detail;
    }

    @Override
    protected ViewPresenter providePresenter() {
        return createPresenter();
    }

    @Bind(R.id.tabs)
    TabLayout tabs;
    @Bind(R.id.contents)
    ViewPager contents;
    @Bind(R.id.campusDefaultBanner)
    ImageView campusDefaultBanner;
    @Bind(R.id.campusBanner)
    AutoScrollViewPager campusBanner;
    @Bind(R.id.courseCounter)
    TextView courseCounter;
    @Bind(R.id.studentCounter)
    TextView studentCounter;
    @Bind(R.id.pageIndicator)
    TextView pageIndicator;
    @Bind(R.id.navigationIcon)
    ImageView navigationIcon;
    @Bind(R.id.menu)
    ImageView menu;

    @Bind(R.id.menuArea)
    View menuArea;

    private CampusDetailPagerAdapter pagerAdapter;
    private String campusId;

    @Bind(R.id.search)
    EditText search;

    @Bind(R.id.toApplyIntroduce)
    View toApplyIntroduce;

    protected CampusDetailPresenter createPresenter() {
        return new CampusDetailPresenter();
    }

    private CampusBannerAdapter bannerAdapter;

    @Override
    protected void initViews() {
        // Uses an empty name until showCampusDetail replaces the hint with the real campus name.
        search.setHint(getString(R.string.hint_campus_search, ""));
        campusBanner.setDirection(1);
        campusBanner.setInterval(4000L);
        // campusId is null when the screen is launched without the extra; the pager adapter
        // receives it unchecked, while the search click checks it first.
        campusId = getIntent().getStringExtra("CAMPUS_ID");
        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not recreate their fragments.
        contents.setOffscreenPageLimit(3);
        pagerAdapter = new CampusDetailPagerAdapter(getSupportFragmentManager(), getResources(), campusId);
        contents.setAdapter(pagerAdapter);
        // Tab titles come from the adapter, so this must follow setAdapter.
        tabs.setupWithViewPager(contents);
        // Back and phone clicks go through clickTransformer; the search and apply-introduce clicks
        // below do not.
        addSubscription(RxView.clicks(findViewById(R.id.navigation))
                .compose(RxTransformers.clickTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        handleBack();
                    }
                }));
        addSubscription(RxView.clicks(menuArea)
                .compose(RxTransformers.clickTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // ACTION_DIAL only opens the dialer with the number filled in, so no call
                        // permission is needed.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + AppConfig.getMerchantPhone()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }));
        // Collapsed uses the back and consult_black icons and marks search as selected; expanded
        // switches to org_back and consult_white and clears selection.
        appbarLayout.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onCollapsed(AppBarLayout appBarLayout, int displayPercentage) {
                navigationIcon.setImageResource(R.mipmap.back);
                menu.setImageResource(R.mipmap.consult_black);
                search.setSelected(true);
            }

            @Override
            public void onExpanded(AppBarLayout appBarLayout, int displayPercentage) {
                navigationIcon.setImageResource(R.mipmap.org_back);
                menu.setImageResource(R.mipmap.consult_white);
                search.setSelected(false);
            }
        });


        addSubscription(RxView.clicks(search).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Does nothing until campusId is non-empty, and passes an empty name when
                // showCampusDetail has not run yet.
                if (!TextUtils.isEmpty(campusId))
                    SearchActivity.start(getActivity(), new SearchFilter.SearchFilterBuilder().campusId(campusId).build(), (campusResult == null ? "" : campusResult.name));
            }
        }));
        addSubscription(RxView.clicks(toApplyIntroduce).subscribe(new com.renteto.parents.x.api.report.ReportExplainAction(this)));
        adjustTabLayout();
    }

    private void adjustTabLayout() {
        // Posting defers adjustTabs until the queued layout pass has measured the tabs.
        tabs.post(new Runnable() {
            @Override
            public void run() {
                ViewUtils.adjustTabs(tabs);
            }
        });
    }

    /**
     * Null until showCampusDetail runs; read by the search click handler.
     */
    private CampusDetailResponse.Result campusResult;

    @Override
    public void showCampusDetail(CampusDetailResponse.Result result) {
        this.campusResult = result;
        search.setHint(getString(R.string.hint_campus_search, result.name));
        // An empty or null goods_number shows as "0"; student_number is passed through without a
        // default.
        courseCounter.setText(getString(R.string.text_campus_detail_course_counter, TextUtils.isEmpty(result.goods_number) ? "0" : result.goods_number));
        studentCounter.setText(getString(R.string.text_campus_detail_student_counter, result.student_number));
        bannerAdapter = new CampusBannerAdapter(result.campus_imgs);
        campusBanner.setAdapter(bannerAdapter);

        campusBanner.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The adapter's positions can run past the image count, so the modulo wraps them:
                // with 3 images, position 7 gives 7 % 3 + 1 = 2, shown as "2/3". With 0 images the
                // modulo throws, and the catch hides the indicator.
                try {
                    pageIndicator.setVisibility(View.VISIBLE);
                    pageIndicator.setText(position % bannerAdapter.getRealCount() + 1 + "/" + bannerAdapter.getRealCount());
                } catch (Exception e) {
                    pageIndicator.setVisibility(View.GONE);
                }
            }
        });

        // A single image never auto-scrolls.
        if (bannerAdapter.getRealCount() > 1) {
            campusBanner.startAutoScroll(2000);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // bannerAdapter stays null until details arrive, so a resume before that skips the
        // restart.
        if (bannerAdapter != null && bannerAdapter.getRealCount() > 1) {
            campusBanner.startAutoScroll(2000);
        }
    }

    @Override
    protected void onStop() {

        super.onStop();

        // Scrolling stops while the screen is hidden and is restarted by onResume.
        campusBanner.stopAutoScroll();
    }
}
