/*
 * Changes the current parent's user name on the server and mirrors it into the session and the
 * local database. updateUsername rejects blank input and unchanged input, then sends the name with
 * the session's parent id and phone. A doOnNext step applies the change locally only when the
 * response status is true. This happens before the view is told through onSuccess.
 */
package com.renteto.parents.x.ui.mine.order;

import android.text.TextUtils;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.dao.DaoSessionHelper;
import com.renteto.parents.api.params.EditParentParams;
import com.renteto.parents.api.response.EditParentResponse;
import com.renteto.parents.common.rx.SchedulerTransformer;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.view.EditUsernameView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

import rx.functions.Action1;

public class EditUsernamePresenter extends ViewPresenter<EditUsernameView> {

    /**
     * oldName comes from the caller rather than the session, so the unchanged check is only as
     * current as the value the caller passes in.
     */
    public void updateUsername(final String name, String oldName) {
        // Only space characters are removed, so input made only of spaces becomes "" and is
        // rejected; the untrimmed name is what is compared and sent.
        String trim_name = name.replaceAll(" ", "");
        if (TextUtils.isEmpty(trim_name)) {
            getView().showToast(R.string.toast_empty_user_name);
        } else if (name.equals(oldName)) {
            getView().showToast(R.string.toast_nothing_changed);
        } else {
            addSubscription(ApiClient.editParent(new EditParentParams.Builder()
                                    .userName(name)
                                    .parentId(UserSession.getParentId())
                                    .phone(UserSession.getPhone())
                                    .build())
                                    .doOnNext(new Action1<EditParentResponse>() {
                                        @Override
                                        public void call(EditParentResponse response) {
                                            // The session object is changed before the DAO update
                                            // so that the persisted row carries the new user name.
                                            if (response.status) {

                                                //同步本地数据
                                                UserSession.getParent().setUsername(name);

                                                //更新本地数据库
                                                DaoSessionHelper.getDaoSession().getParentDao().update(UserSession.getParent());

                                            }
                                        }
                                    })
                                    .compose(SchedulerTransformer.<EditParentResponse>applySchedulers())
                                    .subscribe(new SubscriberAdapter<EditParentResponse>() {
                                        @Override
                                        public void onSuccess(EditParentResponse response) {
                                            getView().showToast(R.string.toast_modify_success);
                                            getView().onSaveSuccess();
                                        }
                                    }));
        }
    }

}
