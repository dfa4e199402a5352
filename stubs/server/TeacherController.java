// Part of the stand-in for the school's backend server: Teacher/* (the schools' teachers).
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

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

    private JsonObject view(JsonObject teacher) {
        JsonObject view = teacher.deepCopy();
        view.addProperty("campus_name", campusName(s(teacher, "campus_id")));
        return view;
    }
}
