/*
 * Checks that the course collection screen, opened with a SearchFilter built with no setters
 * called, lists one-to-one courses on its second pager tab. It also checks that tapping one opens
 * OneToOneDetailsActivity with the course id in the "oto_id" extra.
 */
package com.renteto.parents.x.ui.homepage.activity;

import static com.renteto.parents.AppTestSupport.clickText;
import static com.renteto.parents.AppTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.renteto.parents.AppTestSupport;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.timetable.activity.OneToOneDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CourseCollectionActivityTest {
    @Test
    public void oneToOneTabListsTheCoursesAndOpensOne() {
        AppTestSupport.logIn();
        CourseCollectionActivity activity = Robolectric.buildActivity(CourseCollectionActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CourseCollectionActivity.class).putExtra("SEARCH_FILTER", new SearchFilter.SearchFilterBuilder().build())).setup().get();
        ((ViewPager) activity.findViewById(R.id.myChildWorkPager)).setCurrentItem(1);
        // Page index 1 is the second tab, where the one-to-one list is expected; the seeded course
        // is found by its title.
        clickText(activity, "Maths one-to-one");
        Intent detail = nextStarted();
        assertEquals(OneToOneDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // "o1" is the seeded id of the tapped course.
        assertEquals("o1", detail.getStringExtra("oto_id"));
    }
}
