/*
 * Drives login by phone number and SMS code, in a normal flow and an allied-school flow.
 * sendVerificationCode validates the phone, requests a code and keeps the code the server returns
 * in verificationCode. Both login methods check the typed code against that stored value locally
 * before any network call, so a code must have been fetched first through this presenter. On a
 * successful response, doOnNext persists merchant, city and token; onSuccess then stores the
 * parent, posts MarkerD on RxBus and leaves through navigateAfterLogin. subscribeEvents separately
 * finishes the screen when a Host event names this page.
 */
package com.renteto.parents.x.ui.enter.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.params.LoginParams;
import com.renteto.parents.api.params.VerificationCodeParams;
import com.renteto.parents.api.response.LoginResponse;
import com.renteto.parents.api.response.VerificationCodeResponse;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.common.utils.Navigator;
import com.renteto.parents.common.utils.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.app.pay.model.Host;
import com.renteto.parents.app.pay.model.MarkerD;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.ui.MainActivity;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.enter.view.LoginView;
import com.renteto.parents.x.ui.homepage.activity.ChangeCityActivity;
import com.renteto.parents.x.utils.AppPrefs;
import com.renteto.parents.x.utils.ParentIdStore;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.manager.CampusManager;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

import rx.functions.Action1;

public class LoginPresenter extends ViewPresenter<LoginView> {
    /**
     * Holds the code from the last successful send request. It is null before any request succeeds
     * and is reset to null as each new request starts, so only the newest code can match.
     */
    private String verificationCode;

    @Override
    protected void subscribeEvents() {
        super.subscribeEvents();
        addSubscription(RxBus.toObservable(Host.class).subscribe(new Action1<Host>() {
            @Override
            public void call(Host host) {
                handleHost(host);
            }

            public void handleHost(Host host) {
                // Host events can arrive while no view is attached; in that case they are dropped.
                if (!isViewAttached()) {
                    return;
                }
                // Finishes the activity only when the event's host equals the view's page name;
                // any other host is ignored.
                if (host.host.equals(getView().getPageName())) {
                    getView().getActivity().finish();
                }
            }
        }));
    }

    public void sendVerificationCode(String phone) {
        // An empty phone gets its own toast, and any other value that fails isPhoneNumber gets the
        // general phone error. In both cases no request is sent.
        if (!ScreenUtils2.isPhoneNumber(phone)) {
            if (TextUtils.isEmpty(phone)) {
                getView().showToast(R.string.toast_empty_phone);
            } else {
                getView().showToast(R.string.toast_error_phone);
            }
            return;
        }

        // Clearing first means a code from an earlier request cannot be used while this one is
        // pending or after it fails.
        verificationCode = null;
        getView().showLoading(R.string.toast_getting);


        VerificationCodeParams verificationCodeParams = new VerificationCodeParams.Builder()
                .phone(phone)
                .build();
        addSubscription(ApiClient.sendVerificationCode(verificationCodeParams)
                .subscribe(new SubscriberAdapter<VerificationCodeResponse>() {
                    @Override
                    public void onErrorMessage(String errDesp) {
                        super.onErrorMessage(errDesp);
                    }

                    @Override
                    public void onSuccess(VerificationCodeResponse responseObj) {
                        // The server returns the code itself. It is stored for the local check in
                        // login and also handed to the view to display, and the countdown starts
                        // only after this success.
                        verificationCode = responseObj.result.code;
                        getView().showVerificationCode(verificationCode);
                        getView().showToast(R.string.toast_verification_code_loaded);
                        getView().startCountDown();
                    }
                }));
    }

