/*
 * Wraps the Alipay SDK pay call in an RxJava Observable that emits the result map returned by the
 * SDK.
 */
package com.renteto.parents.x.api.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.renteto.parents.common.rx.SchedulerTransformer;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class AlipayPayHelper {
    public static Observable<Map<String, String>> payByAlipay(final Activity activity, String orderInfo) {
        // Nothing runs until subscription; payV2 blocks until the pay flow returns, so the thread
        // it runs on is set by SchedulerTransformer.applySchedulers.
        return Observable.just(orderInfo).map(new Func1<String, Map<String, String>>() {
            @Override
            public Map<String, String> call(String sOrderInfo) {
                PayTask aliPay = new PayTask(activity);
                return aliPay.payV2(sOrderInfo, true);
            }
        }).compose(SchedulerTransformer.<Map<String, String>>applySchedulers());
    }
}
