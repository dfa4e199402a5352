/*
 * Validates a phone and password, sends a password login and, on success, writes the merchant,
 * city, token and parent from the response into the session stores before leaving the login flow.
 * login runs its checks first and returns early with a toast, so no request goes out for bad
 * input. The request's subscription is handed to addSubscription, and each outcome is reported to
 * the view. onFinish hides the loading that login showed. navigateAfterLogin then picks the next
 * screen from the view's target, the login-required setting and the saved city.
 */
package com.renteto.parents.x.ui.enter.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.params.LoginParams;
import com.renteto.parents.api.response.LoginResponse;
import com.renteto.parents.app.pay.model.Host;
import com.renteto.parents.app.pay.model.MarkerD;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.common.utils.Navigator;
import com.renteto.parents.common.utils.ScreenUtils2;
import com.renteto.parents.ui.MainActivity;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.enter.view.PwdLoginView;
import com.renteto.parents.x.ui.homepage.activity.ChangeCityActivity;
import com.renteto.parents.x.utils.AppPrefs;
import com.renteto.parents.x.utils.ParentIdStore;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.manager.CampusManager;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

/** Logs in with phone and password (into the allied school where the build has one), then goes on like LoginPresenter. */
public class PwdLoginPresenter extends ViewPresenter<PwdLoginView> {

    public void login(String phone, String password) {
        // An empty phone gets its own message; any other number that fails the format check gets
        // the error message.
        if (!ScreenUtils2.isPhoneNumber(phone)) {
            getView().showToast(TextUtils.isEmpty(phone) ? R.string.toast_empty_phone : R.string.toast_error_phone);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            getView().showToast(R.string.toast_empty_password);
            return;
        }
        getView().showLoading();
        // The allied-school flag is sent as "1" or as an empty string, and buildWithMerchantId
        // adds the merchant id kept in AppPrefs.
        LoginParams params = new LoginParams.Builder()
                .phone(phone)
                .type("1")
                .password(password)
                .isAlliedSchool(AppPrefs.isAlliedSchool() ? "1" : "")
                .buildWithMerchantId(AppPrefs.getAlliedSchoolMerchantId());
        addSubscription(ApiClient.login(params).subscribe(new SubscriberAdapter<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse response) {
                LoginResponse.Result.Merchant merchant = response.result.merchant;
                // With no merchant in the response, the saved merchant and city stay as they were.
                // The city is overwritten only when both its name and its id are non-empty.
                if (merchant != null) {
                    if (!TextUtils.isEmpty(merchant.login_city_name) && !TextUtils.isEmpty(merchant.login_city_id)) {
                        CampusManager.saveCity(merchant.login_city_name, merchant.login_city_id);
                    }
                    CampusManager.saveMerchant(merchant.merchant_name, merchant.merchant_id, merchant.logo, merchant.share_merchant_name);
                    UserSession.setMerchantId(merchant.merchant_id);
                }
                // The session is filled before the events are posted and before navigation, so
                // anything reacting to them reads the new token and parent.
                UserSession.setToken(response.result.token_infos);
                UserSession.setParent(response.result.parent);
                ParentIdStore.save(response.result.parent.getId());
                RxBus.post(new MarkerD());
                // the code login screen this one was opened from closes too
                RxBus.post(new Host("LoginActivity"));
                getView().showToast(R.string.toast_login_success);
                navigateAfterLogin();
            }

            @Override
            public void onFailure(String code, String message) {
                // A refusal shows the server's own message, while onError shows only the fixed
                // login-failed text.
                getView().showError(message);
            }

            @Override
            public void onError(String message) {
                getView().showToast(R.string.toast_error_login_fail);
            }

            @Override
            public void onFinish() {
                getView().hideLoading();
            }
        }));
    }

    private void navigateAfterLogin() {
        // A target set by the login screen wins: it is opened with its payload under
        // "PARCELABLE_ARGUMENTS", and this screen closes.
        LoginActivity.Target target = getView().getTarget();
        Activity activity = getView().getActivity();
        if (target != null) {
            Intent intent = new Intent(activity, target.activityClass);
            intent.putExtra("PARCELABLE_ARGUMENTS", target.payload);
            Navigator.INSTANCE.startAndFinish(activity, intent);
        } else if (AppConfig.isLoginRequired()) {
            Navigator.INSTANCE.startAndFinish(activity, CampusManager.getCurrentCity() == null ? ChangeCityActivity.class : MainActivity.class);
        } else {
            activity.finish();
        }
    }
}