    /**
     * Checks run in a fixed order: phone format, a stored code exists, the typed code is
     * non-empty, then the typed code equals the stored one. The first failure shows its toast and
     * returns. For example, with stored code 4821 and input 4812, only the last check fails and no
     * login request is sent.
     */
    public void login(String phone, String verificationCode) {
        if (!ScreenUtils2.isPhoneNumber(phone)) {
            if (TextUtils.isEmpty(phone)) {
                getView().showToast(R.string.toast_empty_phone);
            } else {
                getView().showToast(R.string.toast_error_phone);
            }
            return;
        }

        if (TextUtils.isEmpty(this.verificationCode)) {
            getView().showToast(R.string.toast_error_verification_code_not_found);
            return;
        }

        if (TextUtils.isEmpty(verificationCode)) {
            getView().showToast(R.string.toast_empty_verification_code);
            return;
        }

        if (!verificationCode.equals(this.verificationCode)){
            getView().showToast(R.string.toast_error_verification_code);
            return;
        }

        getView().showLoading(R.string.toast_login);

        String merchantId;
        // With no saved merchant, the request carries an empty merchant id.
        if (CampusManager.getMerchant() == null){
            merchantId = "";
        }else {
            merchantId = CampusManager.getMerchant().merchant_id;
        }

        // The type is fixed to the string 2 for this flow; the allied-school flow sets
        // isAlliedSchool instead.
        final LoginParams loginParams = new LoginParams.Builder()
                .phone(phone)
                .type("2")
                .verificationCode(verificationCode)
                .buildWithMerchantId(merchantId);

        // doOnNext runs before the subscriber sees the response, so merchant, city and token are
        // saved before onSuccess navigates away. These saves happen only when status is true.
        addSubscription(ApiClient.login(loginParams)
                .doOnNext(new Action1<LoginResponse>() {
                    @Override
                    public void call(LoginResponse responseObj) {
                        if (responseObj.status) {
                            if (responseObj.result.merchant!=null){
                                // The city is saved only when both its name and id are non-empty,
                                // while the merchant is saved whenever a merchant object is
                                // present.
                                if (!TextUtils.isEmpty(responseObj.result.merchant.login_city_name) && !TextUtils.isEmpty(responseObj.result.merchant.login_city_id)){
                                    CampusManager.saveCity(responseObj.result.merchant.login_city_name,responseObj.result.merchant.login_city_id);
                                }
                                CampusManager.saveMerchant(responseObj.result.merchant.merchant_name,responseObj.result.merchant.merchant_id,responseObj.result.merchant.logo,responseObj.result.merchant.share_merchant_name);
                                UserSession.setMerchantId(responseObj.result.merchant.merchant_id);
                            }
                            UserSession.setToken(responseObj.result.token_infos);
                        }
                    }
                })
                .subscribe(new SubscriberAdapter<LoginResponse>() {
                    @Override
                    public void onSuccess(LoginResponse responseObj) {
                        // Signs the parent's phone number in to the Umeng analytics profile.
                        com.umeng.analytics.MobclickAgent.onProfileSignIn(responseObj.result.parent.getPhone());
                        getView().showToast(R.string.toast_login_success);
                        UserSession.setParent(responseObj.result.parent);
                        // MarkerD is posted after the parent is stored, so any listener that reads
                        // UserSession sees the new parent.
                        RxBus.post(new MarkerD());
                        ParentIdStore.save(responseObj.result.parent.getId());
                        navigateAfterLogin();
                    }

                    // These empty overrides replace SubscriberAdapter's own handling of completion
                    // and API errors for this request.
                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onApiError(String errCode, String errDesp) {

                    }

                    @Override
                    public void onFailed(String errCode, LoginResponse responseObj) {
                        // A failed response shows the server's user message from code_user_msg.
                        getView().showMessage(responseObj.code_user_msg);
                    }

                }));
    }

