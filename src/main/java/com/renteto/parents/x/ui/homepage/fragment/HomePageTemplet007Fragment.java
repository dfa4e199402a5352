/*
 * Drives one home page layout: a top banner, a grid of function shortcuts, a city label, a search
 * box and an unread message badge, with pull-to-refresh. onViewCreated sizes and starts the
 * banner, wires view and RxBus subscriptions in bindEvents, installs the toolbar-hiding pull
 * trigger, and asks the HomePagePresenter to load. The presenter answers through the HomeDataView
 * callbacks. Only showBanners, showFunctions and showSections change the screen here; the others
 * are empty. Data reloads come from the pull gesture, a HomeReloadEvent on the bus, or a changed city
 * returned from ChangeCityActivity.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.SwipeTrigger;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent;
import com.jakewharton.rxbinding.widget.RxAdapterView;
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
import com.renteto.parents.x.utils.ViewUtils;
import com.renteto.parents.x.widget.CallbackableScrollView;
import com.renteto.parents.x.widget.FixedGridView;
import com.renteto.parents.x.widget.banner.Banner;
import com.renteto.parents.x.widget.banner.holder.BannerViewHolder;
import com.renteto.parents.x.widget.banner.listener.BannerClickListener;
import com.renteto.parents.x.widget.pulltorefresh.RefreshHeaderView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.manager.CampusManager;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseFragment;

import java.lang.reflect.Field;
import java.util.List;

import rx.functions.Action1;

/**
 * Implements HomeDataView so the presenter can push data back, and BannerClickListener so banner
 * taps reach onBannerClick, which is registered in onViewCreated.
 */
