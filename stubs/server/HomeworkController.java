// Part of the stand-in for the school's backend server: Homework/* (the children's homework and its submission).
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** A homework's status: 1 to do, 2 submitted, 3 reviewed. */
class HomeworkController extends Controller {
    /** Fields of an upload that are neither signed nor an image. */
    private static final String UNSIGNED = "sign|token_key|token_val|data_type";
    private static final String NOT_IMAGES = UNSIGNED + "|version|merchant_id|project_id|student_id|homework_id|content|video|audio|file";

    HomeworkController(Store db) {
        super(db);
    }

    /** The homework of the parent's children (of student_id, in status when given), newest first, paged. */
    public Object list(Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject student : db.where("students", "parent_id", s(call.parent(), "id"))) {
            for (JsonObject h : db.where("homework", "student_id", s(student, "id"))) {
                if ((call.str("student_id") == null || call.str("student_id").equals(s(h, "student_id")))
                        && (call.str("status") == null || call.str("status").equals(s(h, "status")))) {
                    rows.add(0, view(h));
                }
            }
        }
        return call.page(rows);
    }

    /** One homework of the child, with the submission and review; a status given must be the homework's. */
    public Object detail(Call call) {
        JsonObject h = homework(call);
        if (call.str("status") != null && !call.str("status").equals(s(h, "status"))) {
            throw new Call.Fail("API_HOMEWORK_002", "作业已不在该状态");
        }
        return obj("data", view(h));
    }

    /**
     * Hands in the homework: the body is signed (ApiSigner: md5 of the sorted "k=v&" pairs and
     * "key=" + the sign key); content is URL-encoded; every field not named here is an image, Base64, stored under files/.
     */
    public Object upload(Call call) throws UnsupportedEncodingException {
        TreeMap<String, JsonElement> signed = new TreeMap<>();
        for (Map.Entry<String, JsonElement> field : call.fields.entrySet()) {
            if (!field.getKey().matches(UNSIGNED)) {
                signed.put(field.getKey(), field.getValue());
            }
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, JsonElement> field : signed.entrySet()) {
            JsonElement value = field.getValue();
            boolean string = value.isJsonPrimitive() && value.getAsJsonPrimitive().isString();
            text.append(field.getKey()).append('=').append(string ? value.getAsString() : new Gson().toJson(value)).append('&');
        }
        text.append("key=").append(db.conf("sign_key"));
        if (!md5(text.toString()).equals(call.str("sign"))) {
            throw new Call.Fail("API_COMM_009", "签名错误");
        }
        JsonObject h = homework(call);
        if ("3".equals(s(h, "status"))) {
            throw new Call.Fail("API_HOMEWORK_003", "作业已批改");
        }
        JsonArray images = new JsonArray();
        for (Map.Entry<String, JsonElement> field : signed.entrySet()) {
            if (!field.getKey().matches(NOT_IMAGES)) {
                String name = "homework-" + db.newId(s(h, "id")) + ".png";
                db.files.put(name, Base64.getMimeDecoder().decode(field.getValue().getAsString()));
                images.add(db.baseUrl + "files/" + name);
            }
        }
        h.addProperty("status", "2");
        h.add("submission", obj("content", call.str("content") == null ? null : URLDecoder.decode(call.str("content"), "UTF-8"), "file", call.fields.get("file"), "images", images,
                "video", call.fields.get("video"), "audio", call.fields.get("audio"), "created", Store.now()));
        return null;
    }

    private JsonObject homework(Call call) {
        JsonObject student = student(call.parent(), call.need("student_id"));
        JsonObject h = db.find("homework", "id", call.need("homework_id"));
        if (h == null || !s(student, "id").equals(s(h, "student_id"))) {
            throw new Call.Fail("API_HOMEWORK_001", "作业不存在");
        }
        return h;
    }

    private JsonObject view(JsonObject h) {
        JsonObject view = h.deepCopy();
        JsonObject g = goods(s(h, "goods_id"));
        view.addProperty("student_name", s(db.find("students", "id", s(h, "student_id")), "name"));
        view.addProperty("goods_name", s(g, "name"));
        view.addProperty("teacher_name", s(db.find("teachers", "id", s(g, "teacher_id")), "realname"));
        return view;
    }

    private static String md5(String text) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
