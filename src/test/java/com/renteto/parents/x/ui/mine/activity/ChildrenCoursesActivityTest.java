/*
 * Checks the children's courses screen in two ways of opening it: with a ChildParams argument
 * built directly, and through the tile on the Mine tab. With the ChildParams value "3", the test
 * expects one page per child with their finished courses. A course that is not finished is
 * therefore absent. Opened from the tile, the screen shows a rolling class whose row carries only
 * the teacher and campus.
 */
package com.renteto.parents.x.ui.mine.activity;

import static com.renteto.parents.AppTestSupport.viewWithText;
import static com.renteto.parents.AppTestSupport.waitForText;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.renteto.parents.AppTestSupport;
import com.renteto.parents.ui.MainActivity;
import com.renteto.parents.x.ui.mine.fragment.MinePagesTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ChildrenCoursesActivityTest {
    @Test
    public void eachChildHasAPageOfItsFinishedCourses() {
        AppTestSupport.logIn();
        Intent finished = new Intent(RuntimeEnvironment.getApplication(), ChildrenCoursesActivity.class)
                .putExtra("PARCELABLE_ARGUMENTS", new ChildrenCoursesActivity.ChildParams("3"));
        ChildrenCoursesActivity courses = Robolectric.buildActivity(ChildrenCoursesActivity.class, finished).setup().get();
        waitForText(courses, "Tom");
        waitForText(courses, "Lucy");
        waitForText(courses, "Music history online");
        // viewWithText returning null shows that the course outside this listing is rendered
        // nowhere in the window.
        assertNull(viewWithText(courses.getWindow().getDecorView(), "Sketch basics"));
    }

    @Test
    public void theTileShowsARollingClassWithNoDates() {
        AppTestSupport.logIn();
        // The MinePagesTest helpers open the Mine tab and return the Intent the tile tap starts.
        // The main activity is destroyed before the courses screen is built from that Intent.
        ActivityController<MainActivity> main = MinePagesTest.mineTab();
        Intent tile = MinePagesTest.tapTile(main.get(), "Children's courses");
        main.pause().stop().destroy();
        ChildrenCoursesActivity courses = Robolectric.buildActivity(ChildrenCoursesActivity.class, tile).setup().get();
        waitForText(courses, "Clay workshop");
        // An exact-text match on the teacher and campus line means nothing, such as a date range,
        // is appended to it.
        assertNotNull(viewWithText(courses.getWindow().getDecorView(), "Anna Li · West Lake Campus"));
    }
}
