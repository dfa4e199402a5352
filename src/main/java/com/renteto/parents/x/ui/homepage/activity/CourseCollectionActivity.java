/*
 * Shows course pages in a view pager under a scrolling indicator, together with a search bar and a
 * vertical filter popup whose class date is chosen in a year-month-day picker. initData sets the
 * search hints, reads the SearchFilter from the intent, builds the tabs and registers every view
 * subscription through addSubscription. That shared filter receives the search text from the text
 * subscription and the class date from the picker. The popup and the picker are created on first
 * use and then reused. shouldShowFilter links the picker's select and dismiss callbacks, so
 * dismissing without a choice clears the date and reopens the popup.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.adapter.CoursePagerAdapter;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.presenter.StubPresenter;
import com.renteto.parents.ui.homepage.view.CourseBaseView;
import com.renteto.parents.x.ui.homepage.widget.CourseFilterPopupWindow;
import com.renteto.parents.x.ui.homepage.widget.CourseFilterVerticalPopupWindow;
import com.renteto.parents.x.utils.DateUtils;
import com.renteto.parents.x.utils.RxTransformers;
import com.renteto.parents.x.utils.SearchHints;
import com.renteto.parents.x.widget.XEditText;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.text.SimpleDateFormat;
import java.util.Date;

import rx.functions.Action1;

/**
 * 课程聚集活动
 */
