// Part of the stand-in for the school's backend server: one API call (its JSON fields) and its failure answer.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

class Call {
    final Store db;
    final JsonObject fields;

    Call(Store db, JsonObject fields) {
        this.db = db;
        this.fields = fields;
    }

    /** The field as text; null when absent, null or empty. */
    String str(String key) {
        String value = Store.s(fields, key);
        return value == null || value.isEmpty() ? null : value;
    }

    String need(String key) {
        String value = str(key);
        if (value == null) {
            throw new Fail("API_COMM_005", "缺少参数 " + key);
        }
        return value;
    }

    List<String> list(String key) {
        return Store.list(fields, key);
    }

    String merchant() {
        return str("merchant_id");
    }

    /** The logged-in parent the token_key / token_val pair names. */
    JsonObject parent() {
        JsonObject session = db.sessions.get(Store.s(fields, "token_key"));
        if (session == null || !Store.s(session, "token_val").equals(str("token_val"))) {
            throw new Fail("API_COMM_004", "请先登录");
        }
        return db.find("parents", "id", Store.s(session, "parent_id"));
    }

    /** {"total": all rows, "data": the page curr_page (from 1) of page_size rows; every row when page_size is absent}. */
    JsonObject page(List<JsonObject> rows) {
        int size = str("page_size") == null ? rows.size() : Integer.parseInt(need("page_size"));
        int from = str("curr_page") == null ? 0 : (Integer.parseInt(need("curr_page")) - 1) * size;
        JsonArray data = new JsonArray();
        for (int i = Math.max(from, 0); i < rows.size() && i < from + size; i++) {
            data.add(rows.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("total", rows.size());
        page.add("data", data);
        return page;
    }

    /** A refused call: status false with this code; result (may be null) travels along. */
    static class Fail extends RuntimeException {
        final String code;
        final JsonElement result;

        Fail(String code, String message) {
            this(code, message, null);
        }

        Fail(String code, String message, JsonElement result) {
            super(message);
            this.code = code;
            this.result = result;
        }
    }
}
