package com.renteto.parents.x.wrapper.ui.base.upgrade;

/** A screen whose content is a web page. */
public interface HybridView extends BaseView {
}
