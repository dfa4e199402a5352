package com.renteto.parents.x.ui.behavior;

/** A tab page with its own back history; the host asks it before leaving. */
public interface BackNavigable {
    boolean canGoBack();

    void goBack();
}
