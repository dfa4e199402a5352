/*
 * Builds a home screen list with exactly five fixed rows in a fixed order: an image banner, a
 * paged category grid, a scrolling news ticker, an image row and a nested list of hot courses.
 * Each row's position number is also its view type, so position, type and holder class always
 * match one to one. The setters replace one data list and ask the list to redraw, and the bind
 * methods read those lists each time a row appears. The category row works in two steps:
 * bindCategory hands the categories to a paging view, which then calls back onGridBind for each
 * page. That callback needs the category holder that onCreateViewHolder saved in a field.
 */
package com.renteto.parents.x.aixiaostart.ui.adapter;

import com.renteto.parents.x.ui.homepage.adapter.HotGoodsAdapter;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.dao.Category;
import com.renteto.parents.api.response.ArticleInfoResponse;
import com.renteto.parents.api.response.DiscountHotRecommendGoodsResponse;
import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.api.response.IXiaoCategoryResponse;
import com.renteto.parents.x.ui.homepage.activity.CourseListWebViewActivity;
import com.renteto.parents.x.ui.homepage.activity.OtoSearchWebActivity;
import com.renteto.parents.x.ui.homepage.activity.RollingSearchWebActivity;
import com.renteto.parents.x.ui.homepage.activity.WebClientActivity;
import com.renteto.parents.x.ui.homepage.adapter.CategoryGridAdapter;
import com.renteto.parents.x.ui.homepage.entity.FunctionNavigator;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.timetable.activity.CourseDetailsActivity;
import com.renteto.parents.x.utils.ListUtils;
import com.renteto.parents.x.utils.ViewUtils;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.widget.activedialog.util.DensityUtils;
import com.renteto.parents.x.widget.adapter.ItemListeners;
import com.renteto.parents.x.widget.roundview.RoundSowingListener;
import com.renteto.parents.x.widget.roundview.RoundSowingView;
import com.renteto.parents.x.widget.xbanner.XBanner;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.UserSession;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class IXiaoHomeStarAdapter extends RecyclerView.Adapter implements RoundSowingListener {
    /**
     * Created on the first hot goods bind and then kept, so the header view is added only once and
     * later binds just swap in new data.
     */
    private HotGoodsAdapter dataAdapter;
    /**
     * Set when the category row's holder is created, and read by onGridBind. If the paging view
     * calls back before a category holder exists, this is still null.
     */
    private CategoryViewHolder categoryHolder;
    private LayoutInflater inflater;
    /**
     * Each of the four lists starts empty but is replaced outright by its setter. The bind methods
     * only check banners, categories and hotGoods for emptiness, not for null.
     */
    private List<IXiaoCategoryResponse.ResultBean.Category> categories;
    private List<HomePageImgResponse.ResultBean.BannerBean> banners;
    private List<ArticleInfoResponse.ArticleInfo> articles;
    private List<DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean> hotGoods;
    private Context context;
    private View courseHeadView;
    /**
     * Each row's position in the list equals its type number, so these values serve both as view
     * types and as positions.
     */
    private int VIEW_TYPE_BANNER = 0;
    private int VIEW_TYPE_CATEGORY = 1;
    private int VIEW_TYPE_MARQUEE = 2;
    private int VIEW_TYPE_IMG = 3;
    private int VIEW_TYPE_HOT_GOODS = 4;

    /**
     * The row count is fixed at five whatever the data holds. Empty rows are still created and are
     * hidden or filled with placeholders instead.
     */
    private int ITEM_COUNT = 5;

    public IXiaoHomeStarAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        categories = new ArrayList<>();
        banners = new ArrayList<>();
        articles = new ArrayList<>();
        hotGoods = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Chooses the layout and holder by type. Any type other than 0 to 4 gets the hot goods
        // layout, the same as type 4.
        if (viewType == VIEW_TYPE_BANNER) {
            View view = inflater.inflate(R.layout.ixiaostar_banner, parent, false);
            holder = new BannerViewHolder(view);
        } else if (viewType == VIEW_TYPE_CATEGORY) {
            View view = inflater.inflate(R.layout.ixiaostar_category, parent, false);
            // Remembers the newly created category holder so that onGridBind can add page grids to
            // its paging view.
            holder = categoryHolder = new CategoryViewHolder(view);
        } else if (viewType == VIEW_TYPE_MARQUEE) {
            View view = inflater.inflate(R.layout.ixiaostar_marquee, parent, false);
            holder = new MarqueeViewHolder(view);
        } else if (viewType == VIEW_TYPE_IMG) {
            View view = inflater.inflate(R.layout.ixiaostar_img, parent, false);
            holder = new IvViewHolder(view);
        } else if (viewType == VIEW_TYPE_HOT_GOODS) {
            View view = inflater.inflate(R.layout.recyclerview_layout, parent, false);
            holder = new HotGoodsViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.recyclerview_layout, parent, false);
            holder = new HotGoodsViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class. An IvViewHolder matches none of these checks, so the
        // image row keeps its layout as inflated.
        if (holder instanceof BannerViewHolder) bindBanner((BannerViewHolder) holder);
        else if (holder instanceof CategoryViewHolder) bindCategory((CategoryViewHolder) holder);
        else if (holder instanceof MarqueeViewHolder) bindMarquee((MarqueeViewHolder) holder);
        else if (holder instanceof HotGoodsViewHolder) bindHotGoods((HotGoodsViewHolder) holder);
    }

    private void bindBanner(BannerViewHolder holder) {
        // Adds one empty banner when there is no data, so the carousel always has at least one
        // slide to show.
        if (banners.isEmpty()) {
            banners.add(new HomePageImgResponse.ResultBean.BannerBean());
        }
        // Height is half the screen width, so the banner keeps a 2:1 shape. A 1080-pixel-wide
        // screen gives a 540-pixel banner.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenWidth(context) / 2);
        holder.convenientBanner.setLayoutParams(params);
        // Auto-play runs only with two or more slides. The single placeholder added above stays
        // still.
        holder.convenientBanner.setAutoPlayAble(banners.size() > 1);
        holder.convenientBanner.setBannerData(banners);
        holder.convenientBanner.setOnItemClickListener(new XBanner.OnBannerItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                HomePageImgResponse.ResultBean.BannerBean entity = (HomePageImgResponse.ResultBean.BannerBean) model;
                // Slides without a link do nothing when tapped. Slides with a link open it in the
                // web view, titled with the slide's title.
                if (!TextUtils.isEmpty(entity.link)) {
                    WebClientActivity.start((Activity) context, entity.title, entity.link, false);
                }
            }
        });
        holder.convenientBanner.setBannerImageLoader(new XBanner.BannerImageLoader() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ImageView iv = (ImageView) view;
                HomePageImgResponse.ResultBean.BannerBean entity = (HomePageImgResponse.ResultBean.BannerBean) model;
                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(12)).override(300, 300).error(R.mipmap.banner_default).placeholder(R.mipmap.banner_default);
                ImageLoader.load(ParentApplication.getInstance(), entity.getXBannerUrl(), iv, options);
            }
        });
    }

    //课程类型
    private void bindHotGoods(HotGoodsViewHolder holder) {
        // With no hot goods the nested list is hidden, but the row itself still takes its place in
        // the outer list.
        if (hotGoods.isEmpty()) {
            holder.rvtype.setVisibility(View.GONE);
        } else {
            holder.rvtype.setVisibility(View.VISIBLE);
            // A new vertical layout manager is set on every bind. The adapter behind it is reused.
            holder.rvtype.setLayoutManager(new LinearLayoutManager(context, OrientationHelper.VERTICAL, false));
            if (dataAdapter == null) {
                courseHeadView = LayoutInflater.from(context).inflate(R.layout.ixiaostar_courses_head, holder.rvtype, false);
                dataAdapter = new HotGoodsAdapter();
                dataAdapter.setOnItemClickListener(new ItemListeners.OnHotGoodsClickListener() {
                    @Override
                    public void onItemClick(int position, Object item) {
                        DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean entity = (DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean) item;
                        CourseDetailsActivity.start((Activity) context, entity.id);
                    }
                });
                dataAdapter.addHeaderView(courseHeadView);
            }
            holder.rvtype.setAdapter(dataAdapter);
            // Data is set after the adapter is attached, so each bind shows the current hotGoods
            // list under the header.
            dataAdapter.setData(hotGoods);
        }

    }

    private void bindCategory(final CategoryViewHolder holder) {
        // Hides the paging view when there are no categories. A null list counts as empty here,
        // and the block below is skipped.
        ViewUtils.setVisible(holder.roundSowingView, ListUtils.size(categories) != 0);
        if (ListUtils.size(categories) > 0) {
            // More than five categories get the taller 170dp area; five or fewer get 100dp. For
            // example, 6 categories give 170dp and 4 give 100dp.
            int height = categories.size() > 5 ? DensityUtils.dp2px(context, 170.0F) : DensityUtils.dp2px(context, 100.0F);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            holder.roundSowingView.setLayoutParams(params);
            holder.roundSowingView.setNumber(getPageSize(categories.size()));
            holder.roundSowingView.setIndicatorVisibile(shouldShowIndicator(categories.size(), getPageSize(categories.size())));
            holder.roundSowingView.setNumber(getPageSize(categories.size()));
            // Registers this adapter as the paging view's listener, which leads the view to call
            // onGridBind for each page it lays out.
            holder.roundSowingView.setiDynamicSore(this);
            holder.roundSowingView.setItemLayout(R.layout.ixiaostar_category_viewpage).setData(categories);
        }

    }

    /**
     * The page indicator appears only when the categories fill more than one page. For example, 12
     * categories with a cap of 8 show it, and 7 with a cap of 10 do not. A cap of 0 never shows
     * it.
     */
    private boolean shouldShowIndicator(int total, int cap) {
        return cap != 0 && total > cap;
    }

    // number of categories shown on one page
    private int getPageSize(int categorySize) {
        int cap = 0;
        if (categorySize != 0) {
            if (categorySize % 5 == 0) cap = 10;
            else if (categorySize % 4 == 0) cap = 8;
            else if (categorySize % 3 == 0) cap = 6;
            else cap = 10;
        }

        return cap;
    }

    private void bindMarquee(MarqueeViewHolder holder) {
        // The ticker row is shown only to a logged-in user, but its content is rebuilt either way.
        ViewUtils.setVisible(holder.marqueeLayout, UserSession.isLoggedIn());
        // Clears the old items first, because each bind adds new children and would otherwise
        // stack a copy of every article.
        holder.viewFlipper.removeAllViews();
        boolean hasArticle = articles != null && !articles.isEmpty();
        if (hasArticle) {
            for (ArticleInfoResponse.ArticleInfo article : articles) {
                View marqueeItemView = View.inflate(context, R.layout.view_kaoqin_tips, null);
                TextView tvInfo = (TextView) marqueeItemView.findViewById(R.id.tvInfos);
                tvInfo.setText(article.name);
                holder.viewFlipper.addView(marqueeItemView);
                marqueeItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every article item goes to the same navigation target, whichever article
                        // was tapped.
                        FunctionNavigator.navigate((Activity) context, 19);
                    }
                });
            }
        } else {
            // With a null or empty article list, the flipper gets one item with fixed placeholder
            // text and no click handler.
            View marqueeItemView = View.inflate(context, R.layout.view_kaoqin_tips, null);
            TextView tvInfo = (TextView) marqueeItemView.findViewById(R.id.tvInfos);
            tvInfo.setText("暂时还无资讯信息哟~");
            holder.viewFlipper.addView(marqueeItemView);
        }
    }

    /**
     * Only the list is stored; the two int arguments are not used here. The whole list redraws,
     * not just the banner row.
     */
    public void setBanners(List<HomePageImgResponse.ResultBean.BannerBean> banners, int imgCntCode, int imgUrlVCode) {
        this.banners = banners;
        notifyDataSetChanged();
    }

    public void setCategories(List<IXiaoCategoryResponse.ResultBean.Category> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    public void setArticles(List<ArticleInfoResponse.ArticleInfo> articles) {
        this.articles = articles;
        // Because position equals type, passing the ticker type redraws only position 2, the
        // ticker row.
        notifyItemChanged(VIEW_TYPE_MARQUEE);
    }

    public void setHotGoods(List<DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean> hotGoods) {
        this.hotGoods = hotGoods;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Maps positions 0 to 3 to the type with the same number. Position 4 and anything past it
        // map to the hot goods type.
        return position == VIEW_TYPE_BANNER ? VIEW_TYPE_BANNER : position == VIEW_TYPE_CATEGORY ? VIEW_TYPE_CATEGORY :
                position == VIEW_TYPE_MARQUEE ? VIEW_TYPE_MARQUEE : position == VIEW_TYPE_IMG ? VIEW_TYPE_IMG :
                        position == VIEW_TYPE_HOT_GOODS ? VIEW_TYPE_HOT_GOODS : VIEW_TYPE_HOT_GOODS;
    }

    @Override
    public void onGridBind(View icview, int page, final List categories) {
        GridView gridView = (GridView) icview.findViewById(R.id.gridView);
        // Registers the page's grid with the paging view held by the saved category holder.
        categoryHolder.roundSowingView.addGridView(gridView);

        final CategoryGridAdapter adapter = new CategoryGridAdapter(context, categories);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                IXiaoCategoryResponse.ResultBean.Category entity = (IXiaoCategoryResponse.ResultBean.Category) categories.get(position);
                SearchFilter filter = new SearchFilter.SearchFilterBuilder().build();
                Category category = new Category();
                category.setLevel(entity.category_level);
                category.setName(entity.category_name);
                filter.setCategoryName(entity.category_name);
                filter.setCategory(category);
                // The category type picks the search screen. Type 1 opens the course list, type 2
                // the one-to-one search and type 3 the rolling class search. Any other value does
                // nothing.
                switch (entity.type) {
                    case 1:
                        CourseListWebViewActivity.start((Activity) context, filter);
                        break;
                    case 2:
                        OtoSearchWebActivity.start((Activity) context, filter);// 一对一
                        break;
                    case 3:
                        RollingSearchWebActivity.start((Activity) context, filter);// 滚动班
                        break;
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Always 5, matching the five fixed positions that getItemViewType maps.
        return ITEM_COUNT;
    }


    /**
     * Holds the banner carousel. The annotated field is filled by ButterKnife.bind in the
     * constructor.
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.convenientBanner)
        XBanner convenientBanner;

        public BannerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the paging view for categories. The adapter keeps the last one created for onGridBind.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.roundSowingView)
        RoundSowingView roundSowingView;

        public CategoryViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the ticker row. marqueeLayout sets whether it is visible and viewFlipper holds the
     * items.
     */
    public class MarqueeViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.marqueeLayout)
        LinearLayout marqueeLayout;
        @Bind(R.id.viewFlipper)
        ViewFlipper viewFlipper;

        public MarqueeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the nested list that shows hot goods under a header view.
     */
    public class HotGoodsViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.rv_homepageradapter_artist)
        RecyclerView rvtype;

        public HotGoodsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the background image of the image row. No bind step fills it with data.
     */
    public class IvViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_background)
        ImageView iv_background;

        public IvViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
