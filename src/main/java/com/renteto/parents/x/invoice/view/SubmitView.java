/*
 * Lets a presenter switch a screen's submit control on or off.
 */
package com.renteto.parents.x.invoice.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

public interface SubmitView extends BaseView {
    void setSubmitEnabled(boolean enabled);
}
