/*
 * Builds a three-row home screen list. Row 0 holds an image banner and a four-column grid of
 * function shortcuts. Row 1 holds a flipping strip of reminder messages and a paged group-buy
 * carousel, both shown only when logged in. Row 2 holds a vertical list of hot courses under a
 * header. The set* methods replace the backing lists and call notifyDataSetChanged, which rebinds
 * every row; onBindViewHolder then picks the bind method by holder class. Banner, message and
 * hot-course clicks all go to the HomePageListener registered through
 * setListener(HomePageListener).
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.dao.HomeFunction;
import com.renteto.parents.api.response.DiscountHotRecommendGoodsResponse;
import com.renteto.parents.api.response.HomeMessageResponse;
import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.api.response.StudentLessonResponse;
import com.renteto.parents.common.utils.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.ui.homepage.callback.HomePageListener;
import com.renteto.parents.x.ui.homepage.entity.FunctionNavigator;
import com.renteto.parents.x.utils.ViewUtils;
import com.renteto.parents.x.utils.transformer.ScalePageTransformer;
import com.renteto.parents.x.widget.adapter.ItemListeners;
import com.renteto.parents.x.widget.banner.Banner;
import com.renteto.parents.x.widget.banner.holder.BannerViewHolder;
import com.renteto.parents.x.widget.banner.listener.BannerClickListener;
import com.renteto.parents.x.wrapper.UserSession;

import java.util.ArrayList;
import java.util.List;

public class HomePageTempleteAdapter extends RecyclerView.Adapter implements BannerClickListener {
    private Context context;
    private LayoutInflater inflater;
    /**
     * View type ids returned by getItemViewType and compared in onCreateViewHolder; they only need
     * to differ from each other.
     */
    private int TYPE_TOP = 1;
    private int TYPE_CENTER = 2;
    private int TYPE_LIST = 3;
    /**
     * The row count is fixed at three, one row per view type, whatever data has arrived; empty
     * data is handled inside each row by hiding or placeholder content, not by removing the row.
     */
    private int itemCount = 3;
    /**
     * Default banner aspect ratio, restored in bindTopHolder whenever either dimension is zero.
     */
    private int bannerWidth = 750;
    private int bannerHeight = 410;
    private List<HomePageImgResponse.ResultBean.BannerBean> banners = new ArrayList<>();
    private List<HomeFunction> functions = new ArrayList<>();
    private List<HomeMessageResponse.ResultBean> messages;
    private List<StudentLessonResponse.ResultBean> lessons;
    private List<DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean> hotGoods;

    /**
     * Last Banner bound in the top row; it stays null until bindTopHolder runs, which is why
     * startBanner and stopBanner check it first.
     */
    private Banner banner;
    /**
     * Created on the first top-row bind and reused, so later binds only refresh its data and click
     * listener.
     */
    private HomeFunction001Adapter functionAdapter;


    /**
     * The message, lesson and hot-goods lists start empty, so binds that happen before any data
     * arrives take the empty branches.
     */
    public HomePageTempleteAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        messages = new ArrayList<>();
        lessons = new ArrayList<>();
        hotGoods = new ArrayList<>();
    }

    //启动轮播
    public void startBanner() {
        if (banner != null) {
            banner.start();
        }
    }

    //停止轮播
    public void stopBanner() {
        if (banner != null) {
            banner.stopTurning();
        }
    }

    /**
     * Receives every user action from this adapter: banner clicks, message clicks and hot-course
     * clicks. It is only assigned through setListener(HomePageListener).
     */
    HomePageListener presenter;

    public void setListener(HomePageListener presenter) {
        this.presenter = presenter;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Each type inflates its own layout and sets MATCH_PARENT width with WRAP_CONTENT height
        // through RecyclerView.LayoutParams.
        if (viewType == TYPE_TOP) {
            View view = inflater.inflate(R.layout.homepage_templete_first_top, parent, false);
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(lp);
            holder = new TypeTopHolder(view);
        } else if (viewType == TYPE_CENTER) {
            View view = inflater.inflate(R.layout.homepage_templete_first_center, parent, false);
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(lp);
            holder = new TypeCenterHolder(view);
        } else if (viewType == TYPE_LIST) {
            View view = inflater.inflate(R.layout.recyclerview_layout, parent, false);
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(lp);
            holder = new TypetypeHolder(view);
        } else {
            View view = inflater.inflate(R.layout.recyclerview_layout, parent, false);
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(lp);
            holder = new TypetypeHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class rather than position; the center row binds its message strip
        // before its carousel.
        if (holder instanceof TypeTopHolder) {
            bindTopHolder((TypeTopHolder) holder);
        } else if (holder instanceof TypeCenterHolder) {
            bindMarquee((TypeCenterHolder) holder);
            bindCenterHolder((TypeCenterHolder) holder);
        } else if (holder instanceof TypetypeHolder) {
            bindListHolder((TypetypeHolder) holder);

        }
    }

    /**
     * Kept across binds so the header view is inflated and attached only once.
     */
    private HotGoodsAdapter hotGoodsAdapter;

    /**
     * Hides the inner list when there are no hot courses. Otherwise it gives the list a vertical
     * LinearLayoutManager, reattaches the shared adapter and pushes the current list. hotGoods is
     * read with isEmpty and no null check, so setHotGoods must not be given null.
     */
    private void bindListHolder(final TypetypeHolder holder) {
        if (hotGoods.isEmpty()) {
            holder.rvtype.setVisibility(View.GONE);
        } else {
            holder.rvtype.setVisibility(View.VISIBLE);
            holder.rvtype.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            if (null == hotGoodsAdapter) {
                // The header row is inflated against the inner RecyclerView only when the adapter
                // is first created, and is stored in recommendHeadView.
                recommendHeadView = LayoutInflater.from(context).inflate(R.layout.recommended_courses_head_templete, holder.rvtype, false);
                hotGoodsAdapter = new HotGoodsAdapter();
                hotGoodsAdapter.setOnItemClickListener(new ItemListeners.OnHotGoodsClickListener() {
                    @Override
                    public void onItemClick(int position, Object data) {
                        DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean hotGoodsBean = (DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean) data;
                        // A hot-course click hands the clicked item's id to the presenter.
                        presenter.onLinkClick(hotGoodsBean.id);
                    }
                });
                hotGoodsAdapter.addHeaderView(recommendHeadView);
            }
            holder.rvtype.setAdapter(hotGoodsAdapter);
            hotGoodsAdapter.setData(hotGoods);
        }
    }

    //提醒消息
    public void setMessages(List<HomeMessageResponse.ResultBean> messages) {
        // The setters swap the list reference rather than copying the list, and they rebind all
        // three rows through notifyDataSetChanged.
        this.messages = messages;
        notifyDataSetChanged();
    }

    //热门课程
    public void setHotGoods(List<DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean> hotGoods) {
        this.hotGoods = hotGoods;
        notifyDataSetChanged();

    }

    //团购专场
    public void setLessons(List<StudentLessonResponse.ResultBean> lessons) {
        this.lessons = lessons;
        notifyDataSetChanged();

    }

    /**
     * Rebuilds the group-buy section on each bind. The container is emptied, then a fresh
     * home_page_lesson view with its own ViewPager is inflated and added, so no pages or listeners
     * carry over from earlier binds.
     */
    private void bindCenterHolder(TypeCenterHolder holder) {
        holder.llGroupBuy.removeAllViews();

        // The section is visible only for a logged-in user, but it is still built while hidden.
        ViewUtils.setVisible(holder.llGroupBuy, UserSession.isLoggedIn());
        View view = LayoutInflater.from(context).inflate(R.layout.home_page_lesson, null, false);
        final LinearLayout grabDiscountLayout = (LinearLayout) view.findViewById(R.id.llGrabDiscount);
        ViewPager viewPagerGrab = (ViewPager) view.findViewById(R.id.vpGrabDiscount);
        //设置item之间的距离
        viewPagerGrab.setPageMargin(40);
        //设置viewpager缩放效果
        viewPagerGrab.setPageTransformer(true, new ScalePageTransformer());
        if (lessons != null && !lessons.isEmpty()) {
            // Keeps every lesson page in memory so no page is recreated while swiping; for
            // example, 5 lessons give a limit of 5.
            viewPagerGrab.setOffscreenPageLimit(lessons.size());
            viewPagerGrab.setAdapter(new GrabDiscountAdapter(lessons, context));
            // With two or more lessons the pager opens on the second page with the bg1 background.
            // A single lesson stays on page 0 with bg0.
            if (lessons.size() > 1) {
                //处理多条数据的情况
                viewPagerGrab.setCurrentItem(1);
                grabDiscountLayout.setBackgroundResource(R.mipmap.grab_discount_bg1);
            } else {
                //处理一条数据的情况
                grabDiscountLayout.setBackgroundResource(R.mipmap.grab_discount_bg0);
            }
            viewPagerGrab.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The background follows the selected page by resource name. For example,
                    // selecting page 2 looks up the mipmap named grab_discount_bg2 through
                    // ViewUtils.getResourceId.
                    grabDiscountLayout.setBackgroundResource(ViewUtils.getResourceId(context, "grab_discount_bg" + position));
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            //处理没有数据的情况
            viewPagerGrab.setAdapter(new GrabDiscountAdapter(lessons, context));
            grabDiscountLayout.setBackgroundResource(R.mipmap.grab_discount_bg1);
        }
        //添加view
        holder.llGroupBuy.addView(view);
    }

    /**
     * Fills the ViewFlipper with one tip view per reminder message, or with a single placeholder
     * tip when the list is null or empty. The flipper is cleared first, so repeated binds never
     * stack duplicate views.
     */
    private void bindMarquee(TypeCenterHolder holder) {
        ViewUtils.setVisible(holder.marqueeLayout, UserSession.isLoggedIn());
        holder.viewFlipper.removeAllViews();
        boolean isComingSoon = messages == null || messages.isEmpty();
        if (isComingSoon) {
            View msgView = View.inflate(context, R.layout.view_kaoqin_tips, null);
            TextView tvInfos = (TextView) msgView.findViewById(R.id.tvInfos);
            tvInfos.setText("暂时还无考勤信息哟~");
            holder.viewFlipper.addView(msgView);
        } else {

            for (final HomeMessageResponse.ResultBean message : messages) {
                View msgView = View.inflate(context, R.layout.view_kaoqin_tips, null);
                TextView titleView = (TextView) msgView.findViewById(R.id.tvTips);
                TextView infoView = (TextView) msgView.findViewById(R.id.tvInfos);
                // The title line is made visible only for real messages; the placeholder leaves it
                // as the layout defines it.
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(message.title);
                infoView.setText(message.push_alert);
                holder.viewFlipper.addView(msgView);
                msgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tapped message passes its goods name, student id and goods id to the
                        // presenter.
                        presenter.onTargetSelected(message.goods_name, message.student_id, message.goods_id);
                    }
                });
            }
        }

    }

    /**
     * Stores the banner images and their pixel size; the size sets the banner's aspect ratio on
     * the next top-row bind.
     */
    public void setBanners(List<HomePageImgResponse.ResultBean.BannerBean> banners, int bannerWidth, int bannerHeight) {
        this.banners = banners;
        this.bannerWidth = bannerWidth;
        this.bannerHeight = bannerHeight;
        notifyDataSetChanged();
    }

    //功能列表
    public void setFunctions(List<HomeFunction> functions) {
        this.functions = functions;
        notifyDataSetChanged();
    }

    /**
     * Top-row holder for the banner and the function grid, bound by ButterKnife from
     * homepage_templete_first_top.
     */
    public class TypeTopHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.convenientBanner)
        Banner convenientBanner;
        @Bind(R.id.featuredCategories)
        RecyclerView featuredCategories;

        public TypeTopHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Center-row holder for the message strip, its flipper and the group-buy container.
     */
    public class TypeCenterHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.marqueeLayout)
        LinearLayout marqueeLayout;
        @Bind(R.id.viewFlipper)
        ViewFlipper viewFlipper;
        @Bind(R.id.llGroupBuy)
        LinearLayout llGroupBuy;


        public TypeCenterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private View recommendHeadView;

    /**
     * List-row holder; rvtype is the inner RecyclerView that carries the hot-course adapter.
     */
    public class TypetypeHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.rv_homepageradapter_artist)
        RecyclerView rvtype;

        public TypetypeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Sizes and configures the banner, loads banner data if any, sets up the function grid, then
     * starts turning. The bound Banner is remembered in a field so that startBanner and stopBanner
     * can reach it.
     */
    private void bindTopHolder(TypeTopHolder holder) {
        banner = holder.convenientBanner;
        ViewGroup.LayoutParams layoutParams = holder.convenientBanner.getLayoutParams();
        // A zero width or height would give a zero height or a division by zero below, so both
        // fall back to 750 by 410.
        if ((bannerWidth * bannerHeight) == 0) {
            bannerHeight = 410;
            bannerWidth = 750;
        }
        // The banner fills the screen width and keeps the image ratio. A 1080-pixel screen with
        // 750 by 410 gives 1080 * 410 / 750 = 590 pixels after integer division.
        layoutParams.width = ScreenUtils2.getScreenWidth(context);
        layoutParams.height = layoutParams.width * bannerHeight / bannerWidth;
        holder.convenientBanner.setLayoutParams(layoutParams);

        holder.convenientBanner
                .setData(AppConfig.getBannerConfig())
                .setHolder(new BannerViewHolder())
                .setOnBannerClickListener(HomePageTempleteAdapter.this)
                .start();

        // A null or empty list leaves setData uncalled, so the banner is set up without new
        // images.
        if (banners != null && !banners.isEmpty()) {
            holder.convenientBanner.setData(banners);
        }

        if (null == functionAdapter) {
            // The grid has four columns, and nested scrolling is off so the grid scrolls with the
            // outer list.
            holder.featuredCategories.setLayoutManager(new GridLayoutManager(context, 4));
            holder.featuredCategories.setNestedScrollingEnabled(false);
            holder.featuredCategories.setItemAnimator(new DefaultItemAnimator());
            functionAdapter = new HomeFunction001Adapter();
            holder.featuredCategories.setAdapter(functionAdapter);
        }
        // The listener is set on every bind, not only at creation. Clicks navigate by the
        // function's type, and context must be an Activity because it is cast to one.
        functionAdapter.setOnItemClickListener(new ItemListeners.OnHotGoodsClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                HomeFunction function = (HomeFunction) data;
                FunctionNavigator.navigate((Activity) context, function.getType());
            }
        });
        functionAdapter.setData(functions);
        // Turning starts on every bind, including the rebinds that setter calls cause.
        holder.convenientBanner.start();

    }


    @Override
    public int getItemViewType(int position) {
        // Position maps directly to row type: 0 is top, 1 is center, and anything else is the
        // list.
        if (position == 0) {
            return TYPE_TOP;
        } else if (position == 1) {
            return TYPE_CENTER;
        } else {
            return TYPE_LIST;
        }
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public void onBannerClick(HomePageImgResponse.ResultBean.BannerBean banner) {
        // Null banners are ignored; all others go to the presenter.
        if (banner != null) {
            presenter.onBannerClick(banner);
        }
    }
}
