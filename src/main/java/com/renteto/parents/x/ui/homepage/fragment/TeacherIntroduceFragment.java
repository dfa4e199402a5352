/*
 * Shows one teacher's introduction: campus, description, tags and courses taught, loaded by the
 * presenter for the teacher id in the arguments. The hosting context must implement
 * OnTeacherDetailListener. It is told about each loaded detail before the text views are filled.
 * The detail is requested once in initViews and again each time the page becomes visible to the
 * user.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.response.TeacherDetailResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.presenter.TeacherDetailPresenter;
import com.renteto.parents.ui.homepage.view.TeacherDetailView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenterFragment;

public class TeacherIntroduceFragment extends BasePresenterFragment implements TeacherDetailView {

    @Bind(R.id.introduce)
    TextView introduce;
    @Bind(R.id.campusName)
    TextView campusName;
    @Bind(R.id.tags)
    TextView tags;
    @Bind(R.id.teachingCourse)
    TextView teachingCourse;

    private String teacherId;
    private OnTeacherDetailListener listener;

    @Override
    protected ViewPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casting here makes the listener a requirement: a host context that does not implement
        // OnTeacherDetailListener fails with ClassCastException at attach time.
        listener = (OnTeacherDetailListener) context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teacher_introduce;
    }

    protected TeacherDetailPresenter newPresenter() {
        return new TeacherDetailPresenter();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // The load still happens when the argument is missing, with null passed to the
            // presenter.
            teacherId = getArguments().getString("TEACHER_ID", null);
        }
        ((TeacherDetailPresenter) presenter).loadTeacherDetail(teacherId);
    }

    @Override
    public void showTeacherDetail(TeacherDetailResponse.Result detail) {
        if (listener != null) {
            listener.onDetailLoaded(detail);
        }

        campusName.setText(detail.campus_name);
        // A null or empty intro shows a fixed placeholder instead.
        introduce.setText(TextUtils.isEmpty(detail.intro) ? "无" : detail.intro);
        //开授课程
        if (detail.goods_label == null || detail.goods_label.size() == 0) {
            teachingCourse.setText(R.string.text_no_class_placeholder);
        } else {
            // Every label is followed by two spaces, trailing ones included, so ["Math", "Art"]
            // gives "Math  Art  ".
            StringBuilder goodsLabel = new StringBuilder();
            for (String label : detail.goods_label) {
                goodsLabel.append(label).append("  ");
            }
            teachingCourse.setText(goodsLabel.toString());
        }
        //标签
        if (detail.label != null && detail.label.size() != 0) {
            StringBuilder labels = new StringBuilder();
            for (int i = 0; i < detail.label.size(); i++) {
                String label = detail.label.get(i);
                // A label counts as last when its position equals size - 1, so ["A", "B", "C"]
                // gives "A、B、C" with no separator at the end.
                if (i == detail.label.size() - 1)
                    labels.append(label);
                else
                    labels.append(label).append("、");
            }
            tags.setText(labels.toString());
        } else {
            tags.setText("无");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads on every switch to visible, but only once the view exists and the id is known.
        // Before the view is created it does nothing beyond the superclass call.
        if (getView() != null && isVisibleToUser) {
            if (teacherId != null) {
                ((TeacherDetailPresenter) presenter).loadTeacherDetail(teacherId);
            }
        }
    }

    /**
     * Implemented by the host context, which receives the raw detail on each successful load.
     */
    public interface OnTeacherDetailListener {
        void onDetailLoaded(TeacherDetailResponse.Result detail);
    }
}
