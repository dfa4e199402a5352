/*
 * Drives a home page screen: it binds its views, asks a HomePagePresenter for data, and the
 * presenter calls back through the HomeDataView methods to fill a banner, up to three image
 * entries plus a grid of further functions, a flipping article ticker and a RecyclerView that
 * lists either teachers or campuses. onViewCreated must run initViews before updateBannerSize and
 * bindEvents, since those read screenWidth and allCourseView, which initViews sets. currentTab (0
 * teachers, 1 campuses) is the shared state that decides what the list shows, what the header
 * texts say and what a refresh reloads. Both rows of tab buttons and the single header view are
 * kept in step with it.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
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
import com.renteto.parents.x.bus.event.HomeRefreshEvent;
import com.renteto.parents.app.pay.model.Totals;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.ui.MainActivity;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.activity.CampusDetailWebViewActivity;
import com.renteto.parents.x.ui.homepage.activity.CampusSearchWebViewActivity;
import com.renteto.parents.x.ui.homepage.activity.ChangeCityActivity;
import com.renteto.parents.x.ui.homepage.activity.MessageWebActivity;
import com.renteto.parents.x.ui.homepage.activity.NewsListActivity;
import com.renteto.parents.x.ui.homepage.activity.SearchActivity;
import com.renteto.parents.x.ui.homepage.activity.TeacherDetailWebActivity;
import com.renteto.parents.x.ui.homepage.activity.TeacherSearchWebActivity;
import com.renteto.parents.x.ui.homepage.activity.WebClientActivity;
import com.renteto.parents.x.ui.homepage.adapter.FeaturedGoodsAdapter;
import com.renteto.parents.x.ui.homepage.adapter.HomeFunctionAdapter;
import com.renteto.parents.x.ui.homepage.adapter.HotCampusAdapter;
import com.renteto.parents.x.ui.homepage.adapter.HotTeacherAdapter;
import com.renteto.parents.x.ui.homepage.entity.FunctionNavigator;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.presenter.HomePagePresenter;
import com.renteto.parents.ui.homepage.view.HomeDataView;
import com.renteto.parents.x.utils.CityCodes;
import com.renteto.parents.x.utils.ListUtils;
import com.renteto.parents.x.utils.RxTransformers;
import com.renteto.parents.x.utils.ViewUtils;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.widget.FixedGridView;
import com.renteto.parents.x.widget.GradationScrollView;
import com.renteto.parents.x.widget.adapter.ItemListeners;
import com.renteto.parents.x.widget.banner.Banner;
import com.renteto.parents.x.widget.banner.holder.BannerViewHolder;
import com.renteto.parents.x.widget.banner.listener.BannerClickListener;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.manager.CampusManager;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseFragment;
import com.bumptech.glide.request.RequestOptions;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent;
import com.jakewharton.rxbinding.widget.RxAdapterView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * description: 首页模板三推荐
 */

public class HomePageTempleteThirdFragment extends BaseFragment implements HomeDataView, BannerClickListener {

