/*
 * Scroll listeners that ask a list for its next page: onLoadMore runs when a scroll comes to rest
 * with the last item (or, for LoadMoreScrollListener, one of the last `threshold` items) in view.
 */
package com.renteto.parents.x.widget.pulltorefresh;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.AbsListView;

public final class OnAutoLoadScrollListenerCompat {
    private OnAutoLoadScrollListenerCompat() {
    }

    public abstract static class LoadMoreScrollListener extends RecyclerView.OnScrollListener implements AbsListView.OnScrollListener {
        private final int threshold;

        public LoadMoreScrollListener(int threshold) {
            this.threshold = threshold;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lm instanceof LinearLayoutManager && lm.getItemCount() > 0
                    && ((LinearLayoutManager) lm).findLastVisibleItemPosition() >= lm.getItemCount() - 1 - threshold) {
                onLoadMore();
            }
        }

        /** The same for a ListView. */
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0 && view.getLastVisiblePosition() >= view.getCount() - 1 - threshold) {
                onLoadMore();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }

        protected abstract void onLoadMore();
    }

    public abstract static class OnRecyclerViewImpl extends LoadMoreScrollListener {
        public OnRecyclerViewImpl(Context context) {
            super(0);
        }
    }
}
