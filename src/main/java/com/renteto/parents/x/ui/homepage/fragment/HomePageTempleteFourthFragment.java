/*
 * Drives a home page screen. Once the view exists it sets up a looping banner pager with indicator
 * dots, a category popup and a grid of function tiles. It then asks the presenter to load banners,
 * functions, categories, sections and campuses, and the results come back through the HomeMainView
 * callbacks. A campus change event repeats those loads. Location permission is requested when
 * loading starts; once granted, LocationService starts and its listener stores coordinates in
 * CampusManager. Banner scrolling is stopped before each adapter change and restarted afterwards,
 * and the dot row is rebuilt from the banner count.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent;
import com.jakewharton.rxbinding.widget.RxAdapterView;
import com.renteto.parents.api.dao.HomeFunction;
import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.common.M.permission.PermissionHelper;
import com.renteto.parents.common.M.permission.PermissionManager;
import com.renteto.parents.common.M.permission.Permissions;
import com.renteto.parents.common.M.permission.annotation.PermissionDenied;
import com.renteto.parents.common.M.permission.annotation.PermissionGranted;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.common.utils.LogUtils;
import com.renteto.parents.common.utils.Navigator;
import com.renteto.parents.x.R;
import com.renteto.parents.x.bus.event.HomeReloadEvent;
import com.renteto.parents.app.pay.model.Totals;
import com.renteto.parents.ui.MainActivity;
import com.renteto.parents.x.ui.category.adapter.CategoryVariantAdapter.CategoryFilterListener;
import com.renteto.parents.x.ui.homepage.activity.ChangeCityActivity;
import com.renteto.parents.x.ui.homepage.activity.CourseListWebViewActivity;
import com.renteto.parents.x.ui.homepage.activity.WebClientActivity;
import com.renteto.parents.x.ui.homepage.adapter.AutoScrollViewPagerAdapter;
import com.renteto.parents.x.ui.homepage.adapter.FeaturedGoodsAdapter;
import com.renteto.parents.x.ui.homepage.adapter.HomeFunctionAdapter;
import com.renteto.parents.x.ui.homepage.entity.FunctionNavigator;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.presenter.HomePageTemFourthPresenter;
import com.renteto.parents.ui.homepage.view.HomeMainView;
import com.renteto.parents.x.ui.homepage.widget.CategoryPopupWindow;
import com.renteto.parents.x.utils.AppPrefs;
import com.renteto.parents.x.utils.CityCodes;
import com.renteto.parents.x.utils.ListUtils;
import com.renteto.parents.x.utils.RxTransformers;
import com.renteto.parents.x.utils.ViewUtils;
import com.renteto.parents.x.widget.FixedGridView;
import com.renteto.parents.x.widget.activedialog.util.DensityUtils;
import com.renteto.parents.x.widget.autoscrollviewpager.AutoScrollViewPager;
import com.renteto.parents.x.wrapper.manager.CampusManager;
import com.renteto.parents.x.wrapper.location.LocationService;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 描述:第四版的首页
 */
public class HomePageTempleteFourthFragment extends BaseFragment implements HomeMainView {
    final int popupGravity = Gravity.LEFT;//pop弹出的位置
    final int wideDotWidth = 25;
    /**
     * Used by setDotsCount: more than 4 banners switch every dot from wideDotWidth (25dp) to 12dp,
     * while exactly 4 still get 25dp.
     */
    final int dotThreshold = 4;//超过多少个使用窄图标
    /**
     * Left and right margin of each dot in dp, so neighbouring dots sit 10dp apart.
     */
    final int dotSpacing = 5;
    @Bind(R.id.city)
    TextView city;
    @Bind(R.id.coveringVercital)
    View coveringVercital;
    @Bind(R.id.banner)
    AutoScrollViewPager banner;
    @Bind(R.id.autoScrollDotsContainer)
    LinearLayout autoScrollDotsContainer;
    @Bind(R.id.menu)
    ImageView menu;
    @Bind(R.id.featuredCategories)
    FixedGridView featuredCategories;
    @Bind(R.id.tv_campus_name)
    TextView tv_campus_name;

