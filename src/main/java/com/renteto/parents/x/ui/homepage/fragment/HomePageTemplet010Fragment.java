/*
 * Renders a home screen with a city label, search box, message badge, image banner and a grid of
 * function entries, and wires their taps to navigation. The presenter, built through
 * createHomePresenter, loads data and calls back into the show methods. Only showBanners and
 * showFunctions act on that data, and updateMessageNum draws the badge; the other view callbacks
 * do nothing here. onViewCreated binds events, fills the banner with defaults and sets the city
 * text, then hooks the refresh header before asking the presenter to load. Pull-to-refresh, campus
 * changes and repeat visibility all lead back to presenter reloads, and the refresh header
 * callbacks share the toolbarShown flag.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.SwipeTrigger;
import com.renteto.parents.api.dao.HomeFunction;
import com.renteto.parents.api.response.ArticleInfoResponse;
import com.renteto.parents.api.response.DiscountHotRecommendGoodsResponse;
import com.renteto.parents.api.response.ExcellentTeacherResponse;
import com.renteto.parents.api.response.HomeMessageResponse;
import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.api.response.HotCampusResponse;
import com.renteto.parents.api.response.StudentLessonResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.common.utils.Navigator;
import com.renteto.parents.common.utils.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.bus.event.HomeReloadEvent;
import com.renteto.parents.app.pay.model.Totals;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.ui.MainActivity;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.activity.ChangeCityActivity;
import com.renteto.parents.x.ui.homepage.activity.MessageActivity;
import com.renteto.parents.x.ui.homepage.activity.SearchActivity;
import com.renteto.parents.x.ui.homepage.activity.WebClientActivity;
import com.renteto.parents.x.ui.homepage.adapter.HomeFunctionAdapter;
import com.renteto.parents.x.ui.homepage.entity.FunctionNavigator;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.presenter.HomePagePresenter;
import com.renteto.parents.ui.homepage.view.HomeDataView;
import com.renteto.parents.x.utils.CityCodes;
import com.renteto.parents.x.utils.RxTransformers;
import com.renteto.parents.x.utils.SearchHints;
import com.renteto.parents.x.widget.CallbackableScrollView;
import com.renteto.parents.x.widget.FixedGridView;
import com.renteto.parents.x.widget.banner.Banner;
import com.renteto.parents.x.widget.banner.listener.BannerClickListener;
import com.renteto.parents.x.widget.banner.holder.BannerViewHolder;
import com.renteto.parents.x.widget.pulltorefresh.RefreshHeaderView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.manager.CampusManager;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseFragment;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent;
import com.jakewharton.rxbinding.widget.RxAdapterView;

import java.lang.reflect.Field;
import java.util.List;

import rx.functions.Action1;

/**
 * Implements BannerClickListener so the banner can report taps here once
 * setOnBannerClickListener(this) is called in onViewCreated.
 */
public class HomePageTemplet010Fragment extends BaseFragment implements HomeDataView, BannerClickListener {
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
    //首页滚动图
    @Bind(R.id.convenientBanner)
    Banner convenientBanner;
    //是否显示了Toolbar（根据下拉动作，可能显示或者隐藏）
    boolean toolbarShown = true;
    private MainActivity mainActivity;
    private HomeFunctionAdapter homeFunctionAdapter;
    /**
     * Last banner size in pixels computed by updateBannerSize; it is only changed when both
     * picture dimensions pass that method's check.
     */
    private int bannerHeight;
    private int bannerWidth;

    @Override
    protected ViewPresenter createPresenter() {
        // Every later cast of presenter to HomePagePresenter depends on this, so an override of
        // createHomePresenter must still return that type.
        return createHomePresenter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The attaching context must be a MainActivity; any other host makes this cast throw
        // ClassCastException.
        mainActivity = (MainActivity) context;
    }

    protected HomePagePresenter createHomePresenter() {
        return new HomePagePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage_templete_010;
    }


    /**
     * 根据尺寸信息制定首页滚动图的尺寸(图片宽 x 图片高)，宽度铺满屏幕，高度按比例计算
     */
    private void updateBannerSize(int pictureWidth, int pictureHeight) {
        // A zero dimension makes the product zero, so the banner keeps its previous size and the
        // division below never sees a zero width.
        if (pictureWidth * pictureHeight > 0) {
            bannerWidth = ScreenUtils2.getScreenWidth((Context) getActivity());
            // Keeps the picture's aspect ratio using integer division, which truncates: with the
            // default 750x410 on a 1080-pixel-wide screen this gives 1080*410/750 = 590.
            bannerHeight = bannerWidth * pictureHeight / pictureWidth;
            ViewGroup.LayoutParams layoutParams = convenientBanner.getLayoutParams();
            layoutParams.width = bannerWidth;
            layoutParams.height = bannerHeight;
            // Setting the params again is what makes the banner lay out at the new size.
            convenientBanner.setLayoutParams(layoutParams);
        }
    }


