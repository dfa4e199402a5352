package com.renteto.parents.x.wrapper;

import android.content.SharedPreferences;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.renteto.parents.api.dao.DaoSessionHelper;
import com.renteto.parents.api.dao.Parent;
import com.renteto.parents.api.dao.ParentDao;
import com.renteto.parents.api.dao.Token;
import com.renteto.parents.api.dao.TokenDao;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The logged-in parent and the API token. setParent / setToken keep the one PARENT / TOKEN row in
 * step (null clears it: log out); the splash screen restores both from those rows. Logged in means
 * both are present. The merchant id the API calls go with is kept in preferences.
 */
public final class UserSession {
    private static final String PROJECT_ID = "1";
    public static Token token;
    private static Parent parent;
    private static String merchantId;
    private static String rongToken;

    private UserSession() {
    }

    public static boolean isLoggedIn() {
        return parent != null && token != null;
    }

    public static Parent getParent() {
        return parent;
    }

    public static void setParent(Parent parent) {
        UserSession.parent = parent;
        ParentDao dao = DaoSessionHelper.getDaoSession().getParentDao();
        dao.deleteAll();
        if (parent != null) {
            dao.insert(parent);
        }
    }

    public static void setToken(Token token) {
        UserSession.token = token;
        TokenDao dao = DaoSessionHelper.getDaoSession().getTokenDao();
        dao.deleteAll();
        if (token != null) {
            dao.insert(token);
        }
    }

    /** The token value sent with calls that pass it themselves. */
    public static String getToken() {
        return token == null ? null : token.getTokenValue();
    }

    public static void setRongToken(String rongToken) {
        UserSession.rongToken = rongToken;
    }

    public static String getMerchantId() {
        if (merchantId == null) {
            merchantId = prefs().getString("merchant_id", "");
        }
        return merchantId;
    }

    public static void setMerchantId(String merchantId) {
        UserSession.merchantId = merchantId;
        prefs().edit().putString("merchant_id", merchantId).apply();
    }

    public static String getProjectId() {
        return PROJECT_ID;
    }

    /** Session values as JSON, for web pages that ask for them. */
    public static String getUserInfo() {
        Map<String, String> info = new LinkedHashMap<>();
        info.put("token_key", token == null ? "" : token.getTokenKey());
        info.put("token_val", token == null ? "" : token.getTokenValue());
        info.put("parent_id", getParentId());
        info.put("merchant_id", getMerchantId());
        info.put("project_id", PROJECT_ID);
        return new Gson().toJson(info);
    }

    public static String getParentId() {
        return parent == null ? null : parent.getId();
    }

    public static String getPhone() {
        return parent == null ? null : parent.getPhone();
    }

    /** The parent's own name (may be empty; callers fall back to the user name or phone). */
    public static String getNickname() {
        return parent == null ? null : parent.getName();
    }

    public static String getUserName() {
        return parent == null ? null : parent.getUsername();
    }

    public static String getAvatarUrl() {
        return parent == null ? null : parent.getAvatar();
    }

    /** 1 male, 2 female, 0 unknown. */
    public static int getSex() {
        return parent == null || TextUtils.isEmpty(parent.getSex()) ? 0 : Integer.parseInt(parent.getSex());
    }

    public static String getBirthday() {
        return parent == null ? null : parent.getBirthday();
    }

    public static String getAddress() {
        return parent == null ? null : parent.getAddress();
    }

    public static String getTrade() {
        return parent == null ? null : parent.getIndustry();
    }

    private static SharedPreferences prefs() {
        return DaoSessionHelper.getContext().getSharedPreferences("api_session", Context.MODE_PRIVATE);
    }
}
