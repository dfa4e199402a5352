package com.renteto.parents.x.wrapper.ui.base.upgrade;

/** A screen that shows a titled loading state and a code count-down (login screens). */
public interface LoadableView extends BaseView {
    void showLoading(int messageRes);

    void showVerificationCode(String code);

    void startCountDown();
}
