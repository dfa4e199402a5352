/*
 * Callbacks for goods comments: the comment list, five statistic strings and a three-value
 * summary.
 */
package com.renteto.parents.ui.homepage.view;

import com.renteto.parents.api.response.GoodsCommentsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseListView;

import java.util.List;

public interface GoodsCommentView extends BaseListView{
    void showComments(List<GoodsCommentsResponse.Result.GoodsComment> data);

    /**
     * These are five positional strings with no names to tell them apart, so caller and
     * implementer must agree on their order.
     */
    void showCommentStats(String s, String s1, String s2, String s3, String s4);

    void showCommentSummary(String goodCommentPercent, String teacherLevelAvg, String courseLevelAvg);
}
