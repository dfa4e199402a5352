/*
 * Connects LoginActivity's annotated fields to the views in its layout, and clears them again.
 * bind looks up each id in source through the Finder and casts the view to the field's type.
 * unbind sets every field back to null so the activity no longer holds those views. Each field is
 * looked up on its own, so the order inside bind does not affect the result.
 */
package com.renteto.parents.x.ui.enter.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.SecondsView;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.widget.XEditText;
import com.renteto.parents.x.widget.svgText.VectorCompatTextView;

/**
 * T is bounded by LoginActivity, and the binder sits in the same package, so it can write the
 * activity's package-private fields directly.
 */
public class LoginActivity$$ViewBinder<T extends com.renteto.parents.x.ui.enter.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // view is reused for every lookup; the string passed with each id names the field in the
        // error that findRequiredView or castView reports when the id is missing or has another
        // type.
        View view;
        view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
        target.phone = finder.castView(view, R.id.phone, "field 'phone'");
        view = finder.findRequiredView(source, R.id.verifyCode, "field 'verifyCode'");
        target.verifyCode = finder.castView(view, R.id.verifyCode, "field 'verifyCode'");
        view = finder.findRequiredView(source, R.id.portraitDivider, "field 'portraitDivider'");
        // portraitDivider is declared as a plain View, so the found view is assigned without a
        // castView step.
        target.portraitDivider = view;
        view = finder.findRequiredView(source, R.id.verifyCodeSender, "field 'verifyCodeSender'");
        target.verifyCodeSender = finder.castView(view, R.id.verifyCodeSender, "field 'verifyCodeSender'");
        view = finder.findRequiredView(source, R.id.login, "field 'login'");
        target.login = finder.castView(view, R.id.login, "field 'login'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.passwordLogin, "field 'passwordLogin'");
        target.passwordLogin = finder.castView(view, R.id.passwordLogin, "field 'passwordLogin'");
        view = finder.findRequiredView(source, R.id.ic_login_phone_svg, "field 'ic_login_phone_svg'");
        target.ic_login_phone_svg = finder.castView(view, R.id.ic_login_phone_svg, "field 'ic_login_phone_svg'");
        view = finder.findRequiredView(source, R.id.ic_login_pwd_svg, "field 'ic_login_pwd_svg'");
        target.ic_login_pwd_svg = finder.castView(view, R.id.ic_login_pwd_svg, "field 'ic_login_pwd_svg'");
        view = finder.findRequiredView(source, R.id.tv_service_agreement, "field 'tv_service_agreement'");
        target.tv_service_agreement = finder.castView(view, R.id.tv_service_agreement, "field 'tv_service_agreement'");
        view = finder.findRequiredView(source, R.id.tv_privacy_protocol, "field 'tv_privacy_protocol'");
        target.tv_privacy_protocol = finder.castView(view, R.id.tv_privacy_protocol, "field 'tv_privacy_protocol'");
        view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
        target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is cleared here; a binding added to bind must also be nulled
        // here, or the activity keeps that view after unbind.
        target.phone = null;
        target.verifyCode = null;
        target.portraitDivider = null;
        target.verifyCodeSender = null;
        target.login = null;
        target.toolbar = null;
        target.passwordLogin = null;
        target.ic_login_phone_svg = null;
        target.ic_login_pwd_svg = null;
        target.tv_service_agreement = null;
        target.tv_privacy_protocol = null;
        target.checkbox = null;
    }
}
