/*
 * Payment request for an order in one of two forms: the structured data fields or the order_info
 * string.
 */
package com.renteto.parents.api.response;

import com.google.gson.annotations.SerializedName;

public class OrderPaymentResponse extends BaseResponse {
    public ResultBean result;

    public static class ResultBean {
        public DataBean data;
        /** The Alipay order string. */
        public String order_info;

        /** WeChat pay request fields. */
        public static class DataBean {
            public String partnerid;
            public String prepayid;
            /**
             * The JSON key is the Java keyword package, so the field is named packageX and Gson's
             * SerializedName maps it back to that key.
             */
            @SerializedName("package")
            public String packageX;
            public String noncestr;
            public String timestamp;
            public String sign;
        }
    }
}
