/*
 * Password login screen: initData styles the login button, then wires each tappable view as a
 * click stream. These lead to the forgot-password flow, a merchant service notice page, the
 * service and privacy agreement pages, a show/hide toggle for the password, and the login itself.
 * Login only reaches the presenter when the agreement checkbox is ticked, and then with the phone
 * and password text taken without separators. The LOGIN_TARGET extra set in start is read back by
 * getTarget and forwarded to the password reset screen. The login stream is registered on the
 * presenter, while all the others go through the activity's addSubscription.
 */
package com.renteto.parents.x.aixiaostart.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import com.jakewharton.rxbinding.view.RxView;

import com.renteto.parents.api.ApiConfig;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.common.utils.Navigator;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.enter.activity.SettingPwdActivity;
import com.renteto.parents.x.ui.enter.presenter.PwdLoginPresenter;
import com.renteto.parents.x.ui.enter.view.PwdLoginView;
import com.renteto.parents.x.ui.homepage.activity.WebClientActivity;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.utils.RxTransformers;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.widget.XEditText;
import com.renteto.parents.x.widget.activedialog.util.DensityUtils;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 登录
 */
public class IXiaoStarPwdLoginActivity extends BaseMvpActivity implements PwdLoginView {

    @Bind(R.id.phone)
    XEditText phone;
    @Bind(R.id.password)
    XEditText password;
    @Bind(R.id.login)
    Button login;
    @Bind(R.id.serviceTips)
    LinearLayout serviceTips;
    @Bind(R.id.toolbar)
    ToolbarWrapper toolbar;
    @Bind(R.id.tv_service_agreement)
    TextView tv_service_agreement;
    @Bind(R.id.tv_privacy_protocol)
    TextView tv_privacy_protocol;
    @Bind(R.id.checkbox)
    CheckBox checkbox;
    @Bind(R.id.iv_pwdVisibile)
    ImageView iv_pwdVisibile;

    /**
     * Starts false; only the visibility toggle handler flips it, after it has chosen which mode to
     * apply.
     */
    private boolean passwordVisible = false;


    public static void start(Activity activity, LoginActivity.Target target) {
        Intent intent = new Intent(activity, IXiaoStarPwdLoginActivity.class);
        // Stored as a Parcelable under LOGIN_TARGET, the same key getTarget reads.
        intent.putExtra("LOGIN_TARGET", target);
        Navigator.INSTANCE.startActivity(activity, intent);
    }

    @Override
    protected ViewPresenter createPresenter() {
        // Delegates to the protected createLoginPresenter, which a subclass can override. initData
        // casts presenter back to PwdLoginPresenter, so an override must still return that type.
        return createLoginPresenter();
    }

    @Override
    public String getPageName() {
        // The reported page name is the fixed PwdLoginActivity string, not this class's name.
        return "PwdLoginActivity";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aixiao_pwd_login;
    }

    protected PwdLoginPresenter createLoginPresenter() {
        return new PwdLoginPresenter();
    }

