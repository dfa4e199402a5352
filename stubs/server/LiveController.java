// Part of the stand-in for the school's backend server: Live/* (the children's online courses and their lessons).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** A lesson's live_status: 1 live now, 2 not started, 3 over (recorded at recordpath). A course is finished when all its lessons are over. */
class LiveController extends Controller {
    LiveController(Store db) {
        super(db);
    }

    /** For user_id (the logged-in parent): each child's running online course, with its next lesson and the classroom login. */
    public Object list(Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject course : online(call, false)) {
            JsonObject g = goods(s(course, "goods_id"));
            JsonObject next = null;
            for (JsonElement lesson : g.getAsJsonArray("lessons")) {
                if (next == null || "3".equals(s(next, "live_status"))) {
                    next = lesson.getAsJsonObject();
                }
            }
            JsonObject live = g.getAsJsonObject("live");
            rows.add(obj("goods_id", s(g, "id"), "student_id", s(course, "student_id"), "goods_name", s(g, "name"),
                    "teacher_name", s(course, "sub_teacher_name"), "teacher_photo", s(course, "sub_teacher_photo"),
                    "week", week(s(next, "open_date")), "time", s(next, "class_time"),
                    "open_data_section", s(g, "open_date") + " ~ " + s(g, "end_date"), "live_status", s(next, "live_status"),
                    "serial", s(next, "serial"), "servername", s(live, "servername"), "domain", s(live, "domain"),
                    "usertype", "2", "username", s(course, "student_name"), "userpassword", s(live, "student_password")));
        }
        return call.page(rows);
    }

    /** For user_id (the logged-in parent): each child's finished online course. */
    public Object finished(Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject course : online(call, true)) {
            JsonObject g = goods(s(course, "goods_id"));
            rows.add(obj("goods_id", s(g, "id"), "student_id", s(course, "student_id"), "goods_name", s(g, "name"),
                    "teacher_name", s(course, "sub_teacher_name"), "open_data_section", s(g, "open_date") + " ~ " + s(g, "end_date")));
        }
        return call.page(rows);
    }

    /** The online courses the children of user_id (the logged-in parent) hold, finished or running. */
    private List<JsonObject> online(Call call, boolean finished) {
        JsonObject parent = call.parent();
        if (!s(parent, "id").equals(call.str("user_id"))) {
            throw new Call.Fail("API_LIVE_001", "这是其他用户的课程");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject course : bought(parent, null)) {
            JsonObject g = goods(s(course, "goods_id"));
            boolean over = true;
            for (JsonElement lesson : g.has("lessons") ? g.getAsJsonArray("lessons") : new JsonArray()) {
                over &= "3".equals(s(lesson.getAsJsonObject(), "live_status"));
            }
            if ("2".equals(s(g, "is_online")) && over == finished) {
                rows.add(course);
            }
        }
        return rows;
    }

    /** The lessons of the child's online course course_id (the page curr_page of page_size, when given). */
    public Object coursePlan(Call call) {
        for (JsonObject course : bought(call.parent(), call.need("student_id"))) {
            if (call.need("course_id").equals(s(course, "goods_id"))) {
                List<JsonObject> lessons = new ArrayList<>();
                for (JsonElement lesson : goods(s(course, "goods_id")).getAsJsonArray("lessons")) {
                    lessons.add(lesson.getAsJsonObject());
                }
                return call.page(lessons).get("data");
            }
        }
        throw new Call.Fail("API_LIVE_002", "孩子没有这门课程");
    }

    private static String week(String date) {
        try {
            return new SimpleDateFormat("EEEE", Locale.US).format(new SimpleDateFormat("yyyy-MM-dd").parse(date));
        } catch (ParseException | NullPointerException e) {
            return "";
        }
    }
}
