// Part of the stand-in for the school's backend server: Comment/* (parents rating courses, teachers' comments on children).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class CommentController extends Controller {
    private static final String[] SCORES = {"teaching_environment_score", "service_attitude_score", "class_effect_score"};

    CommentController(Store db) {
        super(db);
    }

    /** Rates goods of a bought order (once per order, goods and lesson): scores 1..5 and a text. */
    public Object addParentComment(Call call) {
        JsonObject parent = call.parent();
        JsonObject order = order(parent, call.need("order_id"));
        boolean inOrder = false;
        for (JsonElement item : order.getAsJsonArray("items")) {
            inOrder |= call.need("goods_id").equals(s(item.getAsJsonObject(), "goods_id"));
        }
        int status = order.get("status").getAsInt();
        if (!inOrder || status != 2 && status != 4 && status != 6) {
            throw new Call.Fail("API_COMMENT_001", "只能评价已购买的课程");
        }
        for (JsonObject c : db.where("comments", "order_id", s(order, "order_id"))) {
            if (call.str("goods_id").equals(s(c, "goods_id")) && String.valueOf(call.str("lessons_id")).equals(String.valueOf(s(c, "lessons_id")))) {
                throw new Call.Fail("API_COMMENT_002", "已经评价过了");
            }
        }
        JsonObject g = goods(call.str("goods_id"));
        JsonObject comment = obj("id", db.newId("pc"), "parent_id", s(parent, "id"), "order_id", s(order, "order_id"),
                "goods_id", s(g, "id"), "campus_id", s(g, "campus_id"), "teacher_id", s(g, "teacher_id"),
                "student_id", s(order, "student_id"), "lessons_id", call.str("lessons_id"),
                "service_evaluation", call.str("service_evaluation"), "created", Store.now());
        edit(call, comment);
        db.insert("comments", comment);
        return null;
    }

    public Object editParentComment(Call call) {
        JsonObject comment = db.find("comments", "id", call.need("id"));
        if (comment == null || !s(call.parent(), "id").equals(s(comment, "parent_id"))) {
            throw new Call.Fail("API_COMMENT_003", "评价不存在");
        }
        edit(call, comment);
        comment.addProperty("modified", Store.now());
        return null;
    }

    /** The bought course of sub_order_id with its lessons, to rate it. */
    public Object goodsDetail(Call call) {
        for (JsonObject sub : bought(call.parent(), null)) {
            if (call.need("sub_order_id").equals(s(sub, "sub_order_id"))) {
                JsonObject g = goods(s(sub, "goods_id"));
                return obj("lessons", g.get("lessons"), "teacher_photo", s(sub, "sub_teacher_photo"), "goods_name", s(g, "name"),
                        "campus_name", s(sub, "campus_name"), "teacher_name", s(sub, "sub_teacher_name"), "order_id", s(sub, "order_id"),
                        "goods_id", s(g, "id"), "teacher_id", s(g, "teacher_id"), "campus_id", s(g, "campus_id"), "student_id", s(sub, "student_id"));
            }
        }
        throw new Call.Fail("API_COMMENT_004", "没有购买该课程");
    }

    /** The parent's ratings at the merchant, newest first. */
    public Object parentComments(Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : newestFirst(db.where("comments", "parent_id", s(call.parent(), "id")))) {
            if (call.merchant() == null || call.merchant().equals(s(goods(s(c, "goods_id")), "merchant_id"))) {
                rows.add(view(c));
            }
        }
        return call.page(rows);
    }

    /**
     * The ratings at campus_id and / or of goods_id, newest first, each with its author unless
     * anonymous; level 1 good (average 4 up), 2 medium (3 up), 3 bad. The counts of each level
     * come along.
     */
    public Object campusComments(Call call) {
        List<JsonObject> rows = new ArrayList<>();
        int[] counts = new int[4];
        for (JsonObject c : newestFirst(db.all("comments"))) {
            if (call.str("campus_id") == null && call.str("goods_id") == null
                    || call.str("campus_id") != null && !call.str("campus_id").equals(s(c, "campus_id"))
                    || call.str("goods_id") != null && !call.str("goods_id").equals(s(c, "goods_id"))) {
                continue;
            }
            double average = (Double.parseDouble(s(c, "class_effect_score")) + Double.parseDouble(s(c, "service_attitude_score"))
                    + Double.parseDouble(s(c, "teaching_environment_score"))) / 3;
            int level = average >= 4 ? 1 : average >= 3 ? 2 : 3;
            counts[level]++;
            if (call.str("level") != null && !call.str("level").equals(String.valueOf(level))) {
                continue;
            }
            JsonObject view = view(c);
            JsonObject author = db.find("parents", "id", s(c, "parent_id"));
            boolean anonymous = "1".equals(s(c, "is_anonymous"));
            String name = s(author, "name") != null ? s(author, "name") : s(author, "phone").substring(0, 3) + "****";
            view.addProperty("parent_name", anonymous ? "Anonymous" : name);
            view.addProperty("parent_avatar", anonymous ? null : s(author, "avatar"));
            rows.add(view);
        }
        JsonObject page = call.page(rows);
        page.addProperty("good", String.valueOf(counts[1]));
        page.addProperty("medium", String.valueOf(counts[2]));
        page.addProperty("bad", String.valueOf(counts[3]));
        return page;
    }

    /** Teachers' comments on the parent's children at the merchant, newest first. */
    public Object teacherComments(Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject student : db.where("students", "parent_id", s(call.parent(), "id"))) {
            for (JsonObject c : db.where("teacher_comments", "student_id", s(student, "id"))) {
                JsonObject g = goods(s(c, "goods_id"));
                JsonObject teacher = db.find("teachers", "id", s(c, "teacher_id"));
                if (call.merchant() == null || call.merchant().equals(s(g, "merchant_id"))) {
                    JsonObject view = c.deepCopy();
                    view.addProperty("teacher_name", s(teacher, "realname"));
                    view.addProperty("teacher_photo", s(teacher, "photo"));
                    view.addProperty("student_name", s(student, "name"));
                    view.addProperty("student_phonto", s(student, "avatar"));
                    view.addProperty("goods_name", s(g, "name"));
                    rows.add(view);
                }
            }
        }
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return s(b, "modified").compareTo(s(a, "modified"));
            }
        });
        return call.page(rows);
    }

    private void edit(Call call, JsonObject comment) {
        for (String score : SCORES) {
            String value = call.str(score) != null ? call.str(score) : s(comment, score);
            if (value == null || !value.matches("\\d(\\.\\d+)?") || Double.parseDouble(value) < 1 || Double.parseDouble(value) > 5) {
                throw new Call.Fail("API_COMMENT_005", score + " 须为 1 到 5");
            }
            comment.addProperty(score, value);
        }
        if (call.str("curriculum_evaluation") == null && s(comment, "curriculum_evaluation") == null) {
            call.need("curriculum_evaluation");
        }
        for (String field : new String[]{"curriculum_evaluation", "is_anonymous"}) {
            if (call.str(field) != null) {
                comment.addProperty(field, call.str(field));
            }
        }
    }

    private JsonObject view(JsonObject comment) {
        JsonObject view = comment.deepCopy();
        JsonObject g = goods(s(comment, "goods_id"));
        view.addProperty("goods_name", s(g, "name"));
        view.addProperty("teacher_name", s(db.find("teachers", "id", s(comment, "teacher_id")), "realname"));
        view.addProperty("campus_name", campusName(s(comment, "campus_id")));
        return view;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> reversed = new ArrayList<>(rows);
        Collections.reverse(reversed);
        return reversed;
    }
}
