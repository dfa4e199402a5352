// Part of the stand-in for the school's backend server: Region/list (the filters of the search screens).
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class RegionController extends Controller {
    RegionController(Store db) {
        super(db);
    }

    /** For the city: type 1 its districts, 2 the distance options, 3 both, 4 the merchant's campuses there, 5 districts and campuses. */
    public Object list(Call call) {
        String type = call.need("type");
        List<JsonObject> campuses = new ArrayList<>();
        for (JsonObject campus : campusesHere(call)) {
            campuses.add(obj("campus_id", s(campus, "id"), "campus_name", s(campus, "name")));
        }
        return obj("district", type.matches("[135]") ? array(db.where("districts", "city_id", call.str("city_id"))) : null,
                "distance", type.matches("[23]") ? array(db.all("distances")) : null,
                "campus", type.matches("[45]") ? array(campuses) : null);
    }
}
