/*
 * One screen either writes a new lesson comment or edits an existing one, depending on which start
 * method opened it. start passes the order, goods, teacher, campus, student and lesson ids.
 * startEdit passes the old comment's id, display names, text, three star scores and anonymous
 * flag. initViews reads every extra and fills in the form. A non-empty old comment id switches the
 * submit button from submitComment to editComment. The presenter answers through CommentView, and
 * a back press is intercepted to confirm leaving when the form differs from the old values.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.renteto.parents.api.response.CommentGoodsDetailResponse;
import com.renteto.parents.api.response.ParentCommentsResponse;
import com.renteto.parents.common.utils.PriceFormatter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.order.CommentPresenter;
import com.renteto.parents.x.ui.mine.view.CommentView;
import com.renteto.parents.x.widget.CommonDialog;
import com.renteto.parents.x.widget.GradeStar;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

import rx.functions.Action1;

/**
 * function:评价课次页
 */

public class CommentOnLessonsActivity extends BaseMvpActivity implements CommentView {

    @Bind(R.id.anonymousIcon)
    ImageView anonymousIcon;
    @Bind(R.id.anonymousComment)
    LinearLayout anonymousComment;
    @Bind(R.id.commentOnLessons)
    TextView commentOnLessons;
    @Bind(R.id.lessonName)
    TextView lessonName;
    @Bind(R.id.teacherName)
    TextView teacherName;
    @Bind(R.id.lessonSession)
    TextView lessonSession;
    @Bind(R.id.campusName)
    TextView campusName;
    @Bind(R.id.commentContentBox)
    EditText commentContentBox;
    @Bind(R.id.effectScore)
    GradeStar effectScore;
    @Bind(R.id.environmentScore)
    GradeStar environmentScore;
    @Bind(R.id.attitudeScore)
    GradeStar attitudeScore;
    @Bind(R.id.reCommentLayout)
    RelativeLayout reCommentLayout;
    @Bind(R.id.inputLimitTip)
    TextView inputLimitTip;

    private CommonDialog exitDialog;
    /**
     * Set to true only when OLD_COMMENT_ID is non-empty, and it decides which presenter call the
     * submit button makes.
     */
    private boolean hasOldComment = false;//是否有老的评价

    private String goodsId;
    private String teacherId;
    private String campusId;
    private String studentId;
    private String lessonId;
    /**
     * Used only by the new-comment path; the course-select screen passes its order id here.
     */
    private String subOrderId;

    /**
     * Sent as "1" when true and "2" when false. It is set from the old flag in initViews and reset
     * to false by showGoodsDetail.
     */
    private boolean anonymous = false;//是否匿名评论
    private String oldCommentId;
    private String teacherTitle;
    private String campusTitle;
    private String goodsTitle;
    private String oldCommentContent;
    private String oldEffectScore;
    private String oldAttitudeScore;
    private String oldEnvironmentScore;
    /**
     * Only the exact string "1" counts as anonymous; null or any other value is treated as not
     * anonymous.
     */
    private String oldAnonymousFlag;
    //最近一次获取到的课程详情
    private CommentGoodsDetailResponse.Result goodsDetail;

    @Override
    protected ViewPresenter createPresenter() {
        return newPresenter();
    }

    public static void start(Activity activity,String subOrderId,String goodsId,String teacherId,String campusId,String studentId,String lessonId){
        Intent intent = new Intent(activity,CommentOnLessonsActivity.class);
        intent.putExtra("SUB_ORDER_ID",subOrderId);
        intent.putExtra("GOODS_ID",goodsId);
        intent.putExtra("TEACHER_ID",teacherId);
        intent.putExtra("CAMPUS_ID",campusId);
        intent.putExtra("STUDENT_ID",studentId);
        intent.putExtra("LESSON_ID",lessonId);
        // The request code 35 lets the caller match the result code 37 that onCommentSubmitted sets.
        activity.startActivityForResult(intent, 35);
    }

    /**
     * Passes only the comment id and display values, not the order, lesson or other ids, because
     * the edit path sends just the old comment id to the presenter.
     */
    public static void startEdit(Activity activity, ParentCommentsResponse.Result.ParentComment parentComment){
        Intent intent = new Intent(activity, CommentOnLessonsActivity.class);
        //原评价，修改评价时的必要字段
        intent.putExtra("OLD_COMMENT_ID",parentComment.id);

        //原评价的老师、商品、校区名称
        intent.putExtra("GOODS_NAME",parentComment.goods_name);
        intent.putExtra("TEACHER_NAME",parentComment.teacher_name);
        intent.putExtra("CAMPUS_NAME",parentComment.campus_name);

        //原评价的评论内容
        intent.putExtra("OLD_COMMENT_CONTENT",parentComment.curriculum_evaluation);
        //原评价各星级值
        intent.putExtra("CLASS_EFFECT_SCORE",parentComment.class_effect_score);
        intent.putExtra("SERVICE_ATTITUDE_SCORE",parentComment.service_attitude_score);
        intent.putExtra("TEACHING_ENVIRONMENT_SCORE",parentComment.teaching_environment_score);
        //是否匿名评价
        intent.putExtra("OLD_COMMENT_IS_ANONYMOUS",parentComment.is_anonymous);

        activity.startActivityForResult(intent, 35);
    }


