/*
 * Adds no members; the BaseView contract is all an implementer must meet.
 */
package com.renteto.parents.ui.homepage.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

public interface SearchBaseView extends BaseView {

}
