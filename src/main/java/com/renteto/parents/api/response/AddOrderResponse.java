/*
 * Reply to placing an order, with the trade number, amount, order id, goods names, a message and
 * any overdue goods.
 */
package com.renteto.parents.api.response;

import java.io.Serializable;
import java.util.List;

public class AddOrderResponse extends BaseResponse {
    public ResultBean result;

    /**
     * ResultBean is Serializable because Java serialization of the Serializable response also
     * writes this field.
     */
    public static class ResultBean implements Serializable {
        public String trade_no;
        public String money;
        public String order_id;
        public List<String> goods_names;
        public String msg;
        public List<String> overdue_goods;
    }
}