    @Bind(R.id.city)
    TextView city;
    @Bind(R.id.search)
    EditText search;
    @Bind(R.id.homeMessage)
    FrameLayout homeMessage;
    @Bind(R.id.homeMessageNum)
    TextView homeMessageNum;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.statusBarPlaceHolder)
    View statusBarPlaceHolder;
    @Bind(R.id.searchIcon)
    ImageView searchIcon;
    @Bind(R.id.searchContainer)
    LinearLayout searchContainer;
    @Bind(R.id.titlebarNormal)
    RelativeLayout titlebarNormal;
    @Bind(R.id.convenientBanner)
    Banner convenientBanner;
    @Bind(R.id.selectTeacher)
    Button selectTeacher;
    @Bind(R.id.selectCampus)
    Button selectCampus;
    @Bind(R.id.selectTeacherHiden)
    Button selectTeacherHiden;
    @Bind(R.id.selectCampusHiden)
    Button selectCampusHiden;
    @Bind(R.id.courseActionLayout)
    LinearLayout courseActionLayout;
    @Bind(R.id.swipe_target)
    GradationScrollView swipe_target;
    @Bind(R.id.courseClassify)
    ImageView courseClassify;
    @Bind(R.id.otoCourse)
    ImageView otoCourse;
    @Bind(R.id.rollingCourse)
    ImageView rollingCourse;
    @Bind(R.id.actionLayout)
    LinearLayout actionLayout;
    @Bind(R.id.actionLayoutOut)
    LinearLayout actionLayoutOut;
    @Bind(R.id.actionLayoutContainer)
    LinearLayout actionLayoutContainer;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.sloganView)
    ImageView sloganView;
    @Bind(R.id.viewFlipper)
    ViewFlipper viewFlipper;
    @Bind(R.id.featuredCategories)
    FixedGridView featuredCategories;
    @Bind(R.id.marqueeLayout)
    LinearLayout marqueeLayout;

    /**
     * Set in onAttach, where the context is cast to MainActivity; attaching this fragment to any
     * other host throws ClassCastException there.
     */
    private MainActivity mainActivity;
    /**
     * Visible tab buttons, index 0 for teachers and 1 for campuses; hiddenTabButtons is a second
     * row with the same indexes, and the selection of both rows always changes together.
     */
    private Button[] tabButtons;
    private Button[] hiddenTabButtons;
    /**
     * Tab whose data the list shows, 0 for teachers and 1 for campuses; read by
     * loadCurrentTabData, updateTabContent and the view-all link.
     */
    private int currentTab;
    /**
     * Screen width in pixels, set in initViews and used to scale the banner; it is 0 until then,
     * which is why initViews must run before updateBannerSize.
     */
    private int screenWidth;
    /**
     * Tab the user just clicked; switchTab copies it into currentTab only after moving the
     * selection highlight.
     */
    private int selectedTab;
    /**
     * Banner height derived from screenWidth and the width-to-height ratio passed to
     * updateBannerSize.
     */
    private int bannerHeight;
    private int titleHeight;
    private HomeFunctionAdapter functionAdapter;
    private HotTeacherAdapter teacherAdapter;
    private HotCampusAdapter campusAdapter;
    /**
     * Header row of the list, inflated once and added to both the teacher adapter and the campus
     * adapter, so whichever adapter is attached shows the same title and link views.
     */
    private View headView;
    private TextView allCourseView;
    private TextView tabTitleView;
    /**
     * Last teacher list received; it and hotCampuses are both cleared by updateTabContent on every
     * tab change.
     */
    private List<ExcellentTeacherResponse.ResultBean.ExcellentTeacher> excellentTeachers;
    private List<HotCampusResponse.ResultBean.HotCampus> hotCampuses;
    /**
     * Functions behind the three image entries; showFunctions assigns each one in the same step
     * that makes its image visible, so a click can only reach an entry after it is set.
     */
    private HomeFunction courseClassifyFunction;
    private HomeFunction otoCourseFunction;
    private HomeFunction rollingCourseFunction;

    @Override
    protected ViewPresenter createPresenter() {
        return createHomePagePresenter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mainActivity = (MainActivity) context;
    }

    /**
     * Subclasses can override this to supply a different HomePagePresenter, since createPresenter
     * delegates here.
     */
    protected HomePagePresenter createHomePagePresenter() {
        return new HomePagePresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews comes first because it sets screenWidth, the tab arrays and allCourseView,
        // which the next two calls read.
        initViews();
        // Starts with a 750 by 410 ratio until showBanners supplies its own; on a 1080 px wide
        // screen the banner gets 1080 * 410 / 750 = 590 px, the fraction dropped by integer
        // division.
        updateBannerSize(750, 410);
        bindEvents();
        ((HomePagePresenter) presenter).loadWhenReady(false, true, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_homepage_third_templete;
    }

    @Override
    public void onBannerClick(HomePageImgResponse.ResultBean.BannerBean bannerBean) {
        // A banner whose link is null or empty does nothing on click.
        if (!TextUtils.isEmpty(bannerBean.link)) {
            WebClientActivity.start(this, bannerBean.title, bannerBean.link, false);
        }
    }

    /**
     * Wires every listener; it must run after initViews because allCourseView comes from the
     * header inflated there. Event bus subscriptions go to the presenter's subscriptions, view
     * click subscriptions to the fragment's.
     */
    public void bindEvents() {
        //选择城市
        addSubscription(RxView.clicks(city).compose(RxTransformers.clickTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Request code 1 is matched in onActivityResult, which only acts when the result
                // code is 2.
                Navigator.INSTANCE.startForResult(HomePageTempleteThirdFragment.this, ChangeCityActivity.class, 1);
            }
        }));
        //重新加载首页数据
        ((HomePagePresenter) presenter).addSubscription(RxBus.toObservable(HomeRefreshEvent.class).subscribe(new Action1<HomeRefreshEvent>() {
            @Override
            public void call(HomeRefreshEvent event) {
                ((HomePagePresenter) presenter).loadWhenReady(false, true, true);
                // A home refresh reloads the presenter's sections and then only the list of the
                // tab now shown.
                loadCurrentTabData();
            }
        }));

        //刷新未读消息数量
        ((HomePagePresenter) presenter).addSubscription(RxBus.toObservable(Totals.class).subscribe(new Action1<Totals>() {
            @Override
            public void call(Totals event) {
                // The count is read from the static Totals.first, not from the
                // event object itself.
                updateMessageBadge();
            }
        }));

        //消息中心
        addSubscription(RxView.clicks(findView(R.id.homeMessage)).compose(RxTransformers.clickTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Logged-out users are sent to the login screen instead of the message
                        // page.
                        if (UserSession.isLoggedIn()) {
                            MessageWebActivity.start(getActivity());
                        } else {
                            LoginActivity.startFromActivity(getActivity(), null);
                        }
                    }
                }));
        //机构资讯
        addSubscription(RxView.clicks(findView(R.id.marqueeLayout)).compose(RxTransformers.clickTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        boolean isLogin = UserSession.isLoggedIn();
                        // When logged out, both token values are empty strings, so the article URL
                        // still carries token_key and token_val, just blank, along with the
                        // merchant id.
                        String tokenKey = isLogin ? UserSession.token.getTokenKey() : "";
                        String tokenVal = isLogin ? UserSession.token.getTokenValue() : "";
                        NewsListActivity.start(getActivity()
                                , ApiConfig.WEB_BASE_URL + "view/Article/articleList.html?token_key=" + tokenKey + "&token_val=" + tokenVal + "&merchant_id=" + UserSession.getMerchantId());
                    }
                }));
        //精选分类
        addSubscription(RxAdapterView.itemClickEvents(featuredCategories)
                .compose(RxTransformers.clickTransformer())
                .subscribe(new Action1<AdapterViewItemClickEvent>() {
                    @Override
                    public void call(AdapterViewItemClickEvent adapterViewItemClickEvent) {
                        // The clicked position indexes the grid adapter's items, which are the
                        // functions left after the first three went to the image entries.
                        int position = adapterViewItemClickEvent.position();
                        HomeFunction homeFunction = (HomeFunction) featuredCategories.getAdapter().getItem(position);
                        FunctionNavigator.navigate(getActivity(), homeFunction.getType());
                    }
                }));
        //查看所有老师/校区
        allCourseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link targets the list now shown; a currentTab other than 0 or 1 does
                // nothing.
                switch (currentTab) {
                    case 0:
                        TeacherSearchWebActivity.start(getActivity(), new SearchFilter.SearchFilterBuilder().teacher());
                        break;
                    case 1:
                        CampusSearchWebViewActivity.start(getActivity(), new SearchFilter.SearchFilterBuilder().campus());
                        break;
                }
            }
        });
        //下拉刷新
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((HomePagePresenter) presenter).loadWhenReady(false, true, true);
                // Pull to refresh does the same reload as a HomeRefreshEvent; onLoadEnd later
                // clears the refreshing state.
                loadCurrentTabData();
            }
        });
    }


    /**
     * Null or a count below 1 hides the badge, 1 to 9 show the number, and anything above 9 shows
     * 9+, so an unread count of 12 displays as 9+.
     */
    public void updateMessageBadge() {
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

    public void switchTab() {
        // The old tab is cleared in both rows before the new one is marked, and currentTab must be
        // updated before updateTabContent, which switches on it.
        tabButtons[currentTab].setSelected(false);
        hiddenTabButtons[currentTab].setSelected(false);
        tabButtons[selectedTab].setSelected(true);
        hiddenTabButtons[selectedTab].setSelected(true);
        currentTab = selectedTab;
        updateTabContent();

    }

    /**
     * 搜索、老师/校区切换及功能入口点击
     */
    @OnClick({R.id.selectTeacher, R.id.selectCampus, R.id.search, R.id.courseClassify, R.id.otoCourse
            , R.id.rollingCourse, R.id.selectTeacherHiden, R.id.selectCampusHiden})
    public void onViewClick(View view) {
        // Each tab has a visible and a hidden button sharing one case; clicking the tab already
        // shown skips switchTab, so nothing reloads.
        switch (view.getId()) {
            case R.id.search:
                SearchActivity.start(this, new SearchFilter.SearchFilterBuilder().build());
                break;
            case R.id.selectTeacherHiden://选择老师
            case R.id.selectTeacher:
                selectedTab = 0;
                if (currentTab != selectedTab) {
                    switchTab();
                }
                break;
            case R.id.selectCampusHiden://选择校区
            case R.id.selectCampus:
                selectedTab = 1;
                if (currentTab != selectedTab) {
                    switchTab();
                }
                break;
            case R.id.courseClassify:
                // These entries are clickable only while visible, and showFunctions makes each one
                // visible in the same step that sets its function.
                FunctionNavigator.navigate(getActivity(), courseClassifyFunction.getType());
                break;
            case R.id.otoCourse:
                FunctionNavigator.navigate(getActivity(), otoCourseFunction.getType());
                break;
            case R.id.rollingCourse:
                FunctionNavigator.navigate(getActivity(), rollingCourseFunction.getType());
                break;
        }
    }

    public void initViews() {
        // Nested scrolling is turned off, so the list does not dispatch nested scroll events to
        // its parents.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(false);
        city.setText(CampusManager.getCityName(CityCodes.CityType.DEFAULT.getName()));
        // screenWidth must be set here before updateBannerSize is called from onViewCreated.
        screenWidth = ScreenUtils2.getScreenWidth((Context) getActivity());
        titleHeight = screenWidth * 28 / 75;
        // Inflated with the list as parent only to get layout params and not attached; it becomes
        // the adapters' header later.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.hotgoods_courses_head_templete_third, recyclerView, false);
        allCourseView = (TextView) headView.findViewById(R.id.allCourse);
        tabTitleView = (TextView) headView.findViewById(R.id.tvTab);
        tabButtons = new Button[2];
        hiddenTabButtons = new Button[2];
        tabButtons[0] = selectTeacher;
        tabButtons[1] = selectCampus;
        hiddenTabButtons[0] = selectTeacherHiden;
        hiddenTabButtons[1] = selectCampusHiden;
        // The teacher tab is selected first, so the first list request below is for teachers.
        currentTab = 0;
        tabButtons[currentTab].setSelected(true);
        hiddenTabButtons[currentTab].setSelected(true);
        ((HomePagePresenter) presenter).loadExcellentTeachers();
        // The banner reports clicks back to onBannerClick on this fragment.
        convenientBanner.setData(AppConfig.getBannerConfig()).setHolder(
                new BannerViewHolder()).setOnBannerClickListener(this).start();
    }


    private void updateBannerSize(int width, int height) {
        // Non-positive sizes keep the last banner size, which also keeps the division below from
        // dividing by zero.
        if (height <= 0 || width <= 0) return;
        // The height keeps the given ratio at full screen width, e.g. a 720 px screen with 750 by
        // 410 gives 720 * 410 / 750 = 393 px.
        bannerHeight = screenWidth * height / width;
        ViewGroup.LayoutParams params = convenientBanner.getLayoutParams();
        params.width = screenWidth;
        params.height = bannerHeight;
        convenientBanner.setLayoutParams(params);
    }

    @Override
    public void showSections(boolean sectionA, boolean sectionB, boolean sectionC) {
        // Only the second flag is used; it shows or hides the search bar.
        ViewUtils.setVisible(searchContainer, sectionB);
    }

    @Override
    public void showFunctions(List<HomeFunction> list) {
        // Stays empty when there are three or fewer functions, so the grid then shows nothing.
        List<HomeFunction> displayList = new ArrayList<>();
        // All three entries start hidden, so a list shorter than the previous one hides the
        // entries it no longer fills.
        courseClassify.setVisibility(View.GONE);
        otoCourse.setVisibility(View.GONE);
        rollingCourse.setVisibility(View.GONE);
        // With more than three items the first three fill the image entries and the rest go to the
        // grid; five items put items 3 and 4 in the grid.
        if (!list.isEmpty() && list.size() > 3) {
            courseClassifyFunction = list.get(0);
            otoCourseFunction = list.get(1);
            rollingCourseFunction = list.get(2);
            courseClassify.setVisibility(View.VISIBLE);
            otoCourse.setVisibility(View.VISIBLE);
            rollingCourse.setVisibility(View.VISIBLE);
            ImageLoader.load(ParentApplication.getInstance(), courseClassifyFunction.getImgUrl(), courseClassify);
            ImageLoader.load(ParentApplication.getInstance(), otoCourseFunction.getImgUrl(), otoCourse);
            ImageLoader.load(ParentApplication.getInstance(), rollingCourseFunction.getImgUrl(), rollingCourse);
            // subList returns a view backed by list, not a copy.
            displayList = list.subList(3, list.size());
        } else {
            // Cases fall through without break: 3 fills all three entries, 2 the first two, 1 only
            // the first, and 0 leaves them all hidden.
            switch (list.size()) {
                case 3:
                    rollingCourseFunction = list.get(2);
                    rollingCourse.setVisibility(View.VISIBLE);
                    ImageLoader.load(ParentApplication.getInstance(), rollingCourseFunction.getImgUrl(), rollingCourse);
                case 2:
                    otoCourseFunction = list.get(1);
                    otoCourse.setVisibility(View.VISIBLE);
                    ImageLoader.load(ParentApplication.getInstance(), otoCourseFunction.getImgUrl(), otoCourse);
                case 1:
                    courseClassifyFunction = list.get(0);
                    courseClassify.setVisibility(View.VISIBLE);
                    ImageLoader.load(ParentApplication.getInstance(), courseClassifyFunction.getImgUrl(), courseClassify);
                    break;
            }
        }
        // The adapter is created once; later calls only replace its data.
        if (functionAdapter == null) {
            functionAdapter = new HomeFunctionAdapter(displayList);
            featuredCategories.setAdapter(functionAdapter);
        }
        functionAdapter.setData(displayList);
    }

    @Override
    public void showBanners(List<HomePageImgResponse.ResultBean.BannerBean> banners, int templeteId, int flowImageId) {
        // templeteId and flowImageId are passed as width and height; if either is 0 or less the
        // banner keeps its current size.
        updateBannerSize(templeteId, flowImageId);
        convenientBanner.setData(banners);
    }


    @Override
    public void showMessages(List<HomeMessageResponse.ResultBean> list) {
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onLoadEnd() {
        // Ends the pull-to-refresh spinner once the presenter finishes loading.
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void showExcellentTeacher(ExcellentTeacherResponse response) {
        if (response != null) {
            excellentTeachers = response.result.data;
            // The adapter, its click listener and the header are set up on the first non-null
            // response only, so headView is added to it once.
            if (teacherAdapter == null) {
                teacherAdapter = new HotTeacherAdapter();
                teacherAdapter.setOnItemClickListener(new ItemListeners.OnHotGoodsClickListener() {
                    @Override
                    public void onItemClick(int position, Object object) {
                        ExcellentTeacherResponse.ResultBean.ExcellentTeacher teacher = (ExcellentTeacherResponse.ResultBean.ExcellentTeacher) object;

                        // The teacher detail page receives a JSON string holding teacher_id; a
                        // JSONException is only printed and nothing opens.
                        JSONObject json = new JSONObject();
                        try {
                            json.put("teacher_id", teacher.id);
                            TeacherDetailWebActivity.start(getActivity(), json.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                teacherAdapter.addHeaderView(headView);
            }
            // Set again on every response because the campus tab may have replaced it on the
            // shared list.
            recyclerView.setAdapter(teacherAdapter);
            teacherAdapter.setData(response.result.data);
        } else {
            recyclerView.setAdapter(teacherAdapter);
            if (teacherAdapter != null) {
                teacherAdapter.setData(null);
            }
        }


    }

    @Override
    public void showHotCampus(HotCampusResponse response) {
        if (response != null) {
            hotCampuses = response.result.data;
            // Built once like the teacher adapter, with the same headView as its header.
            if (campusAdapter == null) {
                campusAdapter = new HotCampusAdapter();
                campusAdapter.setOnItemClickListener(new ItemListeners.OnHotGoodsClickListener() {
                    @Override
                    public void onItemClick(int position, Object object) {
                        HotCampusResponse.ResultBean.HotCampus campus = (HotCampusResponse.ResultBean.HotCampus) object;
                        JSONObject json = new JSONObject();
                        try {
                            // The campus detail page receives a JSON string holding campus_id.
                            json.put("campus_id", campus.campus_id);
                            CampusDetailWebViewActivity.start(getActivity(), json.toString());

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                campusAdapter.addHeaderView(headView);
            }
            // Re-attached on every response for the same reason as the teacher adapter.
            recyclerView.setAdapter(campusAdapter);
            campusAdapter.setData(response.result.data);
        } else {
            recyclerView.setAdapter(campusAdapter);
            if (campusAdapter != null) {
                campusAdapter.setData(null);
            }
        }

    }

    @Override
    public void showHotGoods(DiscountHotRecommendGoodsResponse.ResultBean response) {

    }


    @Override
    public void showLessons(List<StudentLessonResponse.ResultBean> list) {
    }

    @Override
    public void showSearchWords(List<String> list) {
        // Hidden first, so a null or empty list leaves the slogan hidden.
        sloganView.setVisibility(View.GONE);//列表为空的时候隐藏slogan控件
        if (list != null && !list.isEmpty()) {
            sloganView.setVisibility(View.VISIBLE);
            // Every URL in the list loads into the one sloganView.
            for (String item : list) {
                ImageLoader.load(ParentApplication.getInstance(), item, sloganView, new RequestOptions().error(R.mipmap.default_slogan));//加载错误图片
            }
        }
    }

    @Override
    public void showArticles(List<ArticleInfoResponse.ArticleInfo> articles) {
        // Old rows are removed first so repeated calls do not pile up entries.
        viewFlipper.removeAllViews();
        // With no articles a single placeholder row is added, so the flipper never ends up empty.
        boolean hasArticles = ListUtils.size(articles) > 0;
        if (hasArticles) {
            for (ArticleInfoResponse.ArticleInfo item : articles) {
                View view1 = View.inflate(getActivity(), R.layout.view_kaoqin_tips, null);
                TextView tvInfos = (TextView) view1.findViewById(R.id.tvInfos);
                // Each article becomes one flipper row showing only its name.
                tvInfos.setText(item.name);
                viewFlipper.addView(view1);
            }
        } else {//暂时还无资讯信息
            View view1 = View.inflate(getActivity(), R.layout.view_kaoqin_tips, null);
            TextView tvInfos = (TextView) view1.findViewById(R.id.tvInfos);
            tvInfos.setText("暂时还无资讯信息哟~");
            viewFlipper.addView(view1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the request code used by the city click; only result code 2 counts as a city
        // change.
        if (requestCode == 1) {
            if (resultCode == 2) {
                // The new city name is read back from CampusManager, and then the current tab's
                // list is reloaded.
                city.setText(CampusManager.getCityName(CityCodes.CityType.DEFAULT.getName()));
                updateTabContent();
            }
        }
    }

    /**
     * Asks the presenter for the shown tab's list; the result arrives through showExcellentTeacher
     * or showHotCampus.
     */
    public void loadCurrentTabData() {
        switch (currentTab) {
            case 0:
                ((HomePagePresenter) presenter).loadExcellentTeachers();
                break;
            case 1:
                ((HomePagePresenter) presenter).loadHotCampuses();
                break;
        }
    }

    public void updateTabContent() {
        // Both lists are cleared first, so each call asks the presenter for the tab's data.
        excellentTeachers = null;
        hotCampuses = null;
        switch (currentTab) {
            case 0:
                // Header texts change at once, before the new tab's data has arrived.
                tabTitleView.setText("优秀老师");
                allCourseView.setText("查看全部老师");
                if (excellentTeachers != null) {
                    recyclerView.setAdapter(teacherAdapter);
                    teacherAdapter.setData(excellentTeachers);
                } else {
                    ((HomePagePresenter) presenter).loadExcellentTeachers();
                }
                break;
            case 1:
                tabTitleView.setText("热门校区");
                allCourseView.setText("查看全部校区");
                if (hotCampuses != null) {
                    recyclerView.setAdapter(campusAdapter);
                    campusAdapter.setData(hotCampuses);
                } else {
                    ((HomePagePresenter) presenter).loadHotCampuses();
                }
                break;
        }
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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getView is null before the view exists, so an early hint does nothing; otherwise the
        // root view is hidden while the fragment is not shown to the user.
        if (getView() != null)
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
    }
}
