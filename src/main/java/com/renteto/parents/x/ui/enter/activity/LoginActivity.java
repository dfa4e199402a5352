/*
 * Shows a phone-and-verification-code login screen and hands the user's input to a LoginPresenter.
 * Callers open it through startFromFragment or startFromActivity, which store a Target under the
 * "LOGIN_TARGET" extra. getTarget reads that Target back, and the password-login link forwards it
 * to PwdLoginActivity. initView tints the icons, builds the login button background and subscribes
 * the click streams: link clicks are held by the activity's subscriptions, while code-sending and
 * login clicks are held by the presenter's. startCountDown implements LoginView, and onDestroy
 * stops the countdown.
 */
package com.renteto.parents.x.ui.enter.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.common.utils.Navigator;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.ui.enter.presenter.LoginPresenter;
import com.renteto.parents.x.ui.enter.view.LoginView;
import com.renteto.parents.x.ui.homepage.activity.WebClientActivity;
import com.renteto.parents.x.utils.RxTransformers;
import com.renteto.parents.x.widget.SecondsView;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.widget.XEditText;
import com.renteto.parents.x.widget.activedialog.util.DensityUtils;
import com.renteto.parents.x.widget.svgText.VectorCompatTextView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.jakewharton.rxbinding.view.RxView;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class LoginActivity extends BaseMvpActivity implements LoginView {


    /**
     * LoginActivity$$ViewBinder fills these fields from the ids named in the annotations, so every
     * id must exist in R.layout.activity_login with a compatible view type.
     */
    @Bind(R.id.phone)
    XEditText phone;
    @Bind(R.id.verifyCode)
    XEditText verifyCode;
    @Bind(R.id.portraitDivider)
    View portraitDivider;
    @Bind(R.id.verifyCodeSender)
    SecondsView verifyCodeSender;
    @Bind(R.id.login)
    Button login;
    @Bind(R.id.toolbar)
    ToolbarWrapper toolbar;
    @Bind(R.id.passwordLogin)
    TextView passwordLogin;
    @Bind(R.id.ic_login_phone_svg)
    VectorCompatTextView ic_login_phone_svg;
    @Bind(R.id.ic_login_pwd_svg)
    VectorCompatTextView ic_login_pwd_svg;
    @Bind(R.id.tv_service_agreement)
    TextView tv_service_agreement;
    @Bind(R.id.tv_privacy_protocol)
    TextView tv_privacy_protocol;
    @Bind(R.id.checkbox)
    CheckBox checkbox;

    @Override
    protected ViewPresenter createPresenter() {
        // Delegates to newPresenter, so a subclass can swap the presenter by overriding that one
        // method; the LoginPresenter casts in initView expect what it returns, which its return
        // type guarantees.
        return newPresenter();
    }

    /**
     * Builds an explicit intent from the fragment's host activity but passes the fragment itself
     * to Navigator; a null target is stored as-is and later reads back as null from getTarget.
     */
    public static void startFromFragment(Fragment fragment, Target target) {
        Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
        intent.putExtra("LOGIN_TARGET", target);
        Navigator.INSTANCE.startActivity(fragment, intent);
    }

    /**
     * Same as startFromFragment but started from an Activity; the "LOGIN_TARGET" key must match
     * the one read in getTarget and in PwdLoginActivity.
     */
    public static void startFromActivity(Activity activity, Target target) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("LOGIN_TARGET", target);
        Navigator.INSTANCE.startActivity(activity, intent);
    }

    @Override
    public String getPageName() {
        return "LoginActivity";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    protected LoginPresenter newPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void initView() {
        ic_login_phone_svg.setTextColor(ContextCompat.getColor(this, R.color.themeColor));
        ic_login_pwd_svg.setTextColor(ContextCompat.getColor(this, R.color.themeColor));
        toolbar.setTitleColor(ContextCompat.getColor(this, R.color.themeColor));
        passwordLogin.setTextColor(ContextCompat.getColor(this, R.color.themeColor));
        verifyCodeSender.setCountDownDoneTextColor(ContextCompat.getColor(this, R.color.themeColor));

        // When login is required, the navigation icon is cleared; otherwise the back icon is set.
        if (AppConfig.isLoginRequired()) {
            toolbar.setNavigationIcon(null);
        } else {
            toolbar.setNavigationIcon(R.mipmap.back);
        }

        // Two theme-colored rectangles with an 8 dp corner radius, converted to pixels through
        // DensityUtils.dp2px, become the pressed and default entries of the login button's
        // StateListDrawable.
        GradientDrawable gradientDrawable = new GradientDrawable();
        StateListDrawable bgStateList = new StateListDrawable();
        gradientDrawable.setColor(ContextCompat.getColor(this, R.color.themeColor));
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(DensityUtils.dp2px(getActivity(), 8));
        GradientDrawable disableBg = new GradientDrawable();
        disableBg.setColor(ContextCompat.getColor(this, R.color.themeColor));
        disableBg.setShape(GradientDrawable.RECTANGLE);
        disableBg.setCornerRadius(DensityUtils.dp2px(getActivity(), 8));
        // StateListDrawable picks the first entry whose state set matches, and the empty set
        // matches every state, so the pressed entry has to be added first or it would never be
        // chosen.
        bgStateList.addState(new int[]{android.R.attr.state_pressed}, disableBg);
        bgStateList.addState(new int[]{}, gradientDrawable);

        login.setBackgroundDrawable(bgStateList);

        // Link clicks are throttled by RxTransformers.clickTransformer and registered with the
        // activity's addSubscription, unlike the code and login clicks below, which go to the
        // presenter.
        addSubscription(RxView.clicks(findViewById(R.id.tv_service_agreement)).compose(RxTransformers.clickTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The "" prefix turns the buildUrl result into a String, so a null result
                        // would become the text "null"; the page then opens in WebClientActivity
                        // with a fixed title and false as the last argument.
                        String serviceProtocol = "" + AppConfig.buildUrl("view/PrivacyPolicy/serviceProtocol.html", null);
                        Log.d("serviceProtocol",serviceProtocol);
                        WebClientActivity.start(getActivity(), "服务协议", serviceProtocol, false);
                    }
                }));
        addSubscription(RxView.clicks(findViewById(R.id.tv_privacy_protocol)).compose(RxTransformers.clickTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Same flow as the service agreement link, with the privacy protocol page
                        // and its own title.
                        String privateProtocol = "" + AppConfig.buildUrl("view/PrivacyPolicy/privateProtocol.html", null);
                        Log.d("privateProtocol",privateProtocol);
                        WebClientActivity.start(getActivity(), "隐私条款", privateProtocol, false);
                    }
                }));
        addSubscription(RxView.clicks(findViewById(R.id.passwordLogin)).compose(RxTransformers.clickTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Passes this screen's Target along, so PwdLoginActivity reads the same
                        // value through its own getTarget.
                        PwdLoginActivity.start(LoginActivity.this, getTarget());
                    }
                }));

        ((LoginPresenter) presenter).addSubscription(RxView.clicks(verifyCodeSender).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    // throttleFirst(1 s) lets through the first tap and drops the others inside
                    // the window: taps at 0 ms, 400 ms and 1200 ms send two requests, at 0 and
                    // 1200 ms. The phone text reaches sendVerificationCode through
                    // getNonSeparatorText.
                    @Override
                    public void call(Void aVoid) {
                        ((LoginPresenter) presenter).sendVerificationCode(phone.getNonSeparatorText());
                    }
                }));
        ((LoginPresenter) presenter).addSubscription(RxView.clicks(login).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Login goes to the presenter only when the agreement checkbox is ticked;
                        // otherwise a toast with R.string.agreement_checked is shown and nothing
                        // is sent.
                        if (checkbox.isChecked()) {
                            ((LoginPresenter) presenter).loginWithAlliedSchool(phone.getNonSeparatorText(),
                                    verifyCode.getNonSeparatorText());
                        } else {
                            showToast(R.string.agreement_checked);
                        }
                    }
                }));
    }

    @Override
    public void showMessage(String msg) {
    }

    @Override
    public Target getTarget() {
        // Returns null when the activity was started without the "LOGIN_TARGET" extra or with a
        // null target.
        return getIntent().getParcelableExtra("LOGIN_TARGET");
    }

    @Override
    public void startCountDown() {
        // Runs the SecondsView countdown on verifyCodeSender; its finished-text color was set in
        // initView.
        verifyCodeSender.startCountDown();
    }

    public void stopCountDown() {
        verifyCodeSender.stopCountDown();
    }

    @Override
    protected void onDestroy() {
        // Stops the verification-code countdown before super.onDestroy runs the base teardown.
        stopCountDown();
        super.onDestroy();
    }

    @SuppressWarnings("unchecked")
    public static class Target<T extends Serializable> implements Parcelable {
        public Class<? extends AppCompatActivity> activityClass;
        public T payload;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeSerializable(this.activityClass);
            dest.writeSerializable(this.payload);
        }

        public Target() {
        }

        protected Target(Parcel in) {
            this.activityClass = (Class<? extends AppCompatActivity>) in.readSerializable();
            // The casts are unchecked because of erasure, so a payload of a different type only
            // fails later, where it is used as T.
            this.payload = (T) in.readSerializable();
        }

        /**
         * Parcelable requires this creator; getParcelableExtra uses it to rebuild a Target from
         * the parcel.
         */
        public static final Parcelable.Creator<Target> CREATOR = new Parcelable.Creator<Target>() {
            @Override
            public Target createFromParcel(Parcel source) {
                return new Target(source);
            }

            @Override
            public Target[] newArray(int size) {
                return new Target[size];
            }
        };
    }
}
