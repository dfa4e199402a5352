/*
 * Lists teachers the same way as SearchTeacherTempleteAdapter, adding a themed background and an
 * excellent-teacher badge. onCreateItemHolder inflates the shared widget_teacher_templete into
 * this file's own TeacherTempleteViewHolder, which binds two more views, transparentLayout and
 * excellentTeacher. onBindItemHolder paints the background and toggles the badge. It then fills
 * the photo, name, seniority, course labels, introduction, two shortened tags, sex icon and campus
 * exactly as the other adapter does. The shared layout must contain both extra ids, or holder
 * creation fails.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.TeachersResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.ViewUtils;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.ui.homepage.holder.BaseViewHolder;
import com.renteto.parents.x.widget.adapter.ItemListeners;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.resource.ResourceFormatter;
import com.bumptech.glide.request.RequestOptions;

public class SearchTeacherTempleteNewAdapter extends ItemListeners<TeachersResponse.Result.Teacher> {
    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_teacher_templete, parent, false);
        return new TeacherTempleteViewHolder(itemView);
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, int position, TeachersResponse.Result.Teacher teacher) {
        final TeacherTempleteViewHolder teacherTempleteViewHolder = (TeacherTempleteViewHolder) holder;
        // The background is set to R.color.themeColor on every bind, resolved through
        // ContextCompat with the application context.
        teacherTempleteViewHolder.transparentLayout.setBackgroundColor(ContextCompat.getColor(ParentApplication.getContext(), R.color.themeColor));

        // The badge shows only when is_excellent is exactly "1", and null or any other value hides
        // it. Setting it on each bind clears whatever a recycled holder showed before.
        ViewUtils.setVisible(teacherTempleteViewHolder.excellentTeacher, ("1").equals(teacher.is_excellent));

        // This is the same image call as in the other teacher adapter, with
        // ic_default_teacher_comment passed to both option calls.
        ImageLoader.load(ParentApplication.getContext(), teacher.photo, teacherTempleteViewHolder.head, new RequestOptions().placeholder(R.mipmap.ic_default_teacher_comment).error(R.mipmap.ic_default_teacher_comment));

        if (TextUtils.isEmpty(teacher.realname)) {
            teacherTempleteViewHolder.name.setText(R.string.text_teacher_name_placeholder);
        } else {
            teacherTempleteViewHolder.name.setText(teacher.realname);
        }

        // An empty seniority hides the view. Otherwise the value fills text_teacher_teaching_years
        // through the view's context.
        if (TextUtils.isEmpty(teacher.seniority)) {
            teacherTempleteViewHolder.teachingYear.setVisibility(View.GONE);
        } else {
            teacherTempleteViewHolder.teachingYear.setVisibility(View.VISIBLE);
            teacherTempleteViewHolder.teachingYear.setText(ResourceFormatter.format(teacherTempleteViewHolder.teachingYear.getContext(), R.string.text_teacher_teaching_years, teacher.seniority));
        }

        // A null or empty goods_label shows text_teacher_no_classes. ["A"] becomes "A  ", because
        // every label, the last one included, gets two trailing spaces.
        if (teacher.goods_label == null || teacher.goods_label.size() == 0) {
            teacherTempleteViewHolder.courses.setText(R.string.text_teacher_no_classes);
        } else {
            StringBuilder sb = new StringBuilder();
            for (String s : teacher.goods_label) {
                sb.append(s).append("  ");
            }
            teacherTempleteViewHolder.courses.setText(sb.toString());
        }

        // An empty or null intro falls back to a fixed placeholder literal.
        teacherTempleteViewHolder.introduce.setText(TextUtils.isEmpty(teacher.intro) ? "无" : teacher.intro);
        // Zero labels hides both tags, one label shows only teacherTag1, and two or more show the
        // first two shortened and drop any further labels.
        if (teacher.label == null || teacher.label.size() == 0) {
            teacherTempleteViewHolder.teacherTag1.setVisibility(View.GONE);
            teacherTempleteViewHolder.teacherTag2.setVisibility(View.GONE);
        } else if (teacher.label.size() == 1) {
            teacherTempleteViewHolder.teacherTag1.setVisibility(View.VISIBLE);
            teacherTempleteViewHolder.teacherTag1.setText(shortenLabel(teacher.label.get(0)));
            teacherTempleteViewHolder.teacherTag2.setVisibility(View.GONE);
        } else {
            teacherTempleteViewHolder.teacherTag1.setVisibility(View.VISIBLE);
            teacherTempleteViewHolder.teacherTag2.setVisibility(View.VISIBLE);
            teacherTempleteViewHolder.teacherTag1.setText(shortenLabel(teacher.label.get(0)));
            teacherTempleteViewHolder.teacherTag2.setText(shortenLabel(teacher.label.get(1)));
        }
        // Only "1" and "2" show an icon. Every other value, including null, hides the sex view.
        if ("1".equals(teacher.sex)) {
            teacherTempleteViewHolder.sex.setVisibility(View.VISIBLE);
            teacherTempleteViewHolder.sex.setImageResource(R.mipmap.ic_sex_male_blue);
        } else if ("2".equals(teacher.sex)) {
            teacherTempleteViewHolder.sex.setVisibility(View.VISIBLE);
            teacherTempleteViewHolder.sex.setImageResource(R.mipmap.ic_sex_female_red);
        } else {
            teacherTempleteViewHolder.sex.setVisibility(View.GONE);
        }

        teacherTempleteViewHolder.belongCampuses.setText(teacher.campus_name);
    }

    // Labels longer than six characters are cut and end with "..."
    static String shortenLabel(String text) {
        // Behaves the same as SearchTeacherTempleteAdapter.shortenLabel. Null or empty gives "",
        // and up to six characters pass unchanged. A seven-character label keeps six and adds
        // "...", so "ABCDEFG" becomes "ABCDEF...".
        if (TextUtils.isEmpty(text)) {
            text = "";
        } else if (text.length() > 6) {
            text = text.substring(0, 6) + "...";
        }
        return text;
    }

    class TeacherTempleteViewHolder extends BaseViewHolder {

        @Bind(R.id.head)
        ImageView head;
        @Bind(R.id.sex)
        ImageView sex;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.teachingYear)
        TextView teachingYear;
        @Bind(R.id.teacherTag1)
        TextView teacherTag1;
        @Bind(R.id.teacherTag2)
        TextView teacherTag2;
        @Bind(R.id.courses)
        TextView courses;
        @Bind(R.id.introduce)
        TextView introduce;
        @Bind(R.id.belongCampuses)
        TextView belongCampuses;
        @Bind(R.id.transparentLayout)
        RelativeLayout transparentLayout;
        @Bind(R.id.excellentTeacher)
        ImageView excellentTeacher;


        public TeacherTempleteViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
