/*
 * Lists teachers from a TeachersResponse in a RecyclerView through ItemListeners.
 * onCreateItemHolder inflates widget_teacher_templete into a TeacherTempleteViewHolder, and
 * onBindItemHolder fills the photo, name, seniority, course labels, introduction, up to two tags,
 * a sex icon and the campus name. Each optional field either has a fallback or hides its view.
 * Every branch sets visibility both ways so a recycled holder never keeps the previous teacher's
 * state. shortenLabel trims the tag text before it is shown.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.TeachersResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.ui.homepage.holder.BaseViewHolder;
import com.renteto.parents.x.widget.adapter.ItemListeners;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.resource.ResourceFormatter;
import com.bumptech.glide.request.RequestOptions;

public class SearchTeacherTempleteAdapter extends ItemListeners<TeachersResponse.Result.Teacher> {
    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_teacher_templete, parent, false);
        return new TeacherTempleteViewHolder(itemView);
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, int position, TeachersResponse.Result.Teacher teacher) {
        final TeacherTempleteViewHolder teacherTempleteViewHolder = (TeacherTempleteViewHolder) holder;
        // The photo is loaded with the application context, and
        // R.mipmap.ic_default_teacher_comment is passed to both placeholder and error of the option
        // object.
        ImageLoader.load(ParentApplication.getContext(), teacher.photo, teacherTempleteViewHolder.head, new RequestOptions().placeholder(R.mipmap.ic_default_teacher_comment).error(R.mipmap.ic_default_teacher_comment));
        // A null or empty realname shows the text_teacher_name_placeholder string instead.
        if (TextUtils.isEmpty(teacher.realname)) {
            teacherTempleteViewHolder.name.setText(R.string.text_teacher_name_placeholder);
        } else {
            teacherTempleteViewHolder.name.setText(teacher.realname);
        }

        // Without seniority the teaching-year view is hidden. Otherwise seniority becomes the
        // argument for text_teacher_teaching_years, formatted with the view's own context.
        if (TextUtils.isEmpty(teacher.seniority)) {
            teacherTempleteViewHolder.teachingYear.setVisibility(View.GONE);
        } else {
            teacherTempleteViewHolder.teachingYear.setVisibility(View.VISIBLE);
            teacherTempleteViewHolder.teachingYear.setText(ResourceFormatter.format(teacherTempleteViewHolder.teachingYear.getContext(), R.string.text_teacher_teaching_years, teacher.seniority));
        }

        // A null or empty goods_label shows text_teacher_no_classes. Otherwise each label is
        // followed by two spaces, so ["Math","Art"] gives "Math  Art  ", ending in a trailing pair
        // of spaces.
        if (teacher.goods_label == null || teacher.goods_label.size() == 0) {
            teacherTempleteViewHolder.courses.setText(R.string.text_teacher_no_classes);
        } else {
            StringBuilder sb = new StringBuilder();
            for (String s : teacher.goods_label) {
                sb.append(s).append("  ");
            }
            teacherTempleteViewHolder.courses.setText(sb.toString());
        }

        // An empty or null intro shows a fixed placeholder literal rather than blank text.
        teacherTempleteViewHolder.introduce.setText(TextUtils.isEmpty(teacher.intro) ? "无" : teacher.intro);
        // At most two labels are shown. No labels hides both tag views, one label fills
        // teacherTag1 and hides teacherTag2, and two or more fill both and ignore the rest. Each
        // shown label passes through shortenLabel first.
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
        // A sex of "1" or "2" picks the blue or red icon. Any other value, null included, hides
        // the icon, since the literal is the side that calls equals.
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
        // Null and empty both become "", so setText never receives null here. A label of exactly
        // six characters is kept whole, while "ABCDEFGH" becomes "ABCDEF...", nine characters in
        // all.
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


        public TeacherTempleteViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
