// Part of the stand-in for the school's backend server: Teacher/* (the schools' teachers).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class TeacherController extends Controller {
    TeacherController(Store db) {
        super(db);
    }

    /** The merchant's excellent teachers in the city. */
    public Object excellent(Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject campus : campusesHere(call)) {
            for (JsonObject t : db.where("teachers", "campus_id", s(campus, "id"))) {
                if ("1".equals(s(t, "is_excellent"))) {
                    rows.add(view(t));
                }
            }
        }
        return call.page(rows);
    }

    public Object campusTeachers(Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : db.where("teachers", "campus_id", call.need("campus_id"))) {
            rows.add(view(t));
        }
        return call.page(rows);
    }

    /** The merchant's teachers in the city / district / campus who teach goods on sale under category_id (a level). */
    public Object goodsTeachers(Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject campus : campusesHere(call)) {
            for (JsonObject t : db.where("teachers", "campus_id", s(campus, "id"))) {
                boolean teaches = false;
                for (JsonObject g : db.where("goods", "teacher_id", s(t, "id"))) {
                    teaches |= onSale(g) && under(s(g, "category"), call.str("category_id"));
                }
                if (teaches && (call.str("campus_id") == null || call.str("campus_id").equals(s(campus, "id")))) {
                    rows.add(view(t));
                }
            }
        }
        return obj("data", array(rows));
    }

    /**
     * The merchant's teachers in the city / district, by name (part of it), category (teaching
     * goods on sale under that level), campus_id, nearby (campus at most that many km away), sex
     * and is_excellent.
     */
    public Object search(Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject campus : campusesHere(call)) {
            double km = km(call, campus);
            for (JsonObject t : db.where("teachers", "campus_id", s(campus, "id"))) {
                boolean teaches = call.str("category") == null;
                for (JsonObject g : db.where("goods", "teacher_id", s(t, "id"))) {
                    teaches |= onSale(g) && under(s(g, "category"), call.str("category"));
                }
                if (teaches && (call.str("name") == null || s(t, "realname").contains(call.str("name")))
                        && (call.str("campus_id") == null || call.str("campus_id").equals(s(campus, "id")))
                        && (call.str("nearby") == null || km >= 0 && km <= Double.parseDouble(call.str("nearby")))
                        && (call.str("sex") == null || call.str("sex").equals(s(t, "sex")))
                        && (call.str("is_excellent") == null || call.str("is_excellent").equals(s(t, "is_excellent")))) {
                    rows.add(view(t));
                }
            }
        }
        return call.page(rows);
    }

    /** One teacher with the courses on sale, the students who ordered them and the share of good (4+) ratings. */
    public Object detail(Call call) {
        JsonObject t = db.find("teachers", "id", call.need("teacher_id"));
        if (t == null) {
            throw new Call.Fail("API_TEACHER_001", "老师不存在");
        }
        int goods = 0;
        Set<String> students = new HashSet<>();
        for (JsonObject g : db.where("goods", "teacher_id", s(t, "id"))) {
            goods += onSale(g) ? 1 : 0;
            for (JsonObject order : db.all("orders")) {
                for (JsonElement item : order.getAsJsonArray("items")) {
                    if (s(g, "id").equals(s(item.getAsJsonObject(), "goods_id"))) {
                        students.add(s(order, "student_id"));
                    }
                }
            }
        }
        List<JsonObject> comments = db.where("comments", "teacher_id", s(t, "id"));
        int good = 0;
        for (JsonObject c : comments) {
            good += Double.parseDouble(s(c, "class_effect_score")) + Double.parseDouble(s(c, "service_attitude_score"))
                    + Double.parseDouble(s(c, "teaching_environment_score")) >= 12 ? 1 : 0;
        }
        JsonObject view = view(t);
        view.addProperty("goods_total", String.valueOf(goods));
        view.addProperty("student_total", String.valueOf(students.size()));
        view.addProperty("good_comment_rate", comments.isEmpty() ? "100%" : good * 100 / comments.size() + "%");
        return view;
    }

    private JsonObject view(JsonObject teacher) {
        JsonObject view = teacher.deepCopy();
        view.addProperty("campus_name", campusName(s(teacher, "campus_id")));
        return view;
    }
}
