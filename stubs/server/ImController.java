// Part of the stand-in for the school's backend server: Im/* (IM tokens, the people a parent can chat with, remark names, group chats).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** IM users are the teachers (user type 2) and the parents (user type 1), under their own ids. */
class ImController extends Controller {
    ImController(Store db) {
        super(db);
    }

    /**
     * A token "<user id>:<signature>" (the form the IM stand-in connects with) for the logged-in
     * parent: result code "200"; "403" for any other user_id.
     */
    public Object token(Call call) {
        JsonObject parent = call.parent();
        if (!s(parent, "id").equals(call.str("user_id"))) {
            return obj("code", "403");
        }
        String token = s(parent, "id") + ":" + UUID.randomUUID();
        return obj("code", "200", "token", token, "userId", s(parent, "id"));
    }

    /** The IM user friend_id as the parent sees it (with the parent's remark name for them). */
    public Object friend(Call call) {
        return friendView(call.parent(), call.need("friend_id"));
    }

    /** The teachers of the parent's children's courses. */
    public Object friends(Call call) {
        JsonObject parent = call.parent();
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject course : bought(parent, null)) {
            String teacherId = s(course, "teacher_id");
            if (teacherId != null && !rows.containsKey(teacherId)) {
                rows.put(teacherId, friendView(parent, teacherId));
            }
        }
        return new ArrayList<>(rows.values());
    }

    /** Sets (or with an empty name clears) the parent's remark name for friend_id. */
    public Object remark(Call call) {
        JsonObject parent = self(call);
        JsonObject friend = friendView(parent, call.need("friend_id"));
        for (JsonObject row : db.where("remarks", "parent_id", s(parent, "id"))) {
            if (s(friend, "id").equals(s(row, "friend_id"))) {
                db.all("remarks").remove(row);
            }
        }
        if (call.str("display_name") != null) {
            db.insert("remarks", obj("parent_id", s(parent, "id"), "friend_id", s(friend, "id"), "display_name", call.str("display_name")));
        }
        return null;
    }

    /** A group of the parent and the members (a list of {user_id}), named group_name. */
    public Object createGroup(Call call) {
        JsonObject parent = self(call);
        String name = call.need("group_name");
        JsonArray members = new JsonArray();
        members.add(s(parent, "id"));
        JsonElement given = call.fields.get("members");
        for (JsonElement member : given != null && given.isJsonArray() ? given.getAsJsonArray() : new JsonArray()) {
            String id = member.isJsonObject() ? s(member.getAsJsonObject(), "user_id") : null;
            members.add(s(friendView(parent, id), "id"));
        }
        if (members.size() < 2) {
            throw new Call.Fail("API_IM_002", "群组需要成员");
        }
        return groupView(db.insert("groups", obj("id", db.newId("grp"), "group_name", name, "members", members)));
    }

    /** The groups user_id (the logged-in parent) is in, newest first. */
    public Object groups(Call call) {
        JsonObject parent = self(call);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject group : db.all("groups")) {
            if (Store.list(group, "members").contains(s(parent, "id"))) {
                rows.add(0, groupView(group));
            }
        }
        return rows;
    }

    private JsonObject self(Call call) {
        JsonObject parent = call.parent();
        if (!s(parent, "id").equals(call.str("user_id"))) {
            throw new Call.Fail("API_IM_003", "这是其他用户");
        }
        return parent;
    }

    private static JsonObject groupView(JsonObject group) {
        return obj("id", s(group, "id"), "group_name", s(group, "group_name"));
    }

    private JsonObject friendView(JsonObject parent, String id) {
        JsonObject teacher = db.find("teachers", "id", id);
        JsonObject user = teacher != null ? teacher : db.find("parents", "id", id);
        if (user == null) {
            throw new Call.Fail("API_IM_001", "用户不存在");
        }
        String remark = null;
        for (JsonObject row : db.where("remarks", "parent_id", s(parent, "id"))) {
            remark = id.equals(s(row, "friend_id")) ? s(row, "display_name") : remark;
        }
        return obj("id", id, "name", teacher != null ? s(teacher, "realname") : s(user, "name"),
                "portraitUri", teacher != null ? s(teacher, "photo") : s(user, "avatar"),
                "displayName", remark, "userType", teacher != null ? "2" : "1");
    }
}
