/*
 * Shows a placed order's trade number, goods and amount, then pays it by the chosen method. The
 * web option opens a cashier page built from the order fields plus the mini program query string.
 * The other options ask the server for payment parameters and hand them to the Alipay or WeChat
 * helper. The pay button's visibility doubles as the unpaid flag: it is hidden only after a paid
 * result, and back navigation reads it.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.params.OrderPaymentParams;
import com.renteto.parents.api.response.AddOrderResponse;
import com.renteto.parents.api.response.OrderPaymentResponse;
import com.renteto.parents.app.pay.model.Status;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.x.R;
import com.renteto.parents.x.api.alipay.AlipayPayHelper;
import com.renteto.parents.x.api.wxpay.WxPayHelper;
import com.renteto.parents.x.api.wxprogram.WxMiniProgram;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.ui.mine.activity.CodePayWebActivity;
import com.renteto.parents.x.ui.mine.activity.MyOrdersActivity;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import rx.functions.Action1;

/**
 * Pays a placed order with WeChat or Alipay (or on the school's web cashier). Only the payment service can mark an order paid: while
 * it has not said so, the screen shows the order as unpaid (it stays in my orders, to be paid later).
 */
public class PayOrderConfirmActivity extends BaseMvpActivity {
    /**
     * A relative page path, which AppConfig.buildUrl makes absolute together with the order query.
     */
    private static final String CASHIER_PAGE = "view/Pay/cashier.html";
    /**
     * Read from the intent in initViews; every later step uses its order id.
     */
    private AddOrderResponse.ResultBean order;
    /**
     * True when the screen opens right after an order is placed; back then leads to my orders if
     * the order is still unpaid.
     */
    private boolean fromOrder;

    /** fromOrder: the order was just placed, so leaving unpaid leads to the unpaid orders. Any order type pays alike. */
    public static void start(Activity activity, AddOrderResponse response, boolean fromOrder, String orderType) {
        // Only the order result and the flag travel in the intent.
        activity.startActivity(new Intent(activity, PayOrderConfirmActivity.class)
                .putExtra("order", response.result).putExtra("from_order", fromOrder));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_order_orders;
    }

    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.title_pay_orders));
        order = (AddOrderResponse.ResultBean) getIntent().getSerializableExtra("order");
        fromOrder = getIntent().getBooleanExtra("from_order", false);
        ((TextView) findViewById(R.id.tradeNo)).setText(getString(R.string.order_trade_number, order.trade_no));
        ((TextView) findViewById(R.id.goodsNames)).setText(order.goods_names == null ? "" : TextUtils.join("\n", order.goods_names));
        ((TextView) findViewById(R.id.money)).setText(getString(R.string.mall_cost, order.money));
        findViewById(R.id.pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int type = ((RadioGroup) findViewById(R.id.payTypes)).getCheckedRadioButtonId();
                if (type == R.id.webPay) {
                    // The school's cashier page takes the order and the session as the mini program does.
                    Map<String, String> params = new LinkedHashMap<>();
                    // A LinkedHashMap keeps the query parameters in insertion order.
                    params.put("order_id", order.order_id);
                    params.put("trade_no", order.trade_no);
                    params.put("money", order.money);
                    CodePayWebActivity.launch(PayOrderConfirmActivity.this, getString(R.string.title_cashier_orders),
                            AppConfig.buildUrl(CASHIER_PAGE, params) + WxMiniProgram.buildQueryString());
                } else {
                    // Alipay maps to "2"; every other non-web choice maps to "1", including none
                    // checked, where the id is -1.
                    pay(type == R.id.alipay ? "2" : "1");
                }
            }
        });
    }

    private void pay(final String payType) {
        showLoading();
        addSubscription(ApiClient.request(new OrderPaymentParams.Builder().orderId(order.order_id).payType(payType).build())
                .subscribe(new SubscriberAdapter<OrderPaymentResponse>() {
                    @Override
                    public void onSuccess(OrderPaymentResponse response) {
                        // The same payType picks the client flow: "2" passes the order_info string
                        // to Alipay, and otherwise WeChat gets the data object.
                        if ("2".equals(payType)) {
                            payByAlipay(response.result.order_info);
                        } else {
                            // WeChat answers the app's pay entry screen, which this app has not: the order stays unpaid here.
                            new WxPayHelper(PayOrderConfirmActivity.this).sendPayRequest(response.result.data);
                            showPayState(false);
                        }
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

    private void payByAlipay(String orderInfo) {
        addSubscription(AlipayPayHelper.payByAlipay(this, orderInfo).subscribe(new Action1<Map<String, String>>() {
            @Override
            public void call(Map<String, String> result) {
                // Only a resultStatus of "9000" counts as paid; any other status, or none, shows
                // unpaid.
                showPayState("9000".equals(result.get("resultStatus")));
            }
        }));
    }

    private void showPayState(boolean paid) {
        TextView state = (TextView) findViewById(R.id.payState);
        // The state text appears after the first attempt and is updated on each later one.
        state.setVisibility(View.VISIBLE);
        state.setText(paid ? R.string.text_paid_orders : R.string.text_unpaid_orders);
        // Hiding pay on success stops a second payment and tells handleBack that the order is
        // paid.
        findViewById(R.id.pay).setVisibility(paid ? View.GONE : View.VISIBLE);
        if (paid) {
            // A Status carrying this order id is posted on RxBus only when the order is paid.
            RxBus.post(new Status(2, order.order_id));
        }
    }

    @Override
    protected void handleBack() {
        // A just-placed order that is left unpaid opens my orders before this screen closes; a
        // paid order, or one opened from elsewhere, just closes.
        if (fromOrder && findViewById(R.id.pay).getVisibility() == View.VISIBLE) {
            MyOrdersActivity.start(this, 1, 1);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // System back takes the same path as handleBack.
        handleBack();
    }
}
