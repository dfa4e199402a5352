/*
 * Builds the home screen: a banner carousel, a search bar, a city label, a message badge, a
 * category grid, quick-search image tiles, a discount carousel and a hot-course list, all inside a
 * pull-to-refresh scroll view. onViewCreated wires the click and event streams, sizes the banner
 * and tiles, starts the carousel and then asks the presenter to load. The presenter sends results
 * back through the HomeDataView callbacks; only showBanners and showHotGoods render anything.
 * Scrolling fades the toolbar in, using scrollThreshold and toolbarHeight, which
 * measureScrollRange fills in after layout. Each time the page becomes visible again after the
 * first time, everything is reloaded.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.SwipeTrigger;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent;
import com.jakewharton.rxbinding.widget.RxAdapterView;
import com.renteto.parents.api.dao.Category;
import com.renteto.parents.api.dao.CategoryDao;
import com.renteto.parents.api.dao.DaoSessionHelper;
import com.renteto.parents.api.dao.HomeFunction;
import com.renteto.parents.api.response.ArticleInfoResponse;
import com.renteto.parents.api.response.CarouselResponse;
import com.renteto.parents.api.response.DiscountHotRecommendGoodsResponse;
import com.renteto.parents.api.response.ExcellentTeacherResponse;
import com.renteto.parents.api.response.HomeMessageResponse;
import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.api.response.HotCampusResponse;
import com.renteto.parents.api.response.StudentLessonResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.common.utils.LogUtils;
import com.renteto.parents.common.utils.Navigator;
import com.renteto.parents.common.utils.ScreenUtils2;
import com.renteto.parents.common.utils.StatusBarUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.app.pay.model.Totals;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.ui.MainActivity;
import com.renteto.parents.ui.MainTab;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.activity.ChangeCityActivity;
import com.renteto.parents.x.ui.homepage.activity.MessageActivity;
import com.renteto.parents.x.ui.homepage.activity.SearchActivity;
import com.renteto.parents.x.ui.homepage.activity.SearchListActivity;
import com.renteto.parents.x.ui.homepage.activity.WebClientActivity;
import com.renteto.parents.x.ui.homepage.adapter.DiscountGoodsPagerAdapter;
import com.renteto.parents.x.ui.homepage.adapter.FeaturedCategoriesAdapter;
import com.renteto.parents.x.ui.homepage.adapter.FeaturedGoodsAdapter;
import com.renteto.parents.x.ui.homepage.adapter.RecommendedCoursesAdapter;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.presenter.HomePagePresenter;
import com.renteto.parents.ui.homepage.view.HomeDataView;
import com.renteto.parents.x.ui.homepage.widget.CourseFilterPopupWindow;
import com.renteto.parents.x.ui.timetable.activity.CourseDetailsActivity;
import com.renteto.parents.x.utils.CityCodes;
import com.renteto.parents.x.utils.RxTransformers;
import com.renteto.parents.x.utils.SearchHints;
import com.renteto.parents.x.utils.ViewUtils;
import com.renteto.parents.x.utils.transformer.DiscountPageTransformer;
import com.renteto.parents.x.widget.CallbackableScrollView;
import com.renteto.parents.x.widget.FixedGridView;
import com.renteto.parents.x.widget.FixedListView;
import com.renteto.parents.x.widget.activedialog.bean.AdInfo;
import com.renteto.parents.x.widget.banner.Banner;
import com.renteto.parents.x.widget.banner.holder.BannerViewHolder;
import com.renteto.parents.x.widget.banner.listener.BannerClickListener;
import com.renteto.parents.x.widget.pulltorefresh.RefreshHeaderView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.manager.CampusManager;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Receives presenter output as a HomeDataView and carousel taps as a BannerClickListener.
 * Elsewhere the class casts the presenter field to HomePagePresenter, so the presenter must be
 * that type.
 */
