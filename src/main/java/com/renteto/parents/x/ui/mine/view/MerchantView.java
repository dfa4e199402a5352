package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.api.response.LoginResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.util.List;

/**
 * Callbacks for the merchant list: the list, an empty page or a failed load, dismissal of the
 * loading state, and a completed merchant update.
 */
public interface MerchantView extends BaseView {
    void dismissLoading();

    void showMerchants(List<LoginResponse.Result.Merchant> merchants);

    void showEmptyPage();

    void showLoadFailed();

    void onMerchantUpdated();
}
