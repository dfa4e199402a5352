/*
 * Feeds a homepage RecyclerView with one banner carousel at position 0 followed by one
 * icon-and-name cell per entry of functionList. getItemViewType picks a type for each position,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder routes by holder class to
 * fill it, shifting positions by one for the banner. When the list uses a GridLayoutManager,
 * onAttachedToRecyclerView sets span widths that follow the same view types. Banner taps return
 * through onBannerClick and are passed on to presenter.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.dao.HomeFunction;
import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.utils.ViewUtils;
import com.renteto.parents.x.widget.banner.Banner;
import com.renteto.parents.x.widget.banner.listener.BannerClickListener;
import com.renteto.parents.x.widget.banner.holder.BannerViewHolder;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.ui.homepage.callback.HomePageListener;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class HomePageTemplete006Adapter extends RecyclerView.Adapter implements BannerClickListener {
    private Context context;
    private LayoutInflater inflater;
    private int sliderViewType = 1;
    private int headViewType = 2;
    private int itemViewType = 3;

    private int bannerWidth = 750;
    private int bannerHeight = 410;

    /**
     * Carousel items; bindSliderHolder hands them to the banner only when the list is non-empty.
     */
    private List<HomePageImgResponse.ResultBean.BannerBean> bannerList = new ArrayList<>();
    /**
     * One cell per entry at adapter positions 1 to size. Its size also drives getItemCount and
     * decides which positions get the head type.
     */
    private List<HomeFunction> functionList = new ArrayList<>();

    /**
     * Receives the banner items passed on by onBannerClick.
     */
    HomePageListener presenter;

    public HomePageTemplete006Adapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // These cases must match the values returned by getItemViewType. 0x00FF02 and 0x00FF05
        // inflate the same layout and differ only in holder class.
        switch (viewType) {
            case 0x00FF01:
                //首Banner
                View sliderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.homepage_templete_006_top, parent, false);
                viewHolder = new HolderSlider(sliderView);
                break;
            case 0x00FF02:
                //第二个头的类型
                View viewType2head = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_home_function, parent, false);
                viewHolder = new HolderType2Head(viewType2head);
                break;
            case 0x00FF05:
                View viewType2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_home_function, parent, false);
                viewHolder = new HolderType2(viewType2);
                break;
            default:
                Log.d("error", "viewholder is null");
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding is chosen by holder class, not view type, so HolderType2Head and HolderType2
        // must stay separate classes even though they bind the same way.
        if (holder instanceof HolderSlider) {
            bindSliderHolder((HolderSlider) holder);
        } else if (holder instanceof HolderType2Head) {
            bindHeadHolder((HolderType2Head) holder, position);
        }
        else if (holder instanceof HolderType2) {
            bindType2Holder((HolderType2) holder, position);
        }
    }

    private void bindHeadHolder(HolderType2Head holder, int position) {
        // Position 0 is the banner, so function cells are shifted by one: adapter position 3 reads
        // functionList.get(2).
        HomeFunction function = functionList.get(position - 1);
        ImageLoader.load(ParentApplication.getInstance(),
                ViewUtils.getResourceId(ParentApplication.getInstance(), function.getImgUrl()),
                holder.icon,
                new RequestOptions().placeholder(R.mipmap.category_default).error(R.mipmap.category_default));
        holder.name.setText(function.getFunctionName());
    }

    private void bindType2Holder(HolderType2 holder, int position) {
        // Uses the same one-position shift as bindHeadHolder.
        HomeFunction function = functionList.get(position - 1);
        ImageLoader.load(ParentApplication.getInstance(),
                ViewUtils.getResourceId(ParentApplication.getInstance(), function.getImgUrl()),
                holder.icon,
                new RequestOptions().placeholder(R.mipmap.category_default).error(R.mipmap.category_default));
        holder.name.setText(function.getFunctionName());
    }

    private void bindSliderHolder(HolderSlider holder) {
        // The banner is set up again on every bind, with this adapter as click listener, so taps
        // reach onBannerClick.
        holder.convenientBanner
                .setData(AppConfig.getBannerConfig())
                .setHolder(new BannerViewHolder())
                .setOnBannerClickListener(this)
                .start();
        // A null or empty list leaves the banner with whatever data it already had, and start() is
        // still called.
        if (bannerList != null && !bannerList.isEmpty()) {
            holder.convenientBanner.setData(bannerList);
        }
        holder.convenientBanner.start();
    }

    @Override
    public int getItemViewType(int position) {
        // Worked case: 8 functions give 9 positions, with headStart 6 and headEnd 8. Position 0 is
        // the banner, 6 to 8 get 0x00FF02, and 1 to 5 get 0x00FF05.
        int headStart = functionList.size() - 2;
        int headEnd = functionList.size();
        // Position 0 is tested first. With fewer than three functions, headStart is zero or below,
        // but position 0 still gets the banner.
        if (position == 0) {
            return 0x00FF01;
        } else if (position>=headStart&&position<=headEnd){
            return 0x00FF02;
        }else {
            return 0x00FF05;
        }

    }

    @Override
    public int getItemCount() {
        // The extra one is the banner cell at position 0.
        return functionList.size() + 1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only grid layouts get a span lookup; other layout managers keep their own sizing.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Spans follow the view type: the banner fills the whole row, ordinary cells
                    // take 4 spans and head cells take 3. With a span count of 12, that gives
                    // three ordinary cells or four head cells per row.
                    switch (getItemViewType(position)) {
                        case 0x00FF01:
                            //HEAD
                            return gridManager.getSpanCount();
                        case 0x00FF05:
                            return 4;
                        case 0x00FF02:
                            return 3;
                        default:
                            return 3;
                    }
                }
            });
        }
    }

    /**
     * Holds the banner widget, which ButterKnife.bind fills from the inflated
     * homepage_templete_006_top layout.
     */
    public class HolderSlider extends RecyclerView.ViewHolder {
        @Bind(R.id.convenientBanner)
        Banner convenientBanner;

        public HolderSlider(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Icon-and-name cell for the 0x00FF05 type, bound from widget_home_function.
     */
    public class HolderType2 extends RecyclerView.ViewHolder {
        @Bind(R.id.icon)
        ImageView icon;
        @Bind(R.id.name)
        TextView name;

        public HolderType2(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Has the same views as HolderType2, but as a separate class it lets onBindViewHolder send
     * 0x00FF02 positions to bindHeadHolder.
     */
    public class HolderType2Head extends RecyclerView.ViewHolder {
        @Bind(R.id.icon)
        ImageView icon;
        @Bind(R.id.name)
        TextView name;

        public HolderType2Head(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Declares a view flipper plus the message-strip and group-buy layouts as fields bound by id.
     */
    public class TypeCenterHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.viewFlipper)
        ViewFlipper viewFlipper;
        /* 消息条*/
        @Bind(R.id.marqueeLayout)
        LinearLayout marqueeLayout;
        /* 团购报名*/
        @Bind(R.id.llGroupBuy)
        LinearLayout llGroupBuy;


        protected TypeCenterHolder() {
            super(null);
        }
    }

    /**
     * Declares a nested RecyclerView bound by id to rv_homepageradapter_artist.
     */
    public class TypetypeHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.rv_homepageradapter_artist)
        RecyclerView rvtype;

        protected TypetypeHolder() {
            super(null);
        }
    }

    @Override
    public void onBannerClick(HomePageImgResponse.ResultBean.BannerBean item) {
        // A null item is dropped, so presenter only receives an actual banner.
        if (item != null) {
            presenter.onBannerClick(item);
        }
    }

}
