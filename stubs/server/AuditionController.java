// Part of the stand-in for the school's backend server: Audition/* (the parent's trial lessons).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** An audition's status: 1 booked, 5 confirmed (both still coming), 2 attended, 3 missed, 4 cancelled. */
class AuditionController extends Controller {
    AuditionController(Store db) {
        super(db);
    }

    /** The parent's auditions at the merchant, in the statuses listed (all when none). */
    public Object list(Call call) {
        List<String> statuses = call.list("status");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : db.where("auditions", "parent_id", s(call.parent(), "id"))) {
            JsonObject g = goods(s(a, "goods_id"));
            if ((statuses.isEmpty() || statuses.contains(s(a, "status"))) && (call.merchant() == null || call.merchant().equals(s(g, "merchant_id")))) {
                JsonObject view = a.deepCopy();
                view.addProperty("goods_name", s(g, "name"));
                view.addProperty("campus_name", campusName(s(g, "campus_id")));
                view.addProperty("teacher_name", s(db.find("teachers", "id", s(g, "teacher_id")), "realname"));
                view.addProperty("student_name", s(db.find("students", "id", s(a, "student_id")), "name"));
                rows.add(view);
            }
        }
        return call.page(rows);
    }

    /** Books goods_id (a course on sale) for the child at its next lesson; one coming audition per child and course. */
    public Object add(Call call) {
        JsonObject parent = call.parent();
        JsonObject student = student(parent, call.need("student_id"));
        JsonObject g = goods(call.need("goods_id"));
        String time = null;
        if (onSale(g) && "course".equals(s(g, "kind"))) {
            for (JsonElement lesson : g.getAsJsonArray("lessons")) {
                String day = s(lesson.getAsJsonObject(), "open_date");
                if (time == null && day.compareTo(Store.today()) > 0) {
                    time = day + " " + s(lesson.getAsJsonObject(), "class_time").substring(0, 5);
                }
            }
        }
        if (time == null) {
            throw new Call.Fail("API_AUDITION_003", "该课程已没有可试听的课节");
        }
        for (JsonObject a : db.where("auditions", "student_id", s(student, "id"))) {
            if (s(g, "id").equals(s(a, "goods_id")) && ("1".equals(s(a, "status")) || "5".equals(s(a, "status")))) {
                throw new Call.Fail("API_AUDITION_004", s(student, "name") + " 已预约过该课程的试听");
            }
        }
        return db.insert("auditions", obj("id", db.newId("a"), "parent_id", s(parent, "id"), "student_id", s(student, "id"),
                "goods_id", s(g, "id"), "status", "1", "audition_time", time));
    }

    /** Cancels an audition still coming. */
    public Object cancel(Call call) {
        JsonObject a = db.find("auditions", "id", call.need("audition_id"));
        if (a == null || !s(call.parent(), "id").equals(s(a, "parent_id"))) {
            throw new Call.Fail("API_AUDITION_001", "试听不存在");
        }
        if (!"1".equals(s(a, "status")) && !"5".equals(s(a, "status"))) {
            throw new Call.Fail("API_AUDITION_002", "该试听已不能取消");
        }
        a.addProperty("status", "4");
        return null;
    }
}
