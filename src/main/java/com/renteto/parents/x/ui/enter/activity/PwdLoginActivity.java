/*
 * Shows a phone-and-password login screen that sends the entered credentials to a
 * PwdLoginPresenter. It is opened through start with a LoginActivity.Target, stored under the same
 * "LOGIN_TARGET" key, and the forgot-password link passes that Target on to SettingPwdActivity.
 * initView hides the serviceTips row, sets the back icon, styles the login button and subscribes
 * the click streams; only the login clicks are registered with the presenter.
 */
package com.renteto.parents.x.ui.enter.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.ApiConfig;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.common.utils.Navigator;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.enter.presenter.PwdLoginPresenter;
import com.renteto.parents.x.ui.enter.view.PwdLoginView;
import com.renteto.parents.x.ui.homepage.activity.WebClientActivity;
import com.renteto.parents.x.utils.RxTransformers;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.widget.XEditText;
import com.renteto.parents.x.widget.activedialog.util.DensityUtils;
import com.renteto.parents.x.widget.svgText.VectorCompatTextView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class PwdLoginActivity extends BaseMvpActivity implements PwdLoginView {
    @Bind(R.id.serviceTips)
    LinearLayout serviceTips;
    @Bind(R.id.toolbar)
    ToolbarWrapper toolbar;
    @Bind(R.id.phone)
    XEditText phone;
    @Bind(R.id.password)
    XEditText password;
    @Bind(R.id.login)
    Button login;
    @Bind(R.id.ic_login_phone_svg)
    VectorCompatTextView ic_login_phone_svg;
    @Bind(R.id.ic_pwd_svg)
    VectorCompatTextView ic_pwd_svg;
    @Bind(R.id.tv_service_agreement)
    TextView tv_service_agreement;
    @Bind(R.id.tv_privacy_protocol)
    TextView tv_privacy_protocol;
    @Bind(R.id.checkbox)
    CheckBox checkbox;

    @Override
    protected ViewPresenter createPresenter() {
        // Delegates to newPresenter; the PwdLoginPresenter casts in initView rely on its return
        // type.
        return newPresenter();
    }

    /**
     * Uses the same "LOGIN_TARGET" key as LoginActivity, so getTarget here reads back exactly the
     * Target passed in; a null target reads back as null.
     */
    public static void start(Activity activity, LoginActivity.Target target) {
        Intent intent = new Intent(activity, PwdLoginActivity.class);
        intent.putExtra("LOGIN_TARGET", target);
        Navigator.INSTANCE.startActivity(activity, intent);
    }


    @Override
    public String getPageName() {
        return "PwdLoginActivity";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pwd_login;
    }

    protected PwdLoginPresenter newPresenter() {
        return new PwdLoginPresenter();
    }

    @Override
    protected void initView() {
        ic_pwd_svg.setTextColor(ContextCompat.getColor(this, R.color.themeColor));
        ic_login_phone_svg.setTextColor(ContextCompat.getColor(this, R.color.themeColor));
        // serviceTips starts hidden, although its click subscription is still registered below.
        serviceTips.setVisibility(View.GONE);
        // Unlike LoginActivity, the back icon is set every time, whatever
        // AppConfig.isLoginRequired returns.
        toolbar.setNavigationIcon(R.mipmap.back);

        GradientDrawable gradientDrawable = new GradientDrawable();
        StateListDrawable bgStateList = new StateListDrawable();
        gradientDrawable.setColor(ContextCompat.getColor(this, R.color.themeColor));
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(DensityUtils.dp2px(getActivity(), 8));
        GradientDrawable disableBg = new GradientDrawable();
        disableBg.setColor(ContextCompat.getColor(this, R.color.themeColor));
        disableBg.setShape(GradientDrawable.RECTANGLE);
        disableBg.setCornerRadius(DensityUtils.dp2px(getActivity(), 8));
        // The pressed entry has to come before the empty state set, which matches every state, so
        // that StateListDrawable can ever select it.
        bgStateList.addState(new int[]{android.R.attr.state_pressed}, disableBg);
        bgStateList.addState(new int[]{}, gradientDrawable);

        login.setBackgroundDrawable(bgStateList);

        // forgetPassword has no bound field and is looked up with findViewById; the current Target
        // is forwarded so SettingPwdActivity receives it.
        addSubscription(RxView.clicks(findViewById(R.id.forgetPassword)).compose(RxTransformers.clickTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        SettingPwdActivity.startWithTarget(PwdLoginActivity.this, getTarget());
                    }
                }));
        addSubscription(RxView.clicks(serviceTips).compose(RxTransformers.clickTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Appends the user id from UserSession as the id query value to
                        // ApiConfig.BASE_URL.
                        String url = ApiConfig.BASE_URL + "Articles/serviceagreement?id=" + UserSession.getParentId();
                        WebClientActivity.start(getActivity(), "报名须知", url, false);
                    }
                }));
        addSubscription(RxView.clicks(findViewById(R.id.tv_service_agreement)).compose(RxTransformers.clickTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // As in LoginActivity, the "" prefix turns the buildUrl result into a
                        // String before it goes to WebClientActivity with a fixed title.
                        String serviceProtocol = "" + AppConfig.buildUrl("view/PrivacyPolicy/serviceProtocol.html", null);
                        Log.d("serviceProtocol",serviceProtocol);
                        WebClientActivity.start(getActivity(), "服务协议", serviceProtocol, false);
                    }
                }));
        addSubscription(RxView.clicks(findViewById(R.id.tv_privacy_protocol)).compose(RxTransformers.clickTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        String privateProtocol = "" + AppConfig.buildUrl("view/PrivacyPolicy/privateProtocol.html", null);
                        Log.d("privateProtocol",privateProtocol);
                        WebClientActivity.start(getActivity(), "隐私条款", privateProtocol, false);
                    }
                }));

        ((PwdLoginPresenter) presenter).addSubscription(RxView.clicks(login).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    // throttleFirst(1 s) drops taps that come within a second of an accepted one,
                    // and this subscription is held by the presenter rather than the activity.
                    @Override
                    public void call(Void aVoid) {
                        // Credentials reach login only when the agreement checkbox is
                        // ticked; otherwise only the agreement toast appears.
                        if (checkbox.isChecked()) {
                            ((PwdLoginPresenter) presenter).login(phone.getNonSeparatorText(),
                                    password.getNonSeparatorText());
                        } else {
                            showToast(R.string.agreement_checked);
                        }
                    }
                }));
    }

    @Override
    public LoginActivity.Target getTarget() {
        // Reads the Target stored by start, and returns null when none was passed.
        return getIntent().getParcelableExtra("LOGIN_TARGET");
    }

    @Override
    protected void onDestroy() {
        // This screen has no countdown, so teardown is left entirely to the base class.
        super.onDestroy();
    }
}
