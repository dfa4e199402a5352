/*
 * Saves a new address for the current parent on the server and mirrors it locally. updateAddress
 * sends the address with the session's parent id and phone. When the response status is true,
 * it writes the address that call sent into the session's parent object and persists
 * that object through the DAO. The view then toasts success and is told through onAddressUpdated.
 */
package com.renteto.parents.x.ui.mine.order;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.dao.DaoSessionHelper;
import com.renteto.parents.api.params.EditParentParams;
import com.renteto.parents.api.response.EditParentResponse;
import com.renteto.parents.common.rx.SchedulerTransformer;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.view.CitySelectorView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

import rx.functions.Action1;

public class EditAddressPresenter extends ViewPresenter<CitySelectorView> {
    public void updateAddress(final String address) {
        getView().showLoading(R.string.toast_uploading);
        addSubscription(ApiClient.editParent(new EditParentParams.Builder()
                                .parentId(UserSession.getParentId())
                                .phone(UserSession.getPhone())
                                .address(address)
                                .build())
                                .doOnNext(new Action1<EditParentResponse>() {
                                    @Override
                                    public void call(EditParentResponse response) {
                                        // Local copies change only when the server reports status
                                        // true, and the session object is updated before the DAO
                                        // update so the persisted row carries the new address;
                                        // doOnNext sits before the scheduler transform, so this
                                        // finishes before onSuccess runs.
                                        if (response.status) {
                                            UserSession.getParent().setAddress(address);
                                            DaoSessionHelper.getDaoSession().getParentDao().update(UserSession.getParent());
                                        }
                                    }
                                })
                                .compose(SchedulerTransformer.<EditParentResponse>applySchedulers())
                                .subscribe(new SubscriberAdapter<EditParentResponse>() {
                                    @Override
                                    public void onSuccess(EditParentResponse response) {
                                        getView().showToast(R.string.toast_modify_success);
                                        getView().finishWithResult();
                                    }
                                }));

    }
}
