package com.renteto.parents.x.ui.behavior;

/** A tab page that colours the status bar itself when its tab is shown. */
public interface StatusBarTinted {
    void applyStatusBarColor();
}
