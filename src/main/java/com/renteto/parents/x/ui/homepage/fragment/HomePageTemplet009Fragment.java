/*
 * Drives one home-page layout: it fills bound views, wires click and event-bus streams to
 * navigation or presenter reloads, and shows what HomePagePresenter sends back through the
 * HomeDataView callbacks. onViewCreated sets the defaults, calls bindListeners, gives the banner a
 * 750:410 shape and asks the presenter to load. The presenter then calls showBanners,
 * showFunctions, showSections and the load start and end hooks; most other show methods do nothing
 * here. Pull-to-refresh, a HomeReloadEvent, a city change and each later return to visibility
 * start more loads, while toolbarVisible is shared by the refresh trigger callbacks to hide the
 * toolbar during a pull.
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
 * 首页模板9
 */
public class HomePageTemplet009Fragment extends BaseFragment implements HomeDataView  ,BannerClickListener {
    @Bind(R.id.city)
    TextView city;
    @Bind(R.id.search)
    EditText search;
    @Bind(R.id.homeMessage)
    FrameLayout          homeMessage;
    @Bind(R.id.homeMessageNum)
    TextView             homeMessageNum;
    @Bind(R.id.convenientBanner)
    Banner              convenientBanner;
    @Bind(R.id.featuredCategories)
    FixedGridView           featuredCategories;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout       swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    CallbackableScrollView  scroller;
    @Bind(R.id.toolbar)
    Toolbar                 toolbar;
    @Bind(R.id.statusBarPlaceHolder)
    View                    statusBarPlaceHolder;
    /**
     * Written only by the refresh trigger callbacks. onPrepare sets it to true, onRelease sets it
     * to false and complete sets it back to true. onReset re-shows the toolbar only when it is
     * true, so a pull cancelled before release shows the toolbar again, and a released pull shows
     * it only after complete.
     */
    boolean       toolbarVisible  = true;
    @Bind(R.id.searchIcon)
    ImageView     searchIcon;
    @Bind(R.id.searchContainer)
    LinearLayout  searchContainer;

    /**
     * Created on the first showFunctions call and reused after that, so the grid keeps a single
     * adapter.
     */
    private HomeFunctionAdapter functionAdapter;

    /**
     * Lets setUserVisibleHint skip a reload the first time the page becomes visible, because
     * onViewCreated has already started a load.
     */
    private boolean hasBeenVisible = false;
    /**
     * Banner size in pixels after scaling to the screen width; it stays 0 until updateBannerSize
     * accepts a positive ratio.
     */
    private int bannerWidth;
    private int bannerHeight;

    private MainActivity mainActivity;

    @Override
    protected ViewPresenter getPresenter() {
        // Returns a new HomePagePresenter from createPresenter, which a subclass can override to
        // supply another presenter.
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
        return R.layout.fragment_homepage_templete_009;
    }


    /**
     * Scales the banner to the full screen width and keeps the ratio of the two arguments, which
     * shadow the fields. Example: 750 and 410 on a screen 1080 pixels wide give a width of 1080
     * and a height of 1080 * 410 / 750 = 590, because integer division drops the fraction. If
     * either argument is 0, or one of them is negative, the product is not positive and the layout
     * stays as it was.
     */
    private void updateBannerSize(int bannerWidth, int bannerHeight){
        if(bannerWidth * bannerHeight > 0){
            this.bannerWidth = ScreenUtils2.getScreenWidth((Context) getActivity());
            this.bannerHeight = this.bannerWidth * bannerHeight / bannerWidth;
            ViewGroup.LayoutParams lp = convenientBanner.getLayoutParams();
            lp.width = this.bannerWidth;
            lp.height = this.bannerHeight;
            convenientBanner.setLayoutParams(lp);
        }
    }

    @Override
    public void onBannerClick(HomePageImgResponse.ResultBean.BannerBean bannerBean) {
        if(!TextUtils.isEmpty(bannerBean.link)){
            WebClientActivity.start(this,bannerBean.title,bannerBean.link,false);
        }
    }


