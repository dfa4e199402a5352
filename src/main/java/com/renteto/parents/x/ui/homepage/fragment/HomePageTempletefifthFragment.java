/*
 * Drives a home screen made of a looping banner with indicator dots, a grid of function shortcuts,
 * a hot-goods list with a header, a category popup and a message badge. The
 * HomePageTemFirstPresenter from createPresenter is asked to load in onViewCreated and answers
 * through the HomeSectionView callbacks such as showBanners, showFunctions, showHotGoods,
 * showFunctionIcons, showSections, onLoadStart, onLoadEnd and onRefreshEnd. Pull-to-refresh, a
 * HomeReloadEvent on RxBus and a changed city all call reload on that same presenter. Location is
 * gathered only after a permission request made when loading ends, and the listener stores the
 * coordinates in CampusManager. initViews must run before the presenter loads, because the
 * callbacks use the popup and header view it creates.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent;
import com.jakewharton.rxbinding.widget.RxAdapterView;
import com.renteto.parents.api.dao.HomeFunction;
import com.renteto.parents.api.response.DiscountHotRecommendGoodsResponse;
import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.common.M.permission.PermissionHelper;
import com.renteto.parents.common.M.permission.PermissionManager;
import com.renteto.parents.common.M.permission.Permissions.PermissionType;
import com.renteto.parents.common.M.permission.annotation.PermissionDenied;
import com.renteto.parents.common.M.permission.annotation.PermissionGranted;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.common.utils.LogUtils;
import com.renteto.parents.common.utils.Navigator;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.bus.event.HomeReloadEvent;
import com.renteto.parents.app.pay.model.Totals;
import com.renteto.parents.ui.MainActivity;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.activity.ChangeCityActivity;
import com.renteto.parents.x.ui.homepage.activity.CourseListWebViewActivity;
import com.renteto.parents.x.ui.homepage.activity.MessageWebActivity;
import com.renteto.parents.x.ui.homepage.activity.SearchActivity;
import com.renteto.parents.x.ui.homepage.activity.WebClientActivity;
import com.renteto.parents.x.ui.homepage.adapter.AutoScrollViewPagerAdapter;
import com.renteto.parents.x.ui.homepage.adapter.FeaturedGoodsAdapter;
import com.renteto.parents.x.ui.homepage.adapter.HomeFunctionAdapter;
import com.renteto.parents.x.ui.homepage.adapter.HotGoodsAdapter;
import com.renteto.parents.x.ui.homepage.entity.FunctionNavigator;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.presenter.HomePageTemFirstPresenter;
import com.renteto.parents.x.ui.homepage.widget.CategoryPopupWindow;
import com.renteto.parents.x.ui.timetable.activity.CourseDetailsActivity;
import com.renteto.parents.x.utils.CityCodes.CityType;
import com.renteto.parents.x.utils.ListUtils;
import com.renteto.parents.x.utils.RxTransformers;
import com.renteto.parents.x.utils.ViewUtils;
import com.renteto.parents.x.widget.CallbackableScrollView;
import com.renteto.parents.x.widget.FixedGridView;
import com.renteto.parents.x.widget.activedialog.util.DensityUtils;
import com.renteto.parents.x.widget.adapter.ItemListeners.OnHotGoodsClickListener;
import com.renteto.parents.x.widget.autoscrollviewpager.AutoScrollViewPager;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.manager.CampusManager;
import com.renteto.parents.x.wrapper.location.LocationService;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseFragment;
import com.renteto.parents.ui.homepage.view.HomeSectionView;
import com.renteto.parents.x.ui.category.adapter.CategoryVariantAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class HomePageTempletefifthFragment extends BaseFragment implements HomeSectionView {


    @Bind(R.id.city)
    TextView city;
    @Bind(R.id.coveringVercital)
    View coveringVercital;
    @Bind(R.id.search)
    EditText search;
    @Bind(R.id.titleArea)
    LinearLayout titleArea;
    @Bind(R.id.swipe_target)
    CallbackableScrollView scroller;
    @Bind(R.id.statusBarPlaceHolder)
    View statusBarPlaceHolder;
    @Bind(R.id.banner)
    AutoScrollViewPager banner;
    @Bind(R.id.autoScrollDotsContainer)
    LinearLayout autoScrollDotsContainer;
    @Bind(R.id.featuredCategories)
    FixedGridView featuredCategories;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.searchOutContainer)
    LinearLayout searchOutContainer;
    @Bind(R.id.titleAreaOut)
    LinearLayout titleAreaOut;
    @Bind(R.id.searchHead)
    RelativeLayout searchHead;
    @Bind(R.id.homeMessageNum)
    TextView homeMessageNum;
    @Bind(R.id.homeMessage)
    FrameLayout homeMessage;
    @Bind(R.id.searchContainer)
    LinearLayout searchContainer;

    @Bind(R.id.menu)
    ImageView menu;

    //热点区域
    private View hotGoodsHeadView;

    /**
     * Host activity, taken in initViews; it toggles the mask shown behind the category popup.
     */
    private MainActivity mainActivity;
    /**
     * Scroll position from which the outer title bar appears; read once from searchHead in
     * onViewCreated and not measured again.
     */
    private int titleAreaOffset;
    private Drawable titleBackground;


    private AutoScrollViewPagerAdapter bannerAdapter;
    /**
     * Set in onAttach from a cast of the context to MainActivity.
     */
    private MainActivity parentActivity;

    private HomeFunctionAdapter featuredCategoriesAdapter;
    private HotGoodsAdapter hotGoodsAdapter;
    /**
     * Last list given to showHotGoods; the header's visibility follows its size.
     */
    private List<DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean> hotGoodsList;

    /**
     * Copied from showSections; while false the scroll listener does nothing, so titleAreaOut
     * keeps whatever visibility it last had.
     */
    private boolean searchVisible = false;

    /**
     * 分类弹窗
     */
    CategoryPopupWindow categoryPopup;

    /**
     * Shared by both paths that create the banner adapter; a blank link is ignored, so a banner
     * without a link does nothing on click.
     */
    private AutoScrollViewPagerAdapter.OnBannerClickListener bannerClickCallback = new AutoScrollViewPagerAdapter.OnBannerClickListener() {
        @Override
        public void onBannerClick(String link, String title) {
            if (!TextUtils.isEmpty(link)) {
                WebClientActivity.start(HomePageTempletefifthFragment.this, title, link, false);
            }
        }
    };

    private CallbackableScrollView.OnScrollChangedListener scrollListener = new
            CallbackableScrollView.OnScrollChangedListener() {
                @Override
                public void onScrollChanged(int l, int t, int oldl, int oldt) {
                    // Example: with titleAreaOffset 120, t of 130 shows titleAreaOut and paints
                    // the status bar placeholder in the theme colour, while t of 80 hides
                    // titleAreaOut; an offset of 0 makes every position count as past the header.
                    if (searchVisible) {
                        if (t >= titleAreaOffset) {
                            titleAreaOut.setVisibility(View.VISIBLE);
                            statusBarPlaceHolder.setBackgroundColor(getResources().getColor(R.color.themeColor));
                        } else {
                            titleAreaOut.setVisibility(View.GONE);
                        }
                    }
                }
            };

    //百度定位监听
    private BDLocationListener locationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // A null result is skipped, so the coordinates saved earlier stay in CampusManager.
            if (bdLocation != null) {
                LogUtils.logger.log("HomePageTempletefifthFragment", "name:%s,code:%s,lng:%s,lat:%s", bdLocation.getCity(), bdLocation.getCityCode(), bdLocation.getLongitude(), bdLocation.getLatitude());
                CampusManager.saveLocation(bdLocation.getLongitude(), bdLocation.getLatitude());
            }
        }
    };

    public HomePageTempletefifthFragment() {
    }

    @Override
    protected ViewPresenter createPresenter() {
        // Every presenter cast in this class assumes this returns a HomePageTemFirstPresenter, so
        // an override of createHomePagePresenter must return that type or a subclass.
        return createHomePagePresenter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not a MainActivity; initViews relies on the
        // same host for mainActivity.
        this.parentActivity = (MainActivity) context;
    }

    protected HomePageTemFirstPresenter createHomePagePresenter() {
        return new HomePageTemFirstPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage_fifth_templete;
    }

    /**
     * Wires each input once per created view; subscriptions passed to the presenter's
     * addSubscription are held by the presenter, the rest by the fragment's own addSubscription.
     */
    @SuppressWarnings("unchecked")
    public void initListeners() {
        //下拉刷新
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((HomePageTemFirstPresenter) presenter).reload();
            }
        });


        //重新加载
        ((HomePageTemFirstPresenter) presenter).addSubscription(RxBus.toObservable(HomeReloadEvent.class).subscribe(new Action1<HomeReloadEvent>() {
            @Override
            public void call(HomeReloadEvent event) {
                ((HomePageTemFirstPresenter) presenter).reload();
            }
        }));

        //搜索
        addSubscription(RxView.clicks(search)
                .compose(RxTransformers.clickTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        SearchActivity.start(HomePageTempletefifthFragment.this, new SearchFilter.SearchFilterBuilder().build());
                    }
                }));

        //搜索
        addSubscription(RxView.clicks(searchOutContainer)
                .compose(RxTransformers.clickTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        SearchActivity.start(HomePageTempletefifthFragment.this, new SearchFilter.SearchFilterBuilder().build());
                    }
                }));

        //查看消息
        addSubscription(RxView.clicks(findView(R.id.homeMessage))
                .compose(RxTransformers.clickTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Guests are sent to LoginActivity instead of the message page.
                        if (UserSession.isLoggedIn()) {
                            MessageWebActivity.start(getActivity());
                        } else {
                            LoginActivity.startFromActivity(getActivity(), null);
                        }

                    }
                }));

        //消息
        ((HomePageTemFirstPresenter) presenter).addSubscription(RxBus.toObservable(Totals.class).subscribe(new Action1<Totals>() {
            @Override
            public void call(Totals totals) {
                refreshMessageBadge();
            }
        }));


        //切换城市
        addSubscription(RxView.clicks(city)
                .compose(RxTransformers.clickTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Request code 1 is what onActivityResult matches to refresh the city
                        // label and reload.
                        Navigator.INSTANCE.startForResult(HomePageTempletefifthFragment.this, ChangeCityActivity.class, 1);
                    }
                }));

        ((HomePageTemFirstPresenter) presenter).addSubscription(RxBus.toObservable(Totals.class).subscribe(new Action1<Totals>() {
            @Override
            public void call(Totals totals) {
            }
        }));

        //功能分类区
        addSubscription(RxAdapterView.itemClickEvents(featuredCategories)
                .compose(RxTransformers.clickTransformer())
                .subscribe(new Action1<AdapterViewItemClickEvent>() {
                    @Override
                    public void call(AdapterViewItemClickEvent event) {
                        // The int from event.position() indexes the grid adapter, and the item's
                        // type picks the destination through FunctionNavigator.
                        int position = event.position();
                        HomeFunction item = (HomeFunction) featuredCategories.getAdapter().getItem(position);
                        FunctionNavigator.navigate(getActivity(), item.getType());
                    }
                }));
    }

    /**
     * 视图点击
     */
    @OnClick({R.id.menu})
    public void onViewClick(View v) {

        // Only the menu id is bound to this handler, so any other view id falls through unhandled.
        switch (v.getId()) {
            case R.id.menu:
                showCategoryPopup();

                break;
        }
    }

    /**
     * 更新消息红点
     */
    public void refreshMessageBadge() {
        // Example: Totals.first of 12 shows "9+", 5 shows "5", and 0, a negative value or null
        // hides the badge.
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
     * 分类弹窗
     */
    @Override
    public void showFunctionIcons(ArrayList<com.chad.library.adapter.base.entity.MultiItemEntity> icons) {
        // Needs categoryPopup, which initViews creates before any load is requested.
        categoryPopup.setCategories(icons);
    }

    @Override
    public void showHotGoods(List<DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean> goods) {
        hotGoodsList = goods;
        // Adapter, click listener and header are set up only on the first call; later calls swap
        // the data, so the header is never added twice.
        if (hotGoodsAdapter == null) {
            hotGoodsAdapter = new HotGoodsAdapter();
            hotGoodsAdapter.setOnItemClickListener(new OnHotGoodsClickListener() {
                @Override
                public void onItemClick(int position, Object item) {
                    DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean hotGoods = (DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean) item;
                    CourseDetailsActivity.start(getActivity(), hotGoods.id);
                }
            });
            hotGoodsAdapter.addHeaderView(hotGoodsHeadView);
        }

        // The header shows only when the list has at least one item, so an empty list hides the
        // section title as well.
        ViewUtils.setVisible(hotGoodsHeadView, ListUtils.size(hotGoodsList) > 0);
        // The adapter is set again on every call before the new data is applied.
        recyclerView.setAdapter(hotGoodsAdapter);
        hotGoodsAdapter.setData(hotGoodsList);
    }


    /**
     * 显示分类弹窗
     */

    private void showCategoryPopup() {
        // Anchored in the banner's window at the left edge with no offset; the mask turned on here
        // is turned off by the dismiss listener set in initViews.
        categoryPopup.showAtLocation(banner, Gravity.LEFT, 0, 0);
        mainActivity.setMaskVisible(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews comes first because it creates the popup and the hot-goods header that the
        // presenter callbacks use.
        initViews();
        initListeners();
        titleAreaOffset = ViewUtils.getHeight(searchHead);
        titleBackground = getResources().getDrawable(R.color.themeColor);
        titleArea.setBackgroundDrawable(titleBackground);
        scroller.setOnScrollChangedListener(scrollListener);
        // The label shows the city CampusManager holds for the default city type; onActivityResult
        // repeats this after a city change.
        city.setText(CampusManager.getCityName(CityType.DEFAULT.getCode()));
        ((HomePageTemFirstPresenter) presenter).loadBanners();
        ((HomePageTemFirstPresenter) presenter).loadAppConfig();

        ((HomePageTemFirstPresenter) presenter).loadFunctionSet();
        ((HomePageTemFirstPresenter) presenter).refresh();

    }


    @Override
    public void showSections(boolean showEvaluation, boolean searchVisible, boolean nearCoursesVisible) {
        // Stored for the scroll listener, which ignores scrolling while it is false.
        this.searchVisible = searchVisible;
        ViewUtils.setVisible(menu, showEvaluation);
        ViewUtils.setVisible(searchContainer, this.searchVisible);

    }

    @Override
    public void showFunctions(List<HomeFunction> functions) {
        // The adapter is built once from the first list and reused afterwards, and the list is
        // passed again to setNewData in both cases.
        if (featuredCategoriesAdapter == null) {
            featuredCategoriesAdapter = new HomeFunctionAdapter(functions);
            featuredCategories.setAdapter(featuredCategoriesAdapter);
        }
        featuredCategoriesAdapter.setData(functions);
    }

    public void initViews() {
        mainActivity = ((MainActivity) getActivity());
        // Nested scrolling is off so the list moves with the outer CallbackableScrollView instead
        // of scrolling on its own.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(false);
        // Inflated against recyclerView for its layout params but not attached; showHotGoods adds
        // it as the adapter header.
        hotGoodsHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.hotgoods_courses_head_templete_fifth, recyclerView, false);

        //自动滚动广告条
        banner.setDirection(1);
        banner.setInterval(8000);
        // Page positions from the infinite adapter are mapped back to a real banner index before
        // the matching dot is selected.
        banner.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectBannerDot(bannerAdapter.getRealPosition(position));
            }
        });

        //分类弹窗
        categoryPopup = new CategoryPopupWindow(getActivity(), new CategoryVariantAdapter.CategoryFilterListener() {
            @Override
            public void onFilterSelected(SearchFilter searchFilter, String value, boolean isSingleColumn) {
                // Every filter choice opens the course list page with the chosen SearchFilter;
                // value and isSingleColumn are not used.
                CourseListWebViewActivity.start(getActivity(), searchFilter);
            }
        });

        // Must follow the popup's creation, because a reflective set on a null target throws
        // NullPointerException, which is not caught there.
        setPopupLayoutInScreen(true);

        // Pairs with showCategoryPopup, which turns the mask on.
        categoryPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mainActivity.setMaskVisible(false);
            }
        });


    }


    /**
     * 选择Banner下标
     *
     * @param selectedPosition
     */
    private void selectBannerDot(int selectedPosition) {
        // Returns early when the view is unbound or no dots exist yet, as before the first banner
        // load.
        if (autoScrollDotsContainer == null) {
            return;
        }
        int count = autoScrollDotsContainer.getChildCount();
        if (count == 0) {
            return;
        }
        // Example: with 3 dots, position 3 returns with nothing changed and position 2 selects the
        // last dot.
        if (selectedPosition > count - 1) {
            return;
        }
        // Every dot is cleared before one is set, so exactly one dot is marked selected.
        for (int i = 0; i < count; i++) {
            View view = autoScrollDotsContainer.getChildAt(i);
            view.setSelected(false);
        }
        autoScrollDotsContainer.getChildAt(selectedPosition).setSelected(true);
    }

    @Override
    public void showBanners(List<HomePageImgResponse.ResultBean.BannerBean> banners) {
        // Auto-scroll is stopped before any adapter change and restarted only on the paths that
        // set data.
        stopBannerAutoScroll();
        if (bannerAdapter == null) {
            bannerAdapter = new AutoScrollViewPagerAdapter(banners);
            bannerAdapter.setOnBannerClickListener(bannerClickCallback);
            bannerAdapter.setLoopEnabled(true);
            banner.setAdapter(bannerAdapter);

            addBannerDots(ListUtils.size(banners));
            startBannerAutoScroll();

        } else {
            // If the adapter exists but holds no data, as when onLoadStart created it empty, this
            // call leaves the banners unset and scrolling stopped.
            if (bannerAdapter.isLoopEnabled()) {
                bannerAdapter.setOnBannerClickListener(bannerClickCallback);
                bannerAdapter.setData(banners);
                addBannerDots(ListUtils.size(banners));
                startBannerAutoScroll();
            }
        }
    }

    @Override
    public void onLoadStart() {
        stopBannerAutoScroll();
        if (bannerAdapter == null) {
            // Created without data so the pager and dots, sized by getRealCount, are in place
            // before banners arrive.
            bannerAdapter = new AutoScrollViewPagerAdapter(null);
            bannerAdapter.setOnBannerClickListener(bannerClickCallback);
        } else {
            // An adapter that already has data keeps it; scrolling simply resumes and nothing is
            // rebuilt.
            if (bannerAdapter.isLoopEnabled()) {
                startBannerAutoScroll();
                return;
            }
        }
        bannerAdapter.setLoopEnabled(true);
        banner.setAdapter(bannerAdapter);
        addBannerDots(bannerAdapter.getRealCount());
        startBannerAutoScroll();
    }

    //通过反射设置PopupWindow的mLayoutInScreen
    public void setPopupLayoutInScreen(boolean enable) {
        // Runs on API 21 and above only; older versions keep the popup's default. A missing or
        // inaccessible private field only prints a stack trace and the popup keeps its default.
        if (Build.VERSION.SDK_INT >= 21) {
            try {
                Field layoutInScreen = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                layoutInScreen.setAccessible(true);
                layoutInScreen.set(categoryPopup, enable);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onLoadEnd() {
        // Location permission is requested once loading ends; a grant leads to
        // onLocationPermissionGranted, a refusal to onLocationPermissionDenied.
        requestLocationPermissionInternal();
    }

    private void requestLocationPermissionInternal() {
        // Request code 0x3 must match the @PermissionGranted and @PermissionDenied annotations
        // below, or neither handler runs.
        PermissionManager.getInstance().with(this).permission(PermissionType.LOCATION).requestCode(0x3).request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results are forwarded so PermissionHelper can dispatch to the annotated methods of this
        // fragment.
        PermissionHelper.dispatchResult(this, requestCode, permissions, grantResults);
    }

    @PermissionGranted(requestCode = 0x3)
    public void onLocationPermissionGranted() {
        // From here on each location fix reaches locationListener until it is unregistered.
        LocationService.start(locationListener);
    }

    @Override
    public void showLoading(boolean isLoading) {
        // true asks for the permission again, which registers the listener on a grant; false
        // unregisters it.
        if (isLoading) {
            requestLocationPermissionInternal();
        } else {
            LocationService.stop(locationListener);
        }
    }

    @PermissionDenied(requestCode = 0x3)
    public void onLocationPermissionDenied(String permission) {
        showToast(R.string.toast_error_location_permission_denied);
        // Zero coordinates are saved on refusal so CampusManager still holds a location value.
        CampusManager.saveLocation(0.00D, 0.00D);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //切换城市
        if (requestCode == 1 && resultCode == 2) {
            // Only result code 2 for request code 1 refreshes the city label and reloads; any
            // other result leaves the screen as it was.
            city.setText(CampusManager.getCityName(CityType.DEFAULT.getCode()));
            ((HomePageTemFirstPresenter) presenter).reload();
        }
    }

    final int dotCountThreshold = 3;
    final int largeDotWidth = 25;
    /**
     * More banners than this gives half-width dots.
     */
    final int smallDotCount = 4;
    final int dotMargin = 5;


    /**
     * 添加Banner下标
     *
     * @param adapterCount
     */
    private void addBannerDots(int adapterCount) {
        if (autoScrollDotsContainer == null) {
            return;
        }
        // Old dots are removed first, so repeated calls with a new count do not stack dots.
        autoScrollDotsContainer.removeAllViews();
        // Example: 5 banners exceed smallDotCount 4 and get 25 / 2 = 12 dp after integer division;
        // 4 or fewer get 25 dp.
        int dotWidth = DensityUtils.dp2px(getActivity(), adapterCount > smallDotCount ? (largeDotWidth / 2) : largeDotWidth);
        for (int i = 0; i < adapterCount; i++) {
            View view = LayoutInflater.from(autoScrollDotsContainer.getContext()).inflate(R.layout.widget_homepage_banner_indicator_dot, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Height is a raw pixel value, unlike the width and margins, which go through dp2px.
            layoutParams.height = 3;
            layoutParams.width = dotWidth;
            layoutParams.rightMargin = DensityUtils.dp2px(getActivity(), dotMargin);
            layoutParams.leftMargin = DensityUtils.dp2px(getActivity(), dotMargin);
            view.setLayoutParams(layoutParams);

            // The first dot starts selected to match the pager's first page before any page-change
            // callback fires.
            if (i == 0) {
                view.setSelected(true);
            }
            autoScrollDotsContainer.addView(view);
        }
    }

    @SuppressWarnings("all")
    private void startBannerAutoScroll() {
        // Both start and stop are no-ops until an adapter exists, which keeps early lifecycle
        // calls from touching an empty pager.
        if (bannerAdapter != null) {
            banner.startAutoScroll();
        }
    }

    private void stopBannerAutoScroll() {
        if (bannerAdapter != null) {
            banner.stopAutoScroll();
        }
    }

    @Override
    public void onRefreshEnd() {
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        // The listener is removed before the view is torn down, so no location callback arrives
        // afterwards.
        LocationService.stop(locationListener);
        super.onDestroyView();
        FeaturedGoodsAdapter.release();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public String getPageName() {
        return "HomePageTempletefifthFragment";
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists, or after it is destroyed, getView returns null and only the hint
        // is stored.
        if (getView() != null) {
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
        }
    }
}
