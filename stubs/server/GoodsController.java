// Part of the stand-in for the school's backend server: Goods/* (courses picked for the home page).
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class GoodsController extends Controller {
    GoodsController(Store db) {
        super(db);
    }

    /** The merchant's hot and discounted courses on sale in the city. */
    public Object discountHot(Call call) {
        List<JsonObject> hot = new ArrayList<>();
        List<JsonObject> discount = new ArrayList<>();
        for (JsonObject g : goodsHere(call, "course")) {
            if (onSale(g) && "1".equals(s(g, "hot"))) {
                hot.add(view(g));
            }
            if (onSale(g) && "1".equals(s(g, "discount"))) {
                discount.add(view(g));
            }
        }
        return obj("hot_goods", array(hot), "discount_goods", array(discount));
    }

    /** The merchant's courses on sale in the city that parent_id's children don't have yet, nearest first. */
    public Object recommend(final Call call) {
        List<String> had = new ArrayList<>();
        JsonObject parent = db.find("parents", "id", call.str("parent_id"));
        for (JsonObject course : parent == null ? new ArrayList<JsonObject>() : bought(parent, null)) {
            had.add(s(course, "goods_id"));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : goodsHere(call, "course")) {
            if (onSale(g) && !had.contains(s(g, "id"))) {
                rows.add(g);
            }
        }
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Double.compare(far(a), far(b));
            }

            private double far(JsonObject g) {
                double km = km(call, db.find("campuses", "id", s(g, "campus_id")));
                return km < 0 ? Double.MAX_VALUE : km;
            }
        });
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject g : rows) {
            views.add(view(g));
        }
        return views;
    }

    private JsonObject view(JsonObject g) {
        JsonObject campus = db.find("campuses", "id", s(g, "campus_id"));
        JsonObject teacher = db.find("teachers", "id", s(g, "teacher_id"));
        return obj("id", s(g, "id"), "name", s(g, "name"), "tag", s(g, "tag"), "photo", s(g, "photo"),
                "districtinfo", s(db.find("districts", "district_id", s(campus, "district_id")), "district_name") + " " + s(campus, "name"),
                "open_date", s(g, "open_date"), "end_date", s(g, "end_date"), "teacher_name", s(teacher, "realname"),
                "teacher_photo", s(teacher, "photo"), "mall_cost", s(g, "price"));
    }
}
