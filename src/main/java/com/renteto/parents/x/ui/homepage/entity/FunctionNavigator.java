/*
 * One static switch maps a tile's type code to a screen start. Most codes call the screen's own
 * start helper or Navigator. Codes 20, 21 and 30 go through withFilter, which passes a
 * SearchFilter as the SEARCH_FILTER extra. A fresh filter builder is made on each call, and each
 * case uses at most one of its outputs. Several codes share a screen: 5 and 13, 7 and 23, and 11
 * and 98.
 */
package com.renteto.parents.x.ui.homepage.entity;

import android.app.Activity;
import android.content.Intent;

import com.renteto.parents.api.ApiConfig;
import com.renteto.parents.common.utils.Navigator;
import com.renteto.parents.ui.MyWalletWebActivity;
import com.renteto.parents.x.aixiaostart.ui.activity.IXiaoStarMerchantActivity;
import com.renteto.parents.x.homework.ui.activity.MyChildWorkActivity;
import com.renteto.parents.x.im.ui.activity.ContactsActivity;
import com.renteto.parents.x.im.ui.activity.GroupListActivity;
import com.renteto.parents.x.invoice.ui.MyInvoicesActivity;
import com.renteto.parents.x.ui.category.activity.CategoryActivity;
import com.renteto.parents.x.ui.category.activity.CategoryVariantActivity;
import com.renteto.parents.x.ui.classcircle.MonmentsMessageActivity;
import com.renteto.parents.x.ui.homepage.activity.CourseCollectionActivity;
import com.renteto.parents.x.ui.homepage.activity.CourseSearchWebViewActivity;
import com.renteto.parents.x.ui.homepage.activity.LiveStreamActivity;
import com.renteto.parents.x.ui.homepage.activity.MessageActivity;
import com.renteto.parents.x.ui.homepage.activity.NewsListActivity;
import com.renteto.parents.x.ui.homepage.activity.RollingCourseActivity;
import com.renteto.parents.x.ui.homepage.activity.SearchListActivity;
import com.renteto.parents.x.ui.homepage.activity.ServiceCampusActivity;
import com.renteto.parents.x.ui.homepage.activity.TeacherSearchListFirstTempletActivity;
import com.renteto.parents.x.ui.mine.activity.AboutUsActivity;
import com.renteto.parents.x.ui.mine.activity.AppSettingActivity;
import com.renteto.parents.x.ui.mine.activity.ChildrenCoursesActivity;
import com.renteto.parents.x.ui.mine.activity.CustomerServiceActivity;
import com.renteto.parents.x.ui.mine.activity.MyAuditionsActivity;
import com.renteto.parents.x.ui.mine.activity.MyAuditionsWebActivity;
import com.renteto.parents.x.ui.mine.activity.MyEvaluationsActivity;
import com.renteto.parents.x.ui.mine.activity.MyOrdersActivity;
import com.renteto.parents.x.ui.mine.activity.ParentCommentsActivity;
import com.renteto.parents.x.ui.timetable.activity.ShopCarActivity;
import com.renteto.parents.x.ui.timetable.activity.TimeTableActivity;
import com.renteto.parents.x.wrapper.UserSession;

/**
 * Opens the screen of a function tile. The school's page configuration (home page: type 1, "mine"
 * page: type 2) names each tile's screen by its module number, the type code here; a code this app
 * does not know opens nothing.
 */
public final class FunctionNavigator {
    /**
     * Only static members; no instances.
     */
    private FunctionNavigator() {
    }