    /**
     * Must run after the presenter exists and the views are bound, because it reads presenter and
     * the bound views. Click streams go through the shared click transformer and are kept with the
     * fragment's subscriptions. The two RxBus streams are added to the presenter's subscriptions
     * instead.
     */
    public void bindListeners() {
        addSubscription(RxView.clicks(city).compose(RxTransformers.clickTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Request code 1 is the one that onActivityResult checks for a city change.
                Navigator.INSTANCE.startForResult(HomePageTemplet009Fragment.this, ChangeCityActivity.class, 1);
            }
        }));
        ((HomePagePresenter) presenter).addSubscription(RxBus.toObservable(HomeReloadEvent.class).subscribe(new Action1<HomeReloadEvent>() {
            // A HomeReloadEvent reloads only the config and the images, not the function set that
            // refreshData also loads.
            @Override
            public void call(HomeReloadEvent reloadEvent) {
                ((HomePagePresenter) presenter).loadAppConfig();
                ((HomePagePresenter) presenter).loadHomeImages();
            }
        }));
        addSubscription(RxView.clicks(search).compose(RxTransformers.clickTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                SearchActivity.start(HomePageTemplet009Fragment.this,new SearchFilter.SearchFilterBuilder().build());
            }
        }));
        //处理是否显示消息红点
          ((HomePagePresenter) presenter).addSubscription(RxBus.toObservable(Totals.class).subscribe(new Action1<Totals>() {
              @Override
              public void call(Totals totals) {
                  // Each Totals event re-reads the static Totals.first count; the event object
                  // itself is not read.
                  updateMessageBadge();
              }
          }));
        addSubscription(RxView.clicks(findView(R.id.homeMessage)).compose(RxTransformers.clickTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Messages need a signed-in session; without one, the tap opens login instead.
                if(UserSession.isLoggedIn()){
                    MessageActivity.start(HomePageTemplet009Fragment.this);
                }else{
                    LoginActivity.startFromActivity(getActivity(),null);
                }
            }
        }));
        addSubscription(RxAdapterView.itemClickEvents(featuredCategories).compose(RxTransformers.clickTransformer()).subscribe(new Action1<AdapterViewItemClickEvent>() {
            @Override
            public void call(AdapterViewItemClickEvent clickEvent) {
                // The click's position indexes the grid adapter, whose items are the HomeFunction
                // entries given to showFunctions.
                int position = clickEvent.position();
                HomeFunction function = (HomeFunction) featuredCategories.getAdapter().getItem(position);
                FunctionNavigator.navigate(getActivity(), function.getType());
            }
        }));
        // A pull gesture reloads the config, images and functions; onLoadStart stops the spinner.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
    }


    /**
     * Asks the presenter for the config, home images and function set; the results come back
     * through the show callbacks.
     */
    public void refreshData(){
        ((HomePagePresenter) presenter).loadAppConfig();
        ((HomePagePresenter) presenter).loadHomeImages();
        ((HomePagePresenter) presenter).loadFunctionSet();
    }

    /**
     * Shows the unread-count badge from Totals.first: 5 shows 5, 12 shows 9+, and 0, a negative
     * value or null hides the badge.
     */
    public void updateMessageBadge() {
        if (Totals.first!=null) {
            if (Totals.first>0) {
                if (Totals.first>9) {
                    homeMessageNum.setText("9+");
                } else {
                    homeMessageNum.setText(Totals.first.toString());
                }
                homeMessageNum.setVisibility(View.VISIBLE);
            }  else {
                homeMessageNum.setVisibility(View.GONE);
            }
        } else {
            homeMessageNum.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        search.setHint(SearchHints.getHint());
        bindListeners();
        // Gives the banner a default 750:410 shape before showBanners supplies the real banner
        // dimensions.
        updateBannerSize(750, 410);

        // Fills the banner with the images AppConfig already holds, so it shows something before
        // the presenter's banner list arrives.
        convenientBanner.setData(AppConfig.getBannerConfig()).setHolder(new BannerViewHolder()).setOnBannerClickListener(this).start();
        city.setText(CampusManager.getCityName(CityCodes.CityType.DEFAULT.getCode()));
        // Must come after view binding, because it reads the header from swipeToLoadLayout.
        setupRefreshHeader();
        ((HomePagePresenter) presenter).loadWhenReady(false,false,false);
    }

    @Override
    public void showBanners(List<HomePageImgResponse.ResultBean.BannerBean> banners, int width, int height) {
        // Resizes the banner before updating it, so the new images are laid out at the ratio that
        // came with them. A width or height that is not positive keeps the previous size.
        updateBannerSize(width, height);
        convenientBanner.setData(banners);

    }

    @Override
    public void showArticles(List<ArticleInfoResponse.ArticleInfo> articles) {

    }

    @Override
    public void showHotGoods(DiscountHotRecommendGoodsResponse.ResultBean rb) {

    }

    @Override
    public void showLessons(List<StudentLessonResponse.ResultBean> lessons) {

    }

    @Override
    public void showMessages(List<HomeMessageResponse.ResultBean> messages) {

    }

    @Override
    public void showSections(boolean bannerSection, boolean searchSection, boolean otherSection) {
        // Only the search flag is applied in this layout; the banner flag and the other-sections
        // flag are ignored.
        ViewUtils.setVisible(searchContainer, searchSection);
    }

    @Override
    public void showFunctions(List<HomeFunction> functions) {
        if (functionAdapter == null) {
            functionAdapter = new HomeFunctionAdapter(functions);
            featuredCategories.setAdapter(functionAdapter);
        }
        // Runs even right after the adapter is created, so on the first call the list reaches the
        // adapter both through its constructor and here.
        functionAdapter.setData(functions);
    }

    @Override
    public void showSearchWords(List<String> searchWords) {

    }

    @Override
    public void showExcellentTeacher(ExcellentTeacherResponse response) {

    }

    @Override
    public void showHotCampus(HotCampusResponse response) {

    }

    // Reaches the private header view of the refresh layout to hide the toolbar while pulling.
    private void setupRefreshHeader() {
        try {
            // Throws NoSuchFieldException if the layout class has no field with this name; the
            // catch below then leaves the header without a delegate and the toolbar is never
            // hidden.
            Field headerField = swipeToLoadLayout.getClass().getDeclaredField("mHeaderView");
            if(!headerField.isAccessible()) headerField.setAccessible(true);
            View headerView = (View) headerField.get(swipeToLoadLayout);
            // Only this header type accepts a trigger delegate; any other header is left alone.
            if (headerView instanceof RefreshHeaderView) {
                ((RefreshHeaderView) headerView).setTriggerDelegate(new SwipeTrigger() {

                    @Override
                    public void onPrepare() {
                        // Hides with INVISIBLE rather than GONE, so the toolbar keeps its space in
                        // the layout.
                        toolbarVisible = true;
                        toolbar.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onSwipe(int y, boolean automatic) {

                    }

                    @Override
                    public void onRelease() {
                        // Marks the pull as released, so a reset that comes before complete leaves
                        // the toolbar hidden.
                        toolbarVisible = false;
                    }

                    @Override
                    public void complete() {
                        // Restores the flag so that the reset that follows shows the toolbar
                        // again.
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
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onLoadStart() {
        // Any load the presenter starts ends the pull-to-refresh spinner at once, not when the
        // load finishes.
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void onLoadEnd() {

    }

    /**
     * Result code 2 for request code 1 from the city picker means the city changed. The label is
     * then re-read from CampusManager and the presenter is asked to reload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //修改城市
        if (requestCode == 1 && resultCode == 2) {
            //修改城市
            city.setText(CampusManager.getCityName(CityCodes.CityType.DEFAULT.getCode()));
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
        // Autoplay runs while the page is resumed and is stopped in onStop, so the banner does not
        // keep cycling off-screen.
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
        // Before the view exists nothing happens, and hasBeenVisible stays false. The first
        // visible call only sets the flag, since onViewCreated has already loaded; every later
        // visible call reloads everything. A page that is not visible is set to GONE.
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
