/*
 * Shows the about screen: the hotline number, a bundled image, the app version and an address that
 * arrives later through showAddress. initViews fills the fixed fields at once and asks the
 * presenter from createPresenter to load the default address. Because initPresenter returns that
 * same object, the cast in initViews holds, and a subclass overriding createPresenter must still
 * return a MerchantAddressPresenter.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.common.utils.ScreenUtils2;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.ui.mine.order.MerchantAddressPresenter;
import com.renteto.parents.x.ui.mine.view.AboutUsView;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.bumptech.glide.Glide;
import com.tencent.bugly.beta.Beta;

public class AboutUsActivity extends BaseMvpActivity implements AboutUsView {

    @Bind(R.id.versionName)
    TextView versionName;
    @Bind(R.id.tel)
    TextView tel;
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.ivAboutUs)
    ImageView ivAboutUs;

    @Override
    protected ViewPresenter initPresenter() {
        return createPresenter();
    }

    protected MerchantAddressPresenter createPresenter() {
        return new MerchantAddressPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aboutus;
    }

    @Override
    protected void initViews() {
        tel.setText(AppConfig.getMerchantPhone());
        // Glide is given the application context here, so this load is tied to the application
        // rather than to this activity's lifecycle.
        Glide.with(ParentApplication.getInstance()).load(R.mipmap.ic_about_us).into(ivAboutUs);
        ((MerchantAddressPresenter) presenter).loadDefaultAddress();
        // For a version name of 2.1 the label reads V2.1.
        versionName.setText("V" + ScreenUtils2.getVersionName());
        Beta.checkUpgrade(false, false);
    }


    @Override
    public void showAddress(String s) {
        address.setText(s);
    }
}
