/*
 * Opens the category screen from the home page and taps the top-level category entry. The tap has
 * to start the course collection with a search filter at that category's level. The test waits for
 * both the heading and a subcategory name so the tap happens after the tree has loaded.
 */
package com.renteto.parents.x.ui.category.activity;

import static com.renteto.parents.AppTestSupport.nextStarted;
import static com.renteto.parents.AppTestSupport.waitForText;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.renteto.parents.AppTestSupport;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.activity.CourseCollectionActivity;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {
    @Before
    public void setUp() {
        AppTestSupport.logIn();
    }

    @Test
    public void aLevel0CategoryOpensItsCourses() {
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class, AppTestSupport.tapOnHome("Categories")).setup().get();
        waitForText(activity, "全部Arts课程");
        waitForText(activity, "Painting");
        activity.findViewById(R.id.level0Category).performClick();
        Intent next = nextStarted();
        assertEquals(CourseCollectionActivity.class.getName(), next.getComponent().getClassName());
        // The level travels inside the parcelable SEARCH_FILTER. A top-level tap carries "1",
        // while a subcategory tap in the variant test carries "1-11".
        assertEquals("1", ((SearchFilter) next.getParcelableExtra("SEARCH_FILTER")).getCategory().getLevel());
    }
}
