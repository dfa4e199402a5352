// Part of the stand-in for the school's backend server: Statistics/* (app visits: their start and end).
package server;

import com.google.gson.JsonObject;

class StatisticsController extends Controller {
    StatisticsController(Store db) {
        super(db);
    }

    /** Records a visit starting now; answers its id. */
    public Object add(Call call) {
        String id = db.newId("v");
        db.insert("visits", obj("id", id, "merchant_id", call.merchant(), "parent_id", call.str("parent_id"),
                "is_login", call.str("is_login"), "start_time", Store.now()));
        return id;
    }

    /** Ends the visit id at end_time. */
    public Object update(Call call) {
        JsonObject visit = db.find("visits", "id", call.need("id"));
        if (visit == null) {
            throw new Call.Fail("API_STATISTICS_001", "访问记录不存在");
        }
        visit.addProperty("end_time", call.need("end_time"));
        return null;
    }
}
