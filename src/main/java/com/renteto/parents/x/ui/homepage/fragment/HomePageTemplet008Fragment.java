/*
 * Drives a home screen: it binds a city label, search box, message badge, function grid, banner,
 * article ticker and pull-to-refresh layout, and sends taps to other screens. It also draws
 * whatever HomePagePresenter pushes back through the HomeDataView callbacks. onViewCreated wires
 * the listeners, sizes and starts the banner, hooks the refresh header, then asks the presenter
 * for home data. Later loads come from pull-to-refresh, a city change result, a HomeReloadEvent
 * and the page becoming visible again. Every callback writes into the bound view fields, so they
 * all rely on the view binding being in place. Several HomeDataView callbacks have empty bodies,
 * so that data is ignored by this screen.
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
import android.widget.ViewFlipper;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.SwipeTrigger;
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
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.common.utils.Navigator;
import com.renteto.parents.common.utils.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.bus.event.HomeReloadEvent;
import com.renteto.parents.app.pay.model.Totals;
import com.renteto.parents.ui.MainActivity;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.activity.ChangeCityActivity;
import com.renteto.parents.x.ui.homepage.activity.MessageActivity;
import com.renteto.parents.x.ui.homepage.activity.NewsListActivity;
import com.renteto.parents.x.ui.homepage.activity.SearchActivity;
import com.renteto.parents.x.ui.homepage.activity.WebClientActivity;
import com.renteto.parents.x.ui.homepage.adapter.HomeFunctionAdapter;
import com.renteto.parents.x.ui.homepage.entity.FunctionNavigator;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.presenter.HomePagePresenter;
import com.renteto.parents.ui.homepage.view.HomeDataView;
import com.renteto.parents.x.utils.CityCodes;
import com.renteto.parents.x.utils.ListUtils;
import com.renteto.parents.x.utils.RxTransformers;
import com.renteto.parents.x.utils.SearchHints;
import com.renteto.parents.x.utils.ViewUtils;
import com.renteto.parents.x.widget.CallbackableScrollView;
import com.renteto.parents.x.widget.FixedGridView;
import com.renteto.parents.x.widget.banner.Banner;
import com.renteto.parents.x.widget.banner.holder.BannerViewHolder;
import com.renteto.parents.x.widget.banner.listener.BannerClickListener;
import com.renteto.parents.x.widget.pulltorefresh.RefreshHeaderView;
import com.renteto.parents.x.wrapper.manager.CampusManager;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseFragment;

import java.lang.reflect.Field;
import java.util.List;

import rx.functions.Action1;

/**
 * Acts both as the presenter's view and as the banner's click listener, so banner taps come
 * straight back to onBannerClick.
 */
public class HomePageTemplet008Fragment extends BaseFragment implements HomeDataView, BannerClickListener {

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
    @Bind(R.id.searchContainer)
    LinearLayout searchContainer;
    @Bind(R.id.convenientBanner)
    Banner convenientBanner;
    @Bind(R.id.viewFlipper)
    ViewFlipper viewFlipper;

    /**
     * Created on the first showFunctions call and reused afterwards, so the grid keeps a single
     * adapter instance.
     */
    private HomeFunctionAdapter functionAdapter;
    /**
     * Set in onAttach by casting the context, so attaching to any context that is not a
     * MainActivity throws ClassCastException.
     */
    private MainActivity mainActivity;
    /**
     * True from the start of a pull and again after complete, false between release and complete;
     * onReset restores the toolbar only while it is true.
     */
    boolean headerPulling = true;

    @Override
    protected ViewPresenter newPresenter() {
        // Goes through createPresenter so a subclass can choose which presenter is built; every
        // later use casts presenter to HomePagePresenter, so an override must still return one.
        return createPresenter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mainActivity = (MainActivity) context;
    }

    protected HomePagePresenter createPresenter() {
        return new HomePagePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage_templete_008;
    }

    /**
     * Last banner size applied in pixels; once set, the width always equals the screen width.
     */
    private int bannerWidth;
    private int bannerHeight;

    /**
     * Scales the banner to the full screen width while keeping the originalWidth:originalHeight
     * ratio. For example, 750x410 on a 1080-pixel-wide screen gives 1080 * 410 / 750 = 590,
     * because integer division drops the .4.
     */
    private void updateBannerSize(int originalWidth, int originalHeight) {
        // Skips the resize when either dimension is zero or exactly one is negative, which also
        // keeps the division below from dividing by zero.
        if (originalWidth * originalHeight > 0) {
            bannerWidth = ScreenUtils2.getScreenWidth(getActivity());
            // Multiplies before dividing so that integer division only loses the final fraction.
            bannerHeight = bannerWidth * originalHeight / originalWidth;
            ViewGroup.LayoutParams params = convenientBanner.getLayoutParams();
            params.width = bannerWidth;
            params.height = bannerHeight;
            convenientBanner.setLayoutParams(params);
        }
    }

