/*
 * Loads one list of comments from the server page by page and shows it in a swipe-to-load
 * ListView. The list is filtered by the campus, goods and level arguments set in newInstance.
 * Pull-to-refresh reloads page 1, which replaces the list; load-more asks for the next page unless
 * the last answer held fewer than PAGE_SIZE rows. The page and lastCount fields change only on
 * success and decide what the next load-more does. After each success, the per-level counts go to
 * the host activity if it implements CommentCountListener.
 */
package com.renteto.parents.x.ui.timetable.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.params.GoodsCommentsParams;
import com.renteto.parents.api.response.GoodsCommentsResponse;
import com.renteto.parents.api.response.GoodsCommentsResponse.Result.GoodsComment;
import com.renteto.parents.x.R;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/** One page of comments on a campus or course (all, or one level), ten at a time. */
public class CommentFragment extends BaseFragment {
    /** The host shows how many comments there are of each level. */
    public interface CommentCountListener {
        void updateTabTitles(String total, String good, String medium, String bad);
    }

    private static final int PAGE_SIZE = 10;
    private final List<GoodsComment> comments = new ArrayList<>();
    private ArrayAdapter<GoodsComment> adapter;
    private SwipeToLoadLayout swipeToLoadLayout;
    /**
     * page is the next page number load-more will request; it starts at 1.
     */
    private int page = 1;
    /**
     * lastCount is the size of the last page received and starts at 0. A load-more before the
     * first answer arrives therefore only shows the no-more toast.
     */
    private int lastCount;

    public static CommentFragment newInstance(String campusId, String goodsId, String level) {
        Bundle args = new Bundle();
        args.putString("CAMPUS_ID", campusId);
        args.putString("GOODS_ID", goodsId);
        args.putString("LEVEL", level);
        CommentFragment fragment = new CommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /** Fills a comment row: author, average score, text and date. */
    public static void bindRow(View row, GoodsComment comment) {
        ((TextView) row.findViewById(R.id.name)).setText(comment.parent_name);
        // The score is the mean of the three score strings. For example, 5, 4 and 4 give 13 / 3 =
        // 4.33…, shown as "4.3". parseDouble throws for null or non-numeric text, and
        // String.format uses the device's default locale for the decimal separator.
        double score = (Double.parseDouble(comment.class_effect_score) + Double.parseDouble(comment.service_attitude_score)
                + Double.parseDouble(comment.teaching_environment_score)) / 3;
        ((TextView) row.findViewById(R.id.score)).setText(String.format("%.1f", score));
        ((TextView) row.findViewById(R.id.content)).setText(comment.curriculum_evaluation);
        ((TextView) row.findViewById(R.id.date)).setText(comment.created);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comment_search;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter wraps the comments list itself, so load changes that list directly and then
        // calls notifyDataSetChanged.
        adapter = new ArrayAdapter<GoodsComment>(getActivity(), R.layout.item_comment_search, comments) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = convertView != null ? convertView
                        : LayoutInflater.from(getContext()).inflate(R.layout.item_comment_search, parent, false);
                bindRow(row, getItem(position));
                return row;
            }
        };
        ((ListView) findView(R.id.swipe_target)).setAdapter(adapter);
        swipeToLoadLayout = (SwipeToLoadLayout) findView(R.id.swipeToLoadLayout);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                load(1);
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A page shorter than PAGE_SIZE means the end was reached. For example, a page of
                // 7 stops further requests, while a full page of 10 allows one more request, which
                // may come back empty.
                if (lastCount < PAGE_SIZE) {
                    swipeToLoadLayout.setLoadingMore(false);
                    showToast(R.string.toast_no_more_comments);
                } else {
                    load(page);
                }
            }
        });
        load(1);
    }

    private void load(final int pageNumber) {
        addSubscription(ApiClient.request(new GoodsCommentsParams.Builder()
                .campusId(getArguments().getString("CAMPUS_ID"))
                .goodsId(getArguments().getString("GOODS_ID"))
                .level(getArguments().getString("LEVEL"))
                .pageInfo(pageNumber, PAGE_SIZE)
                .build())
                .subscribe(new SubscriberAdapter<GoodsCommentsResponse>() {
                    @Override
                    public void onSuccess(GoodsCommentsResponse response) {
                        // Page 1 replaces the list (first load or refresh); later pages are
                        // appended.
                        if (pageNumber == 1) {
                            comments.clear();
                        }
                        lastCount = response.result.data.size();
                        comments.addAll(response.result.data);
                        // page is set from the page actually loaded, so a refresh makes the next
                        // load-more ask for page 2.
                        page = pageNumber + 1;
                        adapter.notifyDataSetChanged();
                        findView(R.id.empty).setVisibility(comments.isEmpty() ? View.VISIBLE : View.GONE);
                        // The counts are sent after every successful answer, so the host's tab
                        // titles follow the latest answer from any page.
                        if (getActivity() instanceof CommentCountListener) {
                            ((CommentCountListener) getActivity()).updateTabTitles(response.result.total,
                                    response.result.good, response.result.medium, response.result.bad);
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        showError(message);
                    }

                    @Override
                    public void onError(String message) {
                        showToast(R.string.toast_load_failed_search);
                    }

                    @Override
                    public void onFinish() {
                        // Both spinners are stopped here, whichever action started the load.
                        // Server failures show the server's message, while other errors show a
                        // fixed toast.
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                    }
                }));
    }
}
