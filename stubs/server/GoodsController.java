// Part of the stand-in for the school's backend server: Goods/* (courses picked for the home page, course search).
package server;

import com.google.gson.JsonElement;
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

    /**
     * The merchant's courses on sale in the city, by name (part of it), category (a level),
     * district_id, nearby (at most that many km), campus_id, teacher_id, type 3 (discounted) and
     * class_date (a lesson that day);
     * sort 1 cheapest first, 2 dearest first.
     */
    public Object search(Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : goodsHere(call, "course")) {
            JsonObject campus = db.find("campuses", "id", s(g, "campus_id"));
            double km = km(call, campus);
            if (onSale(g) && (call.str("name") == null || s(g, "name").contains(call.str("name")))
                    && under(s(g, "category"), call.str("category"))
                    && (call.str("district_id") == null || call.str("district_id").equals(s(campus, "district_id")))
                    && (call.str("nearby") == null || km >= 0 && km <= Double.parseDouble(call.str("nearby")))
                    && (call.str("campus_id") == null || call.str("campus_id").equals(s(g, "campus_id")))
                    && (call.str("teacher_id") == null || call.str("teacher_id").equals(s(g, "teacher_id")))
                    && (!"3".equals(call.str("type")) || "1".equals(s(g, "discount")))
                    && (call.str("class_date") == null || hasLessonOn(g, call.str("class_date")))) {
                rows.add(obj("goods_id", s(g, "id"), "name", s(g, "name"), "photo", s(g, "photo"), "price", s(g, "price"),
                        "open_date", s(g, "open_date"), "teacher_id", s(g, "teacher_id"), "campus_id", s(g, "campus_id"),
                        "teacher_name", s(db.find("teachers", "id", s(g, "teacher_id")), "realname"), "campus_name", s(campus, "name")));
            }
        }
        final int sign = "1".equals(call.str("sort")) ? 1 : "2".equals(call.str("sort")) ? -1 : 0;
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return sign * Double.compare(Double.parseDouble(s(a, "price")), Double.parseDouble(s(b, "price")));
            }
        });
        return call.page(rows);
    }

    private static boolean hasLessonOn(JsonObject g, String day) {
        for (JsonElement lesson : g.getAsJsonArray("lessons")) {
            if (day.equals(s(lesson.getAsJsonObject(), "open_date"))) {
                return true;
            }
        }
        return false;
    }

    /** One course, whether or not still on sale (on_sale), with its number of lessons. */
    public Object detail(Call call) {
        JsonObject g = goods(call.need("goods_id"));
        if (!"course".equals(s(g, "kind"))) {
            throw new Call.Fail("API_GOODS_456", "课程不存在");
        }
        JsonObject view = view(g);
        view.addProperty("lesson_count", g.getAsJsonArray("lessons").size());
        view.addProperty("on_sale", onSale(g) ? "1" : "0");
        return view;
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
