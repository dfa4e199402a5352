/*
 * Lists the parent's orders, filtered by a status tab and a child tab, with pull to refresh and
 * load more. initViews builds the status tabs, wires the swipe layout and asks OrderListPresenter
 * for the children. showStudents then builds the child tabs and checks the first one, which fires
 * the first order request. The presenter answers through the OrderListView callbacks, which fill
 * or clear the shared orders list and stop both swipe spinners. Cancel, delete and pay act on
 * single rows, and the first two end in a reload from the first page.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.AddOrderResponse;
import com.renteto.parents.api.response.ParentOrdersResponse;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.adapter.viewholder.SubOrderVH;
import com.renteto.parents.x.ui.mine.order.OrderListPresenter;
import com.renteto.parents.x.ui.mine.view.OrderListView;
import com.renteto.parents.x.ui.timetable.activity.PayOrderConfirmActivity;
import com.renteto.parents.x.utils.CityCodes;
import com.renteto.parents.x.widget.CommonDialog;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

import java.util.ArrayList;
import java.util.List;

/** My orders by status tab and child; unpaid orders can be paid or cancelled, closed ones deleted. */
public class MyOrdersActivity extends BaseMvpActivity implements OrderListView {
    /** The order status each tab lists (0 all, 7 to rate). */
    private static final int[] STATUSES = {0, 1, 7, 2, 5};
    /**
     * Backs OrderAdapter: showOrders replaces it on a refresh and appends to it on load more, and
     * showEmptyOrders clears it.
     */
    private final List<ParentOrdersResponse.Result.ParentOrder> orders = new ArrayList<>();
    /**
     * Null until showStudents runs; the child tab listener indexes it by tab id minus 2.
     */
    private List<StudentsResponse.Student> students;
    /** The child whose orders are listed; 全部孩子 is a child without an id. */
    private StudentsResponse.Student student = new StudentsResponse.Student();
    /**
     * The status sent with every request. It is set from the intent and then from the status tab,
     * and rows also read it to decide whether course items open the rating screen.
     */
    private int status;
    /**
     * Set by each showOrders and written into every row's total, so all rows show the value from
     * the latest page.
     */
    private String timeLength;
    private SwipeToLoadLayout swipe;
    private BaseAdapter adapter;

    /**
     * tabIndex picks the checked status tab (0 based), while orderStatus is used as is for the
     * first load. Neither is derived from the other, so the pair should agree with STATUSES, e.g.
     * tab 1 with status 1.
     */
    public static void start(Context context, int tabIndex, int orderStatus) {
        context.startActivity(new Intent(context, MyOrdersActivity.class).putExtra("tab", tabIndex).putExtra("status", orderStatus));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_orders_orders;
    }

    @Override
    protected ViewPresenter createPresenter() {
        return new OrderListPresenter();
    }

