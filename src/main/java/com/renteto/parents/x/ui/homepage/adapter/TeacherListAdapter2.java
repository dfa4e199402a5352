/*
 * Extends BaseListAdapter with TeacherHolder rows. The base gets a fresh copy of the data at
 * construction and on every setData. One compactMode flag, chosen at construction, passes into
 * every holder to hide the campus line.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renteto.parents.api.response.TeachersResponse.Result.Teacher;
import com.renteto.parents.common.adapter.BaseListAdapter;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/** Teacher search results as list rows; the compact form leaves out the teacher's campus. */
public class TeacherListAdapter2 extends BaseListAdapter<Teacher, TeacherListAdapter2.TeacherHolder> {
    /**
     * Fixed for the adapter's life, so every holder gets the same value.
     */
    private final boolean compactMode;

    public TeacherListAdapter2(List<Teacher> teachers, boolean compactMode) {
        // Copies the list; a null argument throws NullPointerException in the ArrayList
        // constructor.
        super(new ArrayList<>(teachers));
        this.compactMode = compactMode;
    }

    /** Null clears the rows. */
    @Override
    public void setData(List<Teacher> teachers) {
        // Always hands the base a new list: null becomes an empty list, and anything else is
        // copied.
        super.setData(teachers == null ? new ArrayList<Teacher>() : new ArrayList<>(teachers));
    }

    public void addData(List<Teacher> teachers) {
        // Appends straight into the base's items; teachers must not be null, since addAll throws
        // on null.
        items.addAll(teachers);
        notifyDataSetChanged();
    }

    @Override
    protected TeacherHolder createViewHolder(LayoutInflater inflater, int position) {
        // Inflated with a null root, so the layout's own root layout params are dropped and the
        // list supplies defaults.
        return new TeacherHolder(inflater.inflate(R.layout.widget_teacher_templete, null), compactMode);
    }

    static class TeacherHolder extends BaseViewHolder<Teacher> {
        private final boolean compactMode;

        TeacherHolder(View itemView, boolean compactMode) {
            super(itemView);
            this.compactMode = compactMode;
        }

        @Override
        public void bind(Teacher teacher, int position) {
            // Every text is written on each bind, even when empty, so a recycled row keeps nothing
            // of its last teacher. An empty seniority blanks the teaching-years line. A null or
            // empty goods_label shows the no-classes text; otherwise the labels are joined with
            // two spaces, so [A, B] becomes "A  B".
            ImageLoader.load(rootView.getContext(), teacher.photo, (ImageView) findView(R.id.head));
            ((TextView) findView(R.id.name)).setText(teacher.realname);
            ((TextView) findView(R.id.teachingYear)).setText(TextUtils.isEmpty(teacher.seniority) ? ""
                    : rootView.getContext().getString(R.string.text_teacher_teaching_years, teacher.seniority));
            ((TextView) findView(R.id.courses)).setText(teacher.goods_label == null || teacher.goods_label.isEmpty()
                    ? rootView.getContext().getString(R.string.text_teacher_no_classes) : TextUtils.join("  ", teacher.goods_label));
            ((TextView) findView(R.id.introduce)).setText(teacher.intro);
            // The badge shows only when is_excellent is exactly "1"; any other value, null
            // included, hides it.
            findView(R.id.excellentTeacher).setVisibility("1".equals(teacher.is_excellent) ? View.VISIBLE : View.GONE);
            ((TextView) findView(R.id.belongCampuses)).setText(teacher.campus_name);
            // In compact mode the campus text is still written, only hidden.
            findView(R.id.belongCampuses).setVisibility(compactMode ? View.GONE : View.VISIBLE);
        }
    }
}
