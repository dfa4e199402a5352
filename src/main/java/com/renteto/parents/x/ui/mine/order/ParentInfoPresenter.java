/*
 * Edits the signed-in parent's avatar, sex or birthday through one editParent request. It then
 * copies each accepted change into the in-memory session and the local database. Every public
 * update method first records which field is changing in updateType, and for sex or birthday the
 * new value, and only then calls submitParentInfo. Each submission captures these fields to
 * decide what to store, so a response is matched against the update call that sent it. The
 * avatar path first decodes the image file off the main thread and turns it into a string before
 * the same submission runs.
 */
package com.renteto.parents.x.ui.mine.order;

import android.graphics.BitmapFactory;
import android.net.Uri;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.dao.DaoSessionHelper;
import com.renteto.parents.api.params.EditParentParams;
import com.renteto.parents.api.response.EditParentResponse;
import com.renteto.parents.common.rx.SchedulerTransformer;
import com.renteto.parents.x.R;
import com.renteto.parents.x.im.utils.UrlParamUtils;
import com.renteto.parents.x.student.ui.model.Sex;
import com.renteto.parents.x.utils.BitmapUtils;
import com.renteto.parents.x.utils.DateUtils;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.ui.mine.view.ParentInfoView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.Date;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ParentInfoPresenter extends ViewPresenter<ParentInfoView> {

    // 0: avatar, 1: sex, 3: birthday
    private int updateType;
    /**
     * Hold exactly the values last sent, so the response handler stores in the session what the
     * server was given.
     */
    private String sexValue;
    private String birthdayValue;

    public void uploadAvatar(String path) {
        updateType = 0;
        // Decoding runs on a new thread; observeOn brings the encoded string back to the Android
        // main thread before saveAvatar touches the view.
        addSubscription(Observable.just(path).map(new Func1<String, String>() {
                    @Override
                    public String call(String path) {
                        // The decoded bitmap is turned into a string by BitmapUtils, and that
                        // string is what the request sends as the avatar.
                        return BitmapUtils.bitmapToString(BitmapFactory.decodeFile(path));
                    }
                }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String avatar) {
                        saveAvatar(avatar);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                }));
    }

    /**
     * Every edit carries the session's phone and parent id; each caller then sets only the one
     * field it changes.
     */
    private EditParentParams.Builder buildEditParams() {
        return new EditParentParams.Builder()
                .phone(UserSession.getPhone())
                .parentId(UserSession.getParentId());
    }

    private void saveAvatar(String avatar) {
        EditParentParams params = buildEditParams()
                .avatar(avatar)
                .build();
        submitParentInfo(params);
    }

    public void updateSex(Sex sex) {
        // Skips the request when nothing would change. Male is skipped when the session sex is 1
        // and Female when it is 2, and Others is never sent. For example, a session sex of 2 with
        // Female chosen returns at once.
        switch (sex) {
            case Male:
                if (UserSession.getSex() == 1) return;
                break;
            case Female:
                if (UserSession.getSex() == 2) return;
                break;
            case Others:
                return;
        }
        updateType = 1;
        // The enum's value is turned into a string, and that string is both sent and later stored
        // in the session.
        sexValue = sex.getValue() + "";
        EditParentParams params = buildEditParams()
                .sex(sexValue)
                .build();
        submitParentInfo(params);
    }

    public void updateBirthday(Date date) {
        birthdayValue = DateUtils.format(date, DateUtils.Pattern.yyyy_MM_dd);
        // Compares the yyyy-MM-dd form with the session birthday string; equal strings mean no
        // request.
        if (birthdayValue.equals(UserSession.getBirthday())) return;

        // Uses code 3; none of the update methods in this class sets code 2.
        updateType = 3;
        EditParentParams params = buildEditParams()
                .birthday(birthdayValue)
                .build();
        submitParentInfo(params);
    }

    private void submitParentInfo(EditParentParams params) {
        getView().showLoading(R.string.toast_uploading);
        final int type = updateType;
        final String sentSex = sexValue;
        final String sentBirthday = birthdayValue;
        addSubscription(ApiClient.editParent(params)
                .doOnNext(new Action1<EditParentResponse>() {
                    @Override
                    public void call(EditParentResponse s) {
                        if (s.status) {
                            switch (type) {
                                case 0:
                                    // Stores the avatar value returned in s.result, not the string
                                    // that was uploaded. It then refreshes the RongIM current-user
                                    // info so that chat shows the formatted name and the new
                                    // avatar URL.
                                    UserSession.getParent().setAvatar(s.result);
                                    RongIM.getInstance().setCurrentUserInfo(new UserInfo(UserSession.getParentId(),
                                            UrlParamUtils.formatUserName(UserSession.getNickname(), UserSession.getPhone(), "1"), Uri.parse(UrlParamUtils.formatAvatarUrl(UserSession.getAvatarUrl()))));
                                    break;
                                case 1:
                                    UserSession.getParent().setSex(sentSex);
                                    break;
                                case 3:
                                    UserSession.getParent().setBirthday(sentBirthday);
                                    break;
                            }
                            // Persists the whole session parent object, whichever field changed.
                            DaoSessionHelper.getDaoSession().getParentDao().update(UserSession.getParent());
                        }
                    }
                }).compose(SchedulerTransformer.applySchedulers())
                .subscribe(new SubscriberAdapter<EditParentResponse>() {
                    @Override
                    public void onFinish() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onResponse(EditParentResponse s) {
                        // onResponse does not check status itself before showing success and
                        // notifying the view.
                        getView().showToast(R.string.toast_modify_success);
                        getView().onUserInfoUpdated();
                    }
                }));
    }
}
