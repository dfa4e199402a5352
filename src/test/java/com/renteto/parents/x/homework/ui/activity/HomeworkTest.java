/*
 * Drives the children's homework screens for a logged-in parent. MyChildWorkActivity holds one
 * list fragment per state, and rows finds a state's RecyclerView through the fragment's WORKTYPE
 * argument. Tests hand a homework in through HomeWorkEditActivity, open a reviewed one in
 * HomeWorkCommitedDetailsActivity, and apply the child filter after the list screen has been
 * recreated. List changes are polled with waitFor because they arrive after the action returns;
 * the whole class runs in native graphics mode.
 */
package com.renteto.parents.x.homework.ui.activity;

import static com.renteto.parents.AppTestSupport.nextStarted;
import static com.renteto.parents.AppTestSupport.waitFor;
import static com.renteto.parents.AppTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.renteto.parents.AppTestSupport;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.ToolbarWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/** The children's homework against the stand-in: lists by state, handing one in with a photo, a reviewed one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeworkTest {
    @Before
    public void setUp() {
        AppTestSupport.logIn();
    }

    @Test
    public void homeworkHandedInMovesToTheSubmittedList() {
        final MyChildWorkActivity lists = Robolectric.buildActivity(MyChildWorkActivity.class).setup().get();
        waitForText(lists, "Draw an apple");
        // Clicks the last child of the first to-do row; it starts the edit screen, whose intent is
        // then used to build HomeWorkEditActivity.
        rows(lists, 0).getChildAt(rows(lists, 0).getChildCount() - 1).performClick();
        HomeWorkEditActivity answer = Robolectric.buildActivity(HomeWorkEditActivity.class, shadowOf(lists).getNextStartedActivity()).setup().get();

        answer.findViewById(R.id.addPhoto).performClick();
        // After one tap on addPhoto the photo strip holds two children.
        assertEquals(2, ((LinearLayout) answer.findViewById(R.id.workPhotos)).getChildCount());
        ((EditText) answer.findViewById(R.id.answerBox)).setText("An apple with a shadow");
        answer.findViewById(R.id.submitWork).performClick();

        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The hand-in counts as done once the submitted list holds exactly one item; the
                // to-do list is then expected to hold the one that is left.
                return rows(lists, 1).getAdapter().getItemCount() == 1;
            }
        });
        assertEquals(1, rows(lists, 0).getAdapter().getItemCount());
    }

    @Test
    public void aReviewedHomeworkShowsTheAnswerAndTheReview() {
        // CURRENTPAGE 2 opens the screen on the reviewed tab, the list that rows(lists, 2) reads.
        MyChildWorkActivity lists = Robolectric.buildActivity(MyChildWorkActivity.class, new Intent().putExtra("CURRENTPAGE", 2)).setup().get();
        waitForText(lists, "Lines");
        rows(lists, 2).getChildAt(0).performClick();

        Intent detail = nextStarted();
        HomeWorkCommitedDetailsActivity activity = Robolectric.buildActivity(HomeWorkCommitedDetailsActivity.class, detail).setup().get();
        waitForText(activity, "Very steady lines.");
        waitForText(activity, "Done!");
    }

    @Test
    public void theChildFilterStillWorksOnceTheScreenIsRecreated() {
        ActivityController<MyChildWorkActivity> controller = Robolectric.buildActivity(MyChildWorkActivity.class).setup();
        waitForText(controller.get(), "A clay cup");
        // recreate rebuilds the activity and its fragments, so lists is taken from the new
        // instance; the filter must act on the rebuilt lists.
        final MyChildWorkActivity lists = controller.recreate().get();
        waitForText(lists, "Draw an apple");
        waitForText(lists, lists.getString(R.string.text_all_children));
        ((ToolbarWrapper) lists.findViewById(R.id.toolbar)).getRightTextButton().performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        // The filter dialog's item at position 2 (id 2) was just picked, and the to-do list should
        // narrow to a single homework.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(lists, 0).getAdapter().getItemCount() == 1;
            }
        });
    }

    /** The list of the tab (0 to do, 1 submitted, 2 reviewed). */
    private static RecyclerView rows(MyChildWorkActivity activity, int tab) {
        // WORKTYPE holds the tab index plus one as a string: tab 0 matches "1" and tab 2 matches
        // "3".
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (String.valueOf(tab + 1).equals(page.getArguments().getString("WORKTYPE"))) {
                return (RecyclerView) page.getView().findViewById(R.id.swipe_target);
            }
        }
        // Fails the test with the tab number when no fragment carries that type.
        throw new AssertionError("no tab " + tab);
    }
}
