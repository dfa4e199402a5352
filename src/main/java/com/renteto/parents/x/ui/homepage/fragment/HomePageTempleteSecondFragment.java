/*
 * Drives a home screen that shows a sized image banner with an announcement card overlapping its
 * lower edge, a grid of function shortcuts, a flipping list of article titles and an
 * unread-message badge. onViewCreated computes sizes from the screen width, sets up the banner,
 * wires click and bus listeners, then asks HomePagePresenter to load. The presenter answers
 * through the HomeDataView callbacks, of which only banners, functions, articles and the load
 * start change views here. Pull-to-refresh and HomeRefreshEvent both reload through
 * refreshForCity, and a city picked on another screen comes back through onActivityResult. The
 * badge reads the shared static Totals.first whenever a Totals event arrives.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent;
import com.jakewharton.rxbinding.widget.RxAdapterView;
import com.renteto.parents.api.ApiConfig;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.api.dao.HomeFunction;
import com.renteto.parents.api.response.ArticleInfoResponse;
import com.renteto.parents.api.response.DiscountHotRecommendGoodsResponse;
import com.renteto.parents.api.response.ExcellentTeacherResponse;
import com.renteto.parents.api.response.HomeMessageResponse;
import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.api.response.HotCampusResponse;
import com.renteto.parents.api.response.StudentLessonResponse;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.common.utils.Navigator;
import com.renteto.parents.common.utils.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.bus.event.HomeRefreshEvent;
import com.renteto.parents.app.pay.model.Totals;
import com.renteto.parents.ui.MainActivity;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.activity.ChangeCityActivity;
import com.renteto.parents.x.ui.homepage.activity.MessageWebActivity;
import com.renteto.parents.x.ui.homepage.activity.NewsListActivity;
import com.renteto.parents.x.ui.homepage.activity.WebClientActivity;
import com.renteto.parents.x.ui.homepage.adapter.FeaturedGoodsAdapter;
import com.renteto.parents.x.ui.homepage.adapter.HomeFunctionAdapter;
import com.renteto.parents.x.ui.homepage.entity.FunctionNavigator;
import com.renteto.parents.x.ui.homepage.presenter.HomePagePresenter;
import com.renteto.parents.ui.homepage.view.HomeDataView;
import com.renteto.parents.x.utils.CityCodes;
import com.renteto.parents.x.utils.ListUtils;
import com.renteto.parents.x.utils.RxTransformers;
import com.renteto.parents.x.widget.FixedGridView;
import com.renteto.parents.x.widget.banner.Banner;
import com.renteto.parents.x.widget.banner.holder.BannerViewHolder;
import com.renteto.parents.x.widget.banner.listener.BannerClickListener;
import com.renteto.parents.x.wrapper.manager.CampusManager;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseFragment;

import java.util.List;

import rx.functions.Action1;

/**
 * Implements HomeDataView so the presenter can push data back, and BannerClickListener so
 * setupBanner can register the fragment itself as the banner's click handler.
 */
public class HomePageTempleteSecondFragment extends BaseFragment implements HomeDataView, BannerClickListener {

    @Bind(R.id.city)
    TextView city;

    @Bind(R.id.homeMessage)
    FrameLayout homeMessage;

