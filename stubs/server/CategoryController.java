// Part of the stand-in for the school's backend server: Category/* (the three-level course categories).
package server;

class CategoryController extends Controller {
    CategoryController(Store db) {
        super(db);
    }

    /** The whole tree; is_update "1" when it changed since the update_time the app holds. */
    public Object tree(Call call) {
        String current = db.conf("category_update_time");
        return obj("is_update", current.equals(call.str("update_time")) ? "0" : "1", "update_time", current,
                "category", array(db.all("categories")));
    }

    /** The merchant's featured categories (type: the screen that lists them, 1 courses, 2 one-to-one, 3 rolling classes). */
    public Object featured(Call call) {
        return obj("data", array(db.where("featured", "merchant_id", call.merchant())));
    }
}
