/*
 * Runs under BuildRunner in the ixiaostar build, so MainActivity works with that build's switches
 * and home tab. The pager must start on page 0 showing HomePageIXiaoStarFragment. Then a course, a
 * function tile and a homework entry inside that fragment's view are clicked, and each must start
 * its own screen.
 */
package com.renteto.parents.x.aixiaostart.ui.fragment;

import static com.renteto.parents.AppTestSupport.clickText;
import static com.renteto.parents.AppTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.renteto.parents.AppTestSupport;
import com.renteto.parents.BuildRunner;
import com.renteto.parents.ui.MainActivity;
import com.renteto.parents.x.R;
import com.renteto.parents.x.homework.ui.activity.MyChildWorkActivity;
import com.renteto.parents.x.ui.homepage.activity.MessageActivity;
import com.renteto.parents.x.ui.timetable.activity.CourseDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The IXiaoStar home: the home tab of an IXiaoStar build (App_BRAND=IXiaoStar), for the seeded parent. */
@RunWith(BuildRunner.class)
@BuildRunner.Build("ixiaostar")
public class HomePageIXiaoStarFragmentTest {
    @Test
    public void theMainScreenStartsOnItShowingTheSchoolsCoursesTilesAndHomeworkAndOpensThem() {
        AppTestSupport.logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = (ViewPager) main.findViewById(R.id.mainPager);
        assertEquals(0, pager.getCurrentItem());
        Fragment shown = null; // the pager's page the parent sees
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            // A fragment counts as shown only when its view hangs directly in the pager and its
            // user-visible hint is set; the loop keeps the last fragment that matches.
            shown = tab.getView() != null && tab.getView().getParent() == pager && tab.getUserVisibleHint() ? tab : shown;
        }
        assertEquals(HomePageIXiaoStarFragment.class, shown.getClass());
        View page = shown.getView();
        // Text is searched within the shown page only, so matching text on the other tabs cannot
        // be hit.
        clickText(page, "Watercolour garden");
        assertEquals(CourseDetailsActivity.class.getName(), nextStarted().getComponent().getClassName());
        clickText(page, "Messages");
        assertEquals(MessageActivity.class.getName(), nextStarted().getComponent().getClassName());
        clickText(page, "Draw an apple");
        assertEquals(MyChildWorkActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