    @Override
    public void onBannerClick(HomePageImgResponse.ResultBean.BannerBean bannerBean) {
        // Banners without a link do nothing when tapped; a linked banner opens in
        // WebClientActivity with its title as the page title.
        if (!TextUtils.isEmpty(bannerBean.link)) {
            WebClientActivity.start(this, bannerBean.title, bannerBean.link, false);
        }
    }

    @Override
    public void showBanners(List<HomePageImgResponse.ResultBean.BannerBean> banners,int pictureWidth,int pictureHeight) {
        // Picture dimensions from the response replace the 750x410 default applied in
        // onViewCreated.
        updateBannerSize(pictureWidth,pictureHeight);
        convenientBanner.setData(banners);
    }

    @Override
    public void showFunctions(List<HomeFunction> functions) {
        // The adapter is created and attached only on the first call; later calls reuse it and
        // only swap its contents through setData.
        if (homeFunctionAdapter == null) {
            homeFunctionAdapter = new HomeFunctionAdapter(functions);
            featuredCategories.setAdapter(homeFunctionAdapter);
        }
        homeFunctionAdapter.setData(functions);
    }

    @Override
    public void showMessages(List<HomeMessageResponse.ResultBean> datas) {

    }

    @Override
    public void showSearchWords(List<String> words) {
    }

