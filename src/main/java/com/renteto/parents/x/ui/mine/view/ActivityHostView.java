package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

/** A screen its presenter may close (through getActivity()). */
public interface ActivityHostView extends BaseView {
}