    private AutoScrollViewPagerAdapter bannerAdapter;//banner滚动页的adapter
    CategoryPopupWindow categoryPopup;//分类弹出菜单
    /**
     * Host activity cast in initViews; its category-menu flag is set when the popup is shown and
     * cleared by the popup's dismiss listener.
     */
    private MainActivity mainActivity;
    /**
     * Attached empty in initViews, as the presenter's show* state calls come before the functions;
     * showFunctions then fills it.
     */
    private HomeFunctionAdapter featuredAdapter;

    @Override
    protected ViewPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Overridable factory; every cast to HomePageTemFourthPresenter in this class assumes an
     * override still returns that type.
     */
    protected HomePageTemFourthPresenter newPresenter() {
        return new HomePageTemFourthPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage_fourth_templete;
    }


    /**
     * Called once from onViewCreated after initViews, so the bound views and the presenter already
     * exist when the streams are subscribed.
     */
    public void subscribeEvents() {
        //切换城市
        addSubscription(RxView.clicks(city).compose(RxTransformers.<Void>clickTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Navigator.INSTANCE.startForResult(HomePageTempleteFourthFragment.this, ChangeCityActivity.class, 1);
            }
        }));
        //切换校区事件
        ((HomePageTemFourthPresenter) presenter).addSubscription(RxBus.toObservable(HomeReloadEvent.class).subscribe(
                new Action1<HomeReloadEvent>() {
                    @Override
                    public void call(HomeReloadEvent campusChangedEvent) {
                        ((HomePageTemFourthPresenter) presenter).loadBanners();
                        ((HomePageTemFourthPresenter) presenter).loadFunctionSet();
                        ((HomePageTemFourthPresenter) presenter).loadCategories();
                        ((HomePageTemFourthPresenter) presenter).loadAppConfig();
                        ((HomePageTemFourthPresenter) presenter).loadHomeNotice();
                        if (CampusManager.getMerchant() != null)
                            tv_campus_name.setText(CampusManager.getMerchant().merchant_name);
                    }
                }
        ));
        //功能选中事件
        addSubscription(RxAdapterView.itemClickEvents(featuredCategories).compose(RxTransformers.<AdapterViewItemClickEvent>clickTransformer()).subscribe(new Action1<AdapterViewItemClickEvent>() {
            @Override
            public void call(AdapterViewItemClickEvent event) {
                // The value is used as an adapter position, so the tapped item is read back from
                // the grid's own adapter.
                int position = event.position();
                HomeFunction homeFunction = (HomeFunction) featuredCategories.getAdapter().getItem(position);
                // Types 6, 7, 9 and 10 first reset one featured adapter flag to false (type 7
                // clears loading, for example); every type, unlisted ones included, then goes to
                // FunctionNavigator.
                switch (homeFunction.getType()) {
                    case 6:
                        setFeaturedGoodsVisible(false);
                        break;
                    case 7:
                        showLoading(false);
                        break;
                    case 9:
                        showRefresh(false);
                        break;
                    case 10:
                        showEmptyState(false);
                        break;
                }
                FunctionNavigator.navigate(getActivity(), homeFunction.getType());
            }
        }));

        ((HomePageTemFourthPresenter) presenter).addSubscription(RxBus.toObservable(Totals.class).subscribe(new Action1<Totals>() {
            @Override
            public void call(Totals totals) {
            }
        }));
    }

    public void setFeaturedGoodsVisible(boolean visible) {
        featuredAdapter.setFeaturedGoodsVisible(visible);
    }

    @Override
    public void onPageReady() {
        featuredAdapter.refresh();
    }

    @Override
    public void showLoading(boolean show) {
        featuredAdapter.setLoading(show);
    }

    @Override
    public void showRefresh(boolean show) {
        featuredAdapter.setRefreshing(show);

    }

    @Override
    public void showEmptyState(boolean show) {
        featuredAdapter.setEmpty(show);
    }

    /**
     * Bound by the view binder through a debouncing listener; menu is the only id routed here.
     */
    @OnClick(R.id.menu)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.menu:
                showCategoryPopup();
                break;
        }
    }

    @Override
    public void showFunctionIcons(ArrayList<com.chad.library.adapter.base.entity.MultiItemEntity> datas) {
        categoryPopup.setCategories(datas);
    }

    /**
     * 点击分类按钮
     */
    private void showCategoryPopup() {
        // The banner serves only as the anchor that supplies the window; the activity's menu flag
        // is set after showing and cleared again on dismiss.
        categoryPopup.showAtLocation(banner, popupGravity, 0, 0);//显示在页面最左侧
        mainActivity.setMaskVisible(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Order matters: initViews builds the popup and pager listener the callbacks rely on,
        // subscriptions are registered before loads start, and labels come from CampusManager
        // before the presenter fetches data.
        super.onViewCreated(view, savedInstanceState);
        initViews();
        subscribeEvents();
        city.setText(CampusManager.getCityName(CityCodes.CityType.DEFAULT.getCode()));
        // The campus label is visible only when campus mode is enabled in AppPrefs, but its text
        // is still set whenever a current campus exists.
        ViewUtils.setVisible(tv_campus_name, AppPrefs.isCampusEnabled());
        if (CampusManager.getMerchant() != null)
            tv_campus_name.setText(CampusManager.getMerchant().merchant_name);
        ((HomePageTemFourthPresenter) presenter).loadBanners();
        ((HomePageTemFourthPresenter) presenter).loadFunctionSet();
        ((HomePageTemFourthPresenter) presenter).loadCategories();
        ((HomePageTemFourthPresenter) presenter).loadAppConfig();
        ((HomePageTemFourthPresenter) presenter).loadHomeNotice();
    }


    /**
     * Scrolling is halted before any adapter change. The first call builds a looping adapter and
     * attaches it. Later calls reuse it and replace data only while isLoopEnabled reports true;
     * otherwise scrolling stays stopped. For example, a second call with 3 banners swaps the data,
     * rebuilds 3 dots and restarts scrolling.
     */
    @Override
    public void showBanners(final List<HomePageImgResponse.ResultBean.BannerBean> bannerBeans) {
        stopBannerScroll();
        if (this.bannerAdapter == null) {
            bannerAdapter = new AutoScrollViewPagerAdapter(bannerBeans);
            this.bannerAdapter.setOnBannerClickListener(bannerClickListener);
            bannerAdapter.setLoopEnabled(true);
            banner.setAdapter(bannerAdapter);
            setDotsCount(ListUtils.size(bannerBeans));
            startBannerScroll();
        } else if (bannerAdapter.isLoopEnabled()) {
            this.bannerAdapter.setOnBannerClickListener(bannerClickListener);
            this.bannerAdapter.setData(bannerBeans);
            setDotsCount(ListUtils.size(bannerBeans));
            startBannerScroll();
        }
    }

    /**
     * Caches the host activity and configures the pager with direction 1 and a 5000 ms interval.
     * It also builds the category popup, whose filter choice opens CourseListWebViewActivity.
     */
    public void initViews() {
        mainActivity = (MainActivity) getActivity();
        featuredCategories.setAdapter(featuredAdapter = new HomeFunctionAdapter(null));
        banner.setDirection(1);
        banner.setInterval(5000L);
        banner.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pager positions pass through getRealPosition before indexing dots, keeping the
                // index within the count given to setDotsCount.
                int realPos = bannerAdapter.getRealPosition(position);
                selectDot(realPos);
            }
        });
        categoryPopup = new CategoryPopupWindow(getActivity(), new CategoryFilterListener() {
            @Override
            public void onFilterSelected(SearchFilter searchFilter, String title, boolean liveType) {
                CourseListWebViewActivity.start(getActivity(), searchFilter);
            }
        });
        // Runs only after categoryPopup is assigned, because the reflection writes into that
        // instance.
        setPopupLayoutInScreen(true);
        categoryPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mainActivity.setMaskVisible(false);
            }
        });
    }

    /**
     * Clears selection on every dot and then selects only idx. Returns silently when the views are
     * unbound (null container), when there are no dots, or when idx is past the last dot, e.g. idx
     * 3 with 3 dots.
     */
    private void selectDot(int idx) {
        if (autoScrollDotsContainer == null) {
            return;
        }
        final int count = autoScrollDotsContainer.getChildCount();
        if (count == 0 || idx > count - 1) {
            return;
        }
        for (int i = 0; i < count; i++) {
            final View dot = autoScrollDotsContainer.getChildAt(i);
            dot.setSelected(false);
        }
        autoScrollDotsContainer.getChildAt(idx).setSelected(true);
    }

    /**
     * On API 21 and above, writes PopupWindow's private mLayoutInScreen field on categoryPopup by
     * reflection. If the field is missing or inaccessible, the stack trace is printed and the
     * popup keeps its default. Below API 21 nothing happens.
     */
    public void setPopupLayoutInScreen(boolean isInScreen) {
        if (Build.VERSION.SDK_INT >= 21) {
            try {
                Field mLayoutInScreen = PopupWindow.class.getDeclaredField(
                        "mLayoutInScreen"
                );
                mLayoutInScreen.setAccessible(true);
                mLayoutInScreen.set(categoryPopup, isInScreen);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onLoadStart() {
        // Location permission is requested every time loading starts.
        requestLocationPermission();
    }

    private void requestLocationPermission() {
        PermissionManager.getInstance()
                .with(this)
                .permission(Permissions.PermissionType.LOCATION)
                .requestCode(3)
                .request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards system results to PermissionHelper, which is how the annotated code-3 handlers
        // get reached.
        PermissionHelper.dispatchResult(this, requestCode, permissions, grantResults);
    }

    @PermissionGranted(requestCode = 3)
    public void onLocationPermissionGranted() {
        // Starts updates with the shared locationListener; the same instance is what
        // showNetworkError and onDestroyView pass to stop.
        LocationService.start(locationListener);
    }

    @Override
    public void showNetworkError(boolean show) {
        // true reruns the permission request, which restarts location once granted; false stops
        // updates.
        if (show) {
            requestLocationPermission();
        } else {
            LocationService.stop(locationListener);
        }
    }

    @PermissionDenied(requestCode = 3)
    public void onLocationPermissionDenied(String permission) {
        // On denial the stored location is overwritten with longitude 0.0 and latitude 0.0.
        showToast(R.string.toast_error_location_permission_denied);
        CampusManager.saveLocation(0.0, 0.0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the city click's startForResult; any result code other than 2
        // leaves the label unchanged.
        if (requestCode == 1 && resultCode == 2) //切换城市
        {
            city.setText(CampusManager.getCityName(CityCodes.CityType.DEFAULT.getCode()));
        }
    }

    @Override
    public void showSections(boolean showMenu, boolean showBanner, boolean showFeatured) {
        ViewUtils.setVisible(menu, showMenu);

    }


    @Override
    public void showFunctions(List<HomeFunction> data) {
        // The first delivery creates and attaches the adapter; every delivery, the first included,
        // then passes the list to setData.
        if (featuredAdapter == null) {
            featuredAdapter = new HomeFunctionAdapter(data);
            featuredCategories.setAdapter(featuredAdapter);
        }
        featuredAdapter.setData(data);
    }

    @Override
    public void onLoadEnd() {
        // Ensures a looping banner adapter is attached even when no banners arrived. With no
        // adapter it builds one with null data. With a looping adapter it only restarts scrolling.
        // Otherwise it re-enables looping, reattaches the adapter and rebuilds the dots from
        // getRealCount.
        stopBannerScroll();
        if (bannerAdapter == null) {
            bannerAdapter = new AutoScrollViewPagerAdapter(null);
        } else {
            if (bannerAdapter.isLoopEnabled()) {
                startBannerScroll();
                return;
            }
        }
        bannerAdapter.setLoopEnabled(true);
        bannerAdapter.setOnBannerClickListener(bannerClickListener);
        banner.setAdapter(bannerAdapter);
        setDotsCount(bannerAdapter.getRealCount());
        startBannerScroll();
    }

    private void setDotsCount(int count) {
        if (autoScrollDotsContainer == null) {
            return;
        }
        // Old dots are removed first, so repeated calls rebuild the row instead of appending to
        // it.
        autoScrollDotsContainer.removeAllViews();
        // Width in px from dp: 5 banners exceed dotThreshold 4 and give 12dp per dot, while 4 or
        // fewer give 25dp.
        final int itemW = DensityUtils.dp2px(getActivity(), count > dotThreshold ? 12 : wideDotWidth);
        for (int i = 0; i < count; i++) {
            final View dot = LayoutInflater.from(autoScrollDotsContainer.getContext())
                    .inflate(R.layout.widget_homepage_banner_indicator_dot, null);
            final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            // Height is a raw 3 pixels, not converted from dp like the width and margins.
            lp.height = 3;
            lp.width = itemW;
            lp.rightMargin = DensityUtils.dp2px(getActivity(), dotSpacing);
            lp.leftMargin = DensityUtils.dp2px(getActivity(), dotSpacing);
            dot.setLayoutParams(lp);
            // The first dot starts selected, so a freshly built row shows a selection before any
            // onPageSelected call.
            if (i == 0) {
                dot.setSelected(true);
            }
            autoScrollDotsContainer.addView(dot);
        }
    }

    private void startBannerScroll() {
        // Guarded on the adapter because the pager has none until showBanners or onLoadEnd
        // attaches one.
        if (bannerAdapter != null) {
            banner.startAutoScroll();
        }
    }

    private void stopBannerScroll() {
        if (bannerAdapter != null) {
            banner.stopAutoScroll();
        }
    }

    @Override
    public void onRefreshEnd() {

    }

    private AutoScrollViewPagerAdapter.OnBannerClickListener bannerClickListener = new AutoScrollViewPagerAdapter.OnBannerClickListener() {
        @Override
        public void onBannerClick(String url, String titlte) {
            // Banners with a null or empty url do nothing; others open WebClientActivity with the
            // banner's title, url and a false flag.
            if (!TextUtils.isEmpty(url)) {
                WebClientActivity.start(HomePageTempleteFourthFragment.this, titlte, url, false);
            }
        }
    };

    private BDLocationListener locationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Null fixes are ignored; otherwise the city, code and coordinates are logged, and
            // longitude then latitude are saved to CampusManager.
            if (null != bdLocation) {
                LogUtils.logger.log("HomePageTempleteFourthFragment", "name:%s,code:%s,lng:%s,lat:%s", bdLocation.getCity(), bdLocation.getCityCode(), bdLocation.getLongitude(), bdLocation.getLatitude());
                CampusManager.saveLocation(bdLocation.getLongitude(), bdLocation.getLatitude());
            }
        }
    };

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getView is null before the view exists, so the hint then only reaches super; afterwards,
        // hiding the page collapses the root with GONE.
        if (getView() != null)
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        // Location updates stop before super tears the view down; the static
        // FeaturedGoodsAdapter.release call comes after.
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
        return "HomePageTempleteFourthFragment";
    }
}