    /**
     * Called once from onViewCreated, after the views are bound. Click streams go through
     * clickTransformer and are added to the fragment, while the RxBus streams are added to the
     * presenter and so follow the presenter's lifetime.
     */
    public void bindEvents() {
        //切换城市
        addSubscription(RxView.clicks(city).compose(RxTransformers.clickTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onCityClick(aVoid);
            }

            public void onCityClick(Void aVoid) {
                // Request code 1 is what onActivityResult checks to recognise the city picker's
                // reply.
                Navigator.INSTANCE.startForResult(HomePageTemplet010Fragment.this, ChangeCityActivity.class, 1);
            }
        }));
        //订阅校区选择广播
        ((HomePagePresenter) presenter).addSubscription(RxBus.toObservable(HomeReloadEvent.class).subscribe(new Action1<HomeReloadEvent>() {
            @Override
            public void call(HomeReloadEvent campusChangedEvent) {
                onCampusChanged(campusChangedEvent);
            }

            // A campus change reloads both the app config and the banner images, the same pair of
            // calls the pull-to-refresh listener makes.
            public void onCampusChanged(HomeReloadEvent campusChangedEvent) {
                ((HomePagePresenter) HomePageTemplet010Fragment.this.presenter).loadAppConfig();
                ((HomePagePresenter) HomePageTemplet010Fragment.this.presenter).loadHomeImages();
            }
        }));
        //搜索
        addSubscription(RxView.clicks(search).compose(RxTransformers.clickTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onSearchClick(aVoid);
            }

            public void onSearchClick(Void aVoid) {
                // Opens search with a filter built without setting any options on the builder.
                SearchActivity.start(HomePageTemplet010Fragment.this, new SearchFilter.SearchFilterBuilder().build());
            }
        }));
        //订阅最新消息数量变化
        ((HomePagePresenter) presenter).addSubscription(RxBus.toObservable(Totals.class).subscribe(new Action1<Totals>() {
            @Override
            public void call(Totals totals) {
                onTotalsChanged(totals);
            }

            public void onTotalsChanged(Totals totals) {
                // The event's contents are not read; the badge is redrawn from the static
                // Totals.first.
                HomePageTemplet010Fragment.this.updateMessageNum();
            }
        }));
        //消息按钮
        addSubscription(RxView.clicks(findView(R.id.homeMessage)).compose(RxTransformers.clickTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onMessageClick(aVoid);
            }

            public void onMessageClick(Void aVoid) {
                // Logged-out users are sent to login instead of the message list.
                if (UserSession.isLoggedIn()) {
                    MessageActivity.start(HomePageTemplet010Fragment.this);
                } else {
                    LoginActivity.startFromActivity(HomePageTemplet010Fragment.this.getActivity(), null);
                }
            }
        }));
        //点击首页功能
        addSubscription(RxAdapterView.itemClickEvents(featuredCategories).compose(RxTransformers.clickTransformer()).subscribe(new Action1<AdapterViewItemClickEvent>() {
            @Override
            public void call(AdapterViewItemClickEvent adapterViewItemClickEvent) {
                onCategoryClick(adapterViewItemClickEvent);
            }

            public void onCategoryClick(AdapterViewItemClickEvent adapterViewItemClickEvent) {
                int position = adapterViewItemClickEvent.position();//得到点击的位置
                // The tap position indexes the grid's current adapter, so this relies on its items
                // being HomeFunction objects as supplied by showFunctions.
                HomeFunction function = (HomeFunction) HomePageTemplet010Fragment.this.featuredCategories.getAdapter().getItem(position);
                FunctionNavigator.navigate(HomePageTemplet010Fragment.this.getActivity(), function.getType());
            }
        }));
        // Pull-to-refresh reloads config and images; the spinner itself is stopped in onLoadStart.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((HomePagePresenter) HomePageTemplet010Fragment.this.presenter).loadAppConfig();
                ((HomePagePresenter) HomePageTemplet010Fragment.this.presenter).loadHomeImages();
            }
        });
    }

    @Override
    public void showExcellentTeacher(ExcellentTeacherResponse data) {

    }

    @Override
    public void showHotCampus(HotCampusResponse data) {
    }

    @Override
    public void showLessons(List<StudentLessonResponse.ResultBean> datas) {

    }

    @Override
    public void showArticles(List<ArticleInfoResponse.ArticleInfo> data) {

    }

    @Override
    public void showHotGoods(DiscountHotRecommendGoodsResponse.ResultBean data) {

    }

    /**
     * Draws the unread badge from Totals.first. A null value, zero or a negative number hides it;
     * 1 to 9 show the digit; anything above 9 shows "9+", so 12 becomes "9+".
     */
    public void updateMessageNum() {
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

    @Override
    public void showSections(boolean done, boolean isLoadFirst, boolean noNetwork) {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        search.setHint(SearchHints.getHint());
        bindEvents();
        /*
        设置首页滚动图：
        1.按默认的宽和高，计算出首页滚动图显示尺寸
        2.滚动图设置默认数据
        3.显示默认的城市
         */
        updateBannerSize(750, 410);
        // The banner starts with AppConfig's default pages, so it has content before the presenter
        // returns real ones. Its taps come back to onBannerClick.
        convenientBanner.setData(AppConfig.getBannerConfig()).setHolder(new BannerViewHolder()).setOnBannerClickListener(this).start();
        // The label shows the name for the default city key; onActivityResult rereads the same key
        // after a city change.
        city.setText(CampusManager.getCityName(CityCodes.CityType.DEFAULT.getName()));
        //设置下拉刷新状态监听
        setupRefreshTrigger();
        ((HomePagePresenter) presenter).loadWhenReady(false, false, false);
    }

    /**
     * 设置Toolbar监听，在下拉和恢复动作时显示和隐藏Toolbar
     */
    private void setupRefreshTrigger() {
        // Reads SwipeToLoadLayout's private mHeaderView field by reflection to reach the header
        // and install a trigger delegate. A missing field, a header that is not a
        // RefreshHeaderView, or any other exception leaves the toolbar without this pull
        // behaviour.
        try {
            Field mHeaderViewField = swipeToLoadLayout.getClass().getDeclaredField("mHeaderView");
            if (!mHeaderViewField.isAccessible()) {
                mHeaderViewField.setAccessible(true);
            }
            View headerView = (View) mHeaderViewField.get(swipeToLoadLayout);
            if (headerView instanceof RefreshHeaderView) {
                RefreshHeaderView header = (RefreshHeaderView) headerView;
                // onPrepare hides the toolbar as a pull begins and sets toolbarShown. onRelease
                // clears the flag and complete sets it again. onReset restores the toolbar only
                // when the flag is set, so a reset right after a release, with no complete in
                // between, leaves the toolbar hidden until the next pull.
                header.setTriggerDelegate(new SwipeTrigger() {
                    @Override
                    public void onPrepare() {
                        toolbarShown = true;
                        // INVISIBLE keeps the toolbar's space in the layout, unlike GONE.
                        toolbar.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onSwipe(int i, boolean b) {

                    }

                    @Override
                    public void onRelease() {
                        toolbarShown = false;
                    }

                    @Override
                    public void complete() {
                        toolbarShown = true;
                    }

                    @Override
                    public void onReset() {
                        if (toolbarShown) {
                            toolbar.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        } catch (Exception e) {
            // 反射失败时不设置下拉监听
        }
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onLoadEnd() {
        // Turns the refresh spinner off once the load has ended.
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a reply to request code 1, sent by the city click, that also carries result code 2
        // counts as a city change. It refreshes the label and asks the presenter to reload.
        if (requestCode == 1 && resultCode == 2) {
            city.setText(CampusManager.getCityName(CityCodes.CityType.DEFAULT.getName()));
            ((HomePagePresenter) presenter).reloadIfCityChanged(true, false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Banner auto-scroll runs between onResume and the matching stopTurning in onStop.
        convenientBanner.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        convenientBanner.stopTurning();
    }


    /**
     * Becomes true on the first visible call to setUserVisibleHint that happens after the view
     * exists.
     */
    private boolean visitedOnce = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists the call does nothing beyond super, so visitedOnce is not set
        // either.
        if (getView() != null) {
            // A hidden tab also has its root view set to GONE, not just flagged as invisible.
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
            if (isVisibleToUser) {
                /**
                 * 首次加载在 onViewCreated 中已经执行；
                 * 之后每次可见时,强制更新所有数据
                 */
                if (visitedOnce) {
                    ((HomePagePresenter) presenter).reloadAll();
                } else {
                    // Calls that make the fragment invisible never touch the flag, so only visible
                    // calls count as visits.
                    visitedOnce = true;
                }
            }
        }
    }
}