    /**
     * createPresenter delegates here, and the casts in onClick depend on this being a
     * CommentPresenter.
     */
    protected CommentPresenter newPresenter(){
        return new CommentPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commenton_lessons;
    }

    @Override
    protected void initViews() {
        //传入的参数
        goodsId = getIntent().getStringExtra("GOODS_ID");
        teacherId = getIntent().getStringExtra("TEACHER_ID");

        campusId = getIntent().getStringExtra("CAMPUS_ID");
        studentId = getIntent().getStringExtra("STUDENT_ID");
        lessonId = getIntent().getStringExtra("LESSON_ID");
        subOrderId= getIntent().getStringExtra("SUB_ORDER_ID");
        oldCommentId = getIntent().getStringExtra("OLD_COMMENT_ID");

        //待显示的参数
        goodsTitle = getIntent().getStringExtra("GOODS_NAME");
        teacherTitle = getIntent().getStringExtra("TEACHER_NAME");
        campusTitle = getIntent().getStringExtra("CAMPUS_NAME");

        //老评论的参数
        oldCommentContent = getIntent().getStringExtra("OLD_COMMENT_CONTENT");
        oldEffectScore = getIntent().getStringExtra("CLASS_EFFECT_SCORE");
        oldAttitudeScore = getIntent().getStringExtra("SERVICE_ATTITUDE_SCORE");
        oldEnvironmentScore = getIntent().getStringExtra("TEACHING_ENVIRONMENT_SCORE");
        oldAnonymousFlag = getIntent().getStringExtra("OLD_COMMENT_IS_ANONYMOUS");


        // Titles are only written when present; otherwise the text from the layout stays until
        // showGoodsDetail, if it is called, overwrites it.
        if (!TextUtils.isEmpty(goodsTitle)){
            lessonName.setText(goodsTitle);
        }
        if (!TextUtils.isEmpty(teacherTitle)){
            teacherName.setText("老师: "+teacherTitle);
        }
        if (!TextUtils.isEmpty(campusTitle)){
            campusName.setText(campusTitle);
        }

        if (!TextUtils.isEmpty(oldCommentId)){
            hasOldComment = true;
        }

        //设置数据和星级
        if (!TextUtils.isEmpty(oldCommentContent)){
            commentContentBox.setText(oldCommentContent);
        }
        if (!TextUtils.isEmpty(oldEffectScore)){
            // Score strings are turned into star counts with PriceFormatter.toInt before being
            // shown.
            effectScore.setStars(PriceFormatter.toInt(oldEffectScore));
        }
        if (!TextUtils.isEmpty(oldAttitudeScore)){
            attitudeScore.setStars(PriceFormatter.toInt(oldAttitudeScore));
        }
        if (!TextUtils.isEmpty(oldEnvironmentScore)){
            environmentScore.setStars(PriceFormatter.toInt(oldEnvironmentScore));
        }

        // Sets the flag and the icon together so the checkbox picture always matches what will be
        // sent.
        if ("1".equals(oldAnonymousFlag)){
            anonymous = true;
            anonymousIcon.setImageResource(R.mipmap.ic_selected);
        } else {
            anonymous = false;
            anonymousIcon.setImageResource(R.mipmap.ic_unselected);
        }

        //老评论的展示布局与隐藏布局
        if (!hasOldComment){
            reCommentLayout.setVisibility(View.GONE);
        } else {
            reCommentLayout.setVisibility(View.VISIBLE);
        }

        // The submit button is enabled straight away, with no input check before sending.
        enableSubmit();

        //评论内容变化的监听
        addSubscription(RxTextView.textChangeEvents(commentContentBox).subscribe(new Action1<TextViewTextChangeEvent>() {
            @Override
            public void call(TextViewTextChangeEvent textChangeEvent) {
                String inputContent = textChangeEvent.text().toString();
                int inputCount = inputContent.length();
                if (inputCount > 200) {
                    inputContent = inputContent.substring(0, 200);
                    commentContentBox.setText(inputContent);
                    commentContentBox.setSelection(200);
                }
                updateLimitTip(inputContent.length());
            }
        }));
    }

