/*
 * Shows the images and videos of one campus in a three-column grid, and fetches more as the user
 * pages down. initData reads the campus id, sets up the grid and listeners, and asks
 * GoodsImgVideoPresenter to load; the presenter answers through the CampusMediaView methods. The
 * first showMedia call creates the adapter, and later calls replace or append data. Tapping an
 * image opens BranchCampusImageActivity with the images only; tapping anything else hands the
 * media URL to an outside video viewer.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.CampusDetailResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.adapter.MediasAdapter;
import com.renteto.parents.ui.homepage.view.CampusMediaView;
import com.renteto.parents.x.ui.homepage.presenter.GoodsImgVideoPresenter;
import com.renteto.parents.x.widget.GridItemDecoration;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

import java.util.ArrayList;
import java.util.List;

public class MediasActivity extends BaseMvpActivity implements CampusMediaView {
    @Bind(R.id.swipe_target)
    RecyclerView medias;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;

    private MediasAdapter adapter;
    /**
     * Read from the CAMPUS_ID extra and passed unchanged to every load and loadMore call.
     */
    private String campusId;

    @Override
    protected ViewPresenter createPresenter() {
        return buildPresenter();
    }

    protected GoodsImgVideoPresenter buildPresenter() {
        return new GoodsImgVideoPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_medias;
    }

    @Override
    protected void initData() {
        campusId = getIntent().getStringExtra("CAMPUS_ID");
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        medias.setLayoutManager(gridLayoutManager);
        // The decoration's column count, 3, matches the grid's span count so the dividers line up
        // with the cells.
        medias.addItemDecoration(new GridItemDecoration(getActivity(), R.drawable.shape_grid_item_decoration, 3));
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((GoodsImgVideoPresenter) presenter).loadMore(campusId);
            }
        });
        // A retry from the empty page calls load rather than loadMore, so paging starts again from
        // the beginning.
        emptyPage.setOnRefreshListener(new EmptyPageLayout.OnEmptyPageRefreshListener() {
            @Override
            public void onRefresh() {
                ((GoodsImgVideoPresenter) presenter).load(campusId);
            }
        });
        ((GoodsImgVideoPresenter) presenter).load(campusId);
    }

    @Override
    public void showMedia(List<CampusDetailResponse.Result.Media> data, boolean clear) {
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        emptyPage.setVisibility(View.GONE);
        // On the first call the adapter is built from data and clear is ignored. Later calls
        // replace the data when clear is true and append it otherwise.
        if (adapter == null) {
            adapter = new MediasAdapter(data, MediasAdapter.LayoutType.GRID);
            adapter.setOnMediaClickListener(new MediasAdapter.OnMediaClickListener() {
                @Override
                public void onMediaClick(CampusDetailResponse.Result.Media media, int index) {
                    if (media.type == 1) {
                        Intent intent = new Intent(getActivity(), BranchCampusImageActivity.class);
                        ArrayList<CampusDetailResponse.Result.Media> images = new ArrayList<CampusDetailResponse.Result.Media>();

                        // Turns the clicked grid position into a position in the image-only list
                        // by subtracting every earlier item that is not an image. For example,
                        // with [video, image, video, image] and a click on position 3, positions 0
                        // and 2 each subtract one, giving 1. The images list then holds positions
                        // 1 and 3, so index 1 is the clicked image.
                        int imageIndex = index;
                        for (int i = 0; i < adapter.getItemCount(); i++) {
                            CampusDetailResponse.Result.Media m = adapter.getItem(i);
                            // Null entries are left out of the images list and counted like
                            // non-images.
                            if (m != null && m.type == 1) {//图片
                                images.add(m);
                            } else if (i < index) {
                                imageIndex -= 1;
                            }
                        }
                        intent.putParcelableArrayListExtra("CAMPUS_MEDIA_IMAGES", images);
                        intent.putExtra("CAMPUS_MEDIA_IMAGES_INDEX", imageIndex);
                        startActivity(intent);
                    } else {
                        // Any type other than 1 is treated as a video. If no installed app accepts
                        // the URI with a video type, the tap is ignored.
                        Uri uri = Uri.parse(media.url);
                        Intent videoIntent = new Intent(Intent.ACTION_VIEW);
                        videoIntent.setDataAndType(uri, "video/*");
                        try {
                            startActivity(videoIntent);
                        } catch (ActivityNotFoundException e) {
                            // No app can play the video.
                        }
                    }
                }
            });
            medias.setAdapter(adapter);
        } else {
            if (clear)
                adapter.replaceData(data);
            else
                adapter.appendData(data);
        }

    }

    @Override
    public void onStartLoading() {
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void hideLoading() {
        // Hides the grid and shows the empty page in its empty state.
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showEmpty();
    }

    @Override
    public void showEmpty() {
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showError();
    }

    @Override
    public void onLoadEnd() {
        // Reaching the end of the data is reported with a short Snackbar anchored on the swipe
        // layout.
        Snackbar.make(swipeToLoadLayout, R.string.toast_no_more_medias, Snackbar.LENGTH_SHORT).show();
    }
}
