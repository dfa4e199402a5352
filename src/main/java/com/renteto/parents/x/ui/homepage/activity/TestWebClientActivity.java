/*
 * Opens the address passed as WEB_PAGE_URL in a plain WebView with default settings and no bridge,
 * and shows that address as the screen title. onDestroy releases the WebView.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.webkit.WebView;

import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

public class TestWebClientActivity extends BaseMvpActivity implements BaseView {

    private WebView webView;
    private String url;

    @Override
    protected ViewPresenter createPresenter() {
        return createPresenterFactory();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_client_test;
    }

    protected ViewPresenter<BaseView> createPresenterFactory() {
        return new ViewPresenter<BaseView>() {
        };
    }

    @Override
    protected void initViews() {
        webView = (WebView) findViewById(R.id.client);
        // If the extra is missing, url is null and the same null is used as the title.
        url = getIntent().getStringExtra("WEB_PAGE_URL");
        setTitle(url);
        webView.loadUrl(url);

    }


    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Child views are removed before destroy. Any exception from destroy is logged, so
            // super.onDestroy still runs.
            webView.removeAllViews();
            try {
                webView.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

}
