/*
 * Pages through the courses matching a teacher id and a campus id, ten at a time, keeping every
 * loaded item in one list. Nothing stores the ids, so callers pass them on every call.
 * requestCourses adds each reply to the list and sends the view the whole list, not just the new
 * page.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.params.SearchGoodsParams;
import com.renteto.parents.api.response.GoodsResponse;
import com.renteto.parents.ui.homepage.view.GoodsListView;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

import java.util.ArrayList;
import java.util.List;

/** A teacher's courses (at a campus), or a campus's courses, ten more at a time; the view gets all loaded so far. */
public class TeacherCoursePagePresenter extends ViewPresenter<GoodsListView> {
    private static final int PAGE_SIZE = 10;
    /**
     * Cleared only when a page-1 reply arrives, so the old items stay shown until then.
     */
    private final List<GoodsResponse.Result.Goods> loaded = new ArrayList<>();
    private int page = 1;
    /**
     * Starts at 0, so a loadMore before any load reports no more.
     */
    private int lastCount;

    public void loadCourses(String teacherId, String campusId) {
        requestCourses(teacherId, campusId, 1);
    }

    public void loadMoreCourses(String teacherId, String campusId) {
        // A first reply of 10 makes the next call fetch page 2, while a reply of 4 ends paging.
        if (lastCount < PAGE_SIZE) {
            getView().finishLoading();
            getView().showNoMore();
        } else {
            // The ids must match those used for page 1, or pages of different lists get mixed into
            // one.
            requestCourses(teacherId, campusId, page);
        }
    }

    private void requestCourses(String teacherId, String campusId, final int pageNumber) {
        addSubscription(ApiClient.request(new SearchGoodsParams.Builder()
                .teacherId(teacherId)
                .campusId(campusId)
                .pageInfo(pageNumber, PAGE_SIZE)
                .build())
                .subscribe(new SubscriberAdapter<GoodsResponse>() {
                    @Override
                    public void onSuccess(GoodsResponse response) {
                        if (pageNumber == 1) {
                            loaded.clear();
                        }
                        lastCount = response.result.data.size();
                        loaded.addAll(response.result.data);
                        page = pageNumber + 1;
                        getView().showTotal(response.result.total);
                        // Emptiness is judged on everything loaded, so an empty later page keeps
                        // the earlier items shown.
                        if (loaded.isEmpty()) {
                            getView().showEmptyView();
                        } else {
                            // A copy is sent so that later addAll calls do not change a list the
                            // view holds.
                            getView().showGoods(new ArrayList<>(loaded));
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        getView().showErrorView();
                    }

                    @Override
                    public void onError(String message) {
                        getView().showErrorView();
                    }

                    @Override
                    public void onFinish() {
                        getView().finishLoading();
                    }
                }));
    }
}
