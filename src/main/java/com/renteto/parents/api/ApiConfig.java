package com.renteto.parents.api;

/** Where the server is. The defaults are placeholders; the settings point them at a real server. */
public class ApiConfig {
    /** Base of the JSON API and of the server's article pages; ends with "/". */
    public static String BASE_URL = "http://api.school.example/";
    /** Base of the web pages the WebView screens load; ends with "/". */
    public static String WEB_BASE_URL = "http://m.school.example/";

    /** Points both bases at one server, e.g. "http://10.0.0.5:8080/". */
    public static void setServerAddress(String baseUrl) {
        BASE_URL = baseUrl;
        WEB_BASE_URL = baseUrl;
    }
}
