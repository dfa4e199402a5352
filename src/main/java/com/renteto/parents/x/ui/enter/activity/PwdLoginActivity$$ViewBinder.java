/*
 * Fills PwdLoginActivity's annotated fields from its layout in bind, and clears them in unbind.
 * Each id is found through the Finder with findRequiredView and then cast to the field's declared
 * type by castView. The field-name string serves as the label in any lookup or cast error.
 */
package com.renteto.parents.x.ui.enter.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.widget.XEditText;
import com.renteto.parents.x.widget.svgText.VectorCompatTextView;

/**
 * The binder lives in PwdLoginActivity's package, so it can assign the activity's package-private
 * fields through the bounded T.
 */
public class PwdLoginActivity$$ViewBinder<T extends com.renteto.parents.x.ui.enter.activity.PwdLoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
        target.phone = finder.castView(view, R.id.phone, "field 'phone'");
        view = finder.findRequiredView(source, R.id.password, "field 'password'");
        target.password = finder.castView(view, R.id.password, "field 'password'");
        view = finder.findRequiredView(source, R.id.login, "field 'login'");
        target.login = finder.castView(view, R.id.login, "field 'login'");
        view = finder.findRequiredView(source, R.id.serviceTips, "field 'serviceTips'");
        // serviceTips is bound as a LinearLayout, and initView then sets it to GONE.
        target.serviceTips = finder.castView(view, R.id.serviceTips, "field 'serviceTips'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.ic_login_phone_svg, "field 'ic_login_phone_svg'");
        target.ic_login_phone_svg = finder.castView(view, R.id.ic_login_phone_svg, "field 'ic_login_phone_svg'");
        view = finder.findRequiredView(source, R.id.ic_pwd_svg, "field 'ic_pwd_svg'");
        target.ic_pwd_svg = finder.castView(view, R.id.ic_pwd_svg, "field 'ic_pwd_svg'");
        view = finder.findRequiredView(source, R.id.tv_service_agreement, "field 'tv_service_agreement'");
        target.tv_service_agreement = finder.castView(view, R.id.tv_service_agreement, "field 'tv_service_agreement'");
        view = finder.findRequiredView(source, R.id.tv_privacy_protocol, "field 'tv_privacy_protocol'");
        target.tv_privacy_protocol = finder.castView(view, R.id.tv_privacy_protocol, "field 'tv_privacy_protocol'");
        view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
        target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    }

    @Override
    public void unbind(T target) {
        // Nulls the same ten fields that bind sets; both lists must change together when a binding
        // is added.
        target.phone = null;
        target.password = null;
        target.login = null;
        target.serviceTips = null;
        target.toolbar = null;
        target.ic_login_phone_svg = null;
        target.ic_pwd_svg = null;
        target.tv_service_agreement = null;
        target.tv_privacy_protocol = null;
        target.checkbox = null;
    }
}
