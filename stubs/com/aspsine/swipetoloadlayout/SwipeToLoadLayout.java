// Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout): pull down at the top to refresh, up at the bottom to load more.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Children, by the library's ids: swipe_refresh_header (or any {@link SwipeRefreshTrigger}),
 * swipe_target (else the first other child) and swipe_load_more_footer (else a child after the
 * target). The target fills the layout; the header sits above it and the footer below it, and
 * both come into sight as the target moves.
 */
public class SwipeToLoadLayout extends ViewGroup {
    private static final int IDLE = 0, REFRESHING = 1, LOADING_MORE = 2;

    // Read by the app through reflection under this name.
    private View mHeaderView;
    private View targetView;
    private View footerView;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private final int touchSlop;
    private int status = IDLE;
    private int offset;
    private float lastY;
    private boolean dragging;
    private boolean pullingDown;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** true starts a refresh (the listener is called) unless one is running; false ends it. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            start(REFRESHING, false);
        } else if (status == REFRESHING) {
            finish();
        }
    }

    /** true starts loading more (the listener is called) unless busy; false ends it. */
    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore) {
            start(LOADING_MORE, false);
        } else if (status == LOADING_MORE) {
            finish();
        }
    }

    private void start(int what, boolean pulled) {
        if (status != IDLE) {
            return;
        }
        status = what;
        pullingDown = what == REFRESHING;
        SwipeTrigger trigger = trigger();
        if (trigger != null && !pulled) {
            trigger.onPrepare();
            trigger.onRelease();
        }
        View view = pullingDown ? mHeaderView : footerView;
        // Unlike the library, which scrolls the header or footer into place with an animation and
        // calls the listener only when that scroll ends, this stub moves at once and calls the
        // listener within the same setRefreshing or setLoadingMore call.
        moveTo(view == null ? 0 : pullingDown ? view.getMeasuredHeight() : -view.getMeasuredHeight());
        if (pullingDown) {
            if (mHeaderView instanceof SwipeRefreshTrigger) {
                ((SwipeRefreshTrigger) mHeaderView).onRefresh();
            }
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        } else if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    private void finish() {
        SwipeTrigger trigger = trigger();
        if (trigger != null) {
            trigger.complete();
        }
        status = IDLE;
        // The library scrolls back with an animation; here the return is immediate.
        moveTo(0);
        if (trigger != null) {
            trigger.onReset();
        }
    }

    private SwipeTrigger trigger() {
        View view = pullingDown ? mHeaderView : footerView;
        return view instanceof SwipeTrigger ? (SwipeTrigger) view : null;
    }

    private void moveTo(int newOffset) {
        offset = newOffset;
        requestLayout();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Unlike the library, which finds the children by their ids only and throws
        // IllegalStateException for more than three children, this stub takes any count and places
        // children without those ids by type and order.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            String id = idName(child);
            if (id.equals("swipe_refresh_header") || child instanceof SwipeRefreshTrigger) {
                mHeaderView = child;
            } else if (id.equals("swipe_load_more_footer") || (targetView != null && !id.equals("swipe_target"))) {
                footerView = child;
            } else {
                targetView = child;
            }
        }
    }

    private String idName(View child) {
        try {
            return child.getId() == NO_ID ? "" : getResources().getResourceEntryName(child.getId());
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(width, child == targetView ? height : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + offset;
        int bottom = top + (targetView == null ? 0 : targetView.getMeasuredHeight());
        if (targetView != null) {
            targetView.layout(left, top, left + targetView.getMeasuredWidth(), bottom);
        }
        if (mHeaderView != null) {
            mHeaderView.layout(left, top - mHeaderView.getMeasuredHeight(), left + mHeaderView.getMeasuredWidth(), top);
        }
        if (footerView != null) {
            footerView.layout(left, bottom, left + footerView.getMeasuredWidth(), bottom + footerView.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return true;
    }

    private boolean track(MotionEvent ev) {
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = y - lastY;
                if (!dragging) {
                    if (status != IDLE || Math.abs(dy) < touchSlop || !canPull(dy > 0)) {
                        return false;
                    }
                    dragging = true;
                    pullingDown = dy > 0;
                    if (trigger() != null) {
                        trigger().onPrepare();
                    }
                } else {
                    // Half the finger's travel, and never past the resting place.
                    int moved = offset + (int) (dy / 2);
                    moveTo(pullingDown ? Math.max(0, moved) : Math.min(0, moved));
                    if (trigger() != null) {
                        trigger().onSwipe(Math.abs(offset), false);
                    }
                }
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                release();
                return true;
            default:
                return dragging;
        }
    }

    private boolean canPull(boolean down) {
        if (targetView == null) {
            return false;
        }
        return down ? refreshListener != null && !targetView.canScrollVertically(-1)
                : loadMoreListener != null && !targetView.canScrollVertically(1);
    }

    /** A pull past the header's (footer's) height, or 64dp without one, starts the work. */
    private void release() {
        SwipeTrigger trigger = trigger();
        if (trigger != null) {
            trigger.onRelease();
        }
        View view = pullingDown ? mHeaderView : footerView;
        int threshold = view != null && view.getMeasuredHeight() > 0 ? view.getMeasuredHeight()
                : (int) (64 * getResources().getDisplayMetrics().density);
        if (Math.abs(offset) >= threshold) {
            start(pullingDown ? REFRESHING : LOADING_MORE, true);
        } else {
            moveTo(0);
            if (trigger != null) {
                trigger.onReset();
            }
        }
    }
}
