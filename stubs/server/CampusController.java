// Part of the stand-in for the school's backend server: Campus/* (the schools' campuses: cities, search, details, media).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

class CampusController extends Controller {
    private static final String[] KINDS = {null, "course", "oto", "rolling"};

    CampusController(Store db) {
        super(db);
    }

    /** The cities where the merchant has campuses. */
    public Object cities(Call call) {
        Set<String> ids = new LinkedHashSet<>();
        for (JsonObject campus : campusesHere(call)) {
            ids.add(s(campus, "city_id"));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (String id : ids) {
            rows.add(obj("id", id, "name", s(db.find("cities", "id", id), "name")));
        }
        return obj("data", array(rows));
    }

    /** One campus; each look counts as a browse. */
    public Object detail(Call call) {
        JsonObject campus = db.find("campuses", "id", call.need("campus_id"));
        if (campus == null) {
            throw new Call.Fail("API_CAMPUS_001", "校区不存在");
        }
        campus.addProperty("browse_number", Integer.parseInt(s(campus, "browse_number")) + 1);
        JsonObject view = view(call, campus);
        view.add("campus_imgs", campus.get("campus_imgs"));
        view.addProperty("goods_number", s(view, "goods_count"));
        view.addProperty("student_number", s(campus, "student_number"));
        return view;
    }

    /** The city's districts and the merchant's campuses in the city / district, selling goods of kind type (1 course, 2 one-to-one, 3 rolling) if given. */
    public Object districtCampuses(Call call) {
        String type = call.str("type");
        String kind = type != null && type.matches("[123]") ? KINDS[Integer.parseInt(type)] : null;
        List<JsonObject> campuses = new ArrayList<>();
        for (JsonObject campus : campusesHere(call)) {
            if (kind == null || sells(campus, kind, null)) {
                campuses.add(obj("campus_id", s(campus, "id"), "campus_name", s(campus, "name")));
            }
        }
        return obj("district", array(db.where("districts", "city_id", call.str("city_id"))), "campus", array(campuses));
    }

    /**
     * The merchant's campuses in the city, by district_id, category (a level: campuses selling goods
     * under it), campus_name (part of the name) and nearby (at most that many km away); sort 1
     * nearest first, 2 most browsed, 3 best rated, else recommended first.
     */
    public Object search(final Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject campus : campusesHere(call)) {
            double km = km(call, campus);
            boolean near = call.str("nearby") == null || km >= 0 && km <= Double.parseDouble(call.str("nearby"));
            boolean named = call.str("campus_name") == null || s(campus, "name").contains(call.str("campus_name"));
            if (near && named && (call.str("category") == null || sells(campus, null, call.str("category")))) {
                rows.add(view(call, campus));
            }
        }
        final String key = new String[]{"is_recommend", "nearest", "browse_number", "comment_score"}
                [call.str("sort") == null ? 0 : Integer.parseInt(call.str("sort")) % 4];
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return key.equals("nearest") ? Double.compare(far(a), far(b))
                        : Double.compare(Double.parseDouble(s(b, key)), Double.parseDouble(s(a, key)));
            }

            private double far(JsonObject campus) {
                return km(call, campus) < 0 ? Double.MAX_VALUE : km(call, campus);
            }
        });
        return call.page(rows);
    }

    /** The merchant's hot campuses in the city. */
    public Object hot(Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject campus : campusesHere(call)) {
            if ("1".equals(s(campus, "is_hot"))) {
                JsonObject view = view(call, campus);
                view.addProperty("campus_id", s(campus, "id"));
                rows.add(view);
            }
        }
        return call.page(rows);
    }

    /** The campus's images (type 1) and videos, a page at a time. */
    public Object media(Call call) {
        JsonObject campus = db.find("campuses", "id", call.need("campus_id"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement media : campus == null ? new JsonArray() : campus.getAsJsonArray("campus_imgs")) {
            rows.add(media.getAsJsonObject());
        }
        return call.page(rows);
    }

    private JsonObject view(Call call, JsonObject campus) {
        double km = km(call, campus);
        double sum = 0;
        List<JsonObject> comments = db.where("comments", "campus_id", s(campus, "id"));
        for (JsonObject c : comments) {
            sum += Double.parseDouble(s(c, "class_effect_score")) + Double.parseDouble(s(c, "service_attitude_score"))
                    + Double.parseDouble(s(c, "teaching_environment_score"));
        }
        int goods = 0;
        for (JsonObject g : db.all("goods")) {
            goods += onSale(g) && s(campus, "id").equals(s(g, "campus_id")) ? 1 : 0;
        }
        return obj("id", s(campus, "id"), "name", s(campus, "name"), "address", s(campus, "address"),
                "browse_number", s(campus, "browse_number"), "is_recommend", s(campus, "is_recommend"),
                "nearest", distance(km, ""),
                "comment_score", comments.isEmpty() ? "0" : String.format("%.1f", sum / comments.size() / 3),
                "comment_sum", String.valueOf(comments.size()), "goods_count", String.valueOf(goods),
                "teacher_count", String.valueOf(db.where("teachers", "campus_id", s(campus, "id")).size()),
                "can_dial", s(campus, "can_dial"), "telephone", s(campus, "telephone"), "lng", s(campus, "lng"), "lat", s(campus, "lat"));
    }

    /** Whether the campus sells goods of the kind (any when null) under the category level (any when null). */
    private boolean sells(JsonObject campus, String kind, String level) {
        for (JsonObject g : db.all("goods")) {
            if (onSale(g) && (kind == null || kind.equals(s(g, "kind"))) && under(s(g, "category"), level)
                    && (s(campus, "id").equals(s(g, "campus_id")) || Store.list(g, "campus_ids").contains(s(campus, "id")))) {
                return true;
            }
        }
        return false;
    }
}
