package com.renteto.parents.x.config;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.google.gson.Gson;
import com.renteto.parents.api.ApiConfig;
import com.renteto.parents.api.response.AppConfigResponse;
import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.common.util.AppActivityManager;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.AppPrefs;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.UserSession;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * The app's configuration: the build's switches (brand, template, keys; from assets/app.properties
 * through {@link AppPrefs#loadProperties}), the page configuration the server sends, and the
 * addresses of the web pages, all built on {@link ApiConfig#WEB_BASE_URL}.
 */
public final class AppConfig {
    public enum Template { templet001, templet002, templet003, templet004 }

    public enum Brand { Mec, YiXueTang, IXiaoStar }

    public static final String PLATFORM_TYPE = "android";

    // Web pages, relative to getBaseUrl().
    public static final String campusDetailPage = "view/School/schoolDetail.html";
    public static final String CAMPUS_SEARCH_PATH = "view/School/schoolList.html";
    public static final String COMMENTS_PATH = "view/School/schoolComments.html";
    public static final String HYBRID_PATH = "view/Course/courseList.html";
    public static final String COURSE_DETAIL_PATH = "view/Course/courseDetail.html";
    public static final String oneToOneSearchPath = "view/OneToOne/oneToOneList.html";
    public static final String ROLLING_SEARCH_PATH = "view/Rolling/rollingList.html";
    public static final String pagePath = "view/Rolling/rollingDetail.html";
    public static final String teacherSearchPath = "view/Teacher/teacherList.html";
    public static final String teacherDetailPath = "view/Teacher/teacherDetail.html";
    public static final String homeTemplateUrl = "view/Home/home.html";
    public static final String urlPath = "view/Message/messageList.html";
    public static final String TIMETABLE_PAGE = "view/Timetable/timetable.html";
    public static final String AUDITIONS_PATH = "view/Audition/myAuditions.html";
    public static final String ATTENDANCE_DETAILS_PATH = "view/Evaluation/attendanceDetail.html";
    public static final String LESSON_COMMENT_PATH = "view/Evaluation/lessonComment.html";
    public static final String COMMENT_COURSE_SELECT_PATH = "view/Evaluation/courseSelect.html";
    public static final String evaluationPath = "view/Evaluation/evaluate.html";
    public static final String successPath = "view/Evaluation/evaluateSuccess.html";
    public static final String h5CommentsPath = "view/Evaluation/myComments.html";
    public static final String aboutUsPath = "view/About/aboutUs.html";

    public static Template template = Template.valueOf(property("App_TEMPLATE", "templet001"));
    public static Brand current = Brand.valueOf(property("App_BRAND", "Mec"));

    private static Properties properties;

    private AppConfig() {
    }

    private static String property(String key, String defaultValue) {
        if (properties == null) {
            properties = AppPrefs.loadProperties(ParentApplication.getContext());
        }
        return properties.getProperty(key, defaultValue);
    }

    private static boolean flag(String key, boolean defaultValue) {
        return "1".equals(property(key, defaultValue ? "1" : "0"));
    }

    public static String getBaseUrl() {
        return ApiConfig.WEB_BASE_URL;
    }

    /** baseUrl + path + "?k=v&..." with the values URL-encoded; params may be null. */
    public static String buildUrl(String baseUrl, String path, Map<String, ?> params) {
        StringBuilder url = new StringBuilder(baseUrl).append(path);
        if (params != null && !params.isEmpty()) {
            char separator = path.contains("?") ? '&' : '?';
            for (Map.Entry<String, ?> param : params.entrySet()) {
                Object value = param.getValue();
                url.append(separator).append(param.getKey()).append('=').append(encode(value == null ? "" : value.toString()));
                separator = '&';
            }
        }
        return url.toString();
    }

    /** A page of the web server: buildUrl(getBaseUrl(), path, params). */
    public static String buildUrl(String path, Map<String, ?> params) {
        return buildUrl(getBaseUrl(), path, params);
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Keeps the page configuration the server sent. */
    public static void save(AppConfigResponse response) {
        if (response.result != null) {
            prefs().edit().putString("template", new Gson().toJson(response.result.template)).apply();
        }
    }

    /** The server's page configuration, or null before one was saved. */
    public static AppConfigResponse.ResultBean.TemplateBean getTemplateConfig() {
        return new Gson().fromJson(prefs().getString("template", "null"), AppConfigResponse.ResultBean.TemplateBean.class);
    }

    /** getTemplateConfig() as JSON, the form the web pages take it in ("" before one was saved). */
    public static String getTplConfig() {
        return prefs().getString("template", "");
    }

    private static android.content.SharedPreferences prefs() {
        return ParentApplication.getContext().getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    /** The school's telephone (service hotline). */
    public static String getMerchantPhone() {
        return property("App_SERVICE_PHONE", "");
    }

    /** The push service's app key. */
    public static String getAppKey() {
        return property("App_JPUSHKEY", "");
    }

    /** The account the pushed messages are kept under: the school. */
    public static String getAccountId() {
        return UserSession.getMerchantId();
    }

    /** The WeChat app id (payments, mini program). */
    public static String getAppId() {
        return property("App_WXAPPID", "");
    }

    /** Whether the app is used only when logged in (the login screen cannot be left without it). */
    public static boolean isLoginRequired() {
        return flag("App_LOGIN_REQUIRED", true);
    }

    /** Whether the forced-logout notice offers only "log in again". */
    public static boolean isSimplifiedMode() {
        return flag("App_SIMPLIFIED", false);
    }

    public static boolean isQuitClassEnabled() {
        return flag("App_QUIT_CLASS", true);
    }

    public static boolean isTeacherLayoutEnabled() {
        return flag("App_TEACHER_LAYOUT", false);
    }

    /** What a home banner shows before the school's banners arrive: one default page. */
    public static List<HomePageImgResponse.ResultBean.BannerBean> getBannerConfig() {
        return Collections.singletonList(new HomePageImgResponse.ResultBean.BannerBean());
    }

    /** A full-width list banner's size in pixels (the banners are 750 x 410). */
    public static android.graphics.Point getBannerSize() {
        int width = android.content.res.Resources.getSystem().getDisplayMetrics().widthPixels;
        return new android.graphics.Point(width, width * 410 / 750);
    }

    /** The row layout of the recommended-course lists. */
    public static int getItemLayout() {
        return R.layout.item_recommended_course;
    }

    /** Whether the main (tab) screen is alive. */
    public static boolean isMainStarted() {
        return AppActivityManager.getInstance().hasActivity("com.renteto.parents.ui.MainActivity");
    }

    /** A start that did not go through the main screen: closing a page must then open it. */
    public static boolean isColdStart() {
        return !isMainStarted();
    }

    /** Opens what a home message tells of: the attendance of the child (studentId) in the course. */
    public static void openTarget(android.app.Activity activity, String goodsName, String studentId, String goodsId) {
        com.renteto.parents.x.ui.mine.activity.AttendanceDetailsActivity.start(activity, goodsName, studentId, goodsId, UserSession.getParentId());
    }

    /** Opens the page of the course (goods) with this id. */
    public static void openTarget(android.app.Activity activity, String goodsId) {
        com.renteto.parents.x.ui.timetable.activity.CourseDetailsActivity.start(activity, goodsId);
    }

    /** The main screen's tab pages for this template, in tab order. */
    @SuppressWarnings("unchecked")
    public static Class<? extends Fragment>[] getMainFragments() {
        String[] names;
        switch (template) {
            case templet002:
                names = new String[]{"x.ui.homepage.fragment.HomePageTempleteSecondFragment", "x.ui.homepage.fragment.MessageFragment", "x.ui.mall.fragment.MallFragment", "x.ui.mine.fragment.MineFragment"};
                break;
            case templet003:
                names = new String[]{"x.ui.homepage.fragment.HomePageTempleteThirdFragment", "x.ui.homepage.fragment.MessageFragment", "x.ui.mall.fragment.MallFragment", "x.ui.mine.fragment.MineTempleteFourthFragment"};
                break;
            case templet004:
                names = new String[]{"x.ui.homepage.fragment.HomePageTempleteFourthFragment", "x.ui.homepage.fragment.MessageFragment", "x.aixiaostart.ui.fragment.IXiaoStarPersonalFragment"};
                break;
            default:
                names = new String[]{"x.ui.homepage.fragment.HomePageTempletFragment", "x.ui.homepage.fragment.MessageFragment", "x.ui.mall.fragment.MallFragment", "x.ui.mine.fragment.MineTempleteFirstFragment"};
        }
        if (current == Brand.IXiaoStar) { // the brand's own home page
            names[0] = "x.aixiaostart.ui.fragment.HomePageIXiaoStarFragment";
        }
        // A build may put any of the home page templates in the first tab (App_HOME_PAGE), and any
        // of the mine page templates in the last (App_MINE_PAGE).
        names[0] = property("App_HOME_PAGE", names[0]);
        names[names.length - 1] = property("App_MINE_PAGE", names[names.length - 1]);
        // By name: the tab pages are chosen per build and only that build's pages are needed.
        Class<? extends Fragment>[] pages = new Class[names.length];
        try {
            for (int i = 0; i < names.length; i++) {
                pages[i] = (Class<? extends Fragment>) Class.forName("com.renteto.parents." + names[i]);
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return pages;
    }
}
