/*
 * Fills a reusable WeChat PayReq from a server payment response and sends it through an IWXAPI
 * created for the configured app id.
 */
package com.renteto.parents.x.api.wxpay;

import android.app.Activity;

import com.renteto.parents.api.response.OrderPaymentResponse;
import com.renteto.parents.x.config.AppConfig;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WxPayHelper {

    /**
     * One request object is reused, and every sendPayRequest overwrites all the fields it sends.
     */
    private PayReq payReq;
    private IWXAPI wxApi;

    public WxPayHelper(Activity activity) {
        wxApi = WXAPIFactory.createWXAPI(activity, AppConfig.getAppId());
        payReq = new PayReq();
    }

    public void sendPayRequest(OrderPaymentResponse.ResultBean.DataBean dataBean) {
        payReq.appId = AppConfig.getAppId();
        payReq.partnerId = dataBean.partnerid;
        payReq.prepayId = dataBean.prepayid;
        payReq.packageValue = dataBean.packageX;
        payReq.nonceStr = dataBean.noncestr;
        // The timestamp is converted to text by string concatenation.
        payReq.timeStamp = dataBean.timestamp + "";
        payReq.sign = dataBean.sign;
        sendWxRequest();
    }

    private void sendWxRequest() {
        // The app is registered with WeChat before every send, so the constructor does not need to
        // register it.
        wxApi.registerApp(AppConfig.getAppId());
        wxApi.sendReq(payReq);
    }

}
