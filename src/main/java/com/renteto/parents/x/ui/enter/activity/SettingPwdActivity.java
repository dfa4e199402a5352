/*
 * Screen where a user enters a phone number, a verification code and a new password and submits
 * them to set that password. Callers open it through one of two static starters that put extras on
 * the Intent. initViews reads the Arguments extra to preset the title and lock the phone field,
 * styles the commit button, and routes throttled clicks on the code sender and the commit button
 * to SettingPwdPresenter. The presenter talks back through ForgetPasswordView, for example
 * startCountDown to run the sender's countdown, which onDestroy stops.
 */
package com.renteto.parents.x.ui.enter.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;

import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.common.utils.Navigator;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.enter.presenter.SettingPwdPresenter;
import com.renteto.parents.x.ui.enter.view.ForgetPasswordView;
import com.renteto.parents.x.widget.SecondsView;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.widget.XEditText;
import com.renteto.parents.x.widget.activedialog.util.DensityUtils;
import com.renteto.parents.x.widget.svgText.VectorCompatTextView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.jakewharton.rxbinding.view.RxView;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * ================================================
 * 说    明：设置新密码
 * <p>
 * ================================================
 */

public class SettingPwdActivity extends BaseMvpActivity implements ForgetPasswordView {

    /**
     * Puts the login target under "LOGIN_TARGET" but adds no Arguments extra, so initViews keeps
     * the layout's title and leaves the phone field editable.
     */
    public static void startWithTarget(Activity activity, LoginActivity.Target target) {
        Intent intent = new Intent(activity, SettingPwdActivity.class);
        intent.putExtra("LOGIN_TARGET", target);
        Navigator.INSTANCE.startActivity(activity,intent);
    }

    /**
     * Takes the phone number from UserSession when called and stores it with the title in an
     * Arguments extra, which initViews then uses to fill and lock the phone field.
     */
    public static void startWithArguments(Activity activity,String title) {
        Intent intent = new Intent(activity, SettingPwdActivity.class);
        intent.putExtra("PARCELABLE_ARGUMENTS", new Arguments(title, UserSession.getPhone()));
        Navigator.INSTANCE.startActivity(activity,intent);
    }

    @Bind(R.id.phone)
    XEditText phone;
    @Bind(R.id.verifyCode)
    XEditText verifyCode;
    @Bind(R.id.password)
    XEditText password;
    @Bind(R.id.portraitDivider)
    View portraitDivider;
    @Bind(R.id.verifyCodeSender)
    SecondsView verifyCodeSender;
    @Bind(R.id.commit)
    Button commit;
    @Bind(R.id.ic_login_phone_svg)
    VectorCompatTextView ic_login_phone_svg;
    @Bind(R.id.ic_login_pwd_svg)
    VectorCompatTextView ic_login_pwd_svg;
    @Bind(R.id.ic_pwd_svg)
    VectorCompatTextView ic_pwd_svg;

    /**
     * Read from the Intent in initViews; it stays null when the screen was opened through
     * startWithTarget.
     */
    private Arguments args;

    /**
     * Serializable so it can travel as an Intent extra; either field may be null or empty, and
     * initViews skips each one that is.
     */
    public static class Arguments implements Serializable {
        public String title;
        public String phone;

        public Arguments(String title, String phone) {
            this.title = title;
            this.phone = phone;
        }
    }

    /**
     * Hands off to providePresenter so a subclass can supply another presenter; the click handlers
     * cast the result to SettingPwdPresenter, so an override must return that type or a subclass.
     */
    @Override
    protected ViewPresenter createPresenter() {
        return providePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_pwd;
    }

    protected SettingPwdPresenter providePresenter() {
        return new SettingPwdPresenter();
    }

    @Override
    protected void initViews() {
        ic_login_phone_svg.setTextColor(ContextCompat.getColor(this, R.color.themeColor));
        ic_login_pwd_svg.setTextColor(ContextCompat.getColor(this, R.color.themeColor));
        ic_pwd_svg.setTextColor(ContextCompat.getColor(this, R.color.themeColor));

        // getSerializableExtra returns null when the extra is absent, which the null check below
        // handles.
        args = (Arguments) getIntent().getSerializableExtra("PARCELABLE_ARGUMENTS");
        if (args != null) {
            // The toolbar's centre title is replaced only when a non-empty title was passed.
            if (!TextUtils.isEmpty(args.title))
                ((ToolbarWrapper) toolbar).setCenterTitle(args.title);
            if (!TextUtils.isEmpty(args.phone)) {
                phone.setText(args.phone);
                // A preset number is shown but locked, so the code request and the reset both use
                // that same number.
                phone.setEnabled(false);
            }
        }

        //按钮样式
        GradientDrawable normalDrawable = new GradientDrawable();
        // A StateListDrawable uses the first state that matches, so the pressed entry must be
        // added before the empty catch-all entry; in the other order the normal drawable would
        // always win.
        StateListDrawable stateListDrawable = new StateListDrawable();
        normalDrawable.setColor(ContextCompat.getColor(this, R.color.themeColor));
        normalDrawable.setShape(GradientDrawable.RECTANGLE);
        // 8 dp is converted to pixels so the corner rounding looks the same at every screen
        // density.
        normalDrawable.setCornerRadius(DensityUtils.dp2px(getActivity(), 8.0F));

        GradientDrawable pressedDrawable = new GradientDrawable();
        pressedDrawable.setColor(ContextCompat.getColor(this, R.color.themeColor));
        pressedDrawable.setShape(GradientDrawable.RECTANGLE);
        pressedDrawable.setCornerRadius(DensityUtils.dp2px(getActivity(), 8.0F));
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        stateListDrawable.addState(new int[]{}, normalDrawable);
        commit.setBackgroundDrawable(stateListDrawable);

        ((SettingPwdPresenter) presenter).addSubscription(RxView.clicks(verifyCodeSender).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                //发送验证码
                ((SettingPwdPresenter) presenter).sendVerifyCode(phone.getNonSeparatorText());
            }
        }));

        ((SettingPwdPresenter) presenter).addSubscription(RxView.clicks(commit).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                ((SettingPwdPresenter) presenter).resetPassword(SettingPwdActivity.this.phone.getNonSeparatorText(),
                        SettingPwdActivity.this.verifyCode.getNonSeparatorText(),
                        SettingPwdActivity.this.password.getNonSeparatorText());
            }
        }));

        // Posting the request defers focus until the view is attached and laid out, so the code
        // field takes focus once the screen is shown.
        verifyCode.post(new Runnable() {
            @Override
            public void run() {
                verifyCode.requestFocus();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void showMessage(String msg) {

    }

    /**
     * Part of ForgetPasswordView; lets the presenter start the sender view's countdown.
     */
    @Override
    public void startCountDown() {
        verifyCodeSender.startCountDown();
    }

    public void stopCountDown() {
        verifyCodeSender.stopCountDown();
    }

    @Override
    protected void onDestroy() {
        // The countdown is stopped before the base class tears the screen down, so its timing ends
        // with the screen.
        stopCountDown();
        super.onDestroy();
    }
}