    @Bind(R.id.homeMessageNum)
    TextView homeMessageNum;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.statusBarPlaceHolder)
    View statusBarPlaceHolder;

    @Bind(R.id.convenientBanner)
    Banner convenientBanner;

    @Bind(R.id.featuredCategories)
    FixedGridView featuredCategories;

    @Bind(R.id.marqueeCardView)
    CardView marqueeCardView;

    @Bind(R.id.viewFlipper)
    ViewFlipper viewFlipper;

    private MainActivity mainActivity;

    @Override
    protected ViewPresenter createPresenter() {
        // Delegates to newPresenter so a subclass can supply another HomePagePresenter; the rest
        // of the class casts presenter to HomePagePresenter, so the returned object must be one.
        return newPresenter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mainActivity = (MainActivity) context;
    }

    protected HomePagePresenter newPresenter() {
        return new HomePagePresenter();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_homepage_second_templete;
    }


    @Override
    public void onBannerClick(HomePageImgResponse.ResultBean.BannerBean banner) {
        if (!TextUtils.isEmpty(banner.link)) {
            WebClientActivity.start(this, banner.title, banner.link, false);
        }
    }

    /**
     * Each click stream passes through RxTransformers.clickTransformer before its handler runs; the
     * click subscriptions are kept by the fragment, while the two RxBus subscriptions are handed
     * to the presenter.
     */
    public void bindListeners() {

        addSubscription(RxView.clicks(city)
                .compose(RxTransformers.clickTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void click) {
                        // Request code 1 is the one onActivityResult checks to pick up the chosen
                        // city.
                        Navigator.INSTANCE.startForResult(HomePageTempleteSecondFragment.this, ChangeCityActivity.class, 1);
                    }
                }));

        //公告
        addSubscription(RxView.clicks(findView(R.id.marqueeLayout))
                .compose(RxTransformers.clickTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void click) {
                        // When logged out, the token key and value go into the URL with no value,
                        // while the merchant id is appended in both cases.
                        boolean loggedIn = UserSession.isLoggedIn();
                        String tokenKey = loggedIn ? UserSession.token.getTokenKey() : "";
                        String tokenValue = loggedIn ? UserSession.token.getTokenValue() : "";
                        NewsListActivity.start(getActivity(),
                                ApiConfig.WEB_BASE_URL + "view/Article/articleList.html?token_key=" + tokenKey
                                        + "&token_val=" + tokenValue + "&merchant_id=" + UserSession.getMerchantId());
                    }
                }));

        //功能入口
        addSubscription(RxAdapterView.itemClickEvents(featuredCategories)
                .compose(RxTransformers.clickTransformer())
                .subscribe(new Action1<AdapterViewItemClickEvent>() {
                    @Override
                    public void call(AdapterViewItemClickEvent event) {
                        // event.position() is used as the grid position and looked up in the grid's
                        // adapter, which showFunctions fills with HomeFunction items, so the cast
                        // relies on that adapter being the one set there.
                        int position = event.position();
                        HomeFunction function = (HomeFunction) featuredCategories.getAdapter().getItem(position);
                        FunctionNavigator.navigate(getActivity(), function.getType());
                    }
                }));

        //收到刷新事件时重新加载首页数据
        ((HomePagePresenter) presenter).addSubscription(RxBus.toObservable(HomeRefreshEvent.class).subscribe(new Action1<HomeRefreshEvent>() {
            @Override
            public void call(HomeRefreshEvent event) {
                ((HomePagePresenter) presenter).refreshForCity(true, true);
            }
        }));

        //更新消息角标
        ((HomePagePresenter) presenter).addSubscription(RxBus.toObservable(Totals.class).subscribe(new Action1<Totals>() {
            @Override
            public void call(Totals totals) {
                // The event's payload is not read; the badge is rebuilt from the static
                // Totals.first.
                refreshMessageBadge();
            }
        }));

        addSubscription(RxView.clicks(findView(R.id.homeMessage))
                .compose(RxTransformers.clickTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void click) {
                        // Logged-out users are sent to the login screen instead of the message
                        // screen.
                        if (UserSession.isLoggedIn()) {
                            MessageWebActivity.start(getActivity());
                        } else {
                            LoginActivity.startFromActivity(getActivity(), null);
                        }
                    }
                }));

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((HomePagePresenter) presenter).refreshForCity(true, true);
            }
        });
    }

    /**
     * Shows the unread count from Totals.first capped at "9+", and hides the badge when the count
     * is null or not positive. Example: 5 shows "5", 12 shows "9+", and 0 or null hides it.
     */
    public void refreshMessageBadge() {
        if (Totals.first != null) {
            if (Totals.first > 0) {
                if (Totals.first > 9)
                    homeMessageNum.setText("9+");
                else {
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
     * Pixel sizes derived from the screen width in onViewCreated; setupBanner reads screenWidth
     * and bannerHeight, so they must be set before it runs.
     */
    private int screenWidth;
    private int marqueeHeight;
    private int bannerHeight;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        screenWidth = ScreenUtils2.getScreenWidth((Context) getActivity());
        // Integer arithmetic truncates: on a 1080-pixel-wide screen this gives 1080 * 28 / 75 =
        // 403.
        marqueeHeight = (screenWidth * 28) / 75;
        // Keeps the banner at a 750:410 ratio; on a 1080-pixel screen 1080 * 410 / 750 = 590 after
        // truncation.
        bannerHeight = (screenWidth * 410) / 750;//banner宽高比预计为750：410
        city.setText(CampusManager.getCityName(CityCodes.CityType.DEFAULT.getName()));
        // Runs after the sizes are computed, because it reads them, and before the presenter load,
        // so the banner is configured and started before showBanners can arrive.
        setupBanner();
        // Listeners are bound before the presenter is asked to load, so the refresh and badge
        // subscriptions exist from the first load on.
        bindListeners();
        ((HomePagePresenter) presenter).loadWhenReady(false, true, true);
    }

    private void setupBanner() {

        ViewGroup.LayoutParams layoutParams = convenientBanner.getLayoutParams();
        RelativeLayout.LayoutParams marqueeParams = (RelativeLayout.LayoutParams) marqueeCardView.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = bannerHeight;
        // A top margin of bannerHeight minus 80 pixels places the announcement card over the
        // bottom 80 pixels of the banner; with a 590-pixel banner the margin is 510.
        marqueeParams.setMargins(0, bannerHeight - 80, 0, 0);
        convenientBanner.setLayoutParams(layoutParams);
        marqueeCardView.setLayoutParams(marqueeParams);

        // The banner is started only after its size, view holder and click listener are all set.
        convenientBanner.setData(AppConfig.getBannerConfig())
                .setHolder(new BannerViewHolder())
                .setOnBannerClickListener(this)
                .start();
    }

    @Override
    public void showBanners(List<HomePageImgResponse.ResultBean.BannerBean> topImgList, int bgColor, final int marqueeVisible) {
        // bgColor and marqueeVisible are ignored; only the image list reaches the banner.
        convenientBanner.setData(topImgList);
    }

    @Override
    public void showHotGoods(DiscountHotRecommendGoodsResponse.ResultBean entity) {
    }

    @Override
    public void showExcellentTeacher(ExcellentTeacherResponse entity) {
    }

    @Override
    public void showHotCampus(HotCampusResponse entity) {
    }

    @Override
    public void showFunctions(List<HomeFunction> functionEntities) {
        // The adapter is created on the first call and reused afterwards; later calls only hand it
        // the new list through setData.
        if (functionAdapter == null) {
            functionAdapter = new HomeFunctionAdapter(functionEntities);
            featuredCategories.setAdapter(functionAdapter);
        }
        functionAdapter.setData(functionEntities);
    }

    private HomeFunctionAdapter functionAdapter;

    @Override
    public void showSearchWords(List<String> searchWords) {
    }

    @Override
    public void showSections(boolean isLoginStatusChanged, boolean hasVisited, boolean hasVisibleHotRecommend) {
    }

    /**
     * 最新公告
     */
    @Override
    public void showArticles(List<ArticleInfoResponse.ArticleInfo> articles) {
        // Existing children are removed first, so each call replaces the titles rather than
        // appending to them.
        viewFlipper.removeAllViews();
        // One inflated row per article shows its name; when ListUtils.getSize reports zero or
        // less, a single placeholder row is added instead, so the flipper always ends with at
        // least one child.
        boolean isEmpty = ListUtils.size(articles) <= 0;
        if (!isEmpty) {
            for (ArticleInfoResponse.ArticleInfo article : articles) {
                View view = View.inflate(getActivity(), R.layout.view_kaoqin_tips, null);
                TextView tvInfos = (TextView) view.findViewById(R.id.tvInfos);
                tvInfos.setText(article.name);
                viewFlipper.addView(view);
            }
        } else {
            View view = View.inflate(getActivity(), R.layout.view_kaoqin_tips, null);
            TextView tvInfos = (TextView) view.findViewById(R.id.tvInfos);
            tvInfos.setText("暂无资讯");
            viewFlipper.addView(view);
        }
    }

    @Override
    public void showMessages(List<HomeMessageResponse.ResultBean> messages) {
    }

    @Override
    public void showLessons(List<StudentLessonResponse.ResultBean> lessons) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 from the city click together with result code 2 updates the city
        // label and asks the presenter to reload if the city changed; any other result is ignored.
        if (requestCode == 1 && resultCode == 2) {
            city.setText(CampusManager.getCityName(CityCodes.CityType.DEFAULT.getName()));
            ((HomePagePresenter) presenter).reloadIfCityChanged(true, true);
        }
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onLoadEnd() {
        // The pull-to-refresh indicator is cleared once the load has ended.
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        FeaturedGoodsAdapter.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        convenientBanner.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        convenientBanner.stopTurning();
    }

    private boolean hasBeenVisible = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getView() != null) {
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
            if (isVisibleToUser && !hasBeenVisible) {
                hasBeenVisible = true;
            }
        }
    }
}
