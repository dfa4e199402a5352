/*
 * Covers rating lessons end to end. The flows reach the rating screen from the Mine page's to-rate
 * shortcut, post a rating and see it in the parent's comments, and edit an existing comment. Two
 * more tests check guards on the rating screen. Most tests build CommentOnLessonsActivity through
 * rate, which fills the sub-order, goods, teacher, campus, student and lesson IDs the screen reads
 * from its Intent. Flows end by checking that CommentSuccessActivity was started and, where
 * relevant, that a newly built ParentCommentsActivity shows the new text.
 */
package com.renteto.parents.x.ui.mine.activity;

import static com.renteto.parents.AppTestSupport.clickText;
import static com.renteto.parents.AppTestSupport.nextStarted;
import static com.renteto.parents.AppTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.renteto.parents.AppTestSupport;
import com.renteto.parents.ui.MainActivity;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.GradeStar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Rating a lesson against the stand-in: pick it, rate it, see it in my comments, edit it. */
@RunWith(RobolectricTestRunner.class)
public class LessonCommentsTest {
    @Before
    public void setUp() {
        // Runs before each test, so every screen here is built with a logged-in session.
        AppTestSupport.logIn();
    }

    @Test
    @Config(qualifiers = "h1500dp") // the course is the second order to rate
    public void aCourseWaitingForARatingIsRatedFromTheMinePage() {
        // The tab extra 3 opens MainActivity on the Mine page, where the to-rate shortcut is
        // tapped.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tab", 3)).setup();
        clickText(main.get(), "待评价");
        MyOrdersActivity orders = Robolectric.buildActivity(MyOrdersActivity.class, nextStarted()).setup().get();
        // The main activity is only needed for the Intent it started, so it is torn down before
        // the orders list is used.
        main.pause().stop().destroy();
        clickText(orders, "Piano theory online");
        CommentCourseSelectActivity select = Robolectric.buildActivity(CommentCourseSelectActivity.class, nextStarted()).setup().get();
        waitForText(select, "Piano theory online");
        ((ListView) select.findViewById(R.id.lvCourse)).performItemClick(null, 2, 2);

        // Clicking position 2 of the course list, the third row, must start the rating screen for
        // lesson l22.
        Intent rate = nextStarted();
        assertEquals("l22", rate.getStringExtra("LESSON_ID"));
        CommentOnLessonsActivity activity = Robolectric.buildActivity(CommentOnLessonsActivity.class, rate).setup().get();
        // Gives each of the three score widgets four stars before typing the comment text and
        // posting.
        for (int score : new int[]{R.id.effectScore, R.id.environmentScore, R.id.attitudeScore}) {
            ((GradeStar) activity.findViewById(score)).setStars(4);
        }
        ((EditText) activity.findViewById(R.id.commentContentBox)).setText("Clear theory lesson");
        activity.findViewById(R.id.commentOnLessons).performClick();
        assertEquals(CommentSuccessActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aRatingPostedShowsInMyComments() {
        CommentOnLessonsActivity activity = rate("l13");
        ((GradeStar) activity.findViewById(R.id.effectScore)).setStars(5);
        ((GradeStar) activity.findViewById(R.id.environmentScore)).setStars(4);
        ((GradeStar) activity.findViewById(R.id.attitudeScore)).setStars(3);
        ((EditText) activity.findViewById(R.id.commentContentBox)).setText("Lovely shading lesson");
        activity.findViewById(R.id.commentOnLessons).performClick();

        assertEquals(CommentSuccessActivity.class.getName(), nextStarted().getComponent().getClassName());
        // A freshly built comments screen loads its list anew, so the posted text appearing there
        // shows the rating was stored.
        waitForText(Robolectric.buildActivity(ParentCommentsActivity.class).setup().get(), "Lovely shading lesson");
    }

    @Test
    public void myCommentEditedShowsItsNewText() {
        ParentCommentsActivity mine = Robolectric.buildActivity(ParentCommentsActivity.class).setup().get();
        waitForText(mine, "Tom loves the sketch class.");
        RecyclerView list = (RecyclerView) mine.findViewById(R.id.swipe_target);
        // The RecyclerView is measured and laid out by hand so it creates child views; without
        // this, getChildAt would return null and there would be no row to click.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Clicks the last laid-out child, which is the comment row whose edit Intent must carry
        // the old comment ID pc1.
        list.getChildAt(list.getChildCount() - 1).performClick();

        // shadowOf(mine) reads the Intent this activity started, which is the edit screen for the
        // existing comment.
        Intent edit = shadowOf(mine).getNextStartedActivity();
        assertEquals("pc1", edit.getStringExtra("OLD_COMMENT_ID"));
        CommentOnLessonsActivity activity = Robolectric.buildActivity(CommentOnLessonsActivity.class, edit).setup().get();
        ((EditText) activity.findViewById(R.id.commentContentBox)).setText("Tom now loves shading too.");
        activity.findViewById(R.id.commentOnLessons).performClick();

        assertEquals(CommentSuccessActivity.class.getName(), nextStarted().getComponent().getClassName());
        waitForText(Robolectric.buildActivity(ParentCommentsActivity.class).setup().get(), "Tom now loves shading too.");
    }

    @Test
    public void blankTextIsNotSent() {
        // Rates with a score but whitespace-only text; the empty-content toast must appear and the
        // screen must stay open.
        CommentOnLessonsActivity activity = rate("l14");
        ((GradeStar) activity.findViewById(R.id.effectScore)).setStars(5);
        ((EditText) activity.findViewById(R.id.commentContentBox)).setText("   ");
        activity.findViewById(R.id.commentOnLessons).performClick();

        assertEquals(activity.getString(R.string.toast_empty_comment_content), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void leavingWithChangesAsksFirst() {
        CommentOnLessonsActivity activity = rate("l14");
        ((EditText) activity.findViewById(R.id.commentContentBox)).setText("half written");
        // Calling onKeyDown with the back key simulates leaving after typing; a showing dialog and
        // an unfinished activity mean the screen asks first.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
    }

    /**
     * Builds the rating screen with fixed IDs for everything but the lesson, so each test picks
     * which lesson it rates.
     */
    private static CommentOnLessonsActivity rate(String lessonId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentOnLessonsActivity.class).putExtra("SUB_ORDER_ID", "101")
                .putExtra("GOODS_ID", "g1").putExtra("TEACHER_ID", "t1").putExtra("CAMPUS_ID", "c1").putExtra("STUDENT_ID", "s1").putExtra("LESSON_ID", lessonId);
        return Robolectric.buildActivity(CommentOnLessonsActivity.class, intent).setup().get();
    }
}
