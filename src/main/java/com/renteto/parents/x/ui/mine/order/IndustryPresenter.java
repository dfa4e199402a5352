/*
 * Saves the parent's chosen industry. It sends the trade number, with the session phone and parent
 * id, to the server. When the response status is true, it writes the same value into the cached
 * UserSession parent and persists that parent through the DAO. The local write happens in
 * doOnNext, ahead of the schedulers transformer and before onSuccess shows the success toast and
 * hides the progress.
 */
package com.renteto.parents.x.ui.mine.order;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.dao.DaoSessionHelper;
import com.renteto.parents.api.params.EditParentParams;
import com.renteto.parents.api.response.EditParentResponse;
import com.renteto.parents.common.rx.SchedulerTransformer;
import com.renteto.parents.x.R;
import com.renteto.parents.app.api.result.Trade;
import com.renteto.parents.x.ui.mine.view.IndustryView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

import rx.functions.Action1;

public class IndustryPresenter extends ViewPresenter<IndustryView> {

    /**
     * trade is final because the anonymous Action1 reads it after the response arrives.
     */
    public void updateIndustry(final Trade trade) {
        getView().showProgress(R.string.toast_uploading);
        EditParentParams.Builder builder = new EditParentParams.Builder();
        addSubscription(ApiClient.execute(builder.phone(UserSession.getPhone())
                .parentId(UserSession.getParentId())
                .industry(trade.getTradeNo()).build()).doOnNext(new Action1() {
            @Override
            public void call(Object o) {
                saveIndustry((EditParentResponse) o);
            }

            public void saveIndustry(EditParentResponse response) {
                // Only a true status updates the local copy. Otherwise the session and the
                // database keep the previous industry.
                if (response.status) {
                    UserSession.getParent().setIndustry(trade.getTradeNo());
                    DaoSessionHelper.getDaoSession().getParentDao().update(UserSession.getParent());
                }
            }
        }).compose(SchedulerTransformer.<EditParentResponse>applySchedulers())
                .subscribe(new SubscriberAdapter<EditParentResponse>() {
                    @Override
                    public void onSuccess(EditParentResponse response) {
                        getView().showToast(R.string.toast_modify_success);
                        getView().hideLoading();
                    }
                }));
    }
}
