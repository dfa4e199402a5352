/*
 * Callbacks for an audition list page: a page of results that either replaces or extends the list,
 * an empty result, no further pages, the end of a load-more and a failed refresh.
 */
package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.api.response.ParentAuditionsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.util.List;

/** A page of the parent's auditions. */
public interface AuditionView extends BaseView {
    /**
     * refreshing true replaces what is shown; false appends the page.
     */
    void showAuditions(List<ParentAuditionsResponse.Result.Audition> auditions, boolean refreshing);

    void showEmpty();

    void showNoMoreData();

    void stopLoadMore();

    void onRefreshFailed();
}
