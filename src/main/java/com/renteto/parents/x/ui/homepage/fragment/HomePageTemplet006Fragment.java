/*
 * Home page fragment for layout template 006, acting as the view side of a presenter whose
 * callbacks fill the banner, function shortcuts and section visibility. onViewCreated sets the
 * search hint, binds click and event listeners, sizes the banner to a 750 by 410 default, starts
 * it, hooks the pull-to-refresh header and asks the presenter to load. The presenter then calls
 * showBanners, showFunctions and showSections. showFunctions stores up to three HomeFunction
 * values that onClick later reads, and puts the remaining functions in the grid. The toolbarShown
 * flag is shared by the refresh header callbacks to decide whether the toolbar comes back after a
 * pull.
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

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
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.common.utils.Navigator;
import com.renteto.parents.common.utils.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.event.rx.UserDataRefreshEvent;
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
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.widget.CallbackableScrollView;
import com.renteto.parents.x.widget.FixedGridView;
import com.renteto.parents.x.widget.banner.Banner;
import com.renteto.parents.x.widget.banner.listener.BannerClickListener;
import com.renteto.parents.x.widget.banner.loader.BannerImageLoader;
import com.renteto.parents.x.widget.pulltorefresh.RefreshHeaderView;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.manager.CampusManager;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class HomePageTemplet006Fragment extends BaseMvpFragment
        implements HomeDataView, BannerClickListener
{

    /**
     * Written by the refresh header trigger callbacks; onReset makes the toolbar visible again
     * only while this is true.
     */
    boolean toolbarShown = true;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.statusBarPlaceHolder)
    View statusBarPlaceHolder;
    @Bind(R.id.search)
    EditText search;
    @Bind(R.id.featuredCategories)
    FixedGridView featuredCategories;
    @Bind(R.id.convenientBanner)
    Banner convenientBanner;
    @Bind(R.id.marqueeCardView)
    CardView marqueeCardView;
    @Bind(R.id.city)
    TextView city;
    @Bind(R.id.tv_01)
    TextView tv_01;
    @Bind(R.id.tv_02)
    TextView tv_02;
    @Bind(R.id.tv_03)
    TextView tv_03;
    /*跳转*/
    private HomeFunction firstFunction;    //第一个功能
    /**
     * These slots are filled by showFunctions and read by onClick, so a row should only be
     * clickable after showFunctions has set its function; showFunctions hides every row it does
     * not fill.
     */
    private HomeFunction secondFunction;   //第二个功能
    private HomeFunction thirdFunction;   //第三个功能
    @Bind(R.id.linearLayout_01)
    LinearLayout linearLayout_01;
    @Bind(R.id.linearLayout_02)
    LinearLayout linearLayout_02;
    @Bind(R.id.linearLayout_03)
    LinearLayout linearLayout_03;

    /*图片功能*/
    @Bind(R.id.img_01)
    ImageView img_01;
    @Bind(R.id.img_02)
    ImageView img_02;
    @Bind(R.id.img_03)
    ImageView img_03;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.homeMessage)
    FrameLayout homeMessage;
    @Bind(R.id.homeMessageNum)
    TextView homeMessageNum;
    @Bind(R.id.swipe_target)
    CallbackableScrollView scroller;
    @Bind(R.id.searchIcon)
    ImageView searchIcon;
    @Bind(R.id.searchContainer)
    LinearLayout searchContainer;

    /**
     * Created lazily on the first showFunctions call and reused afterwards, with only its data
     * replaced.
     */
    private HomeFunctionAdapter functionAdapter;
    private boolean hasBecomeVisible = false;
    /**
     * Set in onAttach by casting the context, so this fragment can only be attached to a
     * MainActivity host.
     */
    private MainActivity mainActivity;
    /**
     * Derived in adjustBannerSize from the screen width and the image aspect ratio.
     */
    private int bannerHeight;
    private int screenWidth;


    /**
     * Delegates to createHomePresenter, whose HomePagePresenter return type matches the casts of
     * presenter used throughout this class.
     */
    @Override
    protected ViewPresenter createPresenter()
    {
        return createHomePresenter();
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // The cast throws ClassCastException if the host context is not a MainActivity.
        mainActivity = (MainActivity) context;
    }

    protected HomePagePresenter createHomePresenter()
    {
        return new HomePagePresenter();
    }


    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_homepage_templete_006;
    }

    /**
     * Scales the banner to full screen width while keeping the image aspect ratio. For example,
     * 750 by 410 on a 1080-pixel screen gives 1080 * 410 / 750 = 590, with integer division
     * dropping the fraction.
     */
    private void adjustBannerSize(int imgWidth, int imgHeight)
    {
        // A zero width or height makes the product zero and returns early, which also avoids
        // dividing by zero below.
        if (imgWidth * imgHeight <= 0)
        {
            return;
        }
        screenWidth = ScreenUtils2.getScreenWidth(getActivity());
        bannerHeight = screenWidth * imgHeight / imgWidth;
        //设置轮播高度
        ViewGroup.LayoutParams layoutParams = convenientBanner.getLayoutParams();
        RelativeLayout.LayoutParams marqueeParams = (RelativeLayout.LayoutParams) marqueeCardView.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = bannerHeight;
        // The top margin is in raw pixels, so with a 590 banner the marquee card starts at 545 and
        // overlaps the banner's bottom 45 pixels.
        marqueeParams.setMargins(0, bannerHeight - 45, 0, 0);
        convenientBanner.setLayoutParams(layoutParams);
        marqueeCardView.setLayoutParams(marqueeParams);
    }

    @Override
    public void onBannerClick(HomePageImgResponse.ResultBean.BannerBean banner)
    {
        // Banners without a link do nothing on click.
        if (!TextUtils.isEmpty(banner.link))
        {
            WebClientActivity.start(this, banner.title, banner.link, false);
        }
    }

    /**
     * Called once from onViewCreated. Click subscriptions are added to the fragment, while the
     * RxBus event subscriptions are added to the presenter, so each set follows its owner's
     * lifetime.
     */
    public void bindListeners()
    {
        ///////////////地址////////////
        addSubscription(RxView.clicks(city)
                        .compose(RxTransformers.clickTransformer())
                        .subscribe(new Action1<Void>()
                        {
                            @Override
                            public void call(Void v)
                            {
                                // Request code 1 is the one onActivityResult matches when the city
                                // screen returns.
                                Navigator.INSTANCE.startForResult(HomePageTemplet006Fragment.this, ChangeCityActivity.class, 1);
                            }
                        })
        );
        ////////////账户变动////////////
        ((HomePagePresenter) presenter).addSubscription(
                RxBus.toObservable(UserDataRefreshEvent.class)
                        .subscribe(new Action1<UserDataRefreshEvent>()
                        {
                            @Override
                            public void call(UserDataRefreshEvent accountChangedEvent)
                            {
                                ((HomePagePresenter) presenter).loadHomeMessages();
                                ((HomePagePresenter) presenter).loadStudentLessons();
                            }
                        }));
        ////////////搜索////////////
        addSubscription(
                RxView.clicks(search)
                        .compose(RxTransformers.clickTransformer())
                        .subscribe(new Action1<Void>()
                        {
                            @Override
                            public void call(Void aVoid)
                            {
                                SearchActivity.start(HomePageTemplet006Fragment.this, new SearchFilter.SearchFilterBuilder().build());
                            }
                        }));
        ////////////消息变动////////////
        ((HomePagePresenter) presenter).addSubscription(RxBus.toObservable(Totals.class)
                .subscribe(new Action1<Totals>()
                {
                    @Override
                    public void call(Totals messageChangedEvent)
                    {
                        // The Totals event itself is ignored; the badge reads the static
                        // Totals.first value instead.
                        refreshMessageBadge();
                    }
                }));
        ////////////消息////////////
        addSubscription(RxView.clicks(findView(R.id.homeMessage))
                .compose(RxTransformers.clickTransformer())
                .subscribe(new Action1<Void>()
                {
                    @Override
                    public void call(Void aVoid)
                    {

                        // Opens the message list when logged in, otherwise sends the user to the
                        // login screen.
                        if (UserSession.isLoggedIn())
                        {
                            MessageActivity.start(HomePageTemplet006Fragment.this);
                        } else
                        {
                            LoginActivity.startFromActivity(getActivity(), null);
                        }
                    }
                })
        );
        ///////////功能////////////
        addSubscription(
                RxAdapterView.itemClickEvents(featuredCategories)
                        .compose(RxTransformers.clickTransformer())
                        .subscribe(new Action1<AdapterViewItemClickEvent>()
                        {
                            @Override
                            public void call(AdapterViewItemClickEvent itemClickEvent)
                            {
                                // The position indexes the grid adapter, which holds only the
                                // functions after the first three shown in the fixed rows.
                                int position = itemClickEvent.position();
                                HomeFunction homeFunction = (HomeFunction)
                                        featuredCategories.getAdapter().getItem(position);
                                FunctionNavigator.navigate(getActivity(), homeFunction.getType());
                            }
                        })
        );
        ////////////下拉刷新////////////
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                ((HomePagePresenter) presenter).refreshForCity(false, false);
            }
        });
    }

    /**
     * Each row id maps to the function stored in the matching slot by showFunctions.
     */
    @OnClick({R.id.linearLayout_01, R.id.linearLayout_02, R.id.linearLayout_03})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.linearLayout_01:
                FunctionNavigator.navigate(getActivity(), firstFunction.getType());
                break;
            case R.id.linearLayout_02:
                FunctionNavigator.navigate(getActivity(), secondFunction.getType());
                break;
            case R.id.linearLayout_03:
                FunctionNavigator.navigate(getActivity(), thirdFunction.getType());
                break;
        }
    }

    /**
     * Shows the unread count from Totals.first: null or zero or below hides the badge, 1 to 9
     * shows the digit, and anything above 9 shows 9+. For example, 5 shows "5" and 12 shows "9+".
     */
    public void refreshMessageBadge()
    {
        if (Totals.first != null)
        {
            if (Totals.first > 0)
            {
                if (Totals.first > 9)
                {
                    homeMessageNum.setText("9+");
                } else
                {
                    homeMessageNum.setText(Totals.first.toString());
                }
                homeMessageNum.setVisibility(View.VISIBLE);
            } else
            {
                homeMessageNum.setVisibility(View.GONE);
            }
        } else
        {
            homeMessageNum.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLessons(List<StudentLessonResponse.ResultBean> lessons)
    {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // The views are used here only after super.onViewCreated has run, and listeners are bound
        // before any data is loaded.
        search.setHint(SearchHints.getHint());
        bindListeners();
        // Default 750 by 410 proportions until showBanners supplies the real image size.
        adjustBannerSize(750, 410);
        convenientBanner.setData(AppConfig.getBannerConfig())
                .setImageLoader(new BannerImageLoader())
                .setOnBannerClickListener(this)
                .start();
        // Shows the name stored for the default city type; onActivityResult refreshes it after a
        // city change.
        city.setText(CampusManager.getCityName(CityCodes.CityType.DEFAULT.getName()));
        hookRefreshHeader();
        ((HomePagePresenter) presenter).loadWhenReady(false, false, false);
    }


    /**
     * Reads the private mHeaderView field of SwipeToLoadLayout by reflection to attach a trigger
     * delegate. Any failure, such as the field not existing, is swallowed and leaves the toolbar
     * unaffected during pulls.
     */
    private void hookRefreshHeader()
    {
        try
        {
            //反射修改RefreshHeaderView的代理。
            Field mHeaderViewField = swipeToLoadLayout.getClass().getDeclaredField("mHeaderView");
            if (!mHeaderViewField.isAccessible())
            {
                mHeaderViewField.setAccessible(true);
            }
            View mHeaderView = (View) mHeaderViewField.get(swipeToLoadLayout);
            // Only a RefreshHeaderView header accepts the delegate, so other header types are left
            // untouched.
            if (mHeaderView instanceof RefreshHeaderView)
            {
                ((RefreshHeaderView) mHeaderView).setTriggerDelegate(new SwipeTrigger()
                {
                    @Override
                    public void onPrepare()
                    {
                        toolbarShown = true;
                        // The toolbar is hidden as soon as a pull starts.
                        toolbar.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onSwipe(int y, boolean isComplete)
                    {

                    }

                    @Override
                    public void onRelease()
                    {
                        // Traced through a full refresh: prepare sets true, release sets false,
                        // complete sets true again, and reset then shows the toolbar; if reset
                        // follows release without complete, the toolbar stays hidden.
                        toolbarShown = false;
                    }

                    @Override
                    public void complete()
                    {
                        toolbarShown = true;
                    }

                    @Override
                    public void onReset()
                    {
                        // Only restores the toolbar when complete, or a prepare with no release,
                        // left the flag true.
                        if (toolbarShown)
                        {
                            toolbar.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        } catch (Exception e)
        {
        }
    }

    @Override
    public void showHotGoods(DiscountHotRecommendGoodsResponse.ResultBean hotRecommend)
    {

    }

    @Override
    public void showHotCampus(HotCampusResponse campusResponse)
    {

    }

    @Override
    public void showMessages(List<HomeMessageResponse.ResultBean> messages)
    {

    }

    @Override
    public void showExcellentTeacher(ExcellentTeacherResponse excellentTeacherResponse)
    {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        //城市切换返回
        if (requestCode == 1 && resultCode == 2)
        {
            city.setText(CampusManager.getCityName(CityCodes.CityType.DEFAULT.getName()));
            ((HomePagePresenter) presenter).reloadIfCityChanged(true, false);
        }
    }

    @Override
    public void onLoadStart()
    {
    }

    @Override
    public void onLoadEnd()
    {
        // Stops the pull-to-refresh indicator, whether the load started from a pull or not.
        swipeToLoadLayout.setRefreshing(false);
    }


    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    @Override
    public void showBanners(List<HomePageImgResponse.ResultBean.BannerBean> banners, int imgWidth, int imgHeight)
    {
        // Resizes with the real image proportions before swapping in the server banners.
        adjustBannerSize(imgWidth, imgHeight);
        convenientBanner.setData(banners);
    }

    @Override
    public void showArticles(List<ArticleInfoResponse.ArticleInfo> articles)
    {

    }

    @Override
    public void showSections(boolean titleBarVisible, boolean bannerVisible, boolean articleVisible)
    {
        // Only bannerVisible is used, and it toggles the search container; the other two flags
        // have no effect here.
        ViewUtils.setVisible(searchContainer, bannerVisible);
    }

    /**
     * Lists longer than 3 fill all three rows with items 0 to 2 and send the rest to the grid; for
     * example, 5 functions put items 3 and 4 in the grid. Lists of 1 to 3 fill rows only and leave
     * the grid empty, and an empty list hides all rows.
     */
    @Override
    public void showFunctions(List<HomeFunction> homeFunctions)
    {
        // All rows start hidden so rows not filled by this call do not keep stale functions
        // visible.
        linearLayout_01.setVisibility(View.GONE);
        linearLayout_02.setVisibility(View.GONE);
        linearLayout_03.setVisibility(View.GONE);

        List<HomeFunction> functions = new ArrayList<>();
        if (!homeFunctions.isEmpty() && homeFunctions.size()>3){
             firstFunction = homeFunctions.get(0);
             secondFunction = homeFunctions.get(1);
             thirdFunction = homeFunctions.get(2);
            tv_01.setText(firstFunction.getFunctionName());
            tv_02.setText(secondFunction.getFunctionName());
            tv_03.setText(thirdFunction.getFunctionName());
            //设置显示图标
            linearLayout_01.setVisibility(View.VISIBLE);
            linearLayout_02.setVisibility(View.VISIBLE);
            linearLayout_03.setVisibility(View.VISIBLE);
            //设置图片
            ImageLoader.load(ParentApplication.getInstance(),firstFunction.getImgUrl(),img_01);
            ImageLoader.load(ParentApplication.getInstance(),secondFunction.getImgUrl(),img_02);
            ImageLoader.load(ParentApplication.getInstance(),thirdFunction.getImgUrl(),img_03);
             // subList is a view backed by homeFunctions, so later changes to that list show
             // through in the grid data.
             functions = homeFunctions.subList(3, homeFunctions.size());
        }else {
            switch (homeFunctions.size())
            {
                // The cases have no break, so 3 also runs cases 2 and 1, and 2 also runs case 1,
                // filling rows from the last down.
                case 3:
                    thirdFunction = homeFunctions.get(2);
                    tv_03.setText(thirdFunction.getFunctionName());
                    linearLayout_03.setVisibility(View.VISIBLE);
                    ImageLoader.load(ParentApplication.getInstance(),thirdFunction.getImgUrl(),img_03);
                case 2:
                    secondFunction = homeFunctions.get(1);
                    tv_02.setText(secondFunction.getFunctionName());
                    linearLayout_02.setVisibility(View.VISIBLE);
                    ImageLoader.load(ParentApplication.getInstance(),secondFunction.getImgUrl(),img_02);
                case 1:
                    firstFunction = homeFunctions.get(0);
                    tv_01.setText(firstFunction.getFunctionName());
                    linearLayout_01.setVisibility(View.VISIBLE);
                    ImageLoader.load(ParentApplication.getInstance(),firstFunction.getImgUrl(),img_01);
            }
        }
        // The adapter is built only once; later calls just replace its data through setData.
        if (functionAdapter == null)
        {
            functionAdapter = new HomeFunctionAdapter(functions);
            featuredCategories.setAdapter(functionAdapter);
        }
        functionAdapter.setData(functions);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The banner is started on every resume to match the stopTurning call in onStop.
        convenientBanner.start();
    }

    @Override
    public void onStop()
    {
        super.onStop();
        convenientBanner.stopTurning();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists the hint is only passed to super; afterwards the root view is
        // shown or removed from layout to follow visibility.
        if (getView() != null)
        {
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
            if (isVisibleToUser && !hasBecomeVisible)
            {
                hasBecomeVisible = true;
            }
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showSearchWords(List<String> hotKeywords) {

    }
}
