/*
 * Pages through a campus's images and videos for a CampusMediaView, 15 items per request. load
 * asks for page 1, and loadMore asks for the stored page only while the previous result filled a
 * whole page; otherwise it just signals the end of loading. Each request resets lastCount, onNext
 * records the returned size, and onComplete hands that size to advancePage. advancePage moves page
 * forward so the next loadMore asks for the following page.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.params.GoodsImgVideoParams;
import com.renteto.parents.api.response.GoodsImgVideoResponse;
import com.renteto.parents.ui.homepage.view.CampusMediaView;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

public class GoodsImgVideoPresenter extends ViewPresenter<CampusMediaView> {
    /**
     * Page the next loadMore requests, incremented by advancePage after each non-empty result.
     */
    private int page = 1;
    private final int pageSize = 15;
    private boolean refreshing = false;
    private int lastCount = 0;

    public GoodsImgVideoPresenter() {

    }

    public void load(String campusId) {
        getView().showLoading();
        refreshing = true;
        fetchVideos(campusId, 1);
    }

    public void loadMore(String campusId) {
        // Fewer than 15 items last time means there is no further page; e.g. 9 items makes the
        // view run onStartLoading then onLoadEnd, with no request sent.
        if (lastCount < pageSize) {
            getView().onStartLoading();
            getView().onLoadEnd();
        } else {
            fetchVideos(campusId, page);
        }
    }

    /**
     * The page parameter shadows the field, so the callbacks below test the page this request
     * asked for.
     */
    private void fetchVideos(String campusId, final int page) {

        GoodsImgVideoParams.Builder builder = new GoodsImgVideoParams.Builder();
        builder.campusId(campusId)
                .pageInfo(page, pageSize);
        // Reset before the request, so loadMore sees 0 if no result arrives.
        lastCount = 0;
        addSubscription(ApiClient.request(builder.build())
                .subscribe(new SubscriberAdapter<GoodsImgVideoResponse>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        getView().onStartLoading();
                    }

                    @Override
                    public void onError(String message) {
                        if (refreshing) {
                            getView().showEmpty();
                        }
                        getView().showError(message);
                    }

                    @Override
                    public void onNext(GoodsImgVideoResponse response) {
                        // A total of zero on the first page only hides the loading indicator; an
                        // empty later page still goes to showMedia.
                        if (response.result.total == 0 && page == 1) {
                            getView().hideLoading();
                        } else {
                            getView().showMedia(response.result.data, refreshing);
                        }
                        lastCount = response.result.data.size();
                    }

                    @Override
                    public void onFail(String code, String message) {
                        super.onFail(code, message);
                        if (refreshing) {
                            getView().showEmpty();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Passes the count recorded by onNext, e.g. 15 items moves page from 2 to
                        // 3.
                        advancePage(lastCount);
                    }
                }));

    }
    // Moves on to the next page only when the last request returned items.
    private void advancePage(int lastCount) {
        if (lastCount != 0) {
            if (refreshing) {
                page = 2;
            } else {
                page++;
            }
        }
        refreshing = false;
    }
}