    /**
     * Runs the same local checks as login, but the request differs. isAlliedSchool is 1 when the
     * allied-school preference is set and empty otherwise, the merchant id comes from the
     * allied-school preference rather than CampusManager, and a separate API call is used.
     */
    public void loginWithAlliedSchool(String phone, String verificationCode) {
        if (!ScreenUtils2.isPhoneNumber(phone)) {
            if (TextUtils.isEmpty(phone)) {
                getView().showToast(R.string.toast_empty_phone);
            } else {
                getView().showToast(R.string.toast_error_phone);
            }
            return;
        }

        if (TextUtils.isEmpty(this.verificationCode)) {
            getView().showToast(R.string.toast_error_verification_code_not_found);
            return;
        }

        if (TextUtils.isEmpty(verificationCode)) {
            getView().showToast(R.string.toast_empty_verification_code);
            return;
        }

        if (!verificationCode.equals(this.verificationCode)){
            getView().showToast(R.string.toast_error_verification_code);
            return;
        }

        getView().showLoading(R.string.toast_login);

        String isAlliedSchool;
        if (AppPrefs.isAlliedSchool()){
            isAlliedSchool = "1";
        }else {
            isAlliedSchool = "";
        }
        final LoginParams loginParams = new LoginParams.Builder()
                .phone(phone)
                .isAlliedSchool(isAlliedSchool)
                .verificationCode(verificationCode)
                .buildWithMerchantId(AppPrefs.getAlliedSchoolMerchantId());

        addSubscription(ApiClient.loginWithAlliedSchool(loginParams)
                .doOnNext(new Action1<LoginResponse>() {
                    @Override
                    public void call(LoginResponse responseObj) {
                        if (responseObj.status) {
                            // The allied-school preference is read again when the response
                            // arrives. Merchant data is saved only when it is set, the city is
                            // never saved in this flow, and the token is saved on every successful
                            // status.
                            if (AppPrefs.isAlliedSchool()){
                                if (responseObj.result.merchant!=null){
                                    CampusManager.saveMerchant(responseObj.result.merchant.merchant_name,responseObj.result.merchant.merchant_id,responseObj.result.merchant.logo,responseObj.result.merchant.share_merchant_name);
                                    UserSession.setMerchantId(responseObj.result.merchant.merchant_id);
                                }
                            }
                            UserSession.setToken(responseObj.result.token_infos);
                        }
                    }
                })
                .subscribe(new SubscriberAdapter<LoginResponse>() {
                    @Override
                    public void onSuccess(LoginResponse responseObj) {
                        com.umeng.analytics.MobclickAgent.onProfileSignIn(responseObj.result.parent.getPhone());
                        getView().showToast(R.string.toast_login_success);
                        UserSession.setParent(responseObj.result.parent);
                        RxBus.post(new MarkerD());
                        ParentIdStore.save(responseObj.result.parent.getId());
                        navigateAfterLogin();
                    }

                    @Override
                    public void onApiError(String errCode, String errDesp) {
                        // Maps error codes to messages: API_COMM_016 shows the wrong-code toast,
                        // API_COMM_017 the expired-code toast, and any other code a generic login
                        // failure.
                        if ("API_COMM_016".equals(errCode)){
                            getView().showToast(R.string.toast_error_verification_code);
                        } else if ("API_COMM_017".equals(errCode)){
                            getView().showToast(R.string.toast_error_verification_code_out_of_date);
                        }else {
                            getView().showToast(R.string.toast_error_login_fail);
                        }
                    }

                }));
    }
    /**
     * A target supplied by the view wins and is opened with its payload under
     * PARCELABLE_ARGUMENTS. Without one, if AppConfig requires login, the user goes to city
     * selection when no current city is saved, or to MainActivity otherwise. If login is not
     * required, the login screen just finishes and returns to whatever opened it.
     */
    private void navigateAfterLogin() {
        LoginActivity.Target target = getView().getTarget();
        if (target != null) {
            Intent intent = new Intent(getView().getActivity(), target.activityClass);
            intent.putExtra("PARCELABLE_ARGUMENTS", target.payload);
            Navigator.INSTANCE.startAndFinish(getView().getActivity(), intent);
        } else if (AppConfig.isLoginRequired()) {
            if (CampusManager.getCurrentCity() == null) {
                Navigator.INSTANCE.startAndFinish(getView().getActivity(), ChangeCityActivity.class);
            } else {
                Navigator.INSTANCE.startAndFinish(getView().getActivity(), MainActivity.class);
            }
        } else {
            getView().getActivity().finish();
        }
    }
}
