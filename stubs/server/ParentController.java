// Part of the stand-in for the school's backend server: Parent/* (login, SMS codes, the parent's profile).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Random;
import java.util.UUID;

class ParentController extends Controller {
    private static final String[] EDITABLE = {"phone", "user_name", "name", "address", "sex", "birthday", "industry"};
    private final Random random = new Random();

    ParentController(Store db) {
        super(db);
    }

    /** Sends a 6-digit code to the phone (into the outbox); the reply carries it too. */
    public Object sendCode(Call call) {
        String phone = call.need("phone");
        if (!phone.matches("1\\d{10}")) {
            throw new Call.Fail("API_COMM_006", "手机号码不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        db.codes.put(phone, new Object[]{code, System.currentTimeMillis()});
        db.outbox.add(new SchoolServer.Sms(phone, code));
        return obj("code", code);
    }

    /**
     * With "password": checks it against the account. Otherwise checks verification_code against
     * the last code sent to the phone (once; a new phone becomes a new account). The parent joins
     * the merchant the call names, if any, else logs into its default merchant.
     */
    public Object login(Call call) {
        String phone = call.need("phone");
        JsonObject parent = db.find("parents", "phone", phone);
        if (call.str("password") != null) {
            if (parent == null || !call.str("password").equals(s(parent, "password"))) {
                throw new Call.Fail("API_COMM_015", "手机号或密码错误");
            }
        } else {
            Object[] sent = db.codes.get(phone);
            if (sent == null || !sent[0].equals(call.str("verification_code"))) {
                throw new Call.Fail("API_COMM_016", "验证码错误");
            }
            if (System.currentTimeMillis() - (Long) sent[1] > 1000L * Integer.parseInt(db.conf("code_ttl_seconds"))) {
                throw new Call.Fail("API_COMM_017", "验证码已过期");
            }
            db.codes.remove(phone);
            if (parent == null) {
                parent = db.insert("parents", obj("id", db.newId("p"), "phone", phone, "merchant_ids", new JsonArray()));
            }
        }
        JsonObject merchant = db.find("merchants", "merchant_id", call.merchant());
        if (merchant == null) {
            merchant = db.find("merchants", "merchant_id", s(parent, "merchant_id"));
        }
        if (merchant == null) {
            merchant = db.all("merchants").get(0);
        }
        String merchantId = s(merchant, "merchant_id");
        if (!Store.list(parent, "merchant_ids").contains(merchantId)) {
            parent.getAsJsonArray("merchant_ids").add(merchantId);
        }
        if (s(parent, "merchant_id") == null) {
            parent.addProperty("merchant_id", merchantId);
        }
        String key = db.newId("k");
        String value = UUID.randomUUID().toString();
        db.sessions.put(key, obj("token_val", value, "parent_id", s(parent, "id")));
        return obj("merchant", merchantView(parent, merchant), "token_infos", obj("token_key", key, "token_val", value),
                "parent", view(parent));
    }

    /** Sets a new password (6 to 16 characters) when verification_code is the last code sent to the phone. */
    public Object resetPassword(Call call) {
        String phone = call.need("phone");
        String password = call.need("password");
        JsonObject parent = db.find("parents", "phone", phone);
        Object[] sent = db.codes.get(phone);
        if (parent == null) {
            throw new Call.Fail("API_PARENT_002", "该手机号没有账号");
        }
        if (sent == null || !sent[0].equals(call.str("verification_code"))) {
            throw new Call.Fail("API_COMM_016", "验证码错误");
        }
        if (password.length() < 6 || password.length() > 16) {
            throw new Call.Fail("API_COMM_018", "密码须为 6 到 16 位");
        }
        db.codes.remove(phone);
        parent.addProperty("password", password);
        return null;
    }

    public Object detail(Call call) {
        return view(call.parent());
    }

    /** Changes the fields the call carries; a new avatar (Base64 image) is stored and its URL returned. */
    public Object edit(Call call) {
        JsonObject parent = call.parent();
        JsonObject owner = db.find("parents", "phone", call.str("phone"));
        if (owner != null && owner != parent) {
            throw new Call.Fail("API_PARENT_001", "该手机号已被其他账号使用");
        }
        for (String field : EDITABLE) {
            if (call.str(field) != null) {
                parent.addProperty(field.equals("user_name") ? "username" : field, call.str(field));
            }
        }
        if (call.str("avatar") == null) {
            return null;
        }
        String name = "avatar-" + db.newId(s(parent, "id")) + ".png";
        db.files.put(name, java.util.Base64.getMimeDecoder().decode(call.str("avatar")));
        parent.addProperty("avatar", db.baseUrl + "files/" + name);
        return s(parent, "avatar");
    }

    static JsonObject view(JsonObject parent) {
        return obj("id", s(parent, "id"), "phone", s(parent, "phone"), "username", s(parent, "username"),
                "name", s(parent, "name"), "avatar", s(parent, "avatar"), "sex", s(parent, "sex"),
                "birthday", s(parent, "birthday"), "address", s(parent, "address"), "industry", s(parent, "industry"));
    }
}