    @Override
    protected void initData() {
        // The service notice row is hidden here, so its click handler below can only fire if
        // something makes the row visible again.
        serviceTips.setVisibility(View.GONE);
        toolbar.setNavigationIcon(R.mipmap.back);

        ///////////////////////////////////////// 登录按钮 设置背景Selector state_pressed///////////////////////////////////////////////////////////////
        GradientDrawable pressedDrawable;//按下的颜色
        GradientDrawable normalDrawable;//正常的颜色
        StateListDrawable stateListDrawable;
        pressedDrawable = new GradientDrawable();
        normalDrawable = new GradientDrawable();
        stateListDrawable = new StateListDrawable();
        int red = ContextCompat.getColor(this, R.color.themeColor);
        normalDrawable.setColor(red);
        normalDrawable.setShape(GradientDrawable.RECTANGLE);
        // Both shapes get an 8dp corner radius converted to pixels by DensityUtils.dp2px.
        normalDrawable.setCornerRadius(DensityUtils.dp2px(getActivity(), 8.0F));
        // The pressed shape uses the same themeColor as the normal one, so pressing does not
        // change the button's look.
        pressedDrawable.setColor(red);
        pressedDrawable.setShape(GradientDrawable.RECTANGLE);
        pressedDrawable.setCornerRadius(DensityUtils.dp2px(getActivity(), 8.0F));
        //点击
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        // StateListDrawable uses the first state set that matches, and the empty set matches every
        // state. This fallback must therefore be added after the pressed entry, or the pressed
        // shape would never be chosen.
        stateListDrawable.addState(new int[]{}, normalDrawable);
        login.setBackgroundDrawable(stateListDrawable);
        //////////////////////////////////////////////////////////////////////////////////////////////////////
        addSubscription(RxView.clicks(findViewById(R.id.forgetPassword))
                .compose(RxTransformers.clickTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Passes on the same login target this screen was started with.
                        SettingPwdActivity.startWithTarget(IXiaoStarPwdLoginActivity.this, getTarget());
                    }
                }));
        addSubscription(RxView.clicks(serviceTips)
                .compose(RxTransformers.clickTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The current merchant id from UserSession is appended as the id query
                        // parameter of the notice page address.
                        WebClientActivity.start(getActivity(), "报名须知", ApiConfig.WEB_BASE_URL + "Articles/serviceagreement?id=" + UserSession.getMerchantId(), false);
                    }
                }));
        addSubscription(RxView.clicks(findViewById(R.id.tv_service_agreement))
                .compose(RxTransformers.clickTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        String url = "";
                        // AppConfig.buildUrl turns the relative page path into the full address
                        // that is logged and opened. The privacy handler below does the same with
                        // its own page and log tag.
                        url = url + AppConfig.buildUrl("view/PrivacyPolicy/IXiaoXServiceProtocol.html", null);
                        Log.d("serviceProtocol", url);
                        WebClientActivity.start(getActivity(), "服务协议", url, false);
                    }
                }));

        addSubscription(RxView.clicks(findViewById(R.id.tv_privacy_protocol))
                .compose(RxTransformers.clickTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        String url = "";
                        url = url + AppConfig.buildUrl("view/PrivacyPolicy/IXiaoXPrivateProtocol.html", null);
                        Log.d("privateProtocol", url);
                        WebClientActivity.start(getActivity(), "隐私条款", url, false);
                    }
                }));
        addSubscription(RxView.clicks(findViewById(R.id.iv_pwdVisibile))
                .compose(RxTransformers.clickTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The branch reads the old state, so a hidden password gets the visible
                        // icon and plain text, and passwordVisible is flipped only afterwards.
                        if (!passwordVisible) {
                            iv_pwdVisibile.setImageResource(R.mipmap.pwd_visibile);
                            password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        } else {
                            iv_pwdVisibile.setImageResource(R.mipmap.pwd_unvisibile);
                            password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        }
                        passwordVisible = !passwordVisible;
                        // Redraws the field after its transformation method changes.
                        password.postInvalidate();
                        //切换后将EditText光标置于末尾
                        CharSequence charSequence = password.getText();
                        // Only Spannable text can carry a selection, so text of any other type
                        // keeps its cursor where it was.
                        if (charSequence instanceof Spannable) {
                            Spannable spanText = (Spannable) charSequence;
                            Selection.setSelection(spanText, charSequence.length());
                        }

                    }
                }));
        ((PwdLoginPresenter) presenter).addSubscription(RxView.clicks(login)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The stream lets through only the first tap in each one-second window and
                        // does not use clickTransformer. A tap with the agreement box unticked
                        // only shows the agreement_checked toast and makes no login call.
                        if (checkbox.isChecked()) {
                            ((PwdLoginPresenter) presenter).login(phone.getNonSeparatorText(), password.getNonSeparatorText());
                        } else {
                            showToast(R.string.agreement_checked);
                        }
                    }
                }));
    }

    @Override
    public LoginActivity.Target getTarget() {
        // getParcelableExtra returns null when the screen was started without this extra, so
        // callers get null rather than a default target.
        return getIntent().getParcelableExtra("LOGIN_TARGET");
    }


    @Override
    protected void onDestroy() {
        // Only calls through to the base class.
        super.onDestroy();
    }

}
