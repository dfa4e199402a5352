/*
 * Drives the course-comment screen: it loads the purchased item's details for a sub-order, submits
 * a new comment and edits an existing one. loadGoodsDetail keeps the returned result in a field
 * and passes it to the view. submitComment rejects text made only of spaces, then sends the three
 * ratings, the text and the order, goods, campus, teacher, student and lesson ids. editComment
 * sends revised ratings and text for an existing comment id. Both submit paths end in the view's
 * onCommentSubmitted, so new and edited comments finish the same way.
 */
package com.renteto.parents.x.ui.mine.order;

import android.text.TextUtils;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.params.AddParentCommentParams;
import com.renteto.parents.api.params.CommentGoodsDetailParams;
import com.renteto.parents.api.params.EditParentCommentParams;
import com.renteto.parents.api.response.AddParentCommentResponse;
import com.renteto.parents.api.response.CommentGoodsDetailResponse;
import com.renteto.parents.api.response.EditParentResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.view.CommentView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

public class CommentPresenter extends ViewPresenter<CommentView> {
    /**
     * Result of the last successful loadGoodsDetail; it stays null until then and is only written
     * inside this class.
     */
    private CommentGoodsDetailResponse.Result goodsDetail;

    public void loadGoodsDetail(String subOrderId) {
        addSubscription(ApiClient.getCommentGoodsDetail(new CommentGoodsDetailParams.Builder()
                                .subOrderId(subOrderId)
                                .build())
                                .subscribe(new SubscriberAdapter<CommentGoodsDetailResponse>() {
                                    @Override
                                    public void onSuccess(CommentGoodsDetailResponse response) {
                                        // The field is set before showGoodsDetail, so it already
                                        // holds the shown data when the view is called.
                                        goodsDetail = response.result;
                                        getView().showGoodsDetail(goodsDetail);
                                        getView().hideLoading();
                                    }

                                    @Override
                                    public void onError(String message) {
                                        // On failure the view switches to its error view through
                                        // hideLoading and showErrorView, while success only closes
                                        // the dialog; loadGoodsDetail itself never opens one.
                                        getView().hideLoading();
                                        getView().showErrorView();
                                    }

                                }));
    }

    public void submitComment(String orderId, String ratingClassEffect, String ratingTeachingEnvironment, String ratingServiceAttitude,
                       String curriculumEvaluation, String serviceEvaluation, String isAnonymous, String goodsId, String campusId,
                       String teacherId, String studentId, String lessonsId) {

        //判断要不要提交评论
        boolean comment = TextUtils.isEmpty(curriculumEvaluation.replace(" ", ""));

        // Only space characters are stripped before the emptiness check, so "   " yields "" and
        // triggers the toast with no request, while text with any other character is sent
        // unchanged, spaces included; a null curriculumEvaluation throws on replace.
        if (comment) {
            getView().showToast(R.string.toast_empty_comment_content);
        } else {
            // The loading indicator is shown only on the path that actually sends a request.
            getView().showLoading();
            // Each rating parameter goes to the builder method of the same category, and the
            // parent id is sent twice, as parentId and as creatorId.
            addSubscription(ApiClient.addParentComment(new AddParentCommentParams.Builder()
                                    .parentId(UserSession.getParentId())
                                    .goodsId(goodsId)
                                    .campusId(campusId)
                                    .teacherId(teacherId)
                                    .orderId(orderId)
                                    .studentId(studentId)
                                    .lessonsId(lessonsId)
                                    .teachingEnvironmentScore(ratingTeachingEnvironment)
                                    .serviceAttitudeScore(ratingServiceAttitude)
                                    .classEffectScore(ratingClassEffect)
                                    .curriculumEvaluation(curriculumEvaluation)
                                    //服务评价固定传一个空格
                                    .serviceEvaluation(" ")
                                    .isAnonymous(isAnonymous)
                                    .creatorId(UserSession.getParentId())
                                    .buildWithDefaultMerchantId())
                                    .subscribe(new SubscriberAdapter<AddParentCommentResponse>() {
                                        @Override
                                        public void onSuccess(AddParentCommentResponse response) {
                                            getView().onCommentSubmitted();
                                        }
                                    }));
        }
    }

    /**
     * Sends only the comment id, text, anonymity flag and three scores, with the parent id as
     * modifierId; nothing is checked locally, so blank text is forwarded as given.
     */
    public void editComment(String id, String curriculumEvaluation, String isAnonymous, String classEffectScore,
                     String serviceAttitudeScore, String teachingEnvironmentScore) {
        addSubscription(ApiClient.editParentComment(new EditParentCommentParams.Builder()
                                .id(id)
                                .curriculumEvaluation(curriculumEvaluation)
                                .isAnonymous(isAnonymous)
                                .classEffectScore(classEffectScore)
                                .serviceAttitudeScore(serviceAttitudeScore)
                                .teachingEnvironmentScore(teachingEnvironmentScore)
                                .modifierId(UserSession.getParentId())
                                .build())
                                .subscribe(new SubscriberAdapter<EditParentResponse>() {
                                    @Override
                                    public void onSuccess(EditParentResponse response) {
                                        getView().onCommentSubmitted();
                                    }
                                }));

    }

}
