/*
 * Lists the parent's children and lets the parent add one or, in select mode, pick one to hand
 * back. The presenter loads the list and delivers it through showStudents into the row adapter.
 * Rows mark the child passed in as selected, or the server's default child when none was passed.
 * Adding goes through AddChildActivity, whose success result triggers a fresh load. In select mode
 * a row tap returns that child with result 34 and finishes.
 */
package com.renteto.parents.x.student.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.homework.presenter.StudentsPresenter;
import com.renteto.parents.x.homework.view.StudentsView;
import com.renteto.parents.x.student.utils.RelationUtils;
import com.renteto.parents.x.ui.mine.adapter.RowAdapter;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

import java.util.List;

/**
 * The parent's children, with a way to add one. Started to pick a child (request 33), a tap
 * answers 34 with the child under "SELECTED_CHILD".
 */
public class MyChildrenActivity extends BaseMvpActivity implements StudentsView {
    private final StudentsPresenter students = new StudentsPresenter();
    private StudentsResponse.Student selected;
    /**
     * Each row's detail is the relation name, two spaces, then the birthday. Relation and sex
     * arrive as strings and must parse as integers for Integer.valueOf.
     */
    private final RowAdapter<StudentsResponse.Student> adapter = new RowAdapter<StudentsResponse.Student>() {
        @Override
        protected void bind(StudentsResponse.Student child, TextView title, TextView detail, TextView action) {
            title.setText(child.name);
            detail.setText(RelationUtils.getRelationName(Integer.valueOf(child.relation), Integer.valueOf(child.sex)) + "  " + child.birthday);
            // A passed-in child takes precedence over the default flag and is matched by id; with
            // none passed, a row is marked only when is_default is "1".
            if (selected != null ? child.id.equals(selected.id) : "1".equals(child.is_default)) {
                action.setText(R.string.default_child_mine);
            }
        }
    };

    public static void start(Activity activity, boolean selectMode, StudentsResponse.Student selected) {
        Intent intent = new Intent(activity, MyChildrenActivity.class).putExtra("SELECT_MODE", selectMode).putExtra("SELECTED_CHILD", selected);
        activity.startActivityForResult(intent, 33);
    }

    @Override
    protected ViewPresenter createPresenter() {
        return students;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_selector;
    }

    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.title_children_mine));
        // Null when the caller passed no child, which makes row marking fall back to the default
        // flag.
        selected = getIntent().getParcelableExtra("SELECTED_CHILD");
        ((ToolbarWrapper) toolbar).setRightButtonText(getString(R.string.add_mine));
        ((ToolbarWrapper) toolbar).getRightTextButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddChildActivity.start(getActivity());
            }
        });
        ListView list = (ListView) findViewById(R.id.citiesList);
        list.setAdapter(adapter);
        // Without select mode, rows get no click listener and tapping them does nothing.
        if (getIntent().getBooleanExtra("SELECT_MODE", false)) {
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The tapped child goes back under "SELECTED_CHILD" with result 34, which the
                    // caller reads in its own onActivityResult.
                    setResult(34, new Intent().putExtra("SELECTED_CHILD", adapter.getItem(position)));
                    finish();
                }
            });
        }
        // The list arrives later through showStudents.
        students.loadStudents();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // a child was added
        if (requestCode == 5 && resultCode == 6) {
            // Reloading fetches the new child along with the rest, and showStudents hands the
            // fresh list to the adapter.
            students.loadStudents();
        }
    }

    @Override
    public void showStudents(List<StudentsResponse.Student> children) {
        adapter.setItems(children, true);
    }
}
