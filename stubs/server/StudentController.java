// Part of the stand-in for the school's backend server: Student/* (the parent's children, their courses and lessons).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class StudentController extends Controller {
    StudentController(Store db) {
        super(db);
    }

    /** The parent's children; is_default "1" keeps the default child only. */
    public Object list(Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject student : db.where("students", "parent_id", s(call.parent(), "id"))) {
            if (call.str("is_default") == null || call.str("is_default").equals(s(student, "is_default"))) {
                rows.add(student);
            }
        }
        return rows;
    }

    /** Adds a child (name required) to the parent's; the first child becomes the default one. */
    public Object add(Call call) {
        JsonObject parent = call.parent();
        boolean first = db.where("students", "parent_id", s(parent, "id")).isEmpty();
        return db.insert("students", obj("id", db.newId("s"), "parent_id", s(parent, "id"), "name", call.need("name"),
                "avatar", "", "birthday", call.str("birthday"), "is_default", first ? "1" : "0", "is_new_old_student", "1",
                "relation", call.str("relation"), "sex", call.str("sex")));
    }

    /** The child's courses; course_status "1" those still running, "3" those ended. */
    public Object courses(Call call) {
        JsonObject parent = call.parent();
        String studentId = call.str("student_id") == null ? null : s(student(parent, call.str("student_id")), "id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject course : bought(parent, studentId)) {
            String end = s(goods(s(course, "goods_id")), "end_date");
            course.addProperty("course_status", end != null && end.compareTo(Store.today()) < 0 ? "3" : "1");
            if (call.str("course_status") == null || call.str("course_status").equals(s(course, "course_status"))) {
                rows.add(course);
            }
        }
        return call.page(rows);
    }

    /** The coming lessons of the children's courses (of one child when student_id is given), soonest first. */
    public Object lessons(Call call) {
        return lessonsOn(call, null);
    }

    /** The timetable: the lessons of the children's courses (or one child's) on date: "yyyy-MM" a month, "yyyy-MM-dd" a day. */
    public Object timetable(Call call) {
        return obj("data", array(lessonsOn(call, call.need("date"))));
    }

    /** The lessons of goods_id bought for the child student_id, each with its attendance (1 not taken yet). */
    public Object attendance(Call call) {
        for (JsonObject course : bought(call.parent(), s(student(call.parent(), call.need("student_id")), "id"))) {
            JsonObject g = goods(s(course, "goods_id"));
            if (s(g, "id").equals(call.need("goods_id")) && g.has("lessons")) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement item : g.getAsJsonArray("lessons")) {
                    JsonObject lesson = item.getAsJsonObject();
                    JsonObject status = null;
                    for (JsonObject a : db.where("attendance", "student_id", s(course, "student_id"))) {
                        status = s(lesson, "lesson_id").equals(s(a, "lesson_id")) ? a : status;
                    }
                    rows.add(obj("open_date", s(lesson, "open_date"), "title", "Lesson " + s(lesson, "lesson_num") + " ", "class_time", s(lesson, "class_time"),
                            "teacher_name", s(course, "sub_teacher_name"), "classroom_name", s(g, "classroom"), "status", status == null ? 1 : status.get("status").getAsInt()));
                }
                return obj("data", array(rows));
            }
        }
        throw new Call.Fail("API_STUDENT_002", "没有购买该课程");
    }

    /** Lessons on or after today when date is null, else on the days starting with date; soonest first. */
    private List<JsonObject> lessonsOn(Call call, String date) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject course : bought(call.parent(), call.str("student_id"))) {
            JsonObject g = goods(s(course, "goods_id"));
            if (g.has("lessons")) {
                for (JsonElement lesson : g.getAsJsonArray("lessons")) {
                    JsonObject row = lesson.getAsJsonObject().deepCopy();
                    if (date == null ? s(row, "open_date").compareTo(Store.today()) >= 0 : s(row, "open_date").startsWith(date)) {
                        for (String key : new String[]{"goods_id", "student_id", "student_name", "campus_name"}) {
                            row.add(key, course.get(key));
                        }
                        row.addProperty("goods_name", s(g, "name"));
                        row.addProperty("teacher_name", s(course, "sub_teacher_name"));
                        rows.add(row);
                    }
                }
            }
        }
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return (s(a, "open_date") + s(a, "class_time")).compareTo(s(b, "open_date") + s(b, "class_time"));
            }
        });
        return rows;
    }
}
