// Part of the stand-in for the school's backend server: Message/* (the parent's push messages).
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class MessageController extends Controller {
    MessageController(Store db) {
        super(db);
    }

    /** The parent's (user_id's) messages of the type, newest first, each with its child's photo. */
    public Object list(Call call) {
        JsonObject parent = mine(call);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : of(db, parent, call.str("type"))) {
            JsonObject view = m.deepCopy();
            view.addProperty("studnet_photo", s(db.find("students", "id", s(m, "student_id")), "avatar"));
            rows.add(view);
        }
        return call.page(rows);
    }

    /** Marks the message mess_id read, and deleted when is_delete is "1". */
    public Object update(Call call) {
        JsonObject m = db.find("messages", "id", call.need("mess_id"));
        if (m == null || !s(mine(call), "id").equals(s(m, "parent_id"))) {
            throw new Call.Fail("API_MESSAGE_001", "消息不存在");
        }
        m.addProperty("is_read", "1");
        if ("1".equals(call.str("is_delete"))) {
            m.addProperty("is_delete", "1");
        }
        return null;
    }

    /** The parent's messages not deleted, of the type (all when null), newest first. */
    static List<JsonObject> of(Store db, JsonObject parent, String type) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : db.where("messages", "parent_id", s(parent, "id"))) {
            if (!"1".equals(s(m, "is_delete")) && (type == null || type.equals(s(m, "type")))) {
                rows.add(m);
            }
        }
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return s(b, "created").compareTo(s(a, "created"));
            }
        });
        return rows;
    }

    private static JsonObject mine(Call call) {
        JsonObject parent = call.parent();
        if (!s(parent, "id").equals(call.str("user_id"))) {
            throw new Call.Fail("API_MESSAGE_002", "这是其他用户的消息");
        }
        return parent;
    }
}
