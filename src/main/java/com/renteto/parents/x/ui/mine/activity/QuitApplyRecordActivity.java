/*
 * Lists the parent's refund applications, filtered by the search text, with pull to refresh and
 * load more through RefundRecordPresenter. The presenter is a field returned by createPresenter
 * and is also called directly, and it answers through RefundRecordView. Tapping a row opens that
 * application's details by service number. The cancel action on a waiting application goes through
 * the presenter, whose message then triggers a fresh load.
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
import com.renteto.parents.api.response.OrderRefundRecordListResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.adapter.RowAdapter;
import com.renteto.parents.x.ui.mine.order.RefundRecordPresenter;
import com.renteto.parents.x.ui.mine.view.RefundRecordView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

import java.util.Collections;
import java.util.List;

/** The parent's refund applications (searched by number or course); one still waiting can be withdrawn. */
public class QuitApplyRecordActivity extends BaseMvpActivity implements RefundRecordView {
    private final RefundRecordPresenter records = new RefundRecordPresenter();
    private EditText searchInput;
    private SwipeToLoadLayout swipeToLoad;
    /**
     * Rows show the first order's course names, then the service number, amount and status label;
     * only status "2" gets the cancel label and listener.
     */
    private final RowAdapter<OrderRefundRecordListResponse.Result.RefundRecord> adapter = new RowAdapter<OrderRefundRecordListResponse.Result.RefundRecord>() {
        @Override
        protected void bind(final OrderRefundRecordListResponse.Result.RefundRecord record, TextView title, TextView detail, TextView action) {
            // An application with no orders gets an empty title rather than failing on get(0).
            title.setText(record.orders.isEmpty() ? "" : record.orders.get(0).goodsNames());
            detail.setText(getString(R.string.refund_row_mine, record.service_number, record.money, statusName(getActivity(), record.status)));
            if ("2".equals(record.status)) {
                action.setText(R.string.cancel_refund_mine);
                action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The outcome comes back through showMessage, which shows it as a toast
                        // and reloads so the row shows its new status.
                        records.applyRefund(record.service_number);
                    }
                });
            }
        }
    };

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, QuitApplyRecordActivity.class));
    }

    /** The label of a refund status (1 withdrawn, 2 applied for, 3 refunded, 4 rejected). */
    static String statusName(Activity activity, String status) {
        String[] names = activity.getResources().getStringArray(R.array.refund_status_mine);
        // Only a single digit from 1 to 4 is used as the index, and null or anything else falls
        // back to entry 0. For example, "3" reads names[3] while "12" reads names[0], so the array
        // needs at least five entries.
        int index = status == null || !status.matches("[1-4]") ? 0 : Integer.parseInt(status);
        return names[index];
    }

    @Override
    protected ViewPresenter createPresenter() {
        return records;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_list_mine;
    }

    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.title_quit_record_mine));
        searchInput = (EditText) findViewById(R.id.searchInput);
        swipeToLoad = (SwipeToLoadLayout) findViewById(R.id.swipeToLoad);
        ListView list = (ListView) findViewById(R.id.swipe_target);
        list.setAdapter(adapter);
        list.setEmptyView(findViewById(R.id.emptyPage));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ApplyRefundDetailActivity.start(getActivity(), adapter.getItem(position).service_number);
            }
        });
        swipeToLoad.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        swipeToLoad.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load more sends the current search text and the same 0 that refresh uses.
                records.loadMore(searchInput.getText().toString().trim(), 0);
            }
        });
        findViewById(R.id.searchButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        // Unlike QuitApplyActivity, this screen loads here once and not again on resume.
        refresh();
    }

    private void refresh() {
        records.refresh(searchInput.getText().toString().trim(), 0);
    }

    /**
     * Every presenter message is followed by a reload from the first page.
     */
    @Override
    public void showMessage(String message) {
        showToast(message);
        refresh();
    }

    @Override
    public void finishLoading() {
        swipeToLoad.setRefreshing(false);
        swipeToLoad.setLoadingMore(false);
    }

    /**
     * A failed refresh clears the rows so the empty page shows.
     */
    @Override
    public void onRefreshFailed() {
        showEmptyPage();
    }

    @Override
    public void showEmptyPage() {
        adapter.setItems(Collections.<OrderRefundRecordListResponse.Result.RefundRecord>emptyList(), true);
    }

    @Override
    public void showRecords(List<OrderRefundRecordListResponse.Result.RefundRecord> list, boolean refreshing) {
        adapter.setItems(list, refreshing);
    }
}
