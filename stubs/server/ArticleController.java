// Part of the stand-in for the school's backend server: Article/list (the merchant's articles).
package server;

class ArticleController extends Controller {
    ArticleController(Store db) {
        super(db);
    }

    public Object list(Call call) {
        return array(db.where("articles", "merchant_id", call.merchant()));
    }
}
