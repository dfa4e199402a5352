// Part of the stand-in for the school's backend server: Order/* (the cart, placing, listing, cancelling and deleting orders).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** New orders stay unpaid: payment is the billing service's, whose stand-in pays nothing. */
class OrderController extends Controller {
    /** The order details speak other codes: 1 and 5 done, 2 unpaid, 3 and 6 closed, 4 cancelled (index: the order's status). */
    private static final int[] DETAIL_STATUS = {0, 2, 1, 3, 5, 4, 6};

    OrderController(Store db) {
        super(db);
    }

    /** The parent's cart rows of shopping_cart_ids with their goods; goods no longer on sale are listed in overdue_goods. */
    public Object cartSubOrders(Call call) {
        return cartView(cart(call, call.parent()));
    }

    /** The parent's whole cart, as cartSubOrders shows it. */
    public Object cartList(Call call) {
        return cartView(db.where("cart", "parent_id", s(call.parent(), "id")));
    }

    private JsonObject cartView(List<JsonObject> cart) {
        List<JsonObject> rows = new ArrayList<>();
        List<String> overdue = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject row : cart) {
            JsonObject g = goods(s(row, "goods_id"));
            if (onSale(g)) {
                total = total.add(new BigDecimal(s(g, "price")));
            } else {
                overdue.add(s(g, "name"));
            }
            JsonObject teacher = db.find("teachers", "id", s(g, "teacher_id"));
            rows.add(obj("shopping_cart_id", s(row, "id"), "goods_id", s(g, "id"), "goods_name", s(g, "name"),
                    "photo", s(g, "photo"), "campus_name", campusName(s(g, "campus_id")), "teacher_name", s(teacher, "realname"),
                    "open_date", s(g, "open_date"), "end_date", s(g, "end_date"), "price", s(g, "price"), "is_overdue", onSale(g) ? "0" : "1"));
        }
        return obj("data", array(rows), "total_amount", money(total), "overdue_goods", overdue);
    }

    /** Orders the cart rows of shopping_cart_ids (courses) for the child; real_amount must be their price. */
    public Object addOrder(Call call) {
        JsonObject parent = call.parent();
        JsonObject student = student(parent, call.need("student_id"));
        List<JsonObject> cart = cart(call, parent);
        List<String> overdue = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        JsonArray items = new JsonArray();
        for (JsonObject row : cart) {
            JsonObject g = goods(s(row, "goods_id"));
            if (!onSale(g)) {
                overdue.add(s(g, "name"));
            }
            total = total.add(new BigDecimal(s(g, "price")));
            items.add(obj("goods_id", s(g, "id"), "hours", String.valueOf(g.getAsJsonArray("lessons").size()),
                    "unit_price", s(g, "price"), "amount", s(g, "price")));
        }
        if (!overdue.isEmpty()) {
            throw new Call.Fail("API_CLASS_008", "课程已下架", obj("overdue_goods", overdue));
        }
        checkPrice(call.str("real_amount"), total);
        for (JsonElement item : items) {
            checkUnpaid(call.str("order_submit_type"), parent, student, s(item.getAsJsonObject(), "goods_id"));
        }
        db.all("cart").removeAll(cart);
        return placeOrder(call, parent, student, 1, items);
    }

    /** Orders class_hour hours of the one-to-one course oto_id in the option oto_son_id at campus_id; money must be their price. */
    public Object addOtoOrder(Call call) {
        JsonObject parent = call.parent();
        JsonObject student = student(parent, call.need("student_id"));
        JsonObject g = onSaleGoods(call.need("oto_id"));
        JsonObject option = null;
        for (JsonElement son : g.getAsJsonArray("sons")) {
            if (call.need("oto_son_id").equals(s(son.getAsJsonObject(), "oto_son_id"))) {
                option = son.getAsJsonObject();
            }
        }
        int hours = count(call.str("class_hour"));
        if (option == null || hours <= 0 || !Store.list(g, "campus_ids").contains(call.str("campus_id"))) {
            throw new Call.Fail("API_ORDER_420", "该规格不在售", obj("msg", "请重新选择校区、规格和课时。"));
        }
        BigDecimal total = new BigDecimal(s(option, "unit_price")).multiply(new BigDecimal(hours));
        checkPrice(call.str("money"), total);
        JsonArray items = new JsonArray();
        items.add(obj("goods_id", s(g, "id"), "hours", String.valueOf(hours), "unit_price", s(option, "unit_price"),
                "amount", money(total), "campus_id", call.str("campus_id"), "teaching_mode", s(option, "teaching_mode")));
        return placeOrder(call, parent, student, 2, items);
    }

    /** Orders purchase_number (1..999) lessons of the rolling class course_id; total_price must be their price. */
    public Object addRollingOrder(Call call) {
        JsonObject parent = call.parent();
        JsonObject student = student(parent, call.need("student_id"));
        JsonObject g = onSaleGoods(call.need("course_id"));
        if (count(call.str("purchase_number")) < 1 || count(call.str("purchase_number")) > 999) {
            throw new Call.Fail("API_ORDER_420", "该课时数不在售", obj("msg", "请选择 1 到 999 课时。"));
        }
        BigDecimal total = new BigDecimal(s(g, "price")).multiply(new BigDecimal(call.str("purchase_number")));
        checkPrice(call.str("total_price"), total);
        checkUnpaid(call.str("is_verification"), parent, student, s(g, "id"));
        JsonArray items = new JsonArray();
        items.add(obj("goods_id", s(g, "id"), "hours", call.str("purchase_number"), "unit_price", s(g, "price"), "amount", money(total)));
        return placeOrder(call, parent, student, 3, items);
    }

    /** Cancels an unpaid order; one already cancelled answers API_COMMON_002. */
    public Object cancel(Call call) {
        JsonObject order = order(call.parent(), call.need("order_id"));
        int status = order.get("status").getAsInt();
        if (status == 5) {
            throw new Call.Fail("API_COMMON_002", "订单已取消");
        }
        if (status != 1) {
            throw new Call.Fail("API_ORDER_002", "只能取消未支付的订单");
        }
        order.addProperty("status", 5);
        order.addProperty("cancel_type", "1");
        order.addProperty("modified", Store.now());
        return null;
    }

    /**
     * The payment request of an unpaid order for pay_type 1 (WeChat: data) or 2 (Alipay: order_info).
     * The order stays unpaid until the payment service reports back, which its stand-in never does.
     */
    public Object pay(Call call) {
        JsonObject order = order(call.parent(), call.need("order_id"));
        if (order.get("status").getAsInt() != 1) {
            throw new Call.Fail("API_ORDER_006", "该订单不在待支付状态");
        }
        String nonce = db.newId("n");
        String request = "out_trade_no=" + s(order, "trade_no") + "&total_amount=" + s(order, "real_amount") + "&nonce=" + nonce;
        String sign = Integer.toHexString((request + db.conf("sign_key")).hashCode());
        if ("2".equals(call.need("pay_type"))) {
            return obj("order_info", request + "&sign=" + sign);
        }
        return obj("data", obj("partnerid", "m" + s(order, "merchant_id"), "prepayid", "wx" + s(order, "trade_no") + nonce,
                "package", "Sign=WXPay", "noncestr", nonce, "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", sign));
    }

    /** Removes a cancelled, refunded or finished order from the parent's lists. */
    public Object delete(Call call) {
        JsonObject order = order(call.parent(), call.need("order_id"));
        int status = order.get("status").getAsInt();
        if (status != 3 && status != 5 && status != 6) {
            throw new Call.Fail("API_ORDER_004", "只能删除已关闭的订单");
        }
        order.addProperty("deleted", true);
        return null;
    }

    /** The parent's orders at the call's merchant, newest first, by student_id, course_type (order_type) and status (0: all; 7: paid or finished, not yet rated). */
    public Object list(Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : orders(call.parent())) {
            if ((call.merchant() == null || call.merchant().equals(s(order, "merchant_id")))
                    && (call.str("student_id") == null || call.str("student_id").equals(s(order, "student_id")))
                    && (call.str("course_type") == null || call.str("course_type").equals(s(order, "order_type")))
                    && (call.str("status") == null || "0".equals(call.str("status")) || call.str("status").equals(s(order, "status"))
                    || "7".equals(call.str("status")) && s(order, "status").matches("[26]") && db.find("comments", "order_id", s(order, "order_id")) == null)) {
                rows.add(orderView(order));
            }
        }
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return s(b, "created").compareTo(s(a, "created"));
            }
        });
        JsonObject page = call.page(rows);
        page.addProperty("time_length", db.conf("pay_time_length"));
        return page;
    }

    /** A one-to-one order. */
    public Object otoDetail(Call call) {
        JsonObject order = typed(call, 2);
        JsonObject data = orderView(order);
        data.add("sub_goods", data.remove("sub_order"));
        data.addProperty("status", DETAIL_STATUS[order.get("status").getAsInt()]);
        return obj("data", data);
    }

    /** A rolling-class order, flat. */
    public Object rollingDetail(Call call) {
        JsonObject order = typed(call, 3);
        JsonObject data = subOrder(order, order.getAsJsonArray("items").get(0).getAsJsonObject());
        for (String key : new String[]{"status", "cancel_type", "modified", "trade_no", "created", "order_id", "real_amount"}) {
            data.add(key, order.get(key));
        }
        data.addProperty("status", DETAIL_STATUS[order.get("status").getAsInt()]);
        data.addProperty("course_name", s(data, "name"));
        data.addProperty("payment_method", s(order, "pay_type"));
        return data;
    }

    private JsonObject typed(Call call, int type) {
        JsonObject order = order(call.parent(), call.need("order_id"));
        if (order.get("order_type").getAsInt() != type) {
            throw new Call.Fail("API_ORDER_005", "不是这类订单");
        }
        return order;
    }

    private List<JsonObject> cart(Call call, JsonObject parent) {
        List<JsonObject> rows = new ArrayList<>();
        for (String id : call.list("shopping_cart_ids")) {
            JsonObject row = db.find("cart", "id", id);
            if (row == null && "course".equals(s(goods(id), "kind"))) {
                // Signing up from the course page names the goods themselves.
                row = obj("parent_id", s(parent, "id"), "goods_id", id);
            }
            if (row == null || !s(parent, "id").equals(s(row, "parent_id"))) {
                throw new Call.Fail("API_CART_001", "不在购物车中：" + id);
            }
            rows.add(row);
        }
        if (rows.isEmpty()) {
            throw new Call.Fail("API_CART_002", "未选择购物车中的课程");
        }
        return rows;
    }

    private JsonObject onSaleGoods(String id) {
        JsonObject g = goods(id);
        if (!onSale(g)) {
            throw new Call.Fail("API_CLASS_008", "已下架", obj("overdue_goods", new String[]{g == null ? id : s(g, "name")}));
        }
        return g;
    }

    private static void checkPrice(String asked, BigDecimal total) {
        if (!sameMoney(asked, money(total))) {
            throw new Call.Fail("API_ORDER_417", "价格已变动",
                    obj("msg", "现价为 " + money(total) + "，请重新核对订单。"));
        }
    }

    /** With verification ("1"), an unpaid order of the same goods for the child is reported first. */
    private void checkUnpaid(String verification, JsonObject parent, JsonObject student, String goodsId) {
        JsonObject unpaid = "1".equals(verification) ? unpaidOrderOf(parent, student, goodsId) : null;
        if (unpaid != null) {
            throw new Call.Fail("API_ORDER_003", "已有未支付的订单", obj("order_id", s(unpaid, "order_id"),
                    "msg", s(student, "name") + " 已有该课程的未支付订单 " + s(unpaid, "trade_no") + "。"));
        }
    }

    static int count(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
