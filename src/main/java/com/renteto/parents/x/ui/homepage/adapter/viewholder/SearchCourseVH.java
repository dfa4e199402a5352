/*
 * Caches the row's five views at construction, so each bind only writes data. bind fills them from
 * one Goods, hides the campus line for results inside a campus search, and wires the teacher name
 * to an optional listener.
 */
package com.renteto.parents.x.ui.homepage.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renteto.parents.api.response.GoodsResponse.Result.Goods;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.image.ImageLoader;

/** A course row: photo, name, teacher (tappable), campus unless the search is inside one, price. */
public class SearchCourseVH extends RecyclerView.ViewHolder {
    public interface OnTeacherClickListener {
        void onTeacherClick(Goods goods);
    }

    private final ImageView photo;
    private final TextView name;
    private final TextView teacher;
    private final TextView campus;
    private final TextView price;

    public SearchCourseVH(View itemView) {
        super(itemView);
        // Looked up once here, and every bind reuses them.
        photo = (ImageView) itemView.findViewById(R.id.photo);
        name = (TextView) itemView.findViewById(R.id.name);
        teacher = (TextView) itemView.findViewById(R.id.teacherName);
        campus = (TextView) itemView.findViewById(R.id.campusName);
        price = (TextView) itemView.findViewById(R.id.price);
    }

    public void bind(final Goods goods, boolean campusSearchResult, final OnTeacherClickListener listener) {
        ImageLoader.load(itemView.getContext(), goods.photo, photo);
        name.setText(goods.name);
        teacher.setText(goods.teacher_name);
        campus.setText(goods.campus_name);
        // Set both ways on every bind, since the holder is reused across results.
        campus.setVisibility(campusSearchResult ? View.GONE : View.VISIBLE);
        // The price is inserted into the text_course_price format string.
        price.setText(itemView.getContext().getString(R.string.text_course_price, goods.price));
        // Only the teacher name is clickable here. The listener is replaced on each bind, so a tap
        // reports the current goods.
        teacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener means the tap is ignored.
                if (listener != null) {
                    listener.onTeacherClick(goods);
                }
            }
        });
    }
}
