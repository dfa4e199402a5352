/*
 * Lets the user enter an IP and port for the web server, shows the address CampusManager currently
 * stores, and saves or clears it. showAddress reads the stored ServerAddress and formats it
 * through toString. Both buttons share onClick, which branches on the view id, writes through
 * CampusManager.saveServerAddress and closes the screen. Nothing here calls the ReservedPresenter
 * it creates.
 */
package com.renteto.parents.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.presenter.ReservedPresenter;
import com.renteto.parents.ui.homepage.view.MessageBaseView;
import com.renteto.parents.x.wrapper.manager.CampusManager;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

/**
 * Description: webview地址配置
 */
public class WebViewConfigActivity extends BaseMvpActivity implements MessageBaseView {
    @Bind(R.id.sure)
    Button sure;
    @Bind(R.id.portEdit)
    EditText portEdit;
    @Bind(R.id.iPEdit)
    EditText iPEdit;
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.clear)
    Button clear;

    @Override
    protected ViewPresenter createPresenter() {
        return newPresenter();
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, WebViewConfigActivity.class));
    }

    @Override
    protected void showAddress() {
        ServerAddress mServerAddress = CampusManager.getServerAddress();
        if (mServerAddress == null) {
            address.setText("当前地址：未设置");
        } else {
            address.setText("当前地址:" + mServerAddress.toString());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview_config;
    }

    @OnClick({R.id.sure, R.id.clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sure:
                // Both inputs are trimmed first, so input made only of spaces counts as empty and
                // is rejected with the toast. No other format check is made before saving.
                String port = portEdit.getText().toString().trim();
                String ip = iPEdit.getText().toString().trim();
                if (TextUtils.isEmpty(port) || TextUtils.isEmpty(ip)) {
                    showToast("请输入完整的ip和端口地址");
                } else {
                    CampusManager.saveServerAddress(ip, port);
                    showToast("保存成功");
                    // finish runs only after a save, so a rejected entry keeps the screen open for
                    // correction.
                    finish();
                }
                break;
            case R.id.clear:
                // Clearing goes through the same save call with two empty strings rather than a
                // separate remove.
                CampusManager.saveServerAddress("", "");
                showToast("清除成功");
                finish();
                break;
        }

    }

    protected ReservedPresenter newPresenter() {
        return new ReservedPresenter();
    }

    public static class ServerAddress {
        public ServerAddress(String ip, String port) {
            this.ip = ip;
            this.port = port;
        }

        public String ip;
        public String port;

        @Override
        public String toString() {
            return "http://" + ip + ":" + port + "/";
        }
    }
}
