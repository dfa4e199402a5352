/*
 * Shows one homework that has been handed in or reviewed: its course and task, the child's answer
 * text and photos, and for reviewed work the score and comment. The work and its status arrive in
 * the Intent. initViews asks HomeworkDetailPresenter for the details by work id and student id,
 * and the presenter can read the status back through getHomeworkStatus. The result arrives in
 * showHomeworkDetail, and a failure in showLoadError.
 */
package com.renteto.parents.x.homework.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renteto.parents.api.response.ChildWorkDetailsResponse;
import com.renteto.parents.api.response.ChildWorkResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.homework.presenter.HomeworkDetailPresenter;
import com.renteto.parents.x.homework.view.HomeworkDetailView;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

/** A homework handed in ("2") or reviewed ("3"): the task, the child's answer and photos, the review. */
public class HomeWorkCommitedDetailsActivity extends BaseMvpActivity implements HomeworkDetailView {
    /**
     * The status string from the list tab ("2" handed in, "3" reviewed); it is kept so that
     * getHomeworkStatus can give it to the presenter.
     */
    private String workType;

    public static void start(Activity activity, String workType, ChildWorkResponse.ResultBean.HomeWork work) {
        activity.startActivity(new Intent(activity, HomeWorkCommitedDetailsActivity.class).putExtra("WORKTYPE", workType).putExtra("HOMEWORK", work));
    }

    @Override
    protected ViewPresenter createPresenter() {
        return new HomeworkDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_homework_detail_lessons;
    }

    @Override
    protected void initViews() {
        // Both extras must be present: work is dereferenced right away, so a missing "HOMEWORK"
        // extra would fail here.
        workType = getIntent().getStringExtra("WORKTYPE");
        ChildWorkResponse.ResultBean.HomeWork work = (ChildWorkResponse.ResultBean.HomeWork) getIntent().getSerializableExtra("HOMEWORK");
        setToolbarTitle(work.title);
        ((HomeworkDetailPresenter) presenter).loadHomeworkDetail(work.id, work.student_id);
    }

    /**
     * The presenter reads the status through the view rather than taking it as a load argument.
     */
    @Override
    public String getHomeworkStatus() {
        return workType;
    }

    @Override
    public void showHomeworkDetail(ChildWorkDetailsResponse.Result.Data homework, String status) {
        ((TextView) findViewById(R.id.workCourse)).setText(getString(R.string.text_pair_lessons, homework.goods_name, homework.teacher_name));
        ((TextView) findViewById(R.id.workContent)).setText(homework.content);
        // A work with no submission shows only the course and task; the answer text and photos are
        // filled only when one exists.
        if (homework.submission != null) {
            ((TextView) findViewById(R.id.answerText)).setText(homework.submission.content);
            LinearLayout photoRow = (LinearLayout) findViewById(R.id.workPhotos);
            for (String url : homework.submission.images) {
                ImageView photo = new ImageView(this);
                // Each photo is square, with its side equal to the photo row's layout height;
                // three image URLs give three views added in order.
                photoRow.addView(photo, new LinearLayout.LayoutParams(photoRow.getLayoutParams().height, photoRow.getLayoutParams().height));
                ImageLoader.load(this, url, photo);
            }
        }
        // The review panel stays hidden unless the status is "3" and a review came back, so
        // handed-in work ("2") never shows it.
        if ("3".equals(status) && homework.review != null) {
            findViewById(R.id.reviewPanel).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.reviewScore)).setText(homework.review.score);
            ((TextView) findViewById(R.id.reviewText)).setText(homework.review.comment);
        }
    }

    /**
     * The loading indicator is hidden before the error toast, so a failed load does not leave a
     * spinner on screen.
     */
    @Override
    public void showLoadError() {
        hideLoading();
        showToast(R.string.status_error);
    }
}
