/*
 * Shows the class-circle message list in a JS-bridge web view and lets the user clear it from the
 * toolbar. initView sets up the toolbar with a right-side text button, builds the web view into
 * the bound container, then loads the message page built by AppConfig.buildUrl with no parameters.
 * Tapping that right button asks the page, through the bridge handler classCircleMessageClear, to
 * clear the messages, and the page's reply is ignored. refresh reloads the page.
 */
package com.renteto.parents.x.ui.classcircle;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.common.utils.Navigator;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

public class MonmentsMessageActivity extends BasePingLunActivity implements BaseView {

    @Bind(R.id.container)
    LinearLayout container;
    @Bind(R.id.toolbar)
    ToolbarWrapper toolbarWrapper;

    @Override
    protected ViewPresenter createPresenter() {
        return createViewPresenter();
    }

    public static void start(Activity context) {
        Intent intent = new Intent(context, MonmentsMessageActivity.class);
        Navigator.INSTANCE.startActivity(context, intent);
    }

    protected ViewPresenter<BaseView> createViewPresenter() {
        return new ViewPresenter<BaseView>() {

        };
    }

    @Override
    protected void initView() {
        // Sets the title and the right button text that initListener turns into the clear action.
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setCenterTitle(getString(R.string.title_message));
        toolbar.setRightButtonText(getString(R.string.clear));

        initWebView();
        url = "" +AppConfig.buildUrl("view/ClassCircle/message.html",null);
        Log.d("webviewurl:",url);
        webView.loadUrl(url);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initListener() {
        // 清空消息
        toolbarWrapper.getRightTextButton().setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Sends an empty string as data. The callback body is empty, so nothing happens on
                // the native side when the page replies.
                webView.callHandler("classCircleMessageClear", "", new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {

                    }
                });
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_monments_message;
    }
    @Override
    protected void refresh() {
        webView.reload();
    }
    @Override
    protected void initWebView() {
        // The progress bar comes from the layout, while the web view is built in code with the
        // application instance and added to fill the bound container.
        progressBar = (ProgressBar) findViewById(R.id.pb_loading);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        webView = new BridgeWebView(ParentApplication.getInstance());
        webView.setLayoutParams(params);
        container.addView(webView);
    }
    @Override
    protected void initData() {

    }
}
