/*
 * Lets a presenter ask a screen to offer a retry action.
 */
package com.renteto.parents.x.invoice.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

public interface RetryView extends BaseView {
    void showRetry();
}
