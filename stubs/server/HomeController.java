// Part of the stand-in for the school's backend server: Home/* (the home page: banners, tiles, notices).
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class HomeController extends Controller {
    HomeController(Store db) {
        super(db);
    }

    /** The merchant's slogan and home banners. */
    public Object banners(Call call) {
        return obj("slogan", s(db.find("merchants", "merchant_id", call.merchant()), "slogan"), "banner", array(banners(call, "home")),
                "img_width", db.config.get("banner_width"), "img_height", db.config.get("banner_height"));
    }

    /** The merchant's banners of one list screen (category campus_list, oto_list...). */
    public Object listBanners(Call call) {
        return obj("data", array(banners(call, call.need("category"))));
    }

    /** The parent's unread attendance reminders (push_type 2), newest first, as the home page's ticker shows them. */
    public Object messages(Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : MessageController.of(db, call.parent(), null)) {
            if ("0".equals(s(m, "is_read")) && "2".equals(s(m, "push_type"))) {
                rows.add(obj("title", s(m, "push_title"), "push_alert", s(m, "push_content"), "goods_name", s(m, "goods_name"),
                        "student_id", s(m, "student_id"), "goods_id", s(m, "goods_id")));
            }
        }
        return rows;
    }

    /** How many of the parent's auditions are still coming. */
    public Object notice(Call call) {
        int coming = 0;
        for (JsonObject a : db.where("auditions", "parent_id", s(call.parent(), "id"))) {
            coming += "1".equals(s(a, "status")) || "5".equals(s(a, "status")) ? 1 : 0;
        }
        return obj("audition", coming);
    }

    /** The merchant's function tiles of a page (type 1 home, 2 "mine"). */
    public Object functions(Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : db.where("functions", "merchant_id", call.merchant())) {
            if (call.need("type").equals(s(f, "type"))) {
                rows.add(f);
            }
        }
        return obj("data", array(rows));
    }

    private List<JsonObject> banners(Call call, String category) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : db.where("banners", "merchant_id", call.merchant())) {
            if (category.equals(s(b, "category"))) {
                rows.add(b);
            }
        }
        return rows;
    }
}
