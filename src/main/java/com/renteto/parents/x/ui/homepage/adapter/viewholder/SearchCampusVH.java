/*
 * Fills a campus search result row from a SearchCampusResponse Campus: the constructor binds the
 * views through ButterKnife, and bindCampus writes logo, name, recommendation badge, star score,
 * counts, address and distance. Counts and distance are inserted into string resources through
 * ResourceFormatter.
 */
package com.renteto.parents.x.ui.homepage.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.SearchCampusResponse;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.ViewUtils;
import com.renteto.parents.x.widget.StarLevelBar;
import com.renteto.parents.x.wrapper.resource.ResourceFormatter;

public class SearchCampusVH extends BaseViewHolder<SearchCampusResponse.Result.Campus> {

    @Bind(R.id.logo)
    ImageView logo;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.excellentCampus)
    ImageView excellentCampus;
    @Bind(R.id.starLevelBar)
    StarLevelBar starLevelBar;
    @Bind(R.id.browserCounter)
    TextView browserCounter;
    @Bind(R.id.courseCounter)
    TextView courseCounter;
    @Bind(R.id.commentCounter)
    TextView commentCounter;
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.distanceCounter)
    TextView distanceCounter;
    @Bind(R.id.teacherCounter)
    TextView teacherCounter;
    @Bind(R.id.campusStamp)
    TextView campusStamp;
    @Bind(R.id.divider)
    View divider;

    public SearchCampusVH(View itemView) {
        super(itemView);
        // ButterKnife.bind finds SearchCampusVH$$ViewBinder for this class and fills the view
        // fields; without this call every field stays null and bindCampus would throw.
        ButterKnife.bind(this, itemView);
    }

    public static final int[] logoDefaults = {
            R.mipmap.ic_campus_logo_default0,
            R.mipmap.ic_campus_logo_default1,
            R.mipmap.ic_campus_logo_default2,
            R.mipmap.ic_campus_logo_default3,
            R.mipmap.ic_campus_logo_default4
    };

    /**
     * defaultIdx picks the placeholder logo modulo five; for example 7 gives 7 % 5 = 2,
     * ic_campus_logo_default2. A negative defaultIdx gives a negative index, so it must be zero or
     * more.
     */
    public void bindCampus(SearchCampusResponse.Result.Campus item, int defaultIdx) {
        //logo
        logo.setImageResource(logoDefaults[defaultIdx % logoDefaults.length]);
        //name
        name.setText(item.name);
        //excellent_campus
        ViewUtils.setVisible(excellentCampus, "1".equals(item.is_recommend));
        //star_level
        try {
            // comment_score is parsed as a number; a null or non-numeric value throws, and the
            // catch shows zero stars instead.
            starLevelBar.setScore(Double.valueOf(item.comment_score));
        } catch (Exception e) {
            starLevelBar.setStarLevel(0);
        }
        // The campus name fills the stamp as well as the title.
        campusStamp.setText(item.name);
        // Browse, goods and teacher counts are each inserted into their own format string resource
        // using the root view's context.
        browserCounter.setText(ResourceFormatter.format(rootView.getContext(), R.string.text_campus_browse_number, item.browse_number));
        courseCounter.setText(ResourceFormatter.format(rootView.getContext(), R.string.text_campus_goods_count, item.goods_count));
        //comment_value
        commentCounter.setText(item.comment_sum);
        //teacher_value
        teacherCounter.setText(ResourceFormatter.format(rootView.getContext(), R.string.text_campus_teacher_count, item.teacher_count));
        // address
        address.setText(item.address);
        //distance
        if (TextUtils.isEmpty(item.nearest)) {
            // A null or empty nearest hides the distance view; otherwise it is shown with the
            // kilometre format applied below.
            distanceCounter.setVisibility(View.GONE);
        } else {
            distanceCounter.setVisibility(View.VISIBLE);
        }

        distanceCounter.setText(ResourceFormatter.format(rootView.getContext(), R.string.text_kilometer_ext, item.nearest));

    }
}
