package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

/** The auditions screen: it only hosts the tab pages. */
public interface MyAuditionsView extends BaseView {
}