public class HomePageNewFragment extends BaseFragment
        implements HomeDataView, BannerClickListener {

    @Bind(R.id.city)
    TextView city;
    @Bind(R.id.search)
    EditText search;
    @Bind(R.id.homeMessage)
    FrameLayout homeMessage;
    @Bind(R.id.homeMessageNum)
    TextView homeMessageNum;
    @Bind(R.id.featuredCategories)
    FixedGridView featuredCategories;
    @Bind(R.id.featuredGoods)
    FixedListView featuredGoods;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    CallbackableScrollView scroller;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.statusBarPlaceHolder)
    View statusBarPlaceHolder;
    @Bind(R.id.searchIcon)
    ImageView searchIcon;
    @Bind(R.id.searchContainer)
    LinearLayout searchContainer;
    @Bind(R.id.convenientBanner)
    Banner convenientBanner;
    @Bind(R.id.llMultiple)
    LinearLayout llMultiple;
    @Bind(R.id.ivQueryCourse)
    ImageView ivQueryCourse;
    @Bind(R.id.ivQueryCampus)
    ImageView ivQueryCampus;

    /**
     * Exactly one of the two stubs, one or two, is inflated in setupQueryImages, depending on the
     * brand flag.
     */
    @Bind(R.id.one)
    ViewStub one;
    /**
     * These two are not bound because their views sit inside the stubs and exist only after
     * inflation. ivQueryOneToOne stays null when stub one is used.
     */
    ImageView ivQueryTeacher;
    ImageView ivQueryOneToOne;
    @Bind(R.id.two)
    ViewStub two;
    @Bind(R.id.llGroupBuy)
    LinearLayout llGroupBuy;

    private List<CarouselResponse.Result.Carousel> carouselList = new ArrayList<>();
    private FeaturedCategoriesAdapter categoriesAdapter;
    private RecommendedCoursesAdapter coursesAdapter;
    private List<AdInfo> adInfos = null;
    private MainActivity host;
    /**
     * All three stay 0 until measureScrollRange runs after layout. While scrollThreshold is not
     * greater than toolbarHeight (for example both 0), the scroll callback changes nothing.
     */
    private int toolbarHeight = 0;
    private int contentHeight = 0;
    private int scrollThreshold = 0;
    /**
     * Carries state across the refresh header's phases, so onReset knows whether to show the
     * toolbar again.
     */
    boolean toolbarVisible = true;
    private LinearLayout discountContainer;
    private View discountView;
    private ViewPager discountPager;
    /**
     * The first visible hint only sets this flag, because onViewCreated already loads. Later
     * visible hints trigger reloadAll.
     */
    private boolean hasBeenVisible = false;

    @Override
    protected ViewPresenter createPresenter() {
        // Any override of newHomePagePresenter must return a HomePagePresenter, because the rest
        // of the class casts presenter to that type.
        return newHomePagePresenter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast needs the hosting context to be a MainActivity; any other host throws
        // ClassCastException at attach time.
        host = (MainActivity) context;
    }

    protected HomePagePresenter newHomePagePresenter() {
        return new HomePagePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_homepage;
    }

    /**
     * The width argument is not applied directly: the banner always takes the full screen width,
     * and height/width sets only the ratio. For example, a 1080 px screen with 750x410 gives a
     * height of 1080*410/750 = 590 (integer division).
     */
    private void sizeBanner(int width, int height) {
        ViewGroup.LayoutParams params = convenientBanner.getLayoutParams();
        params.width = ScreenUtils2.getScreenWidth(getActivity());
        params.height = params.width * height / width;
        convenientBanner.setLayoutParams(params);
    }

    @Override
    public void onBannerClick(HomePageImgResponse.ResultBean.BannerBean item) {
        // Taps on banners with a null or empty link do nothing.
        if (!TextUtils.isEmpty(item.link)) {
            WebClientActivity.start(this, item.title, item.link, false);
        }
    }

    /**
     * Each stream is registered with addSubscription. The Totals bus subscription goes to the
     * presenter's addSubscription instead of the fragment's.
     */
    public void bindEvents() {
        addSubscription(RxView.clicks(city).compose(RxTransformers.clickTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        handleClick(aVoid);
                    }

                    public void handleClick(Void aVoid) {
                        // Request code 1 is the value onActivityResult checks to detect a return
                        // from the city picker.
                        Navigator.INSTANCE.startForResult(HomePageNewFragment.this, ChangeCityActivity.class, 1);
                    }
                }));
        addSubscription(RxView.clicks(search).compose(RxTransformers.clickTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        handleClick(aVoid);
                    }

                    public void handleClick(Void aVoid) {
                        SearchActivity.start(HomePageNewFragment.this, new SearchFilter.SearchFilterBuilder().build());
                    }
                }));
        ((HomePagePresenter) presenter).addSubscription(RxBus.toObservable(Totals.class)
                .subscribe(new Action1<Totals>() {
                    @Override
                    public void call(Totals totals) {
                        handleTotals(totals);
                    }

                    // The event payload is ignored, and the badge re-reads the static
                    // Totals.first.
                    public void handleTotals(Totals totals) {
                        refreshMessageBadge();
                    }
                }));
        addSubscription(RxView.clicks(findView(R.id.homeMessage)).compose(RxTransformers.clickTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        handleClick(aVoid);
                    }

                    public void handleClick(Void aVoid) {
                        // Users who are not logged in are sent to the login screen instead of the
                        // message list.
                        if (UserSession.isLoggedIn()) {
                            MessageActivity.start(HomePageNewFragment.this);
                        } else {
                            LoginActivity.startFromActivity(HomePageNewFragment.this.getActivity(), null);
                        }
                    }
                }));
        addSubscription(RxAdapterView.itemClickEvents(featuredCategories).compose(RxTransformers.clickTransformer())
                .subscribe(new Action1<AdapterViewItemClickEvent>() {
                    @Override
                    public void call(AdapterViewItemClickEvent event) {
                        handleCategoryClick(event);
                    }

                    public void handleCategoryClick(AdapterViewItemClickEvent event) {
                        int position = event.position();
                        long startTime = System.currentTimeMillis();
                        CategoryDao categoryDao = DaoSessionHelper.getDaoSession().getCategoryDao();
                        String title = categoriesAdapter.getItem(position).name;
                        String level = categoriesAdapter.getItem(position).level;
                        // An empty or null level opens no search; instead it switches the host to
                        // MainTab.TAB_INVALID, and it skips this when the host is not attached.
                        if (TextUtils.isEmpty(level)) {
                            if (host != null) {
                                host.selectTab(MainTab.TAB_INVALID);
                            }
                        } else {
                            LogUtils.logger.log("HomePageFragment", title);
                            // Reads the local category table using the item's level string, so it
                            // costs a database query on the click's subscriber thread.
                            List<Category> items = categoryDao.queryBuilder().where(CategoryDao.Properties.Level.eq(level)).build().list();
                            SearchFilter filter;
                            boolean popEnabled ;
                            // With at least one match, the search is filtered to the first
                            // category and popEnabled is false. With no match, the search is
                            // unfiltered and popEnabled is true.
                            if (items.size() >= 1) {
                                filter = new SearchFilter.SearchFilterBuilder().withCategory(items.get(0)).build();
                                popEnabled = false;
                            } else {
                                filter = new SearchFilter.SearchFilterBuilder().build();
                                popEnabled = true;
                            }
                            SearchListActivity.start(HomePageNewFragment.this, filter, title, popEnabled);
                            // Logs the time taken by the query and the launch, in milliseconds
                            // since startTime.
                            LogUtils.logger.log("HomePageFragment", "Search category cost %sms", System.currentTimeMillis() - startTime);
                        }
                    }
                }));
        // A pull refreshes through refreshForCity(true, false). The spinner is cleared in
        // onLoadStart, not when the data arrives.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((HomePagePresenter) presenter).refreshForCity(true, false);
            }
        });
    }

    /**
     * The badge hides for a null value or any value ≤ 0. Counts of 1 to 9 show as digits, and
     * anything above 9 is capped: 3 shows "3", 12 shows "9+".
     */
    public void refreshMessageBadge() {
        if (Totals.first != null) {
            if (Totals.first > 0) {
                if (Totals.first > 9) {
                    homeMessageNum.setText("9+");
                } else {
                    homeMessageNum.setText(Totals.first.toString());
                }
                homeMessageNum.setVisibility(View.VISIBLE);
            } else {
                homeMessageNum.setVisibility(View.GONE);
            }
        } else {
            homeMessageNum.setVisibility(View.GONE);
        }
    }

    /**
     * Order matters here. Events and views are set up first, setupQueryImages inflates a stub
     * exactly once, and the presenter load comes last, so its callbacks find every view ready.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        search.setHint(SearchHints.getHint());
        bindEvents();
        // Only the 750:410 ratio is used; sizeBanner always applies the screen width.
        sizeBanner(750, 410);
        convenientBanner.setData(AppConfig.getBannerConfig())
                .setHolder(new BannerViewHolder())
                .setOnBannerClickListener(this)
                .start();
        setupQueryImages();
        // The label starts from the city stored for the default city code. onActivityResult
        // refreshes it the same way.
        city.setText(CampusManager.getCityName(CityCodes.CityType.DEFAULT.getCode()));
        setupScrollListener();
        setupRefreshHeader();
        ((HomePagePresenter) presenter).loadWhenReady(true, false, false);
    }

    @Override
    public void showHotGoods(DiscountHotRecommendGoodsResponse.ResultBean data) {
        // One response feeds both the discount carousel (discount_goods) and the hot-course list
        // (hot_goods).
        showGroupBuy(data);
        showHotGoods2(data);
    }

    public void setupQueryImages() {
        // Two tiles share a row with 14dp between them and at the edges. For example, on a 1080 px
        // screen where 14dp is 42 px and 6dp is 18 px, imageWidth = (1080−42)/2 = 519.
        int imageWidth = (ScreenUtils2.getScreenWidth(getActivity())
                - ScreenUtils2.dpToPx(getActivity(), 14.0F)) / 2;
        // The short tile keeps a 348:176 aspect ratio after removing the 6dp gap, then adds the
        // gap back. With the numbers above: (519−18)*176/348 = 253, plus 18 = 271.
        int shortImageHeight = (imageWidth - ScreenUtils2.dpToPx(getActivity(), 6.0F)) * 176 / 348;
        int shortImageHeightWithGap = shortImageHeight + ScreenUtils2.dpToPx(getActivity(), 6.0F);
        ViewUtils.setViewSize(ivQueryCampus, imageWidth, shortImageHeightWithGap);
        ViewUtils.setViewSize(ivQueryCourse, imageWidth, shortImageHeightWithGap);

        // With the flag set, stub two gives separate teacher and one-to-one tiles at short height.
        // Otherwise stub one gives a single tall teacher tile.
        if (AppConfig.isTeacherLayoutEnabled()) {
            two.inflate();
            ivQueryTeacher = (ImageView) findView(R.id.ivQueryTeacher);
            ivQueryOneToOne = (ImageView) findView(R.id.ivQueryOneToOne);
            ViewUtils.setViewSize(ivQueryTeacher, imageWidth, shortImageHeightWithGap);
            ViewUtils.setViewSize(ivQueryOneToOne, imageWidth, shortImageHeightWithGap);
            ivQueryTeacher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchListActivity.start(HomePageNewFragment.this,
                            new SearchFilter.SearchFilterBuilder().teacher());
                }
            });
            ivQueryOneToOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchListActivity.start(HomePageNewFragment.this,
                            new SearchFilter.SearchFilterBuilder().oneToOne());
                }
            });
        } else {
            one.inflate();
            ivQueryTeacher = (ImageView) findView(R.id.ivQueryTeacher);
            // The tall tile uses 348:366, so it spans about two short tiles plus the gap:
            // (519−18)*366/348 = 526, plus 18 = 544, against 2*271 = 542.
            int tallImageHeight = (imageWidth - ScreenUtils2.dpToPx(getActivity(), 6.0F)) * 366 / 348;
            int tallImageHeightWithGap = tallImageHeight + ScreenUtils2.dpToPx(getActivity(), 6.0F);
            ViewUtils.setViewSize(ivQueryTeacher, imageWidth, tallImageHeightWithGap);
            ivQueryTeacher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchListActivity.start(HomePageNewFragment.this,
                            new SearchFilter.SearchFilterBuilder().teacher());
                }
            });
        }
        ivQueryCampus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchListActivity.start(HomePageNewFragment.this,
                        new SearchFilter.SearchFilterBuilder().campus());
            }
        });
        ivQueryCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchListActivity.start(HomePageNewFragment.this,
                        new SearchFilter.SearchFilterBuilder().build());
            }
        });
    }

    /**
     * Every call rebuilds the carousel: old views are removed and a fresh layout is inflated. A
     * null result or an empty discount_goods hides the section; discount_goods itself must not be
     * null.
     */
    public void showGroupBuy(final DiscountHotRecommendGoodsResponse.ResultBean data) {
        llGroupBuy.removeAllViews();
        if (data != null && !data.discount_goods.isEmpty()) {
            llGroupBuy.setVisibility(View.VISIBLE);
            discountView = LayoutInflater.from(getActivity()).inflate(R.layout.home_page_discount, null, false);
            discountContainer = (LinearLayout) discountView.findViewById(R.id.llGrabDiscount);
            discountPager = (ViewPager) discountView.findViewById(R.id.vpGrabDiscount);
            discountPager.setPageMargin(40);
            // The limit equals the item count, so every page stays alive and the transformer can
            // act on every neighbour.
            discountPager.setOffscreenPageLimit(data.discount_goods.size());
            discountPager.setPageTransformer(true, new DiscountPageTransformer());
            discountPager.setAdapter(new DiscountGoodsPagerAdapter(data.discount_goods, getActivity()));
            // With two or more items, the carousel starts on page 1, so pages show on both sides,
            // and its background matches that page. A single item stays on page 0.
            if (data.discount_goods.size() > 1) {
                discountPager.setCurrentItem(1);
                discountContainer.setBackgroundResource(R.mipmap.grab_discount_bg1);
            } else {
                discountContainer.setBackgroundResource(R.mipmap.grab_discount_bg0);
            }
            discountView.findViewById(R.id.tvMoreLesson).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchFilter filter = new SearchFilter.SearchFilterBuilder().build();
                    CourseFilterPopupWindow.CourseFilter courseFilter = new CourseFilterPopupWindow.CourseFilter();
                    courseFilter.type = "3";
                    SearchListActivity.startWithCourseFilter(getActivity(), filter, courseFilter);
                }
            });
            discountPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // The background is found by name, grab_discount_bg plus the page index; page
                    // 2 looks up grab_discount_bg2. So there must be a resource for every page
                    // index that can occur.
                    discountContainer.setBackgroundResource(ViewUtils.getResourceId(getActivity(), "grab_discount_bg" + position));
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            llGroupBuy.addView(discountView);
        } else {
            llGroupBuy.setVisibility(View.GONE);
        }
    }

    /**
     * Sets scrollThreshold = top of the visible frame + content height − status bar height. For
     * example, top 60, content 3000 and status bar 60 give 3000.
     */
    public void measureScrollRange() {
        toolbarHeight = toolbar.getHeight();
        int[] toolbarLocation = new int[2];
        toolbar.getLocationInWindow(toolbarLocation);
        contentHeight = scroller.getChildAt(0).getHeight();
        Rect visibleRect = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleRect);
        int delta = contentHeight - StatusBarUtils.getStatusBarHeight(getActivity());
        scrollThreshold = visibleRect.top + delta;
    }

    private void setupScrollListener() {
        // Posting to the decor view delays the measurement until after layout, when toolbar and
        // content heights are non-zero.
        getActivity().getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                measureScrollRange();
            }
        });

        scroller.setOnScrollChangedListener(new CallbackableScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollThreshold > toolbarHeight) {
                    // Fade the toolbar in with the scroll position, clamped to 0..255.
                    int alpha = 255 * scrollY / scrollThreshold * 4;
                    // Division happens before the ×4, so alpha rises in steps of 4. With a
                    // threshold of 3000, scrollY 300 gives 25*4 = 100, and full opacity comes near
                    // scrollY 753, about a quarter of the threshold.
                    if (alpha > 255) alpha = 255;
                    if (alpha < 0) alpha = 0;
                    // Each brand uses its own colour at the same alpha. Without status bar
                    // support, the placeholder fades to black instead.
                    switch (AppConfig.current) {
                        case Mec:
                            toolbar.setBackgroundColor(Color.argb(alpha, 0xf4, 0x81, 0x20));
                            if (StatusBarUtils.isSupported) {
                                statusBarPlaceHolder.setBackgroundColor(Color.argb(alpha, 0xf4, 0x81, 0x20));
                            } else {
                                statusBarPlaceHolder.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
                            }
                            break;
                        case YiXueTang:
                            toolbar.setBackgroundColor(Color.argb(alpha, 0x34, 0xa5, 0x35));
                            if (StatusBarUtils.isSupported) {
                                statusBarPlaceHolder.setBackgroundColor(Color.argb(alpha, 0x34, 0xa5, 0x35));
                            } else {
                                statusBarPlaceHolder.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
                            }
                            break;
                        default:
                            toolbar.setBackgroundColor(Color.argb(alpha, 0xca, 0x27, 0x29));
                            if (StatusBarUtils.isSupported) {
                                statusBarPlaceHolder.setBackgroundColor(Color.argb(alpha, 0xca, 0x27, 0x29));
                            } else {
                                statusBarPlaceHolder.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
                            }
                            break;
                    }
                    // Above 127, the search bar switches to its selected look.
                    if (alpha > 0xff / 2) {
                        activateSearchBar();
                    } else {
                        deactivateSearchBar();
                    }
                }
            }
        });
    }

    /**
     * All three views change their selected state together, so state-dependent styling changes as
     * one unit.
     */
    private void activateSearchBar() {
        search.setSelected(true);
        searchIcon.setSelected(true);
        searchContainer.setSelected(true);
    }

    private void deactivateSearchBar() {
        search.setSelected(false);
        searchIcon.setSelected(false);
        searchContainer.setSelected(false);
    }

    private void setupRefreshHeader() {
        // SwipeToLoadLayout does not expose its header, so any failure in the reflection or the
        // cast is swallowed. In that case the header keeps its default trigger, and the toolbar is
        // never hidden during a pull.
        try {
            // The header view is private in SwipeToLoadLayout, so it is read by reflection.
            Field f = swipeToLoadLayout.getClass().getDeclaredField("mHeaderView");
            if (!f.isAccessible())
                f.setAccessible(true);
            View view = (View) f.get(swipeToLoadLayout);
            if (view instanceof RefreshHeaderView) {
                RefreshHeaderView refreshHeaderView = (RefreshHeaderView) view;
                // In a normal pull the order is: onPrepare hides the toolbar, onRelease clears the
                // flag, complete sets it again, and onReset shows the toolbar only while the flag
                // is true.
                refreshHeaderView.setTriggerDelegate(new SwipeTrigger() {
                    @Override
                    public void onPrepare() {
                        toolbarVisible = true;
                        toolbar.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onSwipe(int i, boolean b) {
                    }

                    @Override
                    public void onRelease() {
                        toolbarVisible = false;
                    }

                    @Override
                    public void complete() {
                        toolbarVisible = true;
                    }

                    @Override
                    public void onReset() {
                        if (toolbarVisible) {
                            toolbar.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    /**
     * The header view and adapter are created only on the first call; later calls reuse them and
     * replace the courses. A null result changes nothing.
     */
    private void showHotGoods2(final DiscountHotRecommendGoodsResponse.ResultBean data) {
        if(data != null){
            if(coursesAdapter == null){
                View coursesHead = View.inflate(getActivity(), R.layout.recommended_courses_head, null);
                coursesAdapter = new RecommendedCoursesAdapter(getActivity());
                featuredGoods.addHeaderView(coursesHead);
                featuredGoods.setAdapter(coursesAdapter);
            }
            // The list hides when hot_goods is empty; hot_goods must not be null.
            ViewUtils.setVisible(featuredGoods, !data.hot_goods.isEmpty());
            coursesAdapter.setCourses(data.hot_goods);
            featuredGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                    // Position 0 is the header view, so rows are offset by one: a tap at position
                    // 3 opens hot_goods.get(2).
                    if (position != 0) {
                        CourseDetailsActivity.start(getActivity(), data.hot_goods.get(position - 1).id);
                    }
                }
            });
            // New rows change the content height, so the scroll range is measured again after the
            // next layout.
            getActivity().getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    measureScrollRange();
                }
            });
        }
    }

    @Override
    public void showBanners(List<HomePageImgResponse.ResultBean.BannerBean> banners, int refreshed, int is_defaults) {
        // Only the banner list is applied; the two flag arguments are not read.
        convenientBanner.setData(banners);
    }

    @Override
    public void showArticles(List<ArticleInfoResponse.ArticleInfo> data) {

    }

    @Override
    public void showFunctions(List<HomeFunction> functions) {

    }

    @Override
    public void showHotCampus(HotCampusResponse data) {
    }

    @Override
    public void showExcellentTeacher(ExcellentTeacherResponse data) {
    }

    @Override
    public void showSections(boolean shouldShow, boolean singleOnly, boolean refreshed) {

    }

    @Override
    public void showSearchWords(List<String> data) {

    }

    @Override
    public void showLessons(List<StudentLessonResponse.ResultBean> data) {
    }

    @Override
    public void showMessages(List<HomeMessageResponse.ResultBean> data) {
    }

    @Override
    public void onLoadStart() {
        // The refresh spinner stops as soon as a load starts.
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from the request-code-1 launch with result code 2 updates the label and
        // calls reloadIfCityChanged.
        if (requestCode == 1 && resultCode == 2) {
            city.setText(CampusManager.getCityName(CityCodes.CityType.DEFAULT.getCode()));
            ((HomePagePresenter) presenter).reloadIfCityChanged(true, false);
        }
    }

    @Override
    public void onLoadEnd() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is static in FeaturedGoodsAdapter, so it is released whenever this fragment's
        // view is destroyed.
        FeaturedGoodsAdapter.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-turning starts in onResume and stops in onStop, so it keeps running while the
        // fragment is paused but still visible.
        convenientBanner.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        convenientBanner.stopTurning();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists, the hint changes nothing, not even hasBeenVisible. Afterwards, a
        // hidden fragment also has its view set to GONE.
        if (getView() != null) {
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
            if (isVisibleToUser) {
                if (hasBeenVisible) {
                    ((HomePagePresenter) presenter).reloadAll();
                } else {
                    hasBeenVisible = true;
                }
            }
        }
    }

}
