/*
 * The parent's invoices (newest first, pulled to refresh, paged): a row opens its detail, the
 * toolbar button requests a new one, and the service phone is named at the bottom.
 */
package com.renteto.parents.x.invoice.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.InvoiceRecordsResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.invoice.presenter.InvoiceRecordsPresenter;
import com.renteto.parents.x.invoice.view.InvoiceRecordsView;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

import java.util.ArrayList;
import java.util.List;

public class MyInvoicesActivity extends BaseMvpActivity implements InvoiceRecordsView {
    /**
     * Rows shown by RecordAdapter; replaced when page 1 arrives and appended to for later pages.
     */
    private final List<InvoiceRecordsResponse.Result.InvoiceRecord> records = new ArrayList<>();
    private SwipeToLoadLayout swipeLayout;
    private RecyclerView recordList;
    private EmptyPageLayout emptyPage;

    /** The phone goes where a login's target puts its payload, so both ways in read it alike. */
    public static void start(Activity activity, String servicePhone) {
        activity.startActivity(new Intent(activity, MyInvoicesActivity.class).putExtra("PARCELABLE_ARGUMENTS", servicePhone));
    }

    @Override
    protected ViewPresenter createPresenter() {
        return new InvoiceRecordsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_invoices_im;
    }

    /**
     * The first load is not started here; refresh in onResume makes it.
     */
    @Override
    protected void initViews() {
        ToolbarWrapper bar = (ToolbarWrapper) toolbar;
        bar.setCenterTitle(getString(R.string.text_my_invoices_im));
        // The toolbar's right text button opens the invoice request form.
        bar.getRightTextButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InvoiceActivity.start(getActivity());
            }
        });
        ((TextView) findViewById(R.id.tv_service_phone)).setText(getString(R.string.text_service_phone_im,
                getIntent().getStringExtra("PARCELABLE_ARGUMENTS")));
        swipeLayout = (SwipeToLoadLayout) findViewById(R.id.swipToLoadLayout);
        emptyPage = (EmptyPageLayout) findViewById(R.id.emptyPage);
        // SwipeToLoadLayout finds its scrolling child by the id swipe_target, so the list must
        // keep that id.
        recordList = (RecyclerView) findViewById(R.id.swipe_target);
        recordList.setLayoutManager(new LinearLayoutManager(this));
        recordList.setAdapter(new RecordAdapter());
        // Pulling down restarts from page 1; pulling up asks for the next page, which the
        // presenter may answer with no more.
        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((InvoiceRecordsPresenter) presenter).refresh();
            }
        });
        swipeLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((InvoiceRecordsPresenter) presenter).loadMore();
            }
        });
        // The empty and error page has its own retry, which also restarts from page 1.
        emptyPage.setOnRefreshListener(new EmptyPageLayout.OnEmptyPageRefreshListener() {
            @Override
            public void onRefresh() {
                ((InvoiceRecordsPresenter) presenter).refresh();
            }
        });
    }

    /** A new invoice shows once its request is done. */
    @Override
    protected void onResume() {
        super.onResume();
        ((InvoiceRecordsPresenter) presenter).refresh();
    }

    @Override
    public void showInvoiceRecords(List<InvoiceRecordsResponse.Result.InvoiceRecord> list, boolean more) {
        // more is false for page 1, so a refresh drops the old rows instead of duplicating them.
        if (!more) {
            records.clear();
        }
        records.addAll(list);
        // Any arriving page switches back from the empty or error page to the list.
        emptyPage.setVisibility(View.GONE);
        swipeLayout.setVisibility(View.VISIBLE);
        // Whole-list notify, since rows may have been replaced as well as appended.
        recordList.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showEmpty() {
        // Hides the list, so the empty page's own retry is the way to load again.
        swipeLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showEmpty();
    }

    @Override
    public void showError() {
        // Same switch as showEmpty, but the page shows its error state; the presenter calls this
        // only for a page-1 error.
        swipeLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showError();
    }

    @Override
    public void stopRefresh() {
        // Clears both indicators, since one call ends a refresh as well as a load-more.
        swipeLayout.setRefreshing(false);
        swipeLayout.setLoadingMore(false);
    }

    /**
     * Reads the activity's records list directly, so changes to that list show only after a notify
     * call.
     */
    private class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // ViewHolder is abstract, hence the empty anonymous subclass; row views are looked up
            // on every bind.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invoice_record_im, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // record is final, so a click opens the invoice bound to this row; rebinding a
            // recycled row replaces the listener.
            final InvoiceRecordsResponse.Result.InvoiceRecord record = records.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_invoice_title)).setText(getString(R.string.text_invoice_record_im,
                    record.invoice_title, record.amount));
            ((TextView) holder.itemView.findViewById(R.id.tv_invoice_no)).setText(getString(R.string.text_invoice_no_im,
                    record.invoice_no, record.created));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InvoiceDetailActivity.start(getActivity(), record.id);
                }
            });
        }

        @Override
        public int getItemCount() {
            return records.size();
        }
    }
}