    /**
     * With an empty box this shows the default prompt; otherwise it formats the remaining count
     * 200 minus textCount, so 150 typed characters show 50.
     */
    private void updateLimitTip(int textCount) {
        if (textCount == 0) {
            inputLimitTip.setText(R.string.text_comment_box_input_limit_tip);
        } else {
            String surplusStr = getString(R.string.text_commenet_box_surplus_amount, String.valueOf(200 - textCount));
            inputLimitTip.setText(surplusStr);
        }
      }

    @Override
    public void enableSubmit() {
        // Also a CommentView callback, so the presenter can turn the button back on after a
        // request.
        commentOnLessons.setEnabled(true);
    }


    @Override
    public void showGoodsDetail(CommentGoodsDetailResponse.Result detail) {
        // Overwrites the header texts and always resets anonymity to off, whatever the old flag
        // was, and keeps the result in goodsDetail.
        lessonName.setText(detail.goods_name);
        teacherName.setText("老师: "+detail.teacher_name);
        campusName.setText(detail.campus_name);
        anonymous = false;
        anonymousIcon.setImageResource(R.mipmap.ic_unselected);
        goodsDetail = detail;
    }

    @OnClick({R.id.anonymousComment, R.id.commentOnLessons})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.anonymousComment:
                toggleAnonymous();
                break;
            case R.id.commentOnLessons:
                // The two presenter calls take their scores in a different order: editComment gets
                // effect, attitude, environment, and submitComment gets effect, environment,
                // attitude. Keep these orders when changing either call.
                if (hasOldComment){
                    String anonymousFlag = anonymous  ? "1":"2";
                    ((CommentPresenter) presenter).editComment(oldCommentId,
                            commentContentBox.getText().toString(),
                            anonymousFlag,
                            String.valueOf(effectScore.getCurrentStars()),
                            String.valueOf(attitudeScore.getCurrentStars()),
                            String.valueOf(environmentScore.getCurrentStars()));
                } else {
                    ((CommentPresenter) presenter).submitComment(subOrderId,
                            String.valueOf(effectScore.getCurrentStars()),
                            String.valueOf(environmentScore.getCurrentStars()),
                            String.valueOf(attitudeScore.getCurrentStars()),
                            commentContentBox.getText().toString(),
                            commentContentBox.getText().toString(),
                            anonymous? "1":"2",
                            goodsId,
                            campusId,
                            teacherId,
                            studentId,
                            lessonId);
                }
                break;
        }
    }

    //切换匿名
    private void toggleAnonymous() {
        //1 是匿名评论，2 不匿名评论
        if (anonymous){
            anonymousIcon.setImageResource(R.mipmap.ic_unselected);
            anonymous = false;
        }else {
            anonymousIcon.setImageResource(R.mipmap.ic_selected);
            anonymous = true;
        }
    }

    @Override
    public void showLoading() {

    }

    /**
     * Returns true when the text or any star count differs from the values passed in for an old
     * comment. When no old comment exists, oldCommentContent is null and String.equals(null) is
     * false, so the text test alone reports a change.
     */
    private boolean hasChanges(){
        boolean starChange = false;
        if ( (!commentContentBox.getText().toString().equals(oldCommentContent))
                || (effectScore.getCurrentStars() != PriceFormatter.toInt(oldEffectScore))
                || (attitudeScore.getCurrentStars() != PriceFormatter.toInt(oldAttitudeScore))
                || (environmentScore.getCurrentStars() != PriceFormatter.toInt(oldEnvironmentScore))  )
        {
            starChange = true;
        }
        return starChange;
    }

    //评价成功回调
    @Override
    public void onCommentSubmitted() {
        // The result is set before finish so the caller that used request code 35 receives 37.
        setResult(37);
        //进入评论成功的界面 finish this
        CommentSuccessActivity.start(getActivity());
        // Finishing after starting the success screen keeps the back button from returning to this
        // form.
        finish();
    }

    @Override
    protected void handleBack(){

        // Unsaved edits lead to the confirmation dialog; otherwise the base back handling runs.
        boolean changed = hasChanges();


        if (changed){
            //有改动
            showExitDialog();
        } else {
            super.handleBack();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // The back key is consumed with true so the system does not also close the activity,
        // leaving handleBack to decide.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            handleBack();
            result = true;
        } else {
            result  = super.onKeyDown(keyCode,event);
        }
        return result;
    }

    private void showExitDialog(){
        // Built once on first use and reused on later back presses.
        if (exitDialog == null){
            exitDialog = new CommonDialog.CommonDialogBuilder()
                    .setContext(getActivity())
                    .message("确定放弃此次评价吗?")
                    .negativeText("取消")
                    .positiveText("退出")
                    .setListener(new CommonDialog.DialogListener() {
                        @Override
                        public void onPositiveClick(DialogInterface dialog) {
                            // Only confirming the dialog closes the screen, and it does so without
                            // submitting anything.
                            dialog.dismiss();
                            finish();
                        }
                    })
                    .build();
        }
        exitDialog.show();
    }
}
