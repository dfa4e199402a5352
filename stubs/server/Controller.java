// Part of the stand-in for the school's backend server: base of the handlers, with the lookups and views they share.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * A handler serves the paths "Name/action" of its class NameController: each public method
 * action(Call) is one endpoint. Tables: "goods" holds everything sold (kind course, rolling or
 * oto); an order's "items" name goods. Order status: 1 unpaid, 2 paid, 3 refunded, 4 refund
 * applied, 5 cancelled, 6 finished. order_type: 1 course, 2 one-to-one, 3 rolling class.
 */
abstract class Controller {
    private static final Gson GSON = new Gson();
    final Store db;

    Controller(Store db) {
        this.db = db;
    }

    static String s(JsonObject row, String field) {
        return Store.s(row, field);
    }

    /** A JSON object from key, value pairs (null values are left out). */
    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] != null) {
                o.add((String) pairs[i], pairs[i + 1] instanceof JsonElement ? (JsonElement) pairs[i + 1] : GSON.toJsonTree(pairs[i + 1]));
            }
        }
        return o;
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(row);
        }
        return array;
    }

    /** Whether a category level ("1-11-111") lies under the filter level ("1-11"); a null filter takes all. */
    static boolean under(String level, String filter) {
        return filter == null || level != null && (level.equals(filter) || level.startsWith(filter + "-"));
    }

    static String money(BigDecimal value) {
        return value.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    static boolean sameMoney(String a, String b) {
        try {
            return a != null && new BigDecimal(a).compareTo(new BigDecimal(b)) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** Kilometres from the call's lng / lat to the campus; -1 when either has no location. */
    static double km(Call call, JsonObject campus) {
        try {
            double lat1 = Math.toRadians(Double.parseDouble(call.str("lat")));
            double lat2 = Math.toRadians(Double.parseDouble(s(campus, "lat")));
            double dLng = Math.toRadians(Double.parseDouble(s(campus, "lng")) - Double.parseDouble(call.str("lng")));
            return 6371 * Math.acos(Math.min(1, Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(dLng)));
        } catch (NullPointerException | NumberFormatException e) {
            return -1;
        }
    }

    /** The distance with one decimal and the unit ("" where the app adds its own); none (null) when unknown. */
    static String distance(double km, String unit) {
        return km < 0 ? null : String.format("%.1f", km) + unit;
    }

    JsonObject goods(String id) {
        return db.find("goods", "id", id);
    }

    String campusName(String campusId) {
        return s(db.find("campuses", "id", campusId), "name");
    }

    /** Goods on sale: status 1 and not past their end date. */
    static boolean onSale(JsonObject goods) {
        String end = s(goods, "end_date");
        return goods != null && "1".equals(s(goods, "status")) && (end == null || end.compareTo(Store.today()) >= 0);
    }

    /** Campuses of the call's merchant (all merchants' when it names none) in its city_id and district_id (when given). */
    List<JsonObject> campusesHere(Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject campus : db.all("campuses")) {
            if ((call.merchant() == null || call.merchant().equals(s(campus, "merchant_id")))
                    && (call.str("city_id") == null || call.str("city_id").equals(s(campus, "city_id")))
                    && (call.str("district_id") == null || call.str("district_id").equals(s(campus, "district_id")))) {
                rows.add(campus);
            }
        }
        return rows;
    }

    /** Goods of the call's merchant (all merchants' when it names none) in the call's city. */
    List<JsonObject> goodsHere(Call call, String kind) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : db.where("goods", "kind", kind)) {
            JsonObject campus = db.find("campuses", "id", s(g, "campus_id"));
            if ((call.merchant() == null || call.merchant().equals(s(g, "merchant_id")))
                    && (call.str("city_id") == null || call.str("city_id").equals(s(campus, "city_id")))) {
                rows.add(g);
            }
        }
        return rows;
    }

    /** A merchant as the login and merchant list show it to this parent. */
    static JsonObject merchantView(JsonObject parent, JsonObject merchant) {
        return obj("merchant_id", s(merchant, "merchant_id"), "merchant_name", s(merchant, "merchant_name"),
                "logo", s(merchant, "logo"), "share_merchant_name", s(merchant, "share_merchant_name"),
                "login_city_id", s(parent, "login_city_id"), "login_city_name", s(parent, "login_city_name"),
                "is_default", s(merchant, "merchant_id").equals(s(parent, "merchant_id")) ? "1" : "0");
    }

    JsonObject student(JsonObject parent, String studentId) {
        JsonObject student = db.find("students", "id", studentId);
        if (student == null || !s(parent, "id").equals(s(student, "parent_id"))) {
            throw new Call.Fail("API_STUDENT_001", "孩子不存在");
        }
        return student;
    }

    JsonObject order(JsonObject parent, String orderId) {
        JsonObject order = db.find("orders", "order_id", orderId);
        if (order == null || order.has("deleted") || !s(parent, "id").equals(s(order, "parent_id"))) {
            throw new Call.Fail("API_ORDER_001", "订单不存在");
        }
        return order;
    }

    /** The parent's orders in the given statuses (all when none are given). */
    List<JsonObject> orders(JsonObject parent, Integer... statuses) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : db.where("orders", "parent_id", s(parent, "id"))) {
            int status = order.get("status").getAsInt();
            boolean match = statuses.length == 0;
            for (int wanted : statuses) {
                match |= status == wanted;
            }
            if (match && !order.has("deleted")) {
                rows.add(order);
            }
        }
        return rows;
    }

    /** One item of an order as the order lists and details show it (no class transfers here: one applied to quit (4) is still in class). */
    JsonObject subOrder(JsonObject order, JsonObject item) {
        JsonObject g = goods(s(item, "goods_id"));
        JsonObject teacher = db.find("teachers", "id", s(g, "teacher_id"));
        String campus = campusName(item.has("campus_id") ? s(item, "campus_id") : s(g, "campus_id"));
        return obj("sub_order_id", s(item, "sub_order_id"), "order_id", s(order, "order_id"), "goods_id", s(g, "id"),
                "courses_id", s(g, "id"), "order_type", order.get("order_type"), "sub_status", "4".equals(s(order, "status")) ? "2" : s(order, "status"), "sub_is_online", s(g, "is_online"),
                "sub_goods_name", s(g, "name"), "name", s(g, "name"), "small_photo", s(g, "photo"), "photo", s(g, "photo"),
                "sub_teacher_name", s(teacher, "realname"), "sub_teacher_photo", s(teacher, "photo"),
                "teacher_id", s(teacher, "id"), "sub_start_date", s(g, "open_date"), "sub_end_date", s(g, "end_date"),
                "sub_campus_name", campus, "campus_name", campus, "student_id", s(order, "student_id"),
                "student_name", s(order, "student_name"), "student_num", "1", "buy_class_hour", s(item, "hours"),
                "unit_price", s(item, "unit_price"), "sub_real_amount", s(item, "amount"), "real_amount", s(item, "amount"),
                "teaching_mode", s(item, "teaching_mode"));
    }

    /** An order with its items under "sub_order". */
    JsonObject orderView(JsonObject order) {
        List<JsonObject> subs = new ArrayList<>();
        for (JsonElement item : order.getAsJsonArray("items")) {
            subs.add(subOrder(order, item.getAsJsonObject()));
        }
        return obj("order_id", s(order, "order_id"), "trade_no", s(order, "trade_no"), "status", order.get("status"),
                "order_type", order.get("order_type"), "created", s(order, "created"), "modified", s(order, "modified"),
                "cancel_type", s(order, "cancel_type"), "pay_type", s(order, "pay_type"), "real_amount", s(order, "real_amount"),
                "student_name", s(order, "student_name"), "sub_order", array(subs));
    }

    /** The items the parent's children (or the one child) hold: of paid, refund-applied and finished orders. */
    List<JsonObject> bought(JsonObject parent, String studentId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : orders(parent, 2, 4, 6)) {
            if (studentId == null || studentId.equals(s(order, "student_id"))) {
                for (JsonElement item : order.getAsJsonArray("items")) {
                    rows.add(subOrder(order, item.getAsJsonObject()));
                }
            }
        }
        return rows;
    }

    /** Creates an unpaid order of the parent's child for the items; the reply of the add-order calls. */
    JsonObject placeOrder(Call call, JsonObject parent, JsonObject student, int type, JsonArray items) {
        BigDecimal total = BigDecimal.ZERO;
        List<String> names = new ArrayList<>();
        for (JsonElement item : items) {
            total = total.add(new BigDecimal(s(item.getAsJsonObject(), "amount")));
            item.getAsJsonObject().addProperty("sub_order_id", db.newId("so"));
            names.add(s(goods(s(item.getAsJsonObject(), "goods_id")), "name"));
        }
        String id = db.newId("");
        db.insert("orders", obj("order_id", id, "parent_id", s(parent, "id"),
                "merchant_id", call.merchant() != null ? call.merchant() : s(parent, "merchant_id"),
                "student_id", s(student, "id"), "student_name", s(student, "name"), "order_type", type, "status", 1,
                "trade_no", "T" + id, "created", Store.now(), "modified", Store.now(), "real_amount", money(total), "items", items));
        return obj("order_id", id, "trade_no", "T" + id, "money", money(total), "goods_names", names);
    }

    /** The child's unpaid order of these goods, if any (a second order asks first). */
    JsonObject unpaidOrderOf(JsonObject parent, JsonObject student, String goodsId) {
        for (JsonObject order : orders(parent, 1)) {
            for (JsonElement item : order.getAsJsonArray("items")) {
                if (s(student, "id").equals(s(order, "student_id")) && goodsId.equals(s(item.getAsJsonObject(), "goods_id"))) {
                    return order;
                }
            }
        }
        return null;
    }
}
