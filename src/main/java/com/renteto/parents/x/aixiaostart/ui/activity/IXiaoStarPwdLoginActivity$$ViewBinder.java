/*
 * Fills the login activity's nine view fields from the given source by view id and casts each view
 * to its field's type. findRequiredView fails with the quoted field name when a view is missing,
 * so the layout must contain every id listed here. unbind sets the same nine fields back to null,
 * releasing the activity's hold on the views.
 */
package com.renteto.parents.x.aixiaostart.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.widget.XEditText;

public class IXiaoStarPwdLoginActivity$$ViewBinder<T extends IXiaoStarPwdLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup; each id is found and cast into its field
    // before the next lookup starts.
    View view;
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.login, "field 'login'");
    target.login = finder.castView(view, R.id.login, "field 'login'");
    view = finder.findRequiredView(source, R.id.serviceTips, "field 'serviceTips'");
    target.serviceTips = finder.castView(view, R.id.serviceTips, "field 'serviceTips'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_service_agreement, "field 'tv_service_agreement'");
    target.tv_service_agreement = finder.castView(view, R.id.tv_service_agreement, "field 'tv_service_agreement'");
    view = finder.findRequiredView(source, R.id.tv_privacy_protocol, "field 'tv_privacy_protocol'");
    target.tv_privacy_protocol = finder.castView(view, R.id.tv_privacy_protocol, "field 'tv_privacy_protocol'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    view = finder.findRequiredView(source, R.id.iv_pwdVisibile, "field 'iv_pwdVisibile'");
    target.iv_pwdVisibile = finder.castView(view, R.id.iv_pwdVisibile, "field 'iv_pwdVisibile'");
  }

  /**
   * Clears every field that bind set, so any code reading these fields afterwards gets null.
   */
  @Override
  public void unbind(T target) {
    target.phone = null;
    target.password = null;
    target.login = null;
    target.serviceTips = null;
    target.toolbar = null;
    target.tv_service_agreement = null;
    target.tv_privacy_protocol = null;
    target.checkbox = null;
    target.iv_pwdVisibile = null;
  }
}
