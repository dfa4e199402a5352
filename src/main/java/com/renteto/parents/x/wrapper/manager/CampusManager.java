package com.renteto.parents.x.wrapper.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.renteto.parents.api.ApiConfig;
import com.renteto.parents.api.dao.CampusCity;
import com.renteto.parents.api.response.LoginResponse;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.ui.WebViewConfigActivity;
import com.renteto.parents.x.bus.event.HomeRefreshEvent;
import com.renteto.parents.x.bus.event.HomeReloadEvent;
import com.renteto.parents.x.wrapper.ParentApplication;

/**
 * What the app keeps about where the parent is: first boot, the chosen city, the location, the
 * school (merchant) and its address, the category update time, and the server address.
 */
public final class CampusManager {
    private static final String DEFAULT_BASE_URL = ApiConfig.BASE_URL;
    private static final String DEFAULT_WEB_BASE_URL = ApiConfig.WEB_BASE_URL;

    private CampusManager() {
    }

    private static SharedPreferences prefs() {
        return ParentApplication.getContext().getSharedPreferences("campus", Context.MODE_PRIVATE);
    }

    private static String get(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    private static void put(String... keysAndValues) {
        SharedPreferences.Editor editor = prefs().edit();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            editor.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        editor.apply();
    }

    /** True the first time it is asked after installation, false ever after. */
    public static boolean isFirstBoot() {
        boolean first = prefs().getBoolean("first_boot", true);
        if (first) {
            prefs().edit().putBoolean("first_boot", false).apply();
        }
        return first;
    }

    /** The chosen city, or null before one is chosen. */
    public static CampusCity getCurrentCity() {
        String id = get("city_id", null);
        return id == null ? null : new CampusCity(id, get("city_name", ""));
    }

    public static void saveCity(String name, String id) {
        put("city_name", name, "city_id", id);
        RxBus.post(new HomeRefreshEvent());
    }

    public static String getCityId(String defaultId) {
        return get("city_id", defaultId);
    }

    public static String getCityName(String defaultName) {
        return get("city_name", defaultName);
    }

    public static void saveLocation(double longitude, double latitude) {
        put("lng", String.valueOf(longitude), "lat", String.valueOf(latitude));
    }

    public static String getLongitude() {
        return get("lng", "");
    }

    public static String getLatitude() {
        return get("lat", "");
    }

    public static void saveMerchant(String name, String id, String logo, String shareName) {
        put("merchant_name", name, "merchant_id", id, "merchant_logo", logo, "merchant_share_name", shareName);
        RxBus.post(new HomeReloadEvent());
    }

    /** The school the parent is in, or null before one is known. */
    public static LoginResponse.Result.Merchant getMerchant() {
        String id = get("merchant_id", null);
        if (id == null) {
            return null;
        }
        LoginResponse.Result.Merchant merchant = new LoginResponse.Result.Merchant();
        merchant.merchant_id = id;
        merchant.merchant_name = get("merchant_name", "");
        merchant.logo = get("merchant_logo", "");
        merchant.share_merchant_name = get("merchant_share_name", "");
        return merchant;
    }

    public static void saveAddress(String address) {
        put("merchant_address", address);
    }

    public static String getAddress() {
        return get("merchant_address", "");
    }

    public static void saveInvoiceType(String invoiceType) {
        put("invoice_type", invoiceType);
    }

    public static String getCategoryUpdateTime() {
        return get("category_update_time", "");
    }

    public static void setCategoryUpdateTime(String updateTime) {
        put("category_update_time", updateTime);
    }

    /**
     * Keeps the server address and points the API and web-page bases at http://ip:port/; empty
     * values forget it and restore the default bases.
     */
    public static void saveServerAddress(String ip, String port) {
        if (TextUtils.isEmpty(ip) || TextUtils.isEmpty(port)) {
            prefs().edit().remove("server_ip").remove("server_port").apply();
            ApiConfig.BASE_URL = DEFAULT_BASE_URL;
            ApiConfig.WEB_BASE_URL = DEFAULT_WEB_BASE_URL;
        } else {
            put("server_ip", ip, "server_port", port);
            ApiConfig.setServerAddress(new WebViewConfigActivity.ServerAddress(ip, port).toString());
        }
    }

    /** The saved server address, or null when none is set. */
    public static WebViewConfigActivity.ServerAddress getServerAddress() {
        String ip = get("server_ip", null);
        return ip == null ? null : new WebViewConfigActivity.ServerAddress(ip, get("server_port", ""));
    }
}
