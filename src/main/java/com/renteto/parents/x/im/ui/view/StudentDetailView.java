/*
 * Empty view contract: the screen needs only the base view behaviour.
 */
package com.renteto.parents.x.im.ui.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

public interface StudentDetailView extends BaseView {
}
