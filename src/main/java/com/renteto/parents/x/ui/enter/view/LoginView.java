/*
 * View contract for a login screen that can show loading, shows text messages and reports its
 * LoginActivity.Target.
 */
package com.renteto.parents.x.ui.enter.view;

import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.LoadableView;

public interface LoginView extends LoadableView {

    void showMessage(String msg);

    LoginActivity.Target getTarget();
}
