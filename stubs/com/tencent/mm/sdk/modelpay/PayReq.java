// Stand-in for the old WeChat SDK's PayReq (com.tencent.mm.sdk.modelpay): a payment request.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.d.b_2;

public class PayReq extends b_2 {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
