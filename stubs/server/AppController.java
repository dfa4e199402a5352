// Part of the stand-in for the school's backend server: App/config (the merchant's app settings).
package server;

import com.google.gson.JsonObject;

class AppController extends Controller {
    AppController(Store db) {
        super(db);
    }

    /** The merchant's invoice type and home-page switches (an allied school's when is_allied_school is "1"). */
    public Object config(Call call) {
        JsonObject merchant = db.find("merchants", "merchant_id", call.merchant());
        if (merchant == null) {
            throw new Call.Fail("API_MERCHANT_003", "学校不存在");
        }
        String config = "1".equals(call.str("is_allied_school")) ? "allied_home_config" : "home_config";
        return obj("invoice_type", s(merchant, "invoice_type"), "template", obj("home", obj("config", merchant.get(config))));
    }
}
