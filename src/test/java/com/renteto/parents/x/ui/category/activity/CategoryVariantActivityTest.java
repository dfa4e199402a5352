/*
 * Opens the category list from the home page and taps a subcategory. The tap has to start the
 * search results with a filter carrying that subcategory's level. Before tapping, the test waits
 * for the name to show and also for the category table in the local database to be non-empty.
 */
package com.renteto.parents.x.ui.category.activity;

import static com.renteto.parents.AppTestSupport.nextStarted;
import static com.renteto.parents.AppTestSupport.viewWithText;
import static com.renteto.parents.AppTestSupport.waitFor;
import static com.renteto.parents.AppTestSupport.waitForText;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.renteto.parents.AppTestSupport;
import com.renteto.parents.api.dao.DaoSessionHelper;
import com.renteto.parents.x.ui.homepage.activity.SearchListActivity;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class CategoryVariantActivityTest {
    @Before
    public void setUp() {
        AppTestSupport.logIn();
    }

    @Test
    public void aCategoryOpensItsSearchResults() {
        CategoryVariantActivity activity = Robolectric.buildActivity(CategoryVariantActivity.class, AppTestSupport.tapOnHome("Category list")).setup().get();
        waitForText(activity, "Painting");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return DaoSessionHelper.getDaoSession().getCategoryDao().count() > 0;
            }
        });
        // The row is looked up by its text from the decor view, so it is found wherever it sits in
        // the window's hierarchy.
        viewWithText(activity.getWindow().getDecorView(), "Painting").performClick();
        Intent next = nextStarted();
        assertEquals(SearchListActivity.class.getName(), next.getComponent().getClassName());
        // "1-11" is the level of the tapped subcategory, compared with "1" for a top-level tap in
        // the other category test.
        assertEquals("1-11", ((SearchFilter) next.getParcelableExtra("SEARCH_FILTER")).getCategory().getLevel());
    }
}