    @Override
    public void onBannerClick(HomePageImgResponse.ResultBean.BannerBean item) {
        // Banners with an empty or null link do nothing when tapped.
        if (!TextUtils.isEmpty(item.link)) {
            WebClientActivity.start(this, item.title, item.link, false);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        search.setHint(SearchHints.getHint());
        bindListeners();
        // Applies a default 750x410 ratio so the banner has a height before showBanners supplies
        // the server's dimensions.
        updateBannerSize(750, 410);
        // Starts with the configured pages; showBanners later replaces them through setData.
        convenientBanner.setData(AppConfig.getBannerConfig())
                .setHolder(new BannerViewHolder())
                .setOnBannerClickListener(this)
                .start();
        city.setText(CampusManager.getCityName(CityCodes.CityType.DEFAULT.getName()));
        // Needs the bound layout because it reads the layout's header view, so it must stay after
        // view binding.
        setupRefreshTrigger();
        ((HomePagePresenter) presenter).loadWhenReady(false, false, true);
    }


    @Override
    public void showHotGoods(DiscountHotRecommendGoodsResponse.ResultBean data) {

    }
    
    // 尝试拦截外层的SwipeTrigger以改写顶部view的显示
    private void setupRefreshTrigger() {
        // Reads the private mHeaderView field by reflection; getDeclaredField looks only at the
        // runtime class itself. Any failure, such as a missing field, denied access or a bad cast,
        // is caught and ignored, and the header keeps its default behaviour.
        try {
            Field headerViewField = swipeToLoadLayout.getClass().getDeclaredField("mHeaderView");
            if (!headerViewField.isAccessible()) headerViewField.setAccessible(true);
            View headerView = (View) headerViewField.get(swipeToLoadLayout);
            // Only a RefreshHeaderView accepts a trigger delegate; any other header is left
            // untouched.
            if (headerView instanceof RefreshHeaderView) {
                RefreshHeaderView refreshHeaderView = (RefreshHeaderView) headerView;
                refreshHeaderView.setTriggerDelegate(new SwipeTrigger() {
                    @Override
                    public void onPrepare() {
                        headerPulling = true;
                        // Hides the toolbar as soon as a pull starts so it does not overlap the
                        // header.
                        toolbar.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onSwipe(int i, boolean b) {

                    }

                    @Override
                    public void onRelease() {
                        // Marks the release; the toolbar stays hidden until complete sets the flag
                        // back.
                        headerPulling = false;
                    }

                    @Override
                    public void complete() {
                        headerPulling = true;
                    }

                    @Override
                    public void onReset() {
                        // In the normal order onPrepare, onRelease, complete, onReset, the flag is
                        // true again here and the toolbar reappears. A reset that comes after a
                        // release but before complete leaves the toolbar hidden.
                        if (headerPulling) toolbar.setVisibility(View.VISIBLE);
                    }
                });
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void showLessons(List<StudentLessonResponse.ResultBean> data) {

    }
    @Override
    public void showHotCampus(HotCampusResponse data) {

    }
    @Override
    public void showExcellentTeacher(ExcellentTeacherResponse data) {

    }

    @Override
    public void showMessages(List<HomeMessageResponse.ResultBean> messages) {

    }


    @Override
    public void showSearchWords(List<String> searchWords) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one passed to startForResult when the city label is tapped. Only
        // that request, returning result code 2, refreshes the city label and reloads data for the
        // city.
        if (requestCode == 1 && resultCode == 2) {
            city.setText(CampusManager.getCityName(CityCodes.CityType.DEFAULT.getName()));
            ((HomePagePresenter) presenter).reloadIfCityChanged(true, false);
        }
    }

    /**
     * Called from onViewCreated before the first load. Click streams go through
     * RxTransformers.clickTransformer and are kept by addSubscription. The two RxBus streams are
     * handed to the presenter's addEventSubscription instead.
     */
    public void bindListeners() {
        //选择城市
        addSubscription(RxView.clicks(city).compose(RxTransformers.clickTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void v) {
                // Uses request code 1, which onActivityResult checks for.
                Navigator.INSTANCE.startForResult(HomePageTemplet008Fragment.this, ChangeCityActivity.class, 1);
            }
        }));

        ((HomePagePresenter) presenter).addSubscription(RxBus.toObservable(HomeReloadEvent.class).subscribe(new Action1<HomeReloadEvent>() {
            // Any HomeReloadEvent posted on RxBus calls reloadHome and then reloadSections, in
            // that order.
            @Override
            public void call(HomeReloadEvent event) {
                ((HomePagePresenter) presenter).reloadAll();
                ((HomePagePresenter) presenter).loadArticles();
            }
        }));
        //搜索
        addSubscription(RxView.clicks(search).compose(RxTransformers.clickTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void v) {
                // Opens search with a filter built without setting any builder fields.
                SearchActivity.start(HomePageTemplet008Fragment.this, new SearchFilter.SearchFilterBuilder().build());
            }
        }));

        //刷新消息
        ((HomePagePresenter) presenter).addSubscription(RxBus.toObservable(Totals.class).subscribe(new Action1<Totals>() {
            @Override
            public void call(Totals unpaid) {
                // The posted Totals object is not read; the badge is redrawn from the static
                // Totals.first.
                updateMessageBadge();
            }
        }));

        //跳转至消息
        addSubscription(RxView.clicks(findView(R.id.homeMessage)).compose(RxTransformers.clickTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Logged-out users are sent to login instead of the message list.
                if (UserSession.isLoggedIn()) {
                    MessageActivity.start(HomePageTemplet008Fragment.this);
                } else {
                    LoginActivity.startFromActivity(getActivity(), null);
                }
            }
        }));

        //功能列表
        addSubscription(RxAdapterView.itemClickEvents(featuredCategories).compose(RxTransformers.clickTransformer()).subscribe(new Action1<AdapterViewItemClickEvent>() {
            @Override
            public void call(AdapterViewItemClickEvent event) {
                // This value is used as an adapter position, so it must fall within the grid
                // adapter's item range.
                int position = event.position();
                HomeFunction function = (HomeFunction) featuredCategories.getAdapter().getItem(position);
                // The target screen is chosen by the function's type alone.
                FunctionNavigator.navigate(getActivity(), function.getType());
            }
        }));
        //资讯列表
        addSubscription(RxView.clicks(findView(R.id.marqueeLayout)).compose(RxTransformers.clickTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                boolean login = UserSession.isLoggedIn();
                // Logged-out users get empty token values but still reach the article list.
                String tokenKey = login ? UserSession.token.getTokenKey() : "";
                String tokenVal = login ? UserSession.token.getTokenValue() : "";
                // Values are concatenated without URL encoding, so the token and merchant id go
                // into the query exactly as stored.
                String url = ApiConfig.WEB_BASE_URL + "view/Article/articleList.html?"
                        + "token_key=" + tokenKey + "&token_val="
                        + tokenVal + "&merchant_id=" + UserSession.getMerchantId();
                NewsListActivity.start(getActivity(), url);
            }
        }));
        //下拉刷新
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((HomePagePresenter) presenter).loadWhenReady(false, false, true);
            }
        });

    }


    /**
     * 更新消息提示数字
     */
    public void updateMessageBadge() {
        // A null or non-positive count hides the badge. Counts 1 to 9 show as-is, for example 5
        // shows 5, and anything above 9 shows "9+", so 12 shows 9+.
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
    public void onLoadStart() {

        // Stops the refresh indicator as soon as a load starts, not when it ends.
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void onLoadEnd() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void showBanners(List<HomePageImgResponse.ResultBean.BannerBean> appBanners, int width, int height) {
        // Resizes first so the new images appear at the aspect ratio the server supplied.
        updateBannerSize(width, height);
        convenientBanner.setData(appBanners);
    }

    @Override
    public void showArticles(List<ArticleInfoResponse.ArticleInfo> articleInfos) {
        // Clears old rows first, so repeated calls replace the ticker contents rather than append
        // to them.
        viewFlipper.removeAllViews();
        // Adds one flipper row per article, showing its name.
        if (ListUtils.size(articleInfos) > 0) {
            for (ArticleInfoResponse.ArticleInfo articleInfo : articleInfos) {
                View inflate = View.inflate(getActivity(), R.layout.view_kaoqin_tips, null);
                TextView tvInfos = (TextView) inflate.findViewById(R.id.tvInfos);
                tvInfos.setText(articleInfo.name);
                viewFlipper.addView(inflate);
            }
        } else {
            // A list with no items gets a single placeholder row, so the flipper is never left
            // empty.
            View inflate = View.inflate(getActivity(), R.layout.view_kaoqin_tips, null);
            TextView tvInfos = (TextView) inflate.findViewById(R.id.tvInfos);
            tvInfos.setText("暂无资讯");
            viewFlipper.addView(inflate);
        }
    }

    @Override
    public void showSections(boolean showBanner, boolean showNotice, boolean showCategory) {
        // Of the three flags, only showNotice is used here, and it toggles the search container.
        ViewUtils.setVisible(searchContainer, showNotice);
    }

    @Override
    public void showFunctions(List<HomeFunction> functions) {
        // On the first call the list is passed both to the constructor and to setData; later calls
        // only go through setData.
        if (functionAdapter == null) {
            functionAdapter = new HomeFunctionAdapter(functions);
            featuredCategories.setAdapter(functionAdapter);
        }
        functionAdapter.setData(functions);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-turning starts in onResume and stops in onStop, so the banner keeps turning while
        // the fragment is paused but not yet stopped.
        convenientBanner.start();
    }
    @Override
    public void onStop() {
        super.onStop();
        convenientBanner.stopTurning();
    }
    /**
     * Stays false until the first time the fragment is shown with a view, so that first show does
     * not add a load on top of the one in onViewCreated.
     */
    private boolean firstVisibleDone = false;

    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        // Hints that arrive before the view exists are ignored entirely, including for the
        // first-visible flag.
        if (getView() != null) {
            // Hides the whole view whenever this page is not the visible one.
            getView().setVisibility(isVisible ? View.VISIBLE : View.GONE);
            if (isVisible) {
                // Every later time the page becomes visible, it calls refreshOnShow.
                if (firstVisibleDone) {
                    ((HomePagePresenter) presenter).reloadAll();
                } else {
                    firstVisibleDone = true;
                }
            }
        }
    }
}
