/*
 * Adds no methods; an implementer takes on BaseView's contract alone.
 */
package com.renteto.parents.ui.homepage.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

public interface HomeBaseView extends BaseView {

}
