/*
 * View contract whose only addition to BaseView is reporting the LoginActivity.Target.
 */
package com.renteto.parents.x.ui.enter.view;

import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

public interface PwdLoginView extends BaseView {
    LoginActivity.Target getTarget();
}
