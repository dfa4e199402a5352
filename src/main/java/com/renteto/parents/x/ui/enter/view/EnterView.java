/*
 * Marker view contract that adds nothing to BaseView.
 */
package com.renteto.parents.x.ui.enter.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

public interface EnterView  extends BaseView{
}
