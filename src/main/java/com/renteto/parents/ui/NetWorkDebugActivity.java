/*
 * Shows a developer screen that prints, in one text view, the API base URL, the web base URL and
 * the current merchant id, all filled into a formatted string resource.
 */
package com.renteto.parents.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.renteto.parents.api.ApiConfig;
import com.renteto.parents.x.R;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

/** Developer screen: where the API calls and the web pages go, and the merchant they go with. */
public class NetWorkDebugActivity extends BaseMvpActivity {
    /**
     * Uses a plain explicit intent with no extras, so the screen reads everything it shows from
     * ApiConfig and UserSession itself.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, NetWorkDebugActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_network_debug_enter;
    }

    @Override
    protected void initViews() {
        // The three values fill text_network_info in order (API base, web base, merchant id) and
        // are read only when the views are set up, so a later change shows only after reopening.
        setToolbarTitle(getString(R.string.text_network_debug));
        ((TextView) findViewById(R.id.networkInfo)).setText(getString(R.string.text_network_info,
                ApiConfig.BASE_URL, ApiConfig.WEB_BASE_URL, UserSession.getMerchantId()));
    }
}
