/*
 * Shows either a web address or a raw HTML string in a WebView, chosen by the ISH5 extra, under an
 * optional centred toolbar title. The start overloads put the content, title, a cover-site-title
 * flag and ISH5 into the intent. getLayoutId uses the cover flag to pick one of two layouts, and
 * initViews reads the other extras, configures the WebView and loads the content. A chrome client
 * drives the progress bar and, at full progress, swaps the empty page for the web view. The empty
 * page's refresh listener loads the same content again, and clicked links stay in this WebView.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

//加载网页的窗口
public class WebClientActivity extends BaseMvpActivity implements BaseView {

    private WebView webView;
    private ProgressBar progressBar;
    private EmptyPageLayout emptyPageLayout;
    private String url;
    private String title;
    /**
     * Defaults to true; initViews overwrites it from ISH5, which is also read as true when the
     * extra is absent.
     */
    private boolean isH5 = true;
    /**
     * Checked at full progress before the empty page is hidden; the refresh listener sets it to
     * true again.
     */
    private boolean showWebView = true;

    @Override
    protected ViewPresenter createPresenter() {
        return createPresenterFactory();
    }

    /**
     * Sets ISH5 to true, so content is always loaded as an address, and starts directly from the
     * activity instead of through Navigator.
     */
    public static void start(Activity context, String title, String content, boolean isCover) {
        Intent intent = new Intent(context, WebClientActivity.class);
        intent.putExtra("WEB_PAGE_URL", content);
        intent.putExtra("COVER_SITE_TITLE", isCover);
        intent.putExtra("TITLE", title);
        intent.putExtra("ISH5", true);
        context.startActivity(intent);
    }

    /**
     * Same extras as the activity variant; the intent is built from the fragment's activity and
     * started through the fragment.
     */
    public static void start(Fragment fragment, String title, String content, boolean isCover) {
        Intent intent = new Intent(fragment.getActivity(), WebClientActivity.class);
        intent.putExtra("WEB_PAGE_URL", content);
        intent.putExtra("COVER_SITE_TITLE", isCover);
        intent.putExtra("TITLE", title);
        intent.putExtra("ISH5", true);
        fragment.startActivity(intent);
    }

    /**
     * The only overload that can pass isHtml false, which makes content raw HTML loaded with
     * loadDataWithBaseURL.
     */
    public static void start(Activity context, String title, String content, boolean isCover, boolean isHtml) {
        Intent intent = new Intent(context, WebClientActivity.class);
        intent.putExtra("WEB_PAGE_URL", content);
        intent.putExtra("COVER_SITE_TITLE", isCover);
        intent.putExtra("TITLE", title);
        intent.putExtra("ISH5", isHtml);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // A missing COVER_SITE_TITLE flag selects the plain activity_web_client layout.
        return getIntent().getBooleanExtra("COVER_SITE_TITLE", false) ? R.layout.activity_web_client_cover_site_title : R.layout.activity_web_client;
    }

    protected ViewPresenter<BaseView> createPresenterFactory() {
        return new ViewPresenter<BaseView>() {
        };
    }

    @Override
    protected void initViews() {
        // Both layouts that getLayoutId can choose are expected to contain the emptyPage, client
        // and loadingBar ids.
        emptyPageLayout = (EmptyPageLayout) findViewById(R.id.emptyPage);
        webView = (WebView) findViewById(R.id.client);
        progressBar = (ProgressBar) findViewById(R.id.loadingBar);

        url = getIntent().getStringExtra("WEB_PAGE_URL");
        title = getIntent().getStringExtra("TITLE");
        isH5 = getIntent().getBooleanExtra("ISH5", true);

        WebSettings setting = webView.getSettings();
        // JavaScript and DOM storage are on. Wide viewport with overview mode fits pages to the
        // screen width, and LOAD_NO_CACHE fetches from the network every time.
        setting.setJavaScriptEnabled(true);
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        setting.setDomStorageEnabled(true);

        // "url" holds either a page address or raw HTML content
        if (isH5) {
            webView.loadUrl(url);
        }else {
            // With a null base URL the HTML is treated as about:blank, so relative links in it
            // resolve against no site; content such as "<p>Hi</p>" renders directly.
            webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        }

        // A null or empty title hides the centre title. toolbar comes from the base class and must
        // be a ToolbarWrapper for these casts.
        if (title != null && !TextUtils.isEmpty(title)) {
            ((ToolbarWrapper) toolbar).setCenterTitle(title);
        } else {
            ((ToolbarWrapper) toolbar).showCenterTitle(false);
        }

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (toolbar != null && !TextUtils.isEmpty(title) && TextUtils.isEmpty(WebClientActivity.this.title)) {
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Progress runs from 0 to 100, so this branch runs only at 100. The progress bar
                // is hidden even when the empty page stays visible.
                if (newProgress > 99) {
                    if (showWebView && emptyPageLayout != null) {
                        emptyPageLayout.setVisibility(View.GONE);
                        webView.setVisibility(View.VISIBLE);
                    }
                    progressBar.setVisibility(View.GONE);
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading every requested URL here and returning true keeps navigation inside this
                // WebView instead of passing links to another app.
                view.loadUrl(url);
                return true;
            }
        });

        emptyPageLayout.setOnRefreshListener(new EmptyPageLayout.OnEmptyPageRefreshListener() {
            @Override
            public void onRefresh() {
                // Loads the same url or HTML again and makes the next full-progress event show the
                // web view.
                showWebView = true;
                if (isH5) {
                    webView.loadUrl(url);
                }else {
                    webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
                }
            }
        });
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