public class HomePageTemplet007Fragment extends BaseFragment implements HomeDataView, BannerClickListener {
    @Bind(R.id.city)
    TextView city;
    @Bind(R.id.convenientBanner)
    Banner convenientBanner;
    @Bind(R.id.search)
    EditText search;
    @Bind(R.id.homeMessage)
    FrameLayout homeMessage;
    @Bind(R.id.homeMessageNum)
    TextView homeMessageNum;
    @Bind(R.id.featuredCategories)
    FixedGridView featuredCategories;
    @Bind(R.id.swipe_target)
    CallbackableScrollView scroller;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.statusBarPlaceHolder)
    View statusBarPlaceHolder;
    @Bind(R.id.searchIcon)
    ImageView searchIcon;
    @Bind(R.id.searchContainer)
    LinearLayout searchContainer;
    /**
     * Set by the refresh trigger callbacks. It is true until a pull is released and true again
     * once the refresh completes; onReset shows the toolbar only while it is true.
     */
    boolean shouldShowToolbar = true;

    /**
     * Created by the first showFunctions call and reused afterwards.
     */
    private HomeFunctionAdapter homeFunctionAdapter;

    /**
     * Pixel size last applied to the banner by updateBannerSize; both stay 0 until a call with a
     * positive area.
     */
    private int bannerWidth;
    private int bannerHeight;

    private MainActivity mainActivity;

    /**
     * Flips to true the first time the fragment is made visible while it has a view, and never
     * flips back.
     */
    private boolean hasBeenVisible = false;

    @Override
    protected ViewPresenter createPresenter() {
        // Delegates to createHomePresenter so a subclass can supply another HomePagePresenter. The
        // rest of the fragment casts presenter to HomePagePresenter, so whatever is returned must
        // be one.
        return createHomePresenter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mainActivity = (MainActivity) context;
    }

    protected HomePagePresenter createHomePresenter() {
        return new HomePagePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage_templete_007;
    }


    /**
     * Scales the banner to the full screen width while keeping the given width:height ratio; a
     * zero area (either side 0) leaves the layout untouched.
     */
    private void updateBannerSize(int width, int height) {
        if (width * height > 0) {
            bannerWidth = ScreenUtils2.getScreenWidth((Context) getActivity());
            // The math is integer before the cast. For 750x410 on a 1080-pixel-wide screen,
            // 1080*410 = 442800, and dividing by 750 gives 590 after truncation.
            bannerHeight = (int) (bannerWidth * height / width);
            ViewGroup.LayoutParams layoutParams = convenientBanner.getLayoutParams();
            layoutParams.width = bannerWidth;
            layoutParams.height = bannerHeight;
            convenientBanner.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }



    @Override
    public void showBanners(List<HomePageImgResponse.ResultBean.BannerBean> bannerBeanList, int width, int height) {
        // The resize runs first, so the new pages are laid out with the ratio reported alongside
        // them.
        updateBannerSize(width, height);
        convenientBanner.setData(bannerBeanList);
    }

    @Override
    public void onBannerClick(HomePageImgResponse.ResultBean.BannerBean bannerBean) {
        // A banner with a null or empty link does nothing when tapped; otherwise its title and
        // link open in WebClientActivity.
        if (!TextUtils.isEmpty(bannerBean.link)) {
            WebClientActivity.start(this, bannerBean.title, bannerBean.link, false);
        }
    }

    /**
     * Reads the bound view fields, so it must run after they are set, as onViewCreated does.
     * Calling it twice would register every subscription and listener again.
     */
    public void bindEvents() {

        addSubscription(
                RxView.clicks(city)
                        .compose(RxTransformers.<Void>clickTransformer())
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void x) {
                                // Each emission from the observable built on the city view opens
                                // ChangeCityActivity with request code 1, which onActivityResult
                                // matches later.
                                Navigator.INSTANCE.startForResult(HomePageTemplet007Fragment.this, ChangeCityActivity.class, 1);
                            }
                        })
        );

        ((HomePagePresenter) presenter).addSubscription(RxBus.toObservable(HomeReloadEvent.class).subscribe(new Action1<HomeReloadEvent>() {
            @Override
            public void call(HomeReloadEvent refreshEvent) {

                // Any HomeReloadEvent on the bus reloads the same data as a pull-to-refresh. This
                // subscription and the Totals one are added to the presenter rather than to the
                // fragment.
                refreshData();
            }
        }));

        addSubscription(
                RxView.clicks(search)
                        .compose(RxTransformers.<Void>clickTransformer())
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void x) {
                                // Opens search with an empty filter built from a fresh builder.
                                SearchActivity.start(HomePageTemplet007Fragment.this, new SearchFilter.SearchFilterBuilder().build());
                            }
                        })
        );

        ((HomePagePresenter) presenter).addSubscription(
                RxBus.toObservable(Totals.class).subscribe(new Action1<Totals>() {
                    @Override
                    public void call(Totals totals) {
                        // The Totals event only triggers a redraw; the badge reads the static
                        // Totals.first, not the event object.
                        updateMessageNum();
                    }
                })
        );

        addSubscription(
                RxView.clicks(findView(R.id.homeMessage))
                        .compose(RxTransformers.<Void>clickTransformer())
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void x) {
                                // Guests are sent to login instead of the message list.
                                if (UserSession.isLoggedIn()) {
                                    MessageActivity.start(HomePageTemplet007Fragment.this);
                                } else {
                                    LoginActivity.startFromActivity(getActivity(), null);
                                }
                            }
                        })
        );

        addSubscription(
                RxAdapterView.itemClickEvents(featuredCategories)
                        .compose(RxTransformers.<AdapterViewItemClickEvent>clickTransformer())
                        .subscribe(new Action1<AdapterViewItemClickEvent>() {
                            @Override
                            public void call(AdapterViewItemClickEvent event) {
                                // The value from event.position() indexes the grid's adapter. The
                                // item found there must be a HomeFunction, and its type picks the
                                // destination.
                                int position = event.position();
                                HomeFunction function = (HomeFunction) featuredCategories.getAdapter().getItem(position);
                                FunctionNavigator.navigate(getActivity(), function.getType());
                            }
                        })
        );

        // Pull-to-refresh runs the same reload as a bus HomeReloadEvent.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
    }

    /**
     * Fires three separate presenter loads; their results arrive later through the HomeDataView
     * callbacks.
     */
    public void refreshData() {
        ((HomePagePresenter) presenter).loadAppConfig();
        ((HomePagePresenter) presenter).loadFunctionSet();
        ((HomePagePresenter) presenter).loadHomeImages();
    }

    @Override
    public void onLoadStart() {
        // Clears the refreshing state as soon as a load begins, so the pull header is released
        // without waiting for data.
        swipeToLoadLayout.setRefreshing(false);
    }


    /**
     * Caps the badge at two characters. A count of 12 shows "9+" and 3 shows "3"; zero, a negative
     * count or null hides the badge.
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
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The search hint and the city label (taken from the default city code) are set before any
        // data loads.
        search.setHint(SearchHints.getHint());
        bindEvents();

        //先写死，数值分别代表有效尺寸的宽，高
        updateBannerSize(750, 410);
        // Starts with the pages stored in AppConfig, so something shows before showBanners
        // replaces them.
        convenientBanner
                .setData(AppConfig.getBannerConfig())
                .setHolder(new BannerViewHolder())
                .setOnBannerClickListener(this)
                .start();
        city.setText(CampusManager.getCityName(CityCodes.CityType.DEFAULT.getCode()));


        // Needs swipeToLoadLayout already bound with its header attached.
        setupRefreshTrigger();

        ((HomePagePresenter) presenter).loadWhenReady(false, false, false);
    }

    @Override
    public void showMessages(List<HomeMessageResponse.ResultBean> list) {

    }

    @Override
    public void showLessons(List<StudentLessonResponse.ResultBean> list) {

    }

    @Override
    public void showExcellentTeacher(ExcellentTeacherResponse response) {

    }

    @Override
    public void showHotCampus(HotCampusResponse response) {

    }



    @Override
    public void onLoadEnd() {

    }

    @Override
    public void showHotGoods(DiscountHotRecommendGoodsResponse.ResultBean hotGoods) {
    }



    @Override
    public void showArticles(List<ArticleInfoResponse.ArticleInfo> list) {

    }

    @Override
    public void showSearchWords(List<String> searchWords) {
    }

    @Override
    public void showSections(boolean isRefresh, boolean showSearch, boolean isLogined) {
        // Only showSearch is used; this layout ignores the other flags.
        ViewUtils.setVisible(searchContainer, showSearch);

    }

    @Override
    public void showFunctions(List<HomeFunction> functionList) {
        // On the first call the adapter is built with the list and setData is then called with the
        // same list; later calls only swap the data.
        if (homeFunctionAdapter == null) {
            homeFunctionAdapter = new HomeFunctionAdapter(functionList);
            featuredCategories.setAdapter(homeFunctionAdapter);
        }
        homeFunctionAdapter.setData(functionList);
    }

    // Hooks into the refresh header via reflection to hide the toolbar while pulling
    private void setupRefreshTrigger() {
        // Any failure here, such as the field being absent or not holding a View, is swallowed.
        // Refresh still works, but the toolbar is never hidden during a pull.
        try {
            // getDeclaredField only finds fields declared on the exact runtime class. With a
            // subclass of SwipeToLoadLayout it throws, and the hookup is skipped.
            Field header = swipeToLoadLayout.getClass().getDeclaredField("mHeaderView");
            if (!header.isAccessible()) {
                header.setAccessible(true);
            }
            View headerView = (View) header.get(swipeToLoadLayout);
            // Only a RefreshHeaderView takes the delegate; any other header leaves the toolbar
            // alone.
            if (headerView instanceof RefreshHeaderView) {
                ((RefreshHeaderView) headerView).setTriggerDelegate(new SwipeTrigger() {
                    @Override
                    public void onPrepare() {
                        // A normal cycle of prepare, release, complete and reset ends with the
                        // flag true and the toolbar shown again. A pull cancelled before release
                        // goes prepare then reset and also shows it.
                        shouldShowToolbar = true;
                        toolbar.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onSwipe(int yScrolled, boolean isComplete) {
                    }

                    @Override
                    public void onRelease() {
                        // Between release and complete the flag is false, so a reset in that
                        // window keeps the toolbar hidden.
                        shouldShowToolbar = false;
                    }

                    @Override
                    public void complete() {
                        shouldShowToolbar = true;
                    }

                    @Override
                    public void onReset() {
                        if (shouldShowToolbar) {
                            toolbar.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        } catch (Exception e) {
            //ignore
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one used to open ChangeCityActivity. Only result code 2 counts as
        // a change; any other result leaves the label and the data as they are.
        if (requestCode == 1 && resultCode == 2) {
            city.setText(CampusManager.getCityName(CityCodes.CityType.DEFAULT.getCode()));
            ((HomePagePresenter) presenter).reloadIfCityChanged(true, false);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The banner turns automatically from onResume until onStop.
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
        // Before the view exists, the hint only reaches the superclass. Afterwards it also
        // switches the root view between VISIBLE and GONE.
        if (getView() != null) {
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
            if (isVisibleToUser && !hasBeenVisible) {
                hasBeenVisible = true;
            }
        }
    }

}
