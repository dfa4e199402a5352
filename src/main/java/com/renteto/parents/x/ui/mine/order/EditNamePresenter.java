/*
 * Changes the current parent's real name on the server and keeps the local copies consistent.
 * updateName first checks the input, then sends the name with the session's parent id and phone.
 * When the response status is true, it updates the session object, refreshes the current user held
 * by RongIM and writes the session's parent through the DAO. The doOnNext step sits before the
 * scheduler transform, so all local updates finish before onSuccess toasts success.
 */
package com.renteto.parents.x.ui.mine.order;

import android.net.Uri;
import android.text.TextUtils;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.dao.DaoSessionHelper;
import com.renteto.parents.api.params.EditParentParams;
import com.renteto.parents.api.response.EditParentResponse;
import com.renteto.parents.common.rx.SchedulerTransformer;
import com.renteto.parents.x.R;
import com.renteto.parents.x.im.utils.UrlParamUtils;
import com.renteto.parents.x.ui.mine.view.EditNameView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import rx.functions.Action1;

public class EditNamePresenter extends ViewPresenter<EditNameView> {

    public void updateName(final String name) {
        // replaceAll removes only space characters, so "  " becomes "" and is rejected, while the
        // original untrimmed name is what gets compared and sent.
        String trimName = name.replaceAll(" ", "");
        if (TextUtils.isEmpty(trimName)) {
            getView().showToast(R.string.toast_empty_real_name);
        } else if (name.equals(UserSession.getNickname())) {
            getView().showToast(R.string.toast_nothing_changed);
        } else {
            getView().showLoading();
            addSubscription(ApiClient.editParent(new EditParentParams.Builder()
                                    .parentId(UserSession.getParentId())
                                    .phone(UserSession.getPhone())
                                    .name(name)
                                    .build())
                                    .doOnNext(new Action1<EditParentResponse>() {
                                        @Override
                                        public void call(EditParentResponse response) {
                                            // setName must run before the RongIM call, because the
                                            // display name is built from UserSession.getNickname(),
                                            // which by then returns the new name.
                                            if (response.status) {

                                                //同步本地数据
                                                UserSession.getParent().setName(name);
                                                //刷新融云缓存的用户信息
                                                RongIM.getInstance().setCurrentUserInfo(new UserInfo(UserSession.getParentId(), UrlParamUtils.formatUserName(UserSession.getNickname(), UserSession.getPhone(), "1"), Uri.parse(UrlParamUtils.formatAvatarUrl(UserSession.getAvatarUrl()))));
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
