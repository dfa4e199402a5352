/*
 * Shows one campus's address, telephone and comments, taking the campus id from the fragment
 * arguments. onViewCreated wires the tap handlers and asks CampusDetailPresenter2 for the detail
 * and the comments, and the presenter answers through the CampusDetailView methods. The loaded
 * campus is kept in a field that the handlers read, so the address, telephone and comments taps
 * act differently until showCampusDetail has run.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renteto.parents.api.response.CampusDetailResponse;
import com.renteto.parents.api.response.GoodsCommentsResponse.Result.GoodsComment;
import com.renteto.parents.ui.homepage.view.CampusDetailView;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.activity.CampusLocationActivity;
import com.renteto.parents.x.ui.homepage.activity.MediasActivity;
import com.renteto.parents.x.ui.homepage.presenter.CampusDetailPresenter2;
import com.renteto.parents.x.ui.timetable.activity.CommentsActivity;
import com.renteto.parents.x.ui.timetable.fragment.CommentFragment;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseFragment;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

import java.util.List;

/** A campus's home tab: where it is, its telephone, its photos and its latest comments. */
public class CampusHomePageFragment extends BaseFragment implements CampusDetailView {
    /** The host shows the campus's header once it has loaded. */
    public interface CampusHomePageListener {
        void showCampusDetail(CampusDetailResponse.Result result);
    }

    private String campusId;
    private CampusDetailResponse.Result campus;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_campus_home_page;
    }

    @Override
    protected ViewPresenter createPresenter() {
        return new CampusDetailPresenter2();
    }

    @Override
    public void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment must be created with arguments; getArguments() returns null otherwise, and
        // this line throws.
        campusId = getArguments().getString("CAMPUS_ID");
        findView(R.id.address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before the detail arrives does nothing, since the location screen needs
                // the loaded address and coordinates.
                if (campus != null) {
                    CampusLocationActivity.start(CampusHomePageFragment.this, campusId, campus.address, campus.lng, campus.lat);
                }
            }
        });
        findView(R.id.telephone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a can_dial of exactly "1" dials, while a missing campus or any other value
                // shows the toast. With the constant first, a null can_dial is simply false.
                if (campus != null && "1".equals(campus.can_dial)) {
                    // ACTION_DIAL opens the dialer with the number filled in, and the user still
                    // places the call.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + campus.telephone)));
                } else {
                    showToast(R.string.toast_campus_no_dial);
                }
            }
        });
        findView(R.id.photos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MediasActivity.class).putExtra("CAMPUS_ID", campusId));
            }
        });
        findView(R.id.moreComments).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the detail loads, the comments screen gets a null campus name.
                CommentsActivity.start(CampusHomePageFragment.this, campus == null ? null : campus.name, campusId, null);
            }
        });
        ((CampusDetailPresenter2) presenter).loadCampusDetail(campusId);
        ((CampusDetailPresenter2) presenter).loadComments(campusId);
    }

    @Override
    public void showCampusDetail(CampusDetailResponse.Result result) {
        hideLoading();
        // Storing the campus here is what enables the address and telephone taps.
        campus = result;
        ((TextView) findView(R.id.address)).setText(result.address);
        ((TextView) findView(R.id.telephone)).setText(result.telephone);
        // The host's header is updated only when the activity implements the listener; other hosts
        // are skipped.
        if (getActivity() instanceof CampusHomePageListener) {
            ((CampusHomePageListener) getActivity()).showCampusDetail(result);
        }
    }

    @Override
    public void showComments(String total, List<GoodsComment> comments) {
        ((TextView) findView(R.id.commentTotal)).setText(getString(R.string.text_campus_comment_total, total));
        ViewGroup list = (ViewGroup) findView(R.id.comments);
        // Clears earlier rows, so a repeated call replaces the list rather than adding to it.
        list.removeAllViews();
        for (GoodsComment comment : comments) {
            // Inflated with the list as parent for its layout params but not attached, then added
            // explicitly below.
            View row = LayoutInflater.from(getActivity()).inflate(R.layout.item_comment_search, list, false);
            CommentFragment.bindRow(row, comment);
            list.addView(row);
        }
    }
}
