// Part of the stand-in for the school's backend server: Im/token (tokens of the IM service for the logged-in parent).
package server;

import com.google.gson.JsonObject;

import java.util.UUID;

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
}
