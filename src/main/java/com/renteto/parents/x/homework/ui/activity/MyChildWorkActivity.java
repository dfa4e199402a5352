/*
 * Shows the children's homework in three tabs: to do, submitted and reviewed. A ChildWorkFragment
 * fills each tab, and the page number passed in the Intent picks the first tab shown.
 * StudentsPresenter loads the children; showStudents then turns the toolbar's right button into a
 * chooser. The chosen child's id, or null for all children, is pushed to every homework page the
 * fragment manager holds.
 */
package com.renteto.parents.x.homework.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.homework.presenter.StudentsPresenter;
import com.renteto.parents.x.homework.ui.fragment.ChildWorkFragment;
import com.renteto.parents.x.homework.view.StudentsView;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;

import java.util.List;

/** The children's homework in three tabs (to do, submitted, reviewed), filtered by child from the toolbar. */
public class MyChildWorkActivity extends BaseMvpActivity implements StudentsView {
    private static final int[] TITLES = {R.string.text_work_todo_lessons, R.string.text_work_submitted_lessons, R.string.text_work_reviewed_lessons};

    public static void start(Activity activity, int page) {
        activity.startActivity(new Intent(activity, MyChildWorkActivity.class).putExtra("CURRENTPAGE", page));
    }

    @Override
    protected ViewPresenter createPresenter() {
        return new StudentsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_child_work_lessons;
    }

    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.text_child_work));
        ViewPager pager = (ViewPager) findViewById(R.id.myChildWorkPager);
        ScrollIndicatorView indicator = (ScrollIndicatorView) findViewById(R.id.indicator);
        indicator.setScrollBar(new ColorBar(this, ContextCompat.getColor(this, R.color.themeColor), 5));
        // An offscreen limit of 2 keeps all three pages alive, so a filter change reaches every
        // tab and not only the visible one.
        pager.setOffscreenPageLimit(TITLES.length - 1);
        new IndicatorViewPager(indicator, pager).setAdapter(new IndicatorViewPager.IndicatorFragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public View getViewForTab(int position, View convertView, ViewGroup container) {
                TextView tab = (TextView) (convertView != null ? convertView
                        : LayoutInflater.from(container.getContext()).inflate(R.layout.indicator_tab, container, false));
                tab.setText(TITLES[position]);
                return tab;
            }

            @Override
            public Fragment getFragmentForPage(int position) {
                Bundle args = new Bundle();
                // Position 0, 1 or 2 becomes the work type "1", "2" or "3", which matches the
                // status strings the detail screen checks ("3" meaning reviewed).
                args.putString("WORKTYPE", String.valueOf(position + 1));
                ChildWorkFragment page = new ChildWorkFragment();
                page.setArguments(args);
                return page;
            }
        });
        // "CURRENTPAGE" chooses the opening tab, and it defaults to 0 (to do).
        pager.setCurrentItem(getIntent().getIntExtra("CURRENTPAGE", 0));
        ((StudentsPresenter) presenter).loadStudents();
    }

    @Override
    public void showStudents(final List<StudentsResponse.Student> students) {
        final TextView filter = ((ToolbarWrapper) toolbar).getRightTextButton();
        // The chooser list has one more entry than there are children: index 0 is "all children",
        // and index i + 1 is child i.
        final String[] names = new String[students.size() + 1];
        names[0] = getString(R.string.text_all_children);
        for (int i = 0; i < students.size(); i++) {
            names[i + 1] = students.get(i).name;
        }
        ((ToolbarWrapper) toolbar).setRightButtonText(names[0]);
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The names array and the students list are captured, so the dialog always matches
                // the children last loaded.
                new AlertDialog.Builder(MyChildWorkActivity.this).setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        filter.setText(names[which]);
                        // Choosing index 0 sends a null filter (all children), and any other index
                        // sends that child's id. With children [A, B], choosing 2 filters by B's
                        // id.
                        for (Fragment page : getSupportFragmentManager().getFragments()) {
                            if (page instanceof ChildWorkFragment) {
                                ((ChildWorkFragment) page).setFilter(which == 0 ? null : students.get(which - 1).id);
                            }
                        }
                    }
                }).show();
            }
        });
    }
}
