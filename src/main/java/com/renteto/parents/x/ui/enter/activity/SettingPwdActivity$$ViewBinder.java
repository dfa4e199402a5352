/*
 * Binds each annotated field of SettingPwdActivity to its view and clears them again. bind looks
 * up every id through the Finder and casts the view to the field's type. A required view that is
 * missing makes the lookup fail with the quoted field description. unbind sets every field back to
 * null.
 */
package com.renteto.parents.x.ui.enter.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class SettingPwdActivity$$ViewBinder<T extends SettingPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each description string names the field, so a failed lookup or cast reports which binding
    // broke.
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.verifyCode, "field 'verifyCode'");
    target.verifyCode = finder.castView(view, R.id.verifyCode, "field 'verifyCode'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.portraitDivider, "field 'portraitDivider'");
    // portraitDivider is declared as a plain View, so it is assigned without a cast.
    target.portraitDivider = view;
    view = finder.findRequiredView(source, R.id.verifyCodeSender, "field 'verifyCodeSender'");
    target.verifyCodeSender = finder.castView(view, R.id.verifyCodeSender, "field 'verifyCodeSender'");
    view = finder.findRequiredView(source, R.id.commit, "field 'commit'");
    target.commit = finder.castView(view, R.id.commit, "field 'commit'");
    view = finder.findRequiredView(source, R.id.ic_login_phone_svg, "field 'ic_login_phone_svg'");
    target.ic_login_phone_svg = finder.castView(view, R.id.ic_login_phone_svg, "field 'ic_login_phone_svg'");
    view = finder.findRequiredView(source, R.id.ic_login_pwd_svg, "field 'ic_login_pwd_svg'");
    target.ic_login_pwd_svg = finder.castView(view, R.id.ic_login_pwd_svg, "field 'ic_login_pwd_svg'");
    view = finder.findRequiredView(source, R.id.ic_pwd_svg, "field 'ic_pwd_svg'");
    target.ic_pwd_svg = finder.castView(view, R.id.ic_pwd_svg, "field 'ic_pwd_svg'");
  }

  @Override public void unbind(T target) {
    // After unbinding, the activity no longer refers to its views, and any later use of these
    // fields meets null.
    target.phone = null;
    target.verifyCode = null;
    target.password = null;
    target.portraitDivider = null;
    target.verifyCodeSender = null;
    target.commit = null;
    target.ic_login_phone_svg = null;
    target.ic_login_pwd_svg = null;
    target.ic_pwd_svg = null;
  }
}
