/*
 * Runs the settings screen: it opens the profile, password, FAQ, about, debug and merchant-switch
 * screens, clears the disk cache, and logs the user out after confirmation. initViews hides the
 * debug, web view config and page config rows, shows the merchant-switch row and registers
 * cacheSizeListener, which writes each reported size into diskCacheCounter. Clearing the cache
 * reports through that same listener. onResume re-reads the login state each time the screen
 * returns, so the exit button, password row and divider follow logins made elsewhere.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renteto.parents.api.ApiConfig;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.common.utils.Navigator;
import com.renteto.parents.common.utils.ScreenUtils2;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.aixiaostart.ui.activity.IXiaoStarPwdLoginActivity;
import com.renteto.parents.x.aixiaostart.ui.activity.IXiaoStarMerchantActivity;
import com.renteto.parents.x.app.AppCache;
import com.renteto.parents.app.pay.model.MarkerE;
import com.renteto.parents.app.pay.model.Totals;
import com.renteto.parents.ui.NetWorkDebugActivity;
import com.renteto.parents.ui.WebViewConfigActivity;
import com.renteto.parents.x.ui.enter.activity.SettingPwdActivity;
import com.renteto.parents.x.ui.homepage.activity.WebClientActivity;
import com.renteto.parents.x.ui.mine.order.ActivityClosePresenter;
import com.renteto.parents.x.ui.mine.view.ActivityHostView;
import com.renteto.parents.x.utils.DiskCacheUtils;
import com.renteto.parents.x.utils.ParentIdStore;
import com.renteto.parents.x.utils.ViewUtils;
import com.renteto.parents.x.widget.CommonDialog;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

/**
 * Project：Parents
 * Description：设置
 */
public class AppSettingActivity extends BaseMvpActivity implements ActivityHostView {
    @Bind(R.id.bt_exit)
    Button btExit;
    @Bind(R.id.diskCacheCounter)
    TextView diskCacheCounter;
    @Bind(R.id.modifyPassword)
    View modifyPassword;
    //分割线
    @Bind(R.id.divider)
    View divider;
    @Bind(R.id.debugMode)
    RelativeLayout debugMode;
    @Bind(R.id.webViewConfig)
    RelativeLayout webViewConfig;
    @Bind(R.id.configPage)
    RelativeLayout configPage;
    @Bind(R.id.toolbar)
    ToolbarWrapper toolbarWrapper;
    @Bind(R.id.ixiaoSwitchMerchant)
    RelativeLayout ixiaoSwitchMerchant;
    private CommonDialog dialog;

    @Override
    protected ViewPresenter initPresenter() {
        return createPresenter();
    }

    protected ActivityClosePresenter createPresenter() {
        return new ActivityClosePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_setting;
    }

    @Override
    protected void initViews() {
        // These rows are hidden, yet onClick still has cases for them, so they act only if made
        // visible.
        ViewUtils.setVisible(debugMode, false);
        ViewUtils.setVisible(webViewConfig, false);
        ViewUtils.setVisible(configPage, false);
        ViewUtils.setVisible(ixiaoSwitchMerchant, true);
        DiskCacheUtils.addListener(cacheSizeListener);
        // tapping the title ten times shows the info message
        toolbarWrapper
                .getCenterTitle().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The message shows only on exactly the tenth tap; the counter is never reset, so
                // the eleventh and later taps show nothing.
                clickCount++;
                if (clickCount == 10) {
                    showToast(String.valueOf(ScreenUtils2.getDebugInfo()));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 初始登录状态
        if (UserSession.isLoggedIn()) {
            // A logged-out user sees neither the exit button nor the password row, and the divider
            // is hidden along with the password row.
            btExit.setVisibility(View.VISIBLE);
            modifyPassword.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        } else {
            btExit.setVisibility(View.GONE);
            modifyPassword.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
    }

    /**
     * Counts title taps for the whole life of this activity instance.
     */
    int clickCount = 0;

    @OnClick({R.id.personInfo, R.id.modifyPassword, R.id.question, R.id.rl_about_us,
            R.id.rl_clear_cache, R.id.bt_exit, R.id.debugMode, R.id.webViewConfig, R.id.configPage, R.id.ixiaoSwitchMerchant})
    public void onClick(View v) {
        // Each id listed in @OnClick has a case here; an id without a case would do nothing.
        switch (v.getId()) {
            case R.id.bt_exit:
                showExitDialog();
                break;
            case R.id.personInfo:
                PersonInfoActivity.start(this);
                break;
            case R.id.modifyPassword:
                SettingPwdActivity.startWithArguments(this, getString(R.string.text_reset_password));
                break;
            case R.id.question:
                // The FAQ address is the API base URL with the Articles/commonProblem path
                // appended.
                WebClientActivity.start(this, getString(R.string.text_questions), ApiConfig.BASE_URL + "Articles/commonProblem", false);
                break;
            case R.id.rl_about_us:
                AboutUsWebActivity.start(getActivity());
                break;
            case R.id.rl_clear_cache:
                DiskCacheUtils.clearCache(cacheSizeListener);
                break;
            case R.id.debugMode:
                NetWorkDebugActivity.start(this);
                break;
            case R.id.webViewConfig:
                WebViewConfigActivity.start(this);
                break;
            case R.id.configPage:
                PageConfigActivity.start(this);
                break;
            case R.id.ixiaoSwitchMerchant:
                Navigator.INSTANCE.startActivity(getActivity(), IXiaoStarMerchantActivity.class);
                break;
        }

    }

    //退出
    private void showExitDialog() {
        // The dialog is built on the first exit tap and kept in the field, so later taps show the
        // same instance.
        if (dialog == null) {
            dialog = new CommonDialog.CommonDialogBuilder()
                    .setContext(getActivity())
                    .message(getString(R.string.dialog_content_exit_tip))
                    .negativeText(getString(R.string.dialog_button_cancel))
                    .positiveText(getString(R.string.text_button_sure))
                    .setListener(new CommonDialog.DialogListener() {
                        @Override
                        public void onPositiveClick(DialogInterface dialog) {
                            // The parameter shadows the field, so this dismisses the dialog passed
                            // to the callback before logout runs.
                            dialog.dismiss();
                            logout();
                        }
                    }).build();
        }
        dialog.show();
    }


    //点击确定后就会执行这里的代码
    private void logout() {
        // Local data, stored parent ids and totals are cleared before the Totals and MarkerE
        // events are posted, so subscribers see the reset state; the login screen opens last.
        com.umeng.analytics.MobclickAgent.onProfileSignOff();
        AppCache.clear();
        ParentIdStore.clear();
        Totals.resetFirstAndSecond();
        RxBus.post(new Totals());
        RxBus.post(new MarkerE());

        Navigator.INSTANCE.startActivity(getActivity(), IXiaoStarPwdLoginActivity.class);
    }

    //显示缓存
    private DiskCacheUtils.DiskCacheListener cacheSizeListener = new DiskCacheUtils.DiskCacheListener() {
        @Override
        public void onCacheSizeChanged(String size) {
            diskCacheCounter.setText(size);
        }
    };
}
