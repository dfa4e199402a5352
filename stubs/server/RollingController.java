// Part of the stand-in for the school's backend server: Rolling/* (rolling classes, sold by the lesson).
package server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class RollingController extends Controller {
    RollingController(Store db) {
        super(db);
    }

    /** The merchant's rolling classes on sale in the city, by course_name (part), category (level) and campus_id; nearby sorts nearest first. */
    public Object list(final Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : goodsHere(call, "rolling")) {
            if (onSale(g) && under(s(g, "category"), call.str("category"))
                    && (call.str("course_name") == null || s(g, "name").contains(call.str("course_name")))
                    && (call.str("campus_id") == null || call.str("campus_id").equals(s(g, "campus_id")))) {
                JsonObject view = view(g);
                view.addProperty("nearest", distance(km(call, db.find("campuses", "id", s(g, "campus_id"))), "km"));
                rows.add(view);
            }
        }
        if ("true".equals(call.str("nearby"))) {
            Collections.sort(rows, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return Double.compare(far(a), far(b));
                }

                private double far(JsonObject view) {
                    double km = km(call, db.find("campuses", "id", s(goods(s(view, "course_id")), "campus_id")));
                    return km < 0 ? Double.MAX_VALUE : km;
                }
            });
        }
        return call.page(rows);
    }

    /** A rolling class on sale (API_GOODS_456 otherwise), with the lesson counts it offers. */
    public Object detail(Call call) {
        JsonObject view = view(course(call));
        view.add("lessons", course(call).get("counts"));
        return view;
    }

    /** The order to confirm: purchase_number (1..999) lessons of course_id and their price. */
    public Object submitInfo(Call call) {
        JsonObject g = course(call);
        int lessons = OrderController.count(call.str("purchase_number"));
        if (lessons < 1 || lessons > 999) {
            throw new Call.Fail("API_ORDER_420", "该课时数不在售");
        }
        JsonObject view = view(g);
        view.addProperty("purchase_number", call.str("purchase_number"));
        view.addProperty("total_price", money(new BigDecimal(s(g, "price")).multiply(new BigDecimal(call.str("purchase_number")))));
        return view;
    }

    private JsonObject course(Call call) {
        JsonObject g = goods(call.need("course_id"));
        if (!onSale(g) || !"rolling".equals(s(g, "kind"))) {
            throw new Call.Fail("API_GOODS_456", "该班级不在售");
        }
        return g;
    }

    private JsonObject view(JsonObject g) {
        return obj("course_id", s(g, "id"), "course_imgs", s(g, "photo"), "course_name", s(g, "name"),
                "campus_name", campusName(s(g, "campus_id")), "unit_price", s(g, "price"), "intro", s(g, "intro"));
    }
}
