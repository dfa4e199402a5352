/*
 * Drives a home page screen: it inflates a layout with a city label, a search box, a message badge
 * and a pull-to-refresh list, and hands all content to a HomePageTempleteAdapter. A
 * HomePagePresenter loads the data and calls back through the HomeDataView methods, and each
 * callback forwards its data to the adapter. Clicks open the city picker, search, messages or
 * login screens. RxBus events trigger a reload or a badge update. The adapter must be created in
 * onViewCreated before bindListeners runs, because the listeners and lifecycle hooks all use it.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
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
import com.renteto.parents.app.pay.model.MarkerA;
import com.renteto.parents.app.pay.model.Totals;
import com.renteto.parents.ui.MainActivity;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.activity.ChangeCityActivity;
import com.renteto.parents.x.ui.homepage.activity.MessageActivity;
import com.renteto.parents.x.ui.homepage.activity.SearchActivity;
import com.renteto.parents.x.ui.homepage.activity.WebClientActivity;
import com.renteto.parents.x.ui.homepage.adapter.FeaturedGoodsAdapter;
import com.renteto.parents.x.ui.homepage.adapter.HomePageTempleteAdapter;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.callback.HomePageListener;
import com.renteto.parents.x.ui.homepage.presenter.HomePagePresenter;
import com.renteto.parents.ui.homepage.view.HomeDataView;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.utils.CityCodes;
import com.renteto.parents.x.utils.RxTransformers;
import com.renteto.parents.x.utils.SearchHints;
import com.renteto.parents.x.utils.ViewUtils;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.manager.CampusManager;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseFragment;
import com.jakewharton.rxbinding.view.RxView;

import java.util.List;

import rx.functions.Action1;

public class HomePageTempletFragment extends BaseFragment implements HomeDataView {
    @Bind(R.id.city)
    TextView city;
    @Bind(R.id.search)
    EditText search;
    @Bind(R.id.homeMessage)
    FrameLayout homeMessage;
    @Bind(R.id.homeMessageNum)
    TextView homeMessageNum;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView swipe_target;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.statusBarPlaceHolder)
    View statusBarPlaceHolder;
    @Bind(R.id.searchIcon)
    ImageView searchIcon;
    @Bind(R.id.searchContainer)
    LinearLayout searchContainer;
    private HomePageTempleteAdapter adapter;
    private MainActivity activity;

    @Override
    protected ViewPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MainActivity; any other host makes this cast throw
        // ClassCastException.
        activity = (MainActivity) context;
    }

    protected HomePagePresenter newPresenter() {
        return new HomePagePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_homepage_templete;
    }

    public void bindListeners() {
        // listener is a field initializer, so it is already non-null here; the adapter routes
        // banner, function and link taps back to it.
        adapter.setListener(listener);
        //点击城市
        addSubscription(RxView.clicks(city).compose(RxTransformers.clickTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onCityClick(aVoid);
            }

            public void onCityClick(Void aVoid) {
                // Request code 1 is the one onActivityResult checks before it reloads for a new
                // city.
                Navigator.INSTANCE.startForResult(HomePageTempletFragment.this, ChangeCityActivity.class, 1);
            }
        }));
        ((HomePagePresenter) presenter).addSubscription(RxBus.toObservable(MarkerA.class).subscribe(new Action1<MarkerA>() {
            @Override
            public void call(MarkerA markerA) {
                onCityChanged(markerA);
            }

            public void onCityChanged(MarkerA markerA) {
                ((HomePagePresenter) presenter).refreshForCity(true, true);
            }
        }));

        addSubscription(RxView.clicks(search).compose(RxTransformers.clickTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onSearchClick(aVoid);
            }

            public void onSearchClick(Void aVoid) {
                SearchActivity.start(HomePageTempletFragment.this, new SearchFilter.SearchFilterBuilder().build());
            }
        }));

        ((HomePagePresenter) presenter).addSubscription(RxBus.toObservable(Totals.class).subscribe(new Action1<Totals>() {
            @Override
            public void call(Totals totals) {
                onTotalsChanged(totals);
            }

            public void onTotalsChanged(Totals totals) {
                // The event payload is ignored; the badge reads the static Totals.first instead.
                updateMessageBadge();
            }
        }));

        // Looks the view up by id again rather than using the bound homeMessage field; both refer
        // to R.id.homeMessage.
        addSubscription(RxView.clicks(findView(R.id.homeMessage)).compose(RxTransformers.clickTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onMessageClick(aVoid);
            }

            public void onMessageClick(Void aVoid) {
                // Guests go to login instead of the message list, and nothing reopens messages
                // after login returns.
                if (UserSession.isLoggedIn()) {
                    MessageActivity.start(HomePageTempletFragment.this);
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

    // Unread count badge, capped at "9+"
    public void updateMessageBadge() {
        // A null or non-positive count hides the badge; for example, 5 shows "5", 12 shows "9+",
        // and 0 hides it.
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

    private int bannerHeight;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The banner is 28/75 of the screen width, using integer division; for example, a width of
        // 1080 gives 1080*28/75 = 403.
        bannerHeight = ScreenUtils2.getScreenWidth((Context) getActivity()) * 28 / 75;
        search.setHint(SearchHints.getHint());
        // The adapter must exist before bindListeners, which calls adapter.setListener, and before
        // any presenter callback reaches the show methods.
        adapter = new HomePageTempleteAdapter(getActivity());
        swipe_target.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        swipe_target.setAdapter(adapter);
        bindListeners();
        // Shows the name for the default city code before any data loads; onActivityResult sets it
        // again after a city change.
        city.setText(CampusManager.getCityName(CityCodes.CityType.DEFAULT.getCode()));
        ((HomePagePresenter) presenter).loadWhenReady(true, true, false);
    }

    @Override
    public void showSections(boolean hasBanner, boolean searchNeedRequest, boolean noFunction) {
        // Only searchNeedRequest is used: it toggles the search bar, and the banner and function
        // flags are ignored.
        ViewUtils.setVisible(searchContainer, searchNeedRequest);
    }

    @Override
    public void showFunctions(List<HomeFunction> functions) {
        adapter.setFunctions(functions);
    }

    @Override
    public void showMessages(List<HomeMessageResponse.ResultBean> messages) {
        adapter.setMessages(messages);
    }

    @Override
    public void showSearchWords(List<String> words) {

    }

    @Override
    public void showBanners(List<HomePageImgResponse.ResultBean.BannerBean> banners, int bannerHeight, int offset) {
        adapter.setBanners(banners, bannerHeight, offset);
    }

    @Override
    public void showHotGoods(DiscountHotRecommendGoodsResponse.ResultBean hotGoodsResponse) {
        // A null result leaves the adapter's current hot goods in place rather than clearing them.
        if (hotGoodsResponse != null) {
            adapter.setHotGoods(hotGoodsResponse.hot_goods);
        }
    }

    @Override
    public void showLessons(List<StudentLessonResponse.ResultBean> lessons) {
        adapter.setLessons(lessons);
    }

    @Override
    public void showHotCampus(HotCampusResponse hotCampus) {

    }

    @Override
    public void showArticles(List<ArticleInfoResponse.ArticleInfo> articles) {

    }

    @Override
    public void showExcellentTeacher(ExcellentTeacherResponse teacher) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match, so cancel (0) or RESULT_OK (-1) from the city picker leave the
        // label and data unchanged.
        if (requestCode == 1 && resultCode == 2) {
            city.setText(CampusManager.getCityName(CityCodes.CityType.DEFAULT.getCode()));
            ((HomePagePresenter) presenter).reloadIfCityChanged(true, true);
        }
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadEnd() {
        // Stops the pull-to-refresh spinner once the load has ended.
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases a static resource on FeaturedGoodsAdapter, so it runs on every view teardown
        // even though this fragment never references that adapter directly.
        FeaturedGoodsAdapter.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is null until onViewCreated has run, so these lifecycle calls guard against
        // an earlier resume or stop.
        if (adapter != null) adapter.startBanner();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The pause is tied to onStop rather than onPause, so the adapter keeps running while the
        // fragment is partly covered.
        if (adapter != null) adapter.stopBanner();
    }

    private int currentIndex = 0;

    private boolean hasBeenVisible = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The system can call this before the view exists; then the visibility change and the
        // hasBeenVisible flag are both skipped.
        if (getView() != null) {
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
            // hasBeenVisible only ever goes from false to true, on the first visible call made
            // while a view exists.
            if (isVisibleToUser && !hasBeenVisible) {
                hasBeenVisible = true;
            }
        }
    }

    /**
     * The adapter calls these handlers when the user taps an item in the list.
     */
    private HomePageListener listener = new HomePageListener() {
        @Override
        public void onBannerClick(HomePageImgResponse.ResultBean.BannerBean banner) {
            // TextUtils.isEmpty also returns true for null, so a banner with no link does nothing
            // when tapped.
            if (!TextUtils.isEmpty(banner.link)) {
                WebClientActivity.start(HomePageTempletFragment.this, banner.title, banner.link, false);
            }
        }

        @Override
        public void onTargetSelected(String labelId, String link, String targets) {
            AppConfig.openTarget(getActivity(), labelId, link, targets);
        }

        @Override
        public void onLinkClick(String str) {
            AppConfig.openTarget(getActivity(), str);
        }
    };
}
