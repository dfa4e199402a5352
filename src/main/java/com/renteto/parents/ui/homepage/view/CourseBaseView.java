/*
 * Extends BaseView without adding any methods, so BaseView alone sets the contract.
 */
package com.renteto.parents.ui.homepage.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

public interface CourseBaseView extends BaseView {

}
