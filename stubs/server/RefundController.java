// Part of the stand-in for the school's backend server: Refund/* (refundable orders, applying for and withdrawing refunds).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/** A refund's status: 1 withdrawn, 2 applied for, 3 refunded, 4 rejected. While applied for, its orders are in status 4. */
class RefundController extends Controller {
    RefundController(Store db) {
        super(db);
    }

    /** What refunding the paid order(s) would return: a course's unused lessons' share, the rest in full. */
    public Object orderDetails(Call call) {
        List<JsonObject> orders = refundable(call);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : orders) {
            for (JsonElement item : order.getAsJsonArray("items")) {
                JsonObject sub = subOrder(order, item.getAsJsonObject());
                String date = s(sub, "sub_start_date") == null ? s(order, "created") : s(sub, "sub_start_date") + " ~ " + s(sub, "sub_end_date");
                rows.add(obj("goods_name", s(sub, "name"), "date", date,
                        "student_name", s(sub, "student_name"), "teacher_name", s(sub, "sub_teacher_name"),
                        "teacher_photo", s(sub, "sub_teacher_photo"), "real_amount", s(sub, "real_amount")));
            }
        }
        return obj("data", obj("quit_amount", money(refundable(orders)), "sub_order", array(rows)));
    }

    /** Applies for the refund of money (at most the refundable amount) for the paid order(s). */
    public Object addRefund(Call call) {
        JsonObject parent = call.parent();
        List<JsonObject> orders = refundable(call);
        BigDecimal most = refundable(orders);
        if (call.str("money") == null || new BigDecimal(call.str("money")).compareTo(most) > 0) {
            throw new Call.Fail("API_REFUND_002", "最多可退 " + money(most) + " 元");
        }
        JsonArray ids = new JsonArray();
        for (JsonObject order : orders) {
            order.addProperty("status", 4);
            ids.add(s(order, "order_id"));
        }
        String number = db.newId("R");
        db.insert("refunds", obj("service_number", number, "parent_id", s(parent, "id"), "merchant_id", s(orders.get(0), "merchant_id"),
                "order_ids", ids, "type", call.str("type"), "specify", call.str("specify"), "money", money(new BigDecimal(call.str("money"))),
                "quit_reason", call.fields.get("quit_reason"), "status", "2", "created", Store.now()));
        return obj("status", "1", "service_number", number);
    }

    /** Withdraws an application still waiting; its orders are paid ones again. */
    public Object cancelApply(Call call) {
        JsonObject refund = refund(call);
        if (!"2".equals(s(refund, "status"))) {
            throw new Call.Fail("API_REFUND_003", "该申请已不能撤回");
        }
        refund.addProperty("status", "1");
        for (String id : Store.list(refund, "order_ids")) {
            db.find("orders", "order_id", id).addProperty("status", 2);
        }
        return obj("status", "1");
    }

    public Object detail(Call call) {
        return view(refund(call));
    }

    /** The parent's paid orders at the merchant whose trade number or goods contain conditions_info. */
    public Object orders(Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : orders(call.parent(), 2)) {
            JsonObject view = orderView(order);
            if (atMerchant(call, order) && matches(view, call.str("conditions_info"))) {
                rows.add(view);
            }
        }
        return call.page(rows);
    }

    /** The parent's refunds at the merchant, newest first, by status (type) and key_name (number, trade number or goods). */
    public Object records(Call call) {
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> refunds = db.where("refunds", "parent_id", s(call.parent(), "id"));
        for (int i = refunds.size() - 1; i >= 0; i--) {
            JsonObject view = view(refunds.get(i));
            if (atMerchant(call, refunds.get(i)) && (call.str("type") == null || call.str("type").equals(s(view, "status")))
                    && matches(view, call.str("key_name"))) {
                rows.add(view);
            }
        }
        return call.page(rows);
    }

    private JsonObject view(JsonObject refund) {
        JsonObject view = refund.deepCopy();
        JsonArray orders = new JsonArray();
        for (String id : Store.list(refund, "order_ids")) {
            orders.add(orderView(db.find("orders", "order_id", id)));
        }
        view.add("orders", orders);
        return view;
    }

    private JsonObject refund(Call call) {
        JsonObject refund = db.find("refunds", "service_number", call.need("service_number"));
        if (refund == null || !s(call.parent(), "id").equals(s(refund, "parent_id"))) {
            throw new Call.Fail("API_REFUND_004", "退款不存在");
        }
        return refund;
    }

    /** The paid orders order_id_list (or order_id) names. */
    private List<JsonObject> refundable(Call call) {
        JsonObject parent = call.parent();
        List<String> ids = call.list("order_id_list");
        if (ids.isEmpty()) {
            ids.add(call.need("order_id"));
        }
        List<JsonObject> orders = new ArrayList<>();
        for (String id : ids) {
            JsonObject order = order(parent, id);
            if (order.get("status").getAsInt() != 2) {
                throw new Call.Fail("API_REFUND_001", "只有已支付的订单可以退款");
            }
            orders.add(order);
        }
        return orders;
    }

    private BigDecimal refundable(List<JsonObject> orders) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject order : orders) {
            for (JsonElement item : order.getAsJsonArray("items")) {
                BigDecimal amount = new BigDecimal(s(item.getAsJsonObject(), "amount"));
                JsonObject g = goods(s(item.getAsJsonObject(), "goods_id"));
                if (g.has("lessons") && g.getAsJsonArray("lessons").size() > 0) {
                    int left = 0;
                    for (JsonElement lesson : g.getAsJsonArray("lessons")) {
                        left += s(lesson.getAsJsonObject(), "open_date").compareTo(Store.today()) >= 0 ? 1 : 0;
                    }
                    amount = amount.multiply(new BigDecimal(left)).divide(new BigDecimal(g.getAsJsonArray("lessons").size()), 2, BigDecimal.ROUND_DOWN);
                }
                sum = sum.add(amount);
            }
        }
        return sum;
    }

    private static boolean atMerchant(Call call, JsonObject row) {
        return call.merchant() == null || call.merchant().equals(s(row, "merchant_id"));
    }

    /** Whether the text occurs in an order / refund number, trade number or goods name of the row (or its orders); null matches. */
    private static boolean matches(JsonElement row, String text) {
        if (text == null) {
            return true;
        }
        if (row.isJsonArray()) {
            for (JsonElement item : row.getAsJsonArray()) {
                if (matches(item, text)) {
                    return true;
                }
            }
        } else if (row.isJsonObject()) {
            for (java.util.Map.Entry<String, JsonElement> field : row.getAsJsonObject().entrySet()) {
                boolean named = field.getKey().matches("order_id|service_number|trade_no|name");
                if (named ? field.getValue().getAsString().contains(text) : matches(field.getValue(), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
