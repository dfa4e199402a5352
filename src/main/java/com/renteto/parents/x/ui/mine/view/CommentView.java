package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.api.response.CommentGoodsDetailResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

/** Picking a lesson of a bought course and rating it. */
public interface CommentView extends BaseView {
    void showGoodsDetail(CommentGoodsDetailResponse.Result detail);

    void showErrorView();

    void enableSubmit();

    void onCommentSubmitted();
}