    /**
     * Casts the base class presenter to the type createPresenter returns.
     */
    private OrderListPresenter orderPresenter() {
        return (OrderListPresenter) presenter;
    }

    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.text_my_orders));
        status = getIntent().getIntExtra("status", 0);
        RadioGroup tabs = (RadioGroup) findViewById(R.id.statusTabs);
        String[] names = getResources().getStringArray(R.array.order_tabs_orders);
        // Tab ids are position + 1, so checkedId - 1 below indexes STATUSES; e.g. the third tab
        // has id 3 and lists status 7.
        for (int i = 0; i < names.length; i++) {
            tabs.addView(tab(names[i], i + 1));
        }
        // This tab is checked before the listener is attached, so it sends no request; the first
        // load waits for showStudents.
        tabs.check(getIntent().getIntExtra("tab", 0) + 1);
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                status = STATUSES[checkedId - 1];
                orderPresenter().selectStudent(status, student, 0);
            }
        });
        adapter = new OrderAdapter();
        ((ListView) findViewById(R.id.swipe_target)).setAdapter(adapter);
        swipe = (SwipeToLoadLayout) findViewById(R.id.swipToLoadLayout);
        swipe.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadOrders();
            }
        });
        swipe.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load more keeps the current status and child, so the new page is appended
                // through showOrders.
                orderPresenter().loadMoreOrders(status, student, 0);
            }
        });
        // The child tabs, and with them the first order request, come only once the children
        // arrive in showStudents.
        orderPresenter().loadStudents();
    }

    private RadioButton tab(String text, int id) {
        // Inflated without a parent, so the tab gets the RadioGroup's default layout params when
        // it is added.
        RadioButton button = (RadioButton) LayoutInflater.from(this).inflate(R.layout.item_tab_orders, null);
        button.setId(id);
        button.setText(text);
        return button;
    }

    @Override
    public void showStudents(List<StudentsResponse.Student> list) {
        // A null answer is treated as no children, leaving only the all children tab.
        students = list == null ? new ArrayList<StudentsResponse.Student>() : list;
        RadioGroup tabs = (RadioGroup) findViewById(R.id.childTabs);
        tabs.addView(tab(getString(R.string.text_all_children), 1));
        for (int i = 0; i < students.size(); i++) {
            // Child i gets id i + 2, which keeps id 1 for all children; e.g. the first child has
            // id 2 and maps back to students.get(0).
            tabs.addView(tab(students.get(i).name, i + 2));
        }
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Id 1 builds a new blank Student on every switch rather than reusing one.
                student = checkedId == 1 ? new StudentsResponse.Student() : students.get(checkedId - 2);
                orderPresenter().selectStudent(status, student, 0);
            }
        });
        // This tab is checked after its listener is set, so it fires the first order request for
        // all children, using the status from the intent.
        tabs.check(1);
    }

    @Override
    public void showOrders(List<ParentOrdersResponse.Result.ParentOrder> list, String timeLength, boolean refreshing) {
        this.timeLength = timeLength;
        // A refresh starts from an empty list; otherwise the page is appended, as for load more.
        if (refreshing) {
            orders.clear();
        }
        orders.addAll(list);
        adapter.notifyDataSetChanged();
        // Hides the empty view that an earlier showEmptyOrders may have shown.
        findViewById(R.id.empty).setVisibility(View.GONE);
        stopLoading();
    }

    @Override
    public void showEmptyOrders() {
        // Clearing here too keeps old rows from showing next to the empty view after a filter
        // change.
        orders.clear();
        adapter.notifyDataSetChanged();
        findViewById(R.id.empty).setVisibility(View.VISIBLE);
        stopLoading();
    }

    /**
     * Ends both spinners, since nothing here tracks whether a refresh or a load more started the
     * request.
     */
    @Override
    public void stopLoading() {
        swipe.setRefreshing(false);
        swipe.setLoadingMore(false);
    }

    @Override
    public void showErrorMessage(String message) {
        showError(message);
        stopLoading();
    }

    @Override
    public void showNoMore() {
        showToast(R.string.toast_no_more_orders);
        stopLoading();
    }

    @Override
    public void onRefreshFailed() {
        stopLoading();
    }

    /**
     * Cancel and delete both reload from the first page instead of editing the list in place, so
     * statuses and totals come from the server.
     */
    @Override
    public void onOrderCanceled() {
        reloadOrders();
    }

    @Override
    public void onOrderDeleted() {
        reloadOrders();
    }

    @Override
    public void reloadOrders() {
        orderPresenter().refreshOrders(status, student, 0);
    }

    @Override
    public String getOrderTag() {
        return getPageName();
    }

    @Override
    public android.app.Activity getViewActivity() {
        return this;
    }

    @Override
    public void showLoadingDialog(int messageRes) {
        showLoading(messageRes);
    }

    @Override
    public void dismissLoadingDialog() {
        hideLoading();
    }

    @Override
    public void toastMsg(int messageRes) {
        showToast(messageRes);
    }

    /**
     * Shows a yes/no dialog; the action runs only on the positive button, after the dialog is
     * dismissed.
     */
    private void confirm(int message, final Runnable action) {
        new CommonDialog.CommonDialogBuilder().setContext(this).title(getString(R.string.text_tip_orders))
                .message(getString(message)).positiveText(getString(R.string.text_ok_orders)).negativeText(getString(R.string.text_no_orders))
                .setListener(new CommonDialog.DialogListener() {
                    @Override
                    public void onPositiveClick(DialogInterface dialog) {
                        dialog.dismiss();
                        action.run();
                    }

                    @Override
                    public void onNegativeClick(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                }).build().show();
    }

    /** One order: its number and status, a SubOrderVH row per item, and the actions its status allows. */
    private class OrderAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return orders.size();
        }

        @Override
        public Object getItem(int position) {
            return orders.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a new row on every call and ignores the recycled one, so sub-order views and
         * listeners from another order never carry over.
         */
        @Override
        public View getView(int position, View row, ViewGroup parent) {
            final ParentOrdersResponse.Result.ParentOrder order = orders.get(position);
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            row = inflater.inflate(R.layout.item_order_orders, parent, false);
            ((TextView) row.findViewById(R.id.tradeNo)).setText(getString(R.string.order_trade_number, order.trade_no));
            String[] names = getResources().getStringArray(R.array.order_status_orders);
            ((TextView) row.findViewById(R.id.orderStatus)).setText(order.status < names.length ? names[order.status] : "");
            LinearLayout items = (LinearLayout) row.findViewById(R.id.subOrders);
            for (int i = 0; i < order.sub_order.size(); i++) {
                View item = inflater.inflate(R.layout.item_sub_order_orders, items, false);
                final ParentOrdersResponse.Result.ParentOrder.ParentSubOrder sub = order.sub_order.get(i);
                new SubOrderVH(item).bind(sub, i);
                // Items of orders other than course orders open the order details. Course items
                // are clickable only on the tab whose status is 7, which is judged by the screen's
                // tab and not by the order's own status.
                if (order.order_type != CityCodes.OrderType.CourseType.getValue()) {
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OneToOneOrderDetailActivity.start(MyOrdersActivity.this, order.order_id, order.order_type);
                        }
                    });
                } else if (status == 7) { // a course waiting for a rating: pick its lesson to rate
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommentCourseSelectActivity.start(MyOrdersActivity.this, sub.sub_order_id);
                        }
                    });
                }
                items.addView(item);
            }
            // Status 1 shows cancel and pay, 3, 5 and 6 show delete, and any other status shows no
            // action button.
            boolean unpaid = order.status == 1;
            boolean closed = order.status == 3 || order.status == 5 || order.status == 6;
            TextView total = (TextView) row.findViewById(R.id.total);
            // Unpaid and other orders use different total strings, both filled with the real
            // amount and the shared timeLength.
            total.setText(getString(unpaid ? R.string.text_order_unpaid_total_orders : R.string.text_order_total_orders, order.real_amount, timeLength));
            row.findViewById(R.id.cancel).setVisibility(unpaid ? View.VISIBLE : View.GONE);
            row.findViewById(R.id.pay).setVisibility(unpaid ? View.VISIBLE : View.GONE);
            row.findViewById(R.id.delete).setVisibility(closed ? View.VISIBLE : View.GONE);
            row.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirm(R.string.text_confirm_cancel_order_orders, new Runnable() {
                        @Override
                        public void run() {
                            orderPresenter().cancelOrder(order.order_id);
                        }
                    });
                }
            });
            row.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirm(R.string.text_confirm_delete_order_orders, new Runnable() {
                        @Override
                        public void run() {
                            orderPresenter().deleteOrder(order.order_id);
                        }
                    });
                }
            });
            row.findViewById(R.id.pay).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rebuilds an AddOrderResponse from the listed order, the form the pay
                    // confirmation screen takes. It copies the id, trade number and amount, plus
                    // one goods name per sub-order.
                    AddOrderResponse response = new AddOrderResponse();
                    response.result = new AddOrderResponse.ResultBean();
                    response.result.order_id = order.order_id;
                    response.result.trade_no = order.trade_no;
                    response.result.money = order.real_amount;
                    response.result.goods_names = new ArrayList<>();
                    for (ParentOrdersResponse.Result.ParentOrder.ParentSubOrder sub : order.sub_order) {
                        response.result.goods_names.add(sub.name);
                    }
                    PayOrderConfirmActivity.start(MyOrdersActivity.this, response, false, String.valueOf(order.order_type));
                }
            });
            return row;
        }
    }
}
