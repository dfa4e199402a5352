/*
 * Declares nothing beyond BaseView; an implementer needs only what BaseView requires.
 */
package com.renteto.parents.ui.homepage.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

public interface CampusBaseView extends BaseView {

}
