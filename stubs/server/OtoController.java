// Part of the stand-in for the school's backend server: Oto/* (one-to-one courses, sold by the hour).
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class OtoController extends Controller {
    OtoController(Store db) {
        super(db);
    }

    /** The grades and the teaching modes the one-to-one filters offer. */
    public Object baseData(Call call) {
        return obj("grade", array(db.all("grades")), "oto_teaching_mode", db.config.get("oto_teaching_mode"));
    }

    /**
     * The merchant's one-to-one courses on sale, by category_id (level), level_id (grade) and
     * subject_id; sort_order 1 cheapest first, 2 dearest first.
     */
    public Object goodsList(Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : db.where("goods", "kind", "oto")) {
            if (onSale(g) && (call.merchant() == null || call.merchant().equals(s(g, "merchant_id")))
                    && under(s(g, "category"), call.str("category_id"))
                    && (call.str("level_id") == null || call.str("level_id").equals(s(g, "grade_id")))
                    && (call.str("subject_id") == null || call.str("subject_id").equals(s(g, "subject_id")))) {
                rows.add(view(g));
            }
        }
        final int sign = "1".equals(call.str("sort_order")) ? 1 : "2".equals(call.str("sort_order")) ? -1 : 0;
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return sign * Double.compare(Double.parseDouble(s(a, "floor_price")), Double.parseDouble(s(b, "floor_price")));
            }
        });
        return call.page(rows);
    }

    /** A one-to-one course on sale with its options. */
    public Object detail(Call call) {
        JsonObject g = goods(call.need("oto_id"));
        if (!onSale(g) || !"oto".equals(s(g, "kind"))) {
            throw new Call.Fail("API_GOODS_456", "该课程不在售");
        }
        return view(g);
    }

    private static JsonObject view(JsonObject g) {
        return obj("oto_id", s(g, "id"), "oto_name", s(g, "name"), "floor_price", s(g, "price"),
                "small_photo", s(g, "photo"), "lable", g.get("lable"), "sons", g.get("sons"));
    }

    /** The campuses where oto_id is taught. */
    public Object campuses(Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (String id : Store.list(goods(call.need("oto_id")), "campus_ids")) {
            JsonObject campus = db.find("campuses", "id", id);
            rows.add(obj("id", id, "name", s(campus, "name"), "address", s(campus, "address")));
        }
        return obj("data", array(rows));
    }
}
