/*
 * Has no members of its own; an implementer satisfies BaseView and nothing more.
 */
package com.renteto.parents.ui.homepage.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

public interface ListBaseView extends BaseView {

}
