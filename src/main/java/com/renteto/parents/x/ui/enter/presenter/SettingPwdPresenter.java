/*
 * Drives the set-password screen in two requests that share the phone check and one Reply
 * subscriber. sendVerifyCode asks the server to text a code and, on success, starts the view's
 * resend countdown. resetPassword checks the phone, the code and the password length, then sends
 * all three, and closes the screen's activity once the server accepts. Reply shows the server's
 * message on a failure or error and hides loading when the request ends, so each request supplies
 * only its onSuccess.
 */
package com.renteto.parents.x.ui.enter.presenter;

import android.text.TextUtils;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.params.ResetPasswordParams;
import com.renteto.parents.api.params.VerificationCodeParams;
import com.renteto.parents.api.response.BaseResponse;
import com.renteto.parents.api.response.VerificationCodeResponse;
import com.renteto.parents.common.utils.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.enter.view.ForgetPasswordView;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

/** Sets a new password: an SMS code is sent to the phone, then phone, code and password go to the server. */
public class SettingPwdPresenter extends ViewPresenter<ForgetPasswordView> {

    public void sendVerifyCode(String phone) {
        if (!checkPhone(phone)) {
            return;
        }
        // Each request shows its own loading text; Reply.onFinish hides it.
        getView().showLoading(R.string.toast_getting);
        addSubscription(ApiClient.sendVerificationCode(new VerificationCodeParams.Builder().phone(phone).build())
                .subscribe(new Reply<VerificationCodeResponse>() {
                    @Override
                    public void onSuccess(VerificationCodeResponse response) {
                        getView().showToast(R.string.toast_verification_code_loaded);
                        getView().startCountDown();
                    }
                }));
    }

    public void resetPassword(String phone, String verifyCode, String password) {
        if (!checkPhone(phone)) {
            return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            getView().showToast(R.string.toast_empty_verification_code);
            return;
        }
        // Both bounds are inclusive: 6 to 16 characters pass, while "abcde" (5) or any
        // 17-character password gets the length toast.
        if (password.length() < 6 || password.length() > 16) {
            getView().showToast(R.string.toast_error_password_length);
            return;
        }
        getView().showLoading(R.string.toast_loading);
        addSubscription(ApiClient.request(new ResetPasswordParams.Builder()
                .phone(phone)
                .verificationCode(verifyCode)
                .password(password)
                .build())
                .subscribe(new Reply<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        getView().showToast(R.string.toast_reset_password_success);
                        getView().getActivity().finish();
                    }
                }));
    }

    /**
     * Shows the matching toast itself, so callers only need to return on false.
     */
    private boolean checkPhone(String phone) {
        if (!ScreenUtils2.isPhoneNumber(phone)) {
            getView().showToast(TextUtils.isEmpty(phone) ? R.string.toast_empty_phone : R.string.toast_error_phone);
            return false;
        }
        return true;
    }

    /** Shows the server's message on a refusal and ends the loading state either way. */
    private abstract class Reply<T> extends SubscriberAdapter<T> {
        @Override
        public void onFailure(String code, String message) {
            getView().showError(message);
        }

        @Override
        public void onError(String message) {
            // Network errors also show their message, not a fixed text.
            getView().showError(message);
        }

        @Override
        public void onFinish() {
            getView().hideLoading();
        }
    }
}
