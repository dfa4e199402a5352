/*
 * Loads the orders a parent can apply to refund, page by page, filtered by the search text. The
 * presenter is a field handed to the base class by createPresenter, and this class also calls it
 * directly for refresh and load more. Results come back through the OrderRefundListView callbacks
 * into the RowAdapter. Every request, whether from a pull, the search button or onResume, reads
 * the current search text.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.OrderRefundListResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.adapter.RowAdapter;
import com.renteto.parents.x.ui.mine.order.OrderRefundListPresenter;
import com.renteto.parents.x.ui.mine.view.OrderRefundListView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

import java.util.Collections;
import java.util.List;

/** Pick a paid order (found by its number or course) to withdraw from; a tap applies for its refund. */
public class QuitApplyActivity extends BaseMvpActivity implements OrderRefundListView {
    /**
     * Sent as the page size with every refresh and load more request.
     */
    private static final int PAGE_SIZE = 5;
    private final OrderRefundListPresenter orders = new OrderRefundListPresenter();
    private EditText searchInput;
    private SwipeToLoadLayout swipeToLoad;
    /**
     * Each row shows the course names, then the trade number, student and amount, and an apply
     * label.
     */
    private final RowAdapter<OrderRefundListResponse.Result.Refund> adapter = new RowAdapter<OrderRefundListResponse.Result.Refund>() {
        @Override
        protected void bind(OrderRefundListResponse.Result.Refund order, TextView title, TextView detail, TextView action) {
            title.setText(order.goodsNames());
            detail.setText(getString(R.string.order_row_mine, order.trade_no, order.student_name, order.real_amount));
            action.setText(R.string.apply_refund_mine);
        }
    };

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, QuitApplyActivity.class));
    }

    @Override
    protected ViewPresenter createPresenter() {
        return orders;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_list_mine;
    }

    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.title_quit_apply_mine));
        searchInput = (EditText) findViewById(R.id.searchInput);
        swipeToLoad = (SwipeToLoadLayout) findViewById(R.id.swipeToLoad);
        ListView list = (ListView) findViewById(R.id.swipe_target);
        list.setAdapter(adapter);
        list.setEmptyView(findViewById(R.id.emptyPage));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OrderRefundListResponse.Result.Refund order = adapter.getItem(position);
                // The order id goes both on its own and as a one-element list, so the refund
                // screen gets the single order in both forms.
                ApplyRefundActivity.start(getActivity(), order.order_id, Collections.singletonList(order.order_id), order.order_type);
            }
        });
        swipeToLoad.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh and the search button send the same request, so both restart the
                // list from the current search text.
                orders.refresh(searchInput.getText().toString().trim(), PAGE_SIZE);
            }
        });
        swipeToLoad.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                orders.loadMore(searchInput.getText().toString().trim(), PAGE_SIZE);
            }
        });
        findViewById(R.id.searchButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orders.refresh(searchInput.getText().toString().trim(), PAGE_SIZE);
            }
        });
    }

    /**
     * initViews starts no load, so this refresh also supplies the first page when the screen
     * opens, with the search box empty.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // an order applied for leaves the list
        orders.refresh(searchInput.getText().toString().trim(), PAGE_SIZE);
    }

    /**
     * Ends both spinners, whichever request finished.
     */
    @Override
    public void finishLoading() {
        swipeToLoad.setRefreshing(false);
        swipeToLoad.setLoadingMore(false);
    }

    /**
     * A failed refresh empties the list, so the layout's empty page shows instead of stale rows.
     */
    @Override
    public void onRefreshFailed() {
        showEmptyPage();
    }

    @Override
    public void showEmptyPage() {
        // Passes true with the empty list, the same flag a refresh uses.
        adapter.setItems(Collections.<OrderRefundListResponse.Result.Refund>emptyList(), true);
    }

    @Override
    public void showRefunds(List<OrderRefundListResponse.Result.Refund> refunds, boolean refreshing) {
        adapter.setItems(refunds, refreshing);
    }
}
