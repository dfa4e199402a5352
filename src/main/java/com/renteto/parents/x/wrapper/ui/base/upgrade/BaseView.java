package com.renteto.parents.x.wrapper.ui.base.upgrade;

import android.app.Activity;

/** Root view contract: what any presenter may ask of its screen. */
public interface BaseView {
    Activity getActivity();

    String getPageName();

    void showLoading();

    void hideLoading();

    void showToast(int resId);

    void showError(String message);
}
