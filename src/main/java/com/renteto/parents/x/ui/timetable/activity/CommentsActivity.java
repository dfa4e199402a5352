/*
 * Shows comments as pages in a ViewPager linked to a fixed tab indicator. Either start method puts
 * the title, campus id and goods id into the intent. initViews reads them back to set the toolbar
 * title and to build CommentPagerAdapter, which receives both ids. When comment counts arrive
 * through updateTabTitles, the labels of tabs 1 to 3 are rewritten with the counts, and tab 0
 * keeps its label.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.timetable.adapter.CommentPagerAdapter;
import com.renteto.parents.x.ui.timetable.presenter.CommentsPresenter;
import com.renteto.parents.x.ui.timetable.view.CommentCountView;
import com.renteto.parents.x.ui.timetable.fragment.CommentFragment;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

public class CommentsActivity extends BaseMvpActivity implements CommentCountView, CommentFragment.CommentCountListener {

    private CommentPagerAdapter adapter;
    private IndicatorViewPager indicatorViewPager;
    @Bind(R.id.indicator)
    FixedIndicatorView indicator;
    @Bind(R.id.commentsPager)
    ViewPager commentsPager;

    /**
     * Any of the three strings may be null; a null or empty title falls back to the fixed default
     * title in initViews.
     */
    public static void start(Fragment fragment, @Nullable String title, @Nullable String campusId, @Nullable String goodsId) {
        Intent intent = new Intent(fragment.getActivity(), CommentsActivity.class);
        intent.putExtra("CAMPUS_ID", campusId);
        intent.putExtra("GOODS_ID", goodsId);
        intent.putExtra("TITLE", title);
        fragment.startActivity(intent);
    }

    /**
     * Puts the same extras as the Fragment overload but launches from an Activity.
     */
    public static void start(Activity activity, @Nullable String title, @Nullable String campusId, @Nullable String goodsId) {
        Intent intent = new Intent(activity, CommentsActivity.class);
        intent.putExtra("CAMPUS_ID", campusId);
        intent.putExtra("GOODS_ID", goodsId);
        intent.putExtra("TITLE", title);
        activity.startActivity(intent);
    }

    protected CommentsPresenter newPresenter() {
        return new CommentsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comments;
    }

    @Override
    protected void initViews() {
        // TextUtils.isEmpty treats null and "" alike, so a missing TITLE extra also gets the
        // default title.
        String title=getIntent().getStringExtra("TITLE");
        ((ToolbarWrapper) toolbar).setCenterTitle(TextUtils.isEmpty(title)?"评论":title);
        // The selected-tab marker is a fixed-colour bar of height 5.
        indicator.setScrollBar(new ColorBar(getActivity(), Color.parseColor("#ca2729"), 5));
        // Text stays white in both states and only the size changes: 14 * 1.1 = 15.4 for the
        // selected tab and 14 for the others.
        indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(Color.WHITE, Color.WHITE).setSize(14 * 1.1f, 14));
        // Keeps up to four pages on each side of the current one alive, so switching tabs does not
        // rebuild the comment fragments.
        commentsPager.setOffscreenPageLimit(4);
        indicatorViewPager = new IndicatorViewPager(indicator, commentsPager);
        adapter = new CommentPagerAdapter(getSupportFragmentManager(), getIntent().getStringExtra("CAMPUS_ID"), getIntent().getStringExtra("GOODS_ID"));
        indicatorViewPager.setAdapter(adapter);
    }

    @Override
    protected ViewPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void updateTabTitles(String total,String good, String medium, String bad) {
        // The method acts only when the indicator holds exactly four tab views; otherwise the call
        // is dropped. The total argument is never written. Item 1 gets the good count, item 2 the
        // medium count and item 3 the bad count, whatever the local names say; for example, good
        // "12" gives a label ending in "(12)".
        if (indicator.getChildCount() == 4) {
            try {
                final TextView totalTextView = (TextView) indicator.getItemView(1);
                totalTextView.setText("好评(" + good +")");
                final TextView goodTextView = (TextView) indicator.getItemView(2);
                goodTextView.setText("中评(" + medium + ")");
                final TextView mediumTextView = (TextView) indicator.getItemView(3);
                mediumTextView.setText("差评(" + bad + ")");
            } catch (Exception e) {

            }
        }
    }


}
