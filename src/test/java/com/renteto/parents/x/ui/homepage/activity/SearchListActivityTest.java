/*
 * Robolectric tests of the search results screen. The screen hosts one fragment per tab and filter
 * bars that open popups. Each test opens it with a SearchFilter extra, finds the wanted tab's
 * fragment by class and polls its list until the rows match, because the data loads
 * asynchronously. Keyword changes are fed in through onActivityResult in the form the search
 * screen returns. Filter choices go through the latest popup window, and row taps are checked
 * through the next started intent.
 */
package com.renteto.parents.x.ui.homepage.activity;

import static com.renteto.parents.AppTestSupport.clickText;
import static com.renteto.parents.AppTestSupport.nextStarted;
import static com.renteto.parents.AppTestSupport.waitFor;
import static com.renteto.parents.AppTestSupport.waitForText;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renteto.parents.AppTestSupport;
import com.renteto.parents.api.response.SearchCampusResponse;
import com.renteto.parents.api.response.TeachersResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.fragment.CampusSearchListFragment;
import com.renteto.parents.x.ui.homepage.fragment.OneToOneListFragment;
import com.renteto.parents.x.ui.homepage.fragment.TeacherSearchListFragment;
import com.renteto.parents.x.ui.timetable.activity.CourseDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class SearchListActivityTest {
    /**
     * Set by open or directly by a test; page, searchFor and popup read it, so it must be assigned
     * first.
     */
    private SearchListActivity activity;

    @Before
    public void setUp() {
        AppTestSupport.logIn();
    }

    private void open(SearchFilter filter) {
        activity = Robolectric.buildActivity(SearchListActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchListActivity.class)
                .putExtra("SEARCH_FILTER", filter)).setup().get();
    }

    /**
     * Returns the view of the first attached fragment that is an instance of the given class, or
     * throws an AssertionError when none is attached.
     */
    private View page(Class<? extends Fragment> type) {
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(page)) {
                return page.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private View campusPage() {
        return page(CampusSearchListFragment.class);
    }

    /** Waits until the page's list shows exactly these names (campus names or teacher names). */
    private void awaitRows(final Class<? extends Fragment> type, final String... names) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The fragment and list are looked up again on every poll, and the list is taken
                // to be a ListView under swipe_target.
                ListView list = (ListView) page(type).findViewById(R.id.swipe_target);
                // No adapter yet, or a different row count, means the load has not settled, so
                // polling goes on.
                if (list.getAdapter() == null || list.getCount() != names.length) {
                    return false;
                }
                for (int i = 0; i < names.length; i++) {
                    Object row = list.getItemAtPosition(i);
                    // A row that is not a Campus is cast to Teacher and read by realname, so any
                    // other row type would throw a ClassCastException.
                    String name = row instanceof SearchCampusResponse.Result.Campus ? ((SearchCampusResponse.Result.Campus) row).name
                            : ((TeachersResponse.Result.Teacher) row).realname;
                    if (!names[i].equals(name)) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    private void awaitCampuses(String... names) {
        awaitRows(CampusSearchListFragment.class, names);
    }

    private void searchFor(String keyword) {
        // A default filter with only the keyword set, delivered with REQUEST_SEARCH and
        // RESULT_SEARCH as the search screen's result would be.
        SearchFilter typed = new SearchFilter.SearchFilterBuilder().build();
        typed.setKeyword(keyword);
        activity.onActivityResult(SearchActivity.REQUEST_SEARCH, SearchActivity.RESULT_SEARCH, new Intent().putExtra("SEARCH_FILTER", typed));
    }

    @Test
    public void teacherTabListsTheCityTeachers() {
        open(new SearchFilter.SearchFilterBuilder().teacher());
        awaitRows(TeacherSearchListFragment.class, "Anna Li", "Ben Wu");
    }

    @Test
    public void theOneToOneTabListsEachCourseOnceUnderItsOwnBar() {
        open(new SearchFilter.SearchFilterBuilder().build());
        waitForText(activity, "Sketch basics");
        clickText(popup(R.id.sortFilterHolder), "价格最高"); // a course sort, which the one-to-one tab must not take
        clickText(activity, "一对一");
        final RecyclerView rows = (RecyclerView) page(OneToOneListFragment.class).findViewById(R.id.swipe_target);
        // A one-element array serves as a counter the anonymous Callable can change, because a
        // captured local must be final.
        final int[] polls = new int[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() { // two rows, and still two a while later
                // The counter rises only on polls that see exactly two items and never resets, so
                // the wait ends on the 31st such poll, giving a late load time to add rows.
                return rows.getAdapter().getItemCount() == 2 && ++polls[0] > 30;
            }
        });
        // getChildCount counts the row views actually laid out, not just the adapter's items.
        assertEquals(2, rows.getChildCount());
        assertNotNull(AppTestSupport.viewWithText(rows.getChildAt(0), "Maths one-to-one"));
        // The label stays the default "排序" although a course sort was picked before the switch,
        // and this tab hides the location bar.
        assertEquals("排序", ((TextView) activity.findViewById(R.id.sortFilter)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.locationFilterHolder).getVisibility());
    }

    @Test
    public void keywordNarrowsTheCityCampuses() {
        open(new SearchFilter.SearchFilterBuilder().campus());
        awaitCampuses("West Lake Campus", "Riverside Campus");
        // Of "West Lake Campus" and "Riverside Campus", only the second contains "River".
        searchFor("River");
        awaitCampuses("Riverside Campus");
    }

    @Test
    public void aCategoryNarrowsTheCampuses() {
        open(new SearchFilter.SearchFilterBuilder().campus());
        awaitCampuses("West Lake Campus", "Riverside Campus");
        activity.findViewById(R.id.categoryFilterHolder).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                return popup != null && popup.isShowing();
            }
        });
        View categories = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ListView) categories.findViewById(R.id.level0Categories)).performItemClick(null, 2, 2);
        categories.findViewById(R.id.level0Category).performClick();
        awaitCampuses("Riverside Campus");
    }

    @Test
    public void noMatchShowsTheEmptyPage() {
        open(new SearchFilter.SearchFilterBuilder().campus());
        awaitCampuses("West Lake Campus", "Riverside Campus");
        searchFor("Nowhere");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return campusPage().findViewById(R.id.emptyPage).getVisibility() == View.VISIBLE;
            }
        });
        // With no match, the empty page is shown and the list's swipe layout is hidden.
        assertEquals(View.GONE, campusPage().findViewById(R.id.swipeToLoadLayout).getVisibility());
    }

    @Test
    public void theHomeCampusTileListsCampusesThatOpenTheirDetail() {
        // Opened with the intent that tapping the home "Campuses" tile produces, rather than
        // through open.
        activity = Robolectric.buildActivity(SearchListActivity.class, AppTestSupport.tapOnHome("Campuses")).setup().get();
        awaitCampuses("West Lake Campus", "Riverside Campus");
        clickText(campusPage(), "Riverside Campus");
        Intent detail = nextStarted();
        assertEquals(CampusDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Riverside is the second campus, and its id "c2" is passed as CAMPUS_ID.
        assertEquals("c2", detail.getStringExtra("CAMPUS_ID"));
    }

    @Test
    public void aTeacherRowOpensTheTeacher() {
        open(new SearchFilter.SearchFilterBuilder().teacher());
        awaitRows(TeacherSearchListFragment.class, "Anna Li", "Ben Wu");
        clickText(page(TeacherSearchListFragment.class), "Ben Wu");
        Intent detail = nextStarted();
        assertEquals(TeacherDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Ben Wu is the second teacher, and the detail screen gets his id "t2".
        assertEquals("t2", detail.getStringExtra("TEACHER_ID"));
    }

    @Test
    public void aCourseRowOpensTheCourse() {
        open(new SearchFilter.SearchFilterBuilder().build());
        clickText(activity, "Sketch basics");
        Intent detail = nextStarted();
        assertEquals(CourseDetailsActivity.class.getName(), detail.getComponent().getClassName());
    }

    /**
     * Taps a filter bar, waits until the application's latest popup window is showing, and returns
     * that popup's content view.
     */
    private View popup(int holder) {
        activity.findViewById(holder).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                return popup != null && popup.isShowing();
            }
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void aDistrictNarrowsTheCampuses() {
        open(new SearchFilter.SearchFilterBuilder().campus());
        awaitCampuses("West Lake Campus", "Riverside Campus");
        // Choosing the district "Binjiang" leaves only Riverside.
        clickText(popup(R.id.locationFilterHolder), "Binjiang");
        awaitCampuses("Riverside Campus");
    }

    @Test
    public void cheapestFirstPutsTheCheapestCourseOnTop() {
        open(new SearchFilter.SearchFilterBuilder().build());
        waitForText(activity, "Sketch basics");
        clickText(popup(R.id.sortFilterHolder), "价格最低");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView courses = (RecyclerView) activity.findViewById(R.id.swipe_target);
                // Polls until a row is laid out and the first one holds "Piano theory online", the
                // cheapest course.
                return courses.getChildCount() > 0 && AppTestSupport.viewWithText(courses.getChildAt(0), "Piano theory online") != null;
            }
        });
    }
}
