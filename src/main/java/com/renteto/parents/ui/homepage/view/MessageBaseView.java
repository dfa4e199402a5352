/*
 * Contains no methods; an implementer only needs to satisfy BaseView.
 */
package com.renteto.parents.ui.homepage.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

public interface MessageBaseView extends BaseView {

}
