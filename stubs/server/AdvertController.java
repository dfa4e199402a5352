// Part of the stand-in for the school's backend server: Advert/* (the splash and home-page adverts).
package server;

import com.google.gson.JsonObject;

class AdvertController extends Controller {
    AdvertController(Store db) {
        super(db);
    }

    /** The merchant's splash advert, its image sized for the screen's width and height. */
    public Object splash(Call call) {
        JsonObject ad = advert(call, "splash");
        return obj("data", ad == null ? null : obj("img", s(ad, "img") + "?w=" + call.str("width") + "&h=" + call.str("height"),
                "jump_link", s(ad, "link")));
    }

    /** The merchant's home advert, when it started after the last_start_time the app last showed. */
    public Object home(Call call) {
        JsonObject ad = advert(call, "home");
        boolean fresh = ad != null && (call.str("last_start_time") == null || s(ad, "last_start_time").compareTo(call.str("last_start_time")) > 0);
        return obj("data", fresh ? obj("id", s(ad, "id"), "img", s(ad, "img"), "link", s(ad, "link"),
                "last_start_time", s(ad, "last_start_time")) : null);
    }

    private JsonObject advert(Call call, String kind) {
        for (JsonObject ad : db.where("adverts", "merchant_id", call.merchant())) {
            if (kind.equals(s(ad, "kind"))) {
                return ad;
            }
        }
        return null;
    }
}
