/*
 * Shows one lesson evaluation: teacher and child photos, names, the date, the comment text,
 * strengths and notes for improvement, and the score both as a rating and as points. The
 * constructor gives the item match-parent width params and binds the @Bind fields through
 * TeacherCommentViewHolder$$ViewBinder before bind is ever called.
 */
package com.renteto.parents.x.ui.mine.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.TeacherCommentsResponse;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.widget.ratingview.RatingView;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Desc: 上课评价ViewHolder
 */
public class TeacherCommentViewHolder extends BaseViewHolder<TeacherCommentsResponse.Result.TeacherComment> {

    @Bind(R.id.teacherHead)  CircleImageView  teacherHead;
    @Bind(R.id.teacherName)  TextView         teacherName;
    @Bind(R.id.commentStatus)  TextView         commentStatus;
    @Bind(R.id.commentDate)  TextView         commentDate;
    @Bind(R.id.lessonComment)  TextView         lessonComment;
    @Bind(R.id.childHead)  ImageView        childHead;
    @Bind(R.id.lessonChild)  TextView         lessonChild;
    @Bind(R.id.lessonName)  TextView         lessonName;
    @Bind(R.id.ratingView)  RatingView ratingView;
    @Bind(R.id.score)  TextView score;
    @Bind(R.id.highPoint)  TextView highPoint;
    @Bind(R.id.needsImprovement)  TextView needsImprovement;

    public TeacherCommentViewHolder(View itemView) {
        super(itemView);
        // Replaces the item's layout params with full width and wrapped height, whatever params
        // inflation gave it.
        itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(TeacherCommentsResponse.Result.TeacherComment comment, int position) {
        ImageLoader.load(ParentApplication.getContext(), comment.teacher_photo, teacherHead,
                new RequestOptions().placeholder(R.mipmap.ic_default_teacher_comment).error(R.mipmap.ic_default_teacher_comment));
        teacherName.setText(comment.teacher_name);
        commentDate.setText(comment.modified);
        lessonComment.setText(comment.class_evaluation);
        // The points text is score times 20, rendered by Float.toString. A score of 4.5 shows
        // "90.0分", while ratingView below receives the unscaled 4.5.
        score.setText(Float.toString(comment.score * 20) + "分");
        ratingView.setRating(comment.score);
        highPoint.setText(comment.comment_advantage);
        needsImprovement.setText(comment.comment_shortcoming);
        ImageLoader.load(ParentApplication.getContext(), comment.student_phonto, childHead,
                new RequestOptions().placeholder(R.mipmap.ic_default_child_comment).error(R.mipmap.ic_default_child_comment));
        lessonChild.setText("孩子：" + comment.student_name);
        lessonName.setText(comment.goods_name);

        // commentStatus shows score_title exactly as the response gives it; no status is derived
        // from the score here.
        commentStatus.setText(comment.score_title);
    }
}
