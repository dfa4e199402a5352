/*
 * Starts payment in a WeChat mini program by building a page path with order, session and app
 * details as query parameters and sending a launch request through the WeChat open SDK. The
 * constructor makes the IWXAPI that launchPay later uses, so a new instance must be created with a
 * Context before paying. Session values come from UserSession and UserSession at call time.
 */
package com.renteto.parents.x.api.wxprogram;

import android.content.Context;

import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.api.response.AddOrderResponse;
import com.renteto.parents.api.util.VersionUtil;
import com.renteto.parents.x.config.AppConfig;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信小程序支付
 */

public class WxMiniProgram
{
    private IWXAPI wxApi;

    public WxMiniProgram(Context context)
    {
        wxApi = WXAPIFactory.createWXAPI(context, AppConfig.getAppId());
    }

    /**
     * Takes the order result from the add-order response plus the chosen pay type, and sends one
     * launch request per call.
     */
    public void launchPay(AddOrderResponse.ResultBean body, String payType)
    {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        //原始id,小程序id
        req.userName = "YOUR_MINI_PROGRAM_ORIGINAL_ID";
        //路径
        StringBuilder stringBuilder =new StringBuilder("");
        stringBuilder.append("pages/pay/main?");
        stringBuilder.append("trade_no=").append(body.trade_no);
        stringBuilder.append("&money=").append(body.money);
        stringBuilder.append("&parent_id=").append(UserSession.getParentId());
        stringBuilder.append("&order_id=").append(body.order_id);
        stringBuilder.append("&pay_type=").append(payType);

        stringBuilder.append("&project_id=").append(UserSession.getProjectId());
        stringBuilder.append("&type=").append("1");
        stringBuilder.append("&app_type=").append("2");
        stringBuilder.append("&is_online=").append("1");//判断线上支付
        stringBuilder.append("&platform_type=").append(AppConfig.PLATFORM_TYPE);
        // buildQueryString begins with "&", so the shared token, merchant and version parameters
        // join straight after invoice_type=1.
        stringBuilder.append("&invoice_type=1").append(buildQueryString());//传给支付页面的公用参数
        // goods_name is added only when the list is non-null and non-empty; names are joined by
        // commas with none trailing, so ["A","B"] gives "&goods_name=A,B".
        if (body.goods_names != null && body.goods_names.size() > 0)
        {
            stringBuilder.append("&goods_name=");
            for (int i = 0; i < body.goods_names.size(); i++)
            {
                stringBuilder.append(body.goods_names.get(i));
                if (i != body.goods_names.size() - 1) stringBuilder.append(",");
            }

        }

        req.path = stringBuilder.toString();
        req.miniprogramType = 0;//小程序版本类型，0为正式版
        wxApi.sendReq(req);
    }

    /**
     * Builds the parameters shared with the payment page; it calls methods on UserSession.token,
     * so a session token must exist first or a NullPointerException follows.
     */
    public static String buildQueryString()
    {
        return "&token_key=" + UserSession.token.getTokenKey() + "&token_val=" + UserSession.token.getTokenValue() + "&packey=" +
                "YOUR_PACKEY" + "&data_type=json&merchant_id=" + UserSession.getMerchantId() + "&version=" + VersionUtil.getVersionName();
    }

}
