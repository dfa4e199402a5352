package com.renteto.parents.x.im.utils;

import android.text.TextUtils;

import com.renteto.parents.api.ApiConfig;
import com.renteto.parents.x.wrapper.UserSession;

/** How IM users are named and pictured, and the session fields the IM web pages are given. */
public class UrlParamUtils {

    /** The session after page_param: "&token_key=…&token_val=…&merchant_id=…". */
    public static String getCommonParams() {
        return "&token_key=" + (UserSession.token == null ? "" : UserSession.token.getTokenKey())
                + "&token_val=" + (UserSession.token == null ? "" : UserSession.token.getTokenValue())
                + "&merchant_id=" + UserSession.getMerchantId();
    }

    /** The name, else the phone, followed by the role: userType "2" a teacher, else a parent. */
    public static String formatUserName(String name, String phone, String userType) {
        return (TextUtils.isEmpty(name) ? phone : name) + ("2".equals(userType) ? "老师" : "家长");
    }

    /** An absolute picture address (a server path is taken from the web host); empty stays empty. */
    public static String formatAvatarUrl(String avatar) {
        if (TextUtils.isEmpty(avatar) || avatar.startsWith("http")) {
            return avatar == null ? "" : avatar;
        }
        return ApiConfig.WEB_BASE_URL + (avatar.startsWith("/") ? avatar.substring(1) : avatar);
    }
}