public class CourseCollectionActivity extends BaseMvpActivity implements CourseBaseView {
    @Bind(R.id.indicator)
    ScrollIndicatorView indicator;
    @Bind(R.id.myChildWorkPager)
    ViewPager myChildWorkPager;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.searchButton)
    EditText searchButton;
    @Bind(R.id.search)
    XEditText search;
    @Bind(R.id.coveringVercital)
    View coveringVercital;

    private IndicatorViewPager indicatorViewPager;
    private CoursePagerAdapter pagerAdapter;
    private CourseFilterVerticalPopupWindow filterPopup;
    private TimePickerView timePicker;
    /**
     * Read from the intent in initData and dereferenced by the click and text subscriptions, so it
     * must be present there.
     */
    private SearchFilter searchFilter;
    private int initialTab;

    /**
     * Set to false by a date selection so the following dismiss does not clear that date, and set
     * back to true after every dismiss.
     */
    private boolean shouldShowFilter = true;

    /** courseFilter: the course options to start with (null: none). */
    public static void start(android.content.Context context, SearchFilter filter, CourseFilterPopupWindow.CourseFilter courseFilter) {
        context.startActivity(new android.content.Intent(context, CourseCollectionActivity.class).putExtra("SEARCH_FILTER", filter)
                .putExtra("COURSE_FILTER", courseFilter));
    }

    @Override
    protected ViewPresenter createPresenter() {
        return newPresenter();
    }

    protected StubPresenter newPresenter() {
        return new StubPresenter();
    }

    @Override
    protected void initData() {
        search.setHint(SearchHints.getHint());
        searchButton.setHint(SearchHints.getHint());
        searchFilter = getIntent().getParcelableExtra("SEARCH_FILTER");
        initTabs();
        bindClicks();
    }

    /**
     * Each subscription is registered with addSubscription, so its lifetime follows the activity's
     * subscription handling.
     */
    public void bindClicks() {
        addSubscription(RxView.clicks(findViewById(R.id.tvClassDate))
                .compose(RxTransformers.clickTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The filter popup opens only when the search type is 0, and other types
                        // ignore the tap.
                        if (searchFilter.getSearchType() == 0) {
                            showFilterPopup();
                        }
                    }
                }));
        addSubscription(RxView.clicks(searchButton)
                .compose(RxTransformers.clickTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Both search fields open the same search screen with the current filter
                        // and the flag set to true.
                        SearchActivity.start(CourseCollectionActivity.this, searchFilter, true);
                    }
                }));
        addSubscription(RxView.clicks(search)
                .compose(RxTransformers.clickTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        SearchActivity.start(CourseCollectionActivity.this, searchFilter, true);
                    }
                }));
        // firstTextChange makes the handler skip the first event from this observable and act only
        // on later ones.
        addSubscription(RxTextView.textChangeEvents(search)
                .subscribe(new Action1<TextViewTextChangeEvent>() {
                    @Override
                    public void call(TextViewTextChangeEvent textViewTextChangeEvent) {
                        if (firstTextChange) {
                            firstTextChange = false;
                        } else {
                            // Empty text shows searchButton and hides search, and any text does
                            // the reverse. The text is then copied into the filter; clearing
                            // "abc", for example, shows searchButton and stores "".
                            if (TextUtils.isEmpty(textViewTextChangeEvent.text().toString())) {
                                searchButton.setVisibility(View.VISIBLE);
                                search.setVisibility(View.GONE);
                            } else {
                                searchButton.setVisibility(View.GONE);
                                search.setVisibility(View.VISIBLE);
                            }
                            searchFilter.setKeyword(textViewTextChangeEvent.text().toString());
                        }
                    }
                }));
    }

    private void initTabs() {
        indicator.setScrollBar(new ColorBar(getActivity(), ContextCompat.getColor(getActivity(), R.color.themeColor), 5));

        // Keeps two pages on each side of the current page alive, so neighbouring tabs are not
        // rebuilt when swiped to.
        myChildWorkPager.setOffscreenPageLimit(2);
        indicatorViewPager = new IndicatorViewPager(indicator, myChildWorkPager);

        // Tab titles use the theme colour when selected and color_333333 otherwise.
        indicatorViewPager.setIndicatorOnTransitionListener(new OnTransitionTextListener() {}
                .setColorId(getActivity(), R.color.themeColor, R.color.color_333333));
        pagerAdapter = new CoursePagerAdapter(getSupportFragmentManager());
        indicatorViewPager.setAdapter(pagerAdapter);
        myChildWorkPager.setCurrentItem(initialTab);
    }

    private void showFilterPopup() {
        // Built once, with the filter listener and a dismiss hook that hides the cover. Later
        // calls just show it again.
        if (filterPopup == null) {
            filterPopup = new CourseFilterVerticalPopupWindow(this);
            filterPopup.setOnFilterSelectedListener(filterListener);
            filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    coveringVercital.setVisibility(View.GONE);
                }
            });
        }
        filterPopup.showAtLocation(toolbar, Gravity.RIGHT, 0, 0);
        // The cover is shown with the popup and hidden by its dismiss listener, so it tracks the
        // popup's visibility.
        coveringVercital.setVisibility(View.VISIBLE);
    }

    private boolean firstTextChange = true;

    /**
     * Created with the activity, before filterPopup exists. Its callbacks come from the popup, so
     * filterPopup is set by the time they run.
     */
    private CourseFilterVerticalPopupWindow.OnFilterSelectedListener filterListener = new CourseFilterVerticalPopupWindow
            .OnFilterSelectedListener() {

        @Override
        public void onFilterSelected(CourseFilterPopupWindow.CourseFilter courseFilter) {
            pagerAdapter.applyFilter(searchFilter, courseFilter);
        }

        @Override
        public void onDateClicked() {
            // Dismisses the popup first, which also hides the cover, so the picker is shown alone.
            filterPopup.dismiss();
            // The picker and its two listeners are built only once and reused for later date taps.
            if (timePicker == null) {
                timePicker = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY);
                timePicker.setCyclic(false);
                timePicker.setCancelable(true);
                timePicker.setTitle("选择上课时间");
                //时间选择器关闭后回调
                timePicker.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(Object o) {
                        // Still true here means no date was picked, so the date is cleared in the
                        // filter and the popup and the popup is reopened. This relies on the
                        // select callback running before dismiss.
                        if (shouldShowFilter) {
                            timePicker.setTitle("选择上课日期");
                            searchFilter.setClassDate("");
                            filterPopup.setClassDate("");
                            filterPopup.showAtLocation(toolbar, Gravity.RIGHT, 0, 0);
                            coveringVercital.setVisibility(View.VISIBLE);
                        }
                        shouldShowFilter = true;
                    }
                });
                timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        // Prevents the dismiss that follows from clearing the date just chosen.
                        shouldShowFilter = false;
                        // The chosen day becomes a zero-padded year-month-day string, and that one
                        // string goes to the title, the popup and the filter.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        timePicker.setTitle(simpleDateFormat.format(date));
                        filterPopup.setClassDate(simpleDateFormat.format(date));
                        searchFilter.setClassDate(simpleDateFormat.format(date));
                        filterPopup.showAtLocation(toolbar, Gravity.RIGHT, 0, 0);
                        coveringVercital.setVisibility(View.VISIBLE);
                    }
                });
            }
            // 允许选择前一年到后一年
            timePicker.setRange(DateUtils.getCurrentYear() - 1, DateUtils.getCurrentYear() + 1);
            // The picker starts on today each time it opens, whatever was chosen before.
            timePicker.setTime(new Date());
            timePicker.show();
        }

        @Override
        public void onDateCleared() {
            // Acts only once the picker exists: it clears the filter date and restores the title.
            // The popup's own date display is not changed here.
            if (timePicker != null) {
                searchFilter.setClassDate("");
                timePicker.setTitle("选择上课日期");
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_collection;
    }
}
