/*
 * View contract that can show loading and also show a text message.
 */
package com.renteto.parents.x.ui.enter.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.LoadableView;

public interface ForgetPasswordView extends LoadableView{
    void showMessage(String message);
}
