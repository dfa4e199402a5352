// Part of the stand-in for the school's backend server: Merchant/* (the parent's schools, the school's address).
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class MerchantController extends Controller {
    MerchantController(Store db) {
        super(db);
    }

    /** The schools the parent belongs to. */
    public Object list(Call call) {
        JsonObject parent = call.parent();
        List<JsonObject> rows = new ArrayList<>();
        for (String id : Store.list(parent, "merchant_ids")) {
            rows.add(merchantView(parent, db.find("merchants", "merchant_id", id)));
        }
        return rows;
    }

    /** Makes the call's merchant the parent's default school and city_id / city_name its login city. */
    public Object update(Call call) {
        JsonObject parent = call.parent();
        if (!Store.list(parent, "merchant_ids").contains(call.merchant())) {
            throw new Call.Fail("API_MERCHANT_001", "不是该家长的学校");
        }
        parent.addProperty("merchant_id", call.merchant());
        if (call.str("city_id") != null) {
            if (db.find("cities", "id", call.str("city_id")) == null) {
                throw new Call.Fail("API_MERCHANT_002", "城市不存在");
            }
            parent.addProperty("login_city_id", call.str("city_id"));
            parent.addProperty("login_city_name", s(db.find("cities", "id", call.str("city_id")), "name"));
        }
        return null;
    }

    public Object defaultInfo(Call call) {
        JsonObject merchant = db.find("merchants", "merchant_id", call.merchant());
        if (merchant == null) {
            throw new Call.Fail("API_MERCHANT_003", "学校不存在");
        }
        return obj("addr", obj("address", s(merchant, "address")));
    }
}
