/*
 * Loads the cart rows from the server each time the screen resumes and rebuilds the list. Only
 * rows that are not overdue can be ticked, and a running total of the ticked prices is shown.
 * Checkout hands the ticked row ids to SubOrderActivity with type "1". The chosen map is the state
 * these steps share: showCart empties it on every load, each checkbox listener adds or removes its
 * own row and redraws the total, and the submit button reads its keys.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.params.CartListParams;
import com.renteto.parents.api.response.SubOrderListResponse;
import com.renteto.parents.app.pay.model.MarkerC;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.x.R;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/** The shopping cart: the courses ticked (those still on sale) are checked out together. */
public class ShopCarActivity extends BaseMvpActivity {
    /** Ticked cart row id -> its price. */
    private final Map<String, String> chosen = new LinkedHashMap<>();

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ShopCarActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_car_orders;
    }

    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.title_cart_orders));
        ((TextView) findViewById(R.id.submit)).setText(R.string.text_checkout_orders);
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection only shows a toast. Otherwise the keys are copied in
                // LinkedHashMap insertion order, so the order page receives the ids in the order
                // they were ticked.
                if (chosen.isEmpty()) {
                    showToast(R.string.toast_choose_goods_orders);
                } else {
                    SubOrderActivity.start(ShopCarActivity.this, UserSession.getParentId(), new ArrayList<>(chosen.keySet()), "1");
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Ordered rows leave the cart, so it is read again whenever the screen comes back.
        showLoading();
        // The loading view shown above is hidden in onFinish. A server failure and a transport
        // error both go through showError with the message they received.
        addSubscription(ApiClient.request(new CartListParams.Builder().build()).subscribe(new SubscriberAdapter<SubOrderListResponse>() {
            @Override
            public void onSuccess(SubOrderListResponse response) {
                showCart(response.result);
            }

            @Override
            public void onFailure(String code, String message) {
                showError(message);
            }

            @Override
            public void onError(String message) {
                showError(message);
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        }));
    }

    private void showCart(SubOrderListResponse.Result cart) {
        // The selection is cleared before the old rows are removed, so ids of rows that no longer
        // exist cannot be submitted or counted. The showTotal call right after shows 0.00.
        chosen.clear();
        showTotal();
        LinearLayout rows = (LinearLayout) findViewById(R.id.goods);
        rows.removeAllViews();
        findViewById(R.id.empty).setVisibility(cart.data.isEmpty() ? View.VISIBLE : View.GONE);
        for (final SubOrderListResponse.Result.CartGoods goods : cart.data) {
            View row = SubOrderActivity.goodsRow(this, goods);
            CheckBox check = (CheckBox) row.findViewById(R.id.check);
            check.setVisibility(View.VISIBLE);
            // An overdue row (is_overdue "1") gets a visible but disabled checkbox, so it can
            // never enter chosen.
            check.setEnabled(!"1".equals(goods.is_overdue));
            check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                    if (isChecked) {
                        // The map is keyed by cart id, so the same row is held at most once. The
                        // price stays the server's string until showTotal parses it.
                        chosen.put(goods.shopping_cart_id, goods.price);
                    } else {
                        chosen.remove(goods.shopping_cart_id);
                    }
                    showTotal();
                }
            });
            rows.addView(row);
        }
    }

    private void showTotal() {
        // The sum uses BigDecimal so decimal prices add exactly. For example, "99.90" plus "0.10"
        // gives 100.00, a single "50" becomes "50.00" after setScale(2), and an empty selection
        // shows "0.00".
        BigDecimal total = BigDecimal.ZERO;
        for (String price : chosen.values()) {
            total = total.add(new BigDecimal(price));
        }
        ((TextView) findViewById(R.id.total)).setText(getString(R.string.mall_cost, total.setScale(2).toPlainString()));
    }

    @Override
    protected void onDestroy() {
        // The course page that opened the cart is told (its cart callback) that the cart may have changed.
        RxBus.post(new MarkerC());
        super.onDestroy();
    }
}
