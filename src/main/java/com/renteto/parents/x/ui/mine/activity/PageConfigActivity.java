/*
 * Shows build and configuration values of the running app. These are the package name, version
 * name and code, merchant and project ids from UserSession, the Baidu map key from manifest
 * meta-data, and the JPush, Umeng and Bugly keys from properties loaded by AppPrefs. The presenter
 * is an empty ViewPresenter, so all the work happens in showAppInfo, which gathers each value and
 * writes it into a labelled TextView.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.common.utils.Navigator;
import com.renteto.parents.common.utils.ScreenUtils2;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.AppPrefs;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.util.Properties;

public class PageConfigActivity extends BaseMvpActivity implements BaseView {
    @Bind(R.id.tvPackageName)
    TextView tvPackageName;
    @Bind(R.id.tvMId)
    TextView tvMId;
    @Bind(R.id.tvPId)
    TextView tvPId;
    @Bind(R.id.tvJpush)
    TextView tvJpush;
    @Bind(R.id.tvBaiDu)
    TextView tvBaiDu;
    @Bind(R.id.tvBuglyKey)
    TextView tvBuglyKey;
    @Bind(R.id.tvUmeng)
    TextView tvUmeng;
    @Bind(R.id.versionName)
    TextView versionName;
    @Bind(R.id.versionCode)
    TextView versionCode;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, PageConfigActivity.class);
        Navigator.INSTANCE.startActivity(activity, intent);
    }

    @Override
    protected ViewPresenter createPresenter() {
        return createPresenterFactory();
    }

    /**
     * Anonymous subclass with no overrides; the screen needs no presenter behaviour of its own.
     */
    protected ViewPresenter<BaseView> createPresenterFactory() {
        return new ViewPresenter<BaseView>() {

        };
    }

    /**
     * Collects every value first, then writes them all to the views.
     */
    @Override
    protected void showAppInfo() {
        String packageName = getApplication().getPackageName();
        String merchantId = UserSession.getMerchantId();
        String projectId = UserSession.getProjectId();
        String  appVersionName = ScreenUtils2.getVersionName();
        String  appVersionCode = String.valueOf(ScreenUtils2.getVersionCode());
        // 获取ApplicationInfo
        try {
            PackageManager packageManager = getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // Reads the manifest meta-data entry stored under this name.
            baiduMapKey = applicationInfo.metaData.getString("com.baidu.lbsapi.API_KEY");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // 获取Jpush Umeng Bugly
        Properties props = AppPrefs.loadProperties(ParentApplication.getInstance());
        String jpushKey = props.getProperty("App_JPUSHKEY");
        String umengKey = props.getProperty("App_UMENGKEY");
        String buglyKey = props.getProperty("App_BUGLYKEY");

        tvPackageName.setText("applicationId = " + packageName);
        versionName.setText("版本名:" + appVersionName);
        versionCode.setText("版本号:" + appVersionCode);

        tvMId.setText("merchantId = " + merchantId);
        tvPId.setText("projectId = " + projectId);

        tvJpush.setText("极光Key = " + jpushKey);
        tvUmeng.setText("友盟Key = " + umengKey);
        tvBuglyKey.setText("BuglyKey = " + buglyKey);
        tvBaiDu.setText("百度地图 = "+baiduMapKey);
    }

    /**
     * Holds the map key between the lookup and its display.
     */
    private String baiduMapKey;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_page_config;
    }
}
