/*
 * Robolectric tests of the live class screens. The online and finished fragments are hosted in a
 * bare FragmentActivity through show, and plan opens the lesson plan screen for given goods and
 * student ids. The tests check the intents that row and button taps start, and the toasts or
 * dialogs that classroom actions give. Paging of a long plan is checked by polling the list's item
 * count.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import static com.renteto.parents.AppTestSupport.clickText;
import static com.renteto.parents.AppTestSupport.logIn;
import static com.renteto.parents.AppTestSupport.nextStarted;
import static com.renteto.parents.AppTestSupport.viewWithText;
import static com.renteto.parents.AppTestSupport.waitFor;
import static com.renteto.parents.AppTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.activity.LiveStreamActivity;
import com.renteto.parents.x.ui.homepage.activity.LookCoursePlanActivity;
import com.renteto.parents.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Live classes: the children's running and finished online courses, lesson plans, the classroom stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LiveStreamTest {

    @Before
    public void setUp() {
        logIn();
    }

    /**
     * Adds the fragment under android.R.id.content with commitNow, so its view exists as soon as
     * the method returns.
     */
    private static Activity show(Fragment page) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return host;
    }

    private static LookCoursePlanActivity plan(Intent intent) {
        return Robolectric.buildActivity(LookCoursePlanActivity.class, intent).setup().get();
    }

    @Test
    public void mineTabTileShowsTheRunningCourses() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab index 3 is the one holding the "Live classes" tile, which starts LiveStreamActivity.
        main.selectTab(3);
        clickText(main, "Live classes");
        Activity live = Robolectric.buildActivity(LiveStreamActivity.class, nextStarted()).setup().get();
        waitForText(live, "Piano theory online");
        // A width above zero shows the row was laid out, not merely created.
        assertTrue(viewWithText(live.getWindow().getDecorView(), "Piano theory online").getWidth() > 0);
    }

    @Test
    public void runningCourseShowsItsLiveLessonAndTheClassroomRefuses() {
        Activity host = show(new OnLineLiveStreamFragment());
        clickText(host, "Piano theory online");
        // After the course row is tapped, "进入教室" (enter classroom) gives the toast "无法连接教室服务"
        // (cannot reach the classroom service).
        clickText(host, "进入教室");
        assertEquals("无法连接教室服务", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void seeCourseOpensThePlanWithTheClassroomLogin() {
        clickText(show(new OnLineLiveStreamFragment()), "查看课程");
        Intent intent = nextStarted();
        assertEquals("g2", intent.getStringExtra("GOODS_ID"));
        assertEquals("s1", intent.getStringExtra("STUDENT_ID"));
        // Besides the goods and student ids, the intent carries the classroom login domain
        // "sunny".
        assertEquals("sunny", intent.getStringExtra("domain"));
    }

    @Test
    public void finishedCourseOpensItsPlan() {
        clickText(show(new FinishLiveStreamFragment()), "Music history online");
        Intent intent = nextStarted();
        assertEquals("g7", intent.getStringExtra("GOODS_ID"));
        assertEquals("s2", intent.getStringExtra("STUDENT_ID"));
    }

    @Test
    public void replayIsRefusedByTheClassroomService() {
        clickText(plan(new Intent().putExtra("GOODS_ID", "g2").putExtra("STUDENT_ID", "s1")), "第1课");
        // Lesson 1 (a replay) shows a dialog with a connecting message rather than a toast.
        assertEquals("网络连接中，请稍候", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void liveLessonNeedsTheClassroomLogin() {
        clickText(plan(new Intent().putExtra("GOODS_ID", "g2").putExtra("STUDENT_ID", "s1")), "第2课");
        // Lesson 2 (live) is answered with the toast "直播数据错误" (live data error).
        assertEquals("直播数据错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lessonNotStartedSaysSo() {
        clickText(plan(new Intent().putExtra("GOODS_ID", "g2").putExtra("STUDENT_ID", "s1")), "第3课");
        // Lesson 3, not yet started, gives the toast "课程暂未开始" (lesson has not started).
        assertEquals("课程暂未开始", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPlanOfElevenLessonsShowsTenThenTheLastOne() {
        LookCoursePlanActivity plan = plan(new Intent().putExtra("GOODS_ID", "g7").putExtra("STUDENT_ID", "s2"));
        final RecyclerView lessons = (RecyclerView) plan.findViewById(R.id.swipe_target);
        // The first page shows ten of the eleven lessons; setting loading-more on the swipe layout
        // fetches the next page, bringing the count to 11.
        waitFor(rows(lessons, 10));
        ((SwipeToLoadLayout) plan.findViewById(R.id.swipToLoadLayout)).setLoadingMore(true);
        waitFor(rows(lessons, 11));
    }

    /**
     * Builds a poll condition that holds once the adapter has exactly count items.
     */
    private static Callable<Boolean> rows(final RecyclerView list, final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == count;
            }
        };
    }
}
