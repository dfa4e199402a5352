/*
 * Drives a home screen made of one row that holds a banner, a search icon and three tab buttons
 * above a fragment container. On bind, the banner is sized, then initTabs creates the three tab
 * fragments and adds the course fragment as current. Tab clicks call switchFragment, which hides
 * the current fragment and adds or shows the chosen one. Tab state is split between selectedTab,
 * which each click writes before switching, and selectedIndex, the tab whose button is currently
 * marked selected. Transactions go through hostFragment's fragment manager, so hostFragment must
 * be non-null when the row is bound.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.common.utils.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.ui.homepage.activity.SearchActivity;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.fragment.SelectCampusTempleteThirdFragment;
import com.renteto.parents.x.ui.homepage.fragment.SelectCourseTempleteThirdFragment;
import com.renteto.parents.x.ui.homepage.fragment.SelectTeacherTempleteThirdFragment;
import com.renteto.parents.x.widget.banner.Banner;
import com.renteto.parents.x.widget.banner.holder.BannerViewHolder;
import com.renteto.parents.x.widget.banner.listener.BannerClickListener;

public class HomePageThirdTempleteAdapter extends RecyclerView.Adapter implements BannerClickListener {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Banner from the most recent bindBanner call.
     */
    Banner banner;
    private ImageView searchImage;

    private SelectCourseTempleteThirdFragment courseFragment;
    private SelectTeacherTempleteThirdFragment teacherFragment;
    private SelectCampusTempleteThirdFragment campusFragment;

    /**
     * Tab buttons are indexed 0 course, 1 teacher and 2 campus, matching the values the click
     * handlers write into selectedTab.
     */
    private Button[] tabButtons;
    /**
     * 当前选择的位置
     */
    private int selectedIndex;
    /**
     * 当前选择的Fragment
     */
    private Fragment currentFragment;
    private Fragment hostFragment;
    /**
     * 当前选中的Tab
     */
    private int selectedTab;

    public HomePageThirdTempleteAdapter(Context context, Fragment hostFragment) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.hostFragment = hostFragment;
    }

    @Override
    public int getItemCount() {
        // Always a single row, which holds the whole screen.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.templete_third_homepage, parent, false);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        HomePageViewHolder holder = new HomePageViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HomePageViewHolder itemHolder = (HomePageViewHolder) holder;
        bindBanner(itemHolder);
        // initTabs runs before the click handlers are attached, so currentFragment is already set
        // when the first tab click reaches switchFragment.
        initTabs(itemHolder);
        itemHolder.searchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search opens with the empty filter that the default builder produces.
                SearchActivity.start(hostFragment, new SearchFilter.SearchFilterBuilder().build());
            }
        });
        itemHolder.selectCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedTab = 0;
                // A fragment is recreated only if it is null. initTabs has already created all
                // three, so these checks normally keep the existing instances.
                if (null == courseFragment) {
                    courseFragment = new SelectCourseTempleteThirdFragment();
                }
                switchFragment(courseFragment);
            }
        });
        itemHolder.selectTeacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedTab = 1;
                if (null == teacherFragment) {
                    teacherFragment = new SelectTeacherTempleteThirdFragment();
                }
                switchFragment(teacherFragment);
            }
        });
        itemHolder.selectCampus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedTab = 2;
                if (null == campusFragment) {
                    campusFragment = new SelectCampusTempleteThirdFragment();
                }
                switchFragment(campusFragment);
            }
        });

    }

    //切换fragment
    public void switchFragment(Fragment fragment) {

        // Skips the transaction when the chosen fragment is already current, but always moves the
        // button selection from selectedIndex to selectedTab. Example: with course shown, tapping
        // teacher sets selectedTab to 1, hides course, adds teacher on first use or shows it
        // later, then deselects button 0 and selects button 1.
        try {
            if (currentFragment != fragment) {
                FragmentTransaction t = hostFragment.getFragmentManager().beginTransaction();
                if (!fragment.isAdded()) { // 先判断是否被add过
                    t.hide(currentFragment).add(R.id.fragmentContainer, fragment).commitAllowingStateLoss(); // 隐藏当前的fragment，add下一个到Activity中
                } else {
                    t.hide(currentFragment).show(fragment).commitAllowingStateLoss(); // 隐藏当前的fragment，显示下一个
                }
                // currentFragment is updated right after the commit so that the next switch hides
                // the right fragment.
                currentFragment = fragment;
            }
            tabButtons[selectedIndex].setSelected(false);
            tabButtons[selectedTab].setSelected(true);
            selectedIndex = selectedTab;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds every view of the single row, bound from templete_third_homepage.
     */
    public class HomePageViewHolder extends RecyclerView.ViewHolder {


        @Bind(R.id.selectCourse)
        Button selectCourse;
        @Bind(R.id.selectTeacher)
        Button selectTeacher;
        @Bind(R.id.selectCampus)
        Button selectCampus;
        @Bind(R.id.fragmentContainer)
        RelativeLayout fragmentContainer;
        @Bind(R.id.convenientBanner)
        Banner convenientBanner;
        @Bind(R.id.searchImage)
        ImageView searchImage;

        public HomePageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Stores the banner and search icon in fields, sizes the banner, and sets it up with this
     * adapter as its click listener.
     */
    private void bindBanner(HomePageViewHolder holder) {
        banner = holder.convenientBanner;
        searchImage = holder.searchImage;
        ViewGroup.LayoutParams layoutParams = holder.convenientBanner.getLayoutParams();

        layoutParams.width = ScreenUtils2.getScreenWidth(context);
        // Fixed 750 by 410 ratio: a 720-pixel screen gives 720 * 410 / 750 = 393 after integer
        // division.
        layoutParams.height = layoutParams.width * 410 / 750;
        holder.convenientBanner.setLayoutParams(layoutParams);

        holder.convenientBanner
                .setData(AppConfig.getBannerConfig())
                .setHolder(new BannerViewHolder())
                .setOnBannerClickListener(HomePageThirdTempleteAdapter.this)
                .start();

    }

    @Override
    public void onBannerClick(HomePageImgResponse.ResultBean.BannerBean banner) {
        if (!TextUtils.isEmpty(banner.link)) {
        }

    }

    /**
     * Rebuilds the tab state on every bind. New fragment instances replace any earlier ones, the
     * course fragment is added and made current, and button 0 is marked selected.
     */
    public void initTabs(HomePageViewHolder holder) {
        tabButtons = new Button[3];
        tabButtons[0] = holder.selectCourse;
        tabButtons[1] = holder.selectTeacher;
        tabButtons[2] = holder.selectCampus;
        FragmentTransaction t = hostFragment.getFragmentManager().beginTransaction();
        for (Fragment old : new Fragment[]{courseFragment, teacherFragment, campusFragment}) {
            if (old != null) {
                t.remove(old);
            }
        }
        courseFragment = new SelectCourseTempleteThirdFragment();
        teacherFragment = new SelectTeacherTempleteThirdFragment();
        campusFragment = new SelectCampusTempleteThirdFragment();
        t.add(R.id.fragmentContainer, courseFragment);
        t.commitAllowingStateLoss(); // add第一个fragment到容器中
        currentFragment = courseFragment;
        selectedIndex = 0;
        tabButtons[selectedIndex].setSelected(true);
    }
}
