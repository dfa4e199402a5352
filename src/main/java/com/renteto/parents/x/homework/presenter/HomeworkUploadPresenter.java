/*
 * Loads a homework for answering and submits a student's answer. uploadHomework gathers everything
 * into a ParamMap that starts from the app version. It signs the finished map with ApiSigner and
 * sends it. The callbacks turn the reply into onUploadSuccess or a toast. loadHomework works like
 * detail loading, but never sends a status.
 */
package com.renteto.parents.x.homework.presenter;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.ApiSigner;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.api.params.HomeWorkDetailsParams;
import com.renteto.parents.api.response.ChildWorkDetailsResponse;
import com.renteto.parents.api.response.HomeWorkUploadResponse;
import com.renteto.parents.x.homework.util.HomeworkContentEncoder;
import com.renteto.parents.x.homework.view.HomeworkUploadView;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

import java.io.File;
import java.util.Map;

public class HomeworkUploadPresenter extends ViewPresenter<HomeworkUploadView> {
    public void loadHomework(String homework_id, String student_id) {
        getView().showLoading();
        // Only the homework and student ids are sent, with no status parameter.
        addSubscription(ApiClient.getHomeworkDetails(new HomeWorkDetailsParams.Builder().homework_id(homework_id).student_id(student_id).build())
                .subscribe(new SubscriberAdapter<ChildWorkDetailsResponse>() {
                    @Override
                    public void onSuccess(ChildWorkDetailsResponse childWorkDetailsResponse) {
                        getView().showHomework(childWorkDetailsResponse.result.data);
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                      getView().dismissLoading();
                    }

                    @Override
                    public void onFailure(String reason) {
                        super.onFailure(reason);
                        getView().showLoadFailed();
                    }

                    @Override
                    public void onResponseError(String code, String msg) {
                        // A server-reported error only dismisses the loading indicator;
                        // showLoadFailed is reserved for onFailure.
                        getView().dismissLoading();
                    }
                }));
    }

    /**
     * ParamMap.put drops null values, so a null student_id, video map or audio map is left out of
     * the signed map rather than sent as null. Each image file is merged as its own entry under
     * its map key, while all image URLs go as one array under "file".
     */
    public void uploadHomework(String content, String student_id, String home_work_id, final Map<String, File> imageFileMap, String[] imageUrls, Map<String, String> videoUrls, Map<String, String> audioUrls) {
        // The ParamMap is used raw, so files, string arrays, maps and strings can share one map.
        ParamMap params = AppVersionParams.createVersionParams();
        if (imageFileMap != null) {
            params.putAll(imageFileMap);
        }
        if (imageUrls != null) {
            params.put("file", imageUrls);
        }
        // The content goes through HomeworkContentEncoder before it is added. getParams returns
        // the ParamMap's own backing map, not a copy.
        Map pa = params.put("merchant_id", UserSession.getMerchantId())
                .put("project_id", UserSession.getProjectId())
                .put("student_id", student_id)
                .put("homework_id", home_work_id)
                .put("content", HomeworkContentEncoder.encode(content))
                .put("video", videoUrls)
                .put("audio", audioUrls).getParams();
        String key = "YOUR_API_SIGN_KEY";
        // The signature covers every parameter added above, so any parameter added after this
        // point would not be part of the signed map.
        addSubscription(ApiClient.uploadHomework(ApiSigner.sign(pa, key))
                .subscribe(new SubscriberAdapter<HomeWorkUploadResponse>() {
                    @Override
                    public void onSuccess(HomeWorkUploadResponse homeWorkUploadResponse) {
                        // A reply with status false still arrives through onSuccess; its code_msg
                        // is shown as a toast instead of reporting success.
                        if (homeWorkUploadResponse.status) {
                            getView().onUploadSuccess();
                        } else {
                            getView().showToast(homeWorkUploadResponse.code_msg);
                        }
                    }

                    @Override
                    public void onFinished() {
                     getView().dismissLoading();
                    }

                    @Override
                    public void onFailure(String message) {
                      // A transport failure dismisses loading and shows a fixed toast saying that
                      // submitting failed because of the network.
                      getView().dismissLoading();
                        getView().showToast("由于网络原因，提交作业失败！");
                    }

                    @Override
                    public void onResponseError(String errorCode, String error) {
                        super.onResponseError(errorCode, error);
                      getView().dismissLoading();
                    }
                }));
    }
}
