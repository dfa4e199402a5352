/*
 * Declares nothing of its own, only inheriting from BaseView.
 */
package com.renteto.parents.ui.homepage.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

public interface RecommendBaseView extends BaseView {

}