    public static void navigate(Activity activity, int type) {
        // Created on each call, so no filter state carries over between taps.
        SearchFilter.SearchFilterBuilder filters = new SearchFilter.SearchFilterBuilder();
        switch (type) {
            case 1:
                // Codes 1 to 4 all open SearchListActivity and differ only in which builder output
                // they pass.
                SearchListActivity.start(activity, filters.build());
                break;
            case 2:
                SearchListActivity.start(activity, filters.campus());
                break;
            case 3:
                SearchListActivity.start(activity, filters.teacher());
                break;
            case 4:
                SearchListActivity.start(activity, filters.oneToOne());
                break;
            case 5:
                // Code 13 opens the same screen with the same argument.
                LiveStreamActivity.start(activity, 0);
                break;
            case 6:
                TimeTableActivity.start(activity);
                break;
            case 7:
                ContactsActivity.start(activity);
                break;
            case 8:
                MyChildWorkActivity.start(activity, 0);
                break;
            case 9:
                MessageActivity.start(activity);
                break;
            case 10:
                MyAuditionsActivity.start(activity);
                break;
            case 11:
                // Code 98 passes the same arguments as this case; code 99 passes 1 and 1.
                MyOrdersActivity.start(activity, 0, 0);
                break;
            case 12:
                ShopCarActivity.start(activity);
                break;
            case 13:
                LiveStreamActivity.start(activity, 0);
                break;
            case 14:
                CategoryActivity.start(activity);
                break;
            case 15:
                // Screens without a start helper open through Navigator with only their class.
                Navigator.INSTANCE.startActivity(activity, ServiceCampusActivity.class);
                break;
            case 17:
                MyWalletWebActivity.start(activity);
                break;
            case 18:
                ParentCommentsActivity.start(activity);
                break;
            case 19:
                // Login is checked once, so both token parts come from the same state. When logged
                // out, the URL ends "articleList.html?token_key=&token_val=&merchant_id=<id>"; the
                // merchant id is added either way.
                boolean login = UserSession.isLoggedIn();
                NewsListActivity.start(activity, ApiConfig.WEB_BASE_URL + "view/Article/articleList.html?token_key="
                        + (login ? UserSession.token.getTokenKey() : "") + "&token_val=" + (login ? UserSession.token.getTokenValue() : "")
                        + "&merchant_id=" + UserSession.getMerchantId());
                break;
            case 20:
                // Codes 20, 21 and 30 start their screen with a plain Intent carrying a filter,
                // not through a start helper.
                withFilter(activity, CourseCollectionActivity.class, filters.build());
                break;
            case 21:
                withFilter(activity, TeacherSearchListFirstTempletActivity.class, filters.teacher());
                break;
            case 22:
                GroupListActivity.start(activity);
                break;
            case 23:
                ContactsActivity.start(activity);
                break;
            case 24:
                Navigator.INSTANCE.startActivity(activity, AboutUsActivity.class);
                break;
            case 25:
                Navigator.INSTANCE.startActivity(activity, AppSettingActivity.class);
                break;
            case 26:
                Navigator.INSTANCE.startActivity(activity, ChildrenCoursesActivity.class);
                break;
            case 27:
                Navigator.INSTANCE.startActivity(activity, CustomerServiceActivity.class);
                break;
            case 28:
                MyEvaluationsActivity.start(activity);
                break;
            case 29:
                MyInvoicesActivity.start(activity, "400-555-0100");
                break;
            case 30:
                withFilter(activity, RollingCourseActivity.class, filters.build());
                break;
            case 31:
                Navigator.INSTANCE.startActivity(activity, CategoryVariantActivity.class);
                break;
            case 32:
                Navigator.INSTANCE.startActivity(activity, CourseSearchWebViewActivity.class);
                break;
            case 33:
                MyAuditionsWebActivity.start(activity, "{}");
                break;
            case 34:
                MonmentsMessageActivity.start(activity);
                break;
            case 97:
                IXiaoStarMerchantActivity.start(activity);
                break;
            case 98: // template 007's mine page: my orders
                MyOrdersActivity.start(activity, 0, 0);
                break;
            case 99: // template 007's mine page: unpaid orders
                MyOrdersActivity.start(activity, 1, 1);
                break;
            // Unknown codes start nothing, including 16 and every code from 35 to 96.
            default:
                break;
        }
    }

    /**
     * The target screen has to read the filter under the key SEARCH_FILTER, since that is the only
     * extra set.
     */
    private static void withFilter(Activity activity, Class<? extends Activity> screen, SearchFilter filter) {
        activity.startActivity(new Intent(activity, screen).putExtra("SEARCH_FILTER", filter));
    }
}
