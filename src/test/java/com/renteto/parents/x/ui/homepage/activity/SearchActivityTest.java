/*
 * Robolectric tests of the search screen, used both in result mode and from the home search box.
 * In result mode the screen gets a campus filter and FOR_RESULT true. The search helper builds a
 * fresh screen, types a keyword and taps submit. Because each helper call makes a new screen, the
 * history checks rely on the screen persisting its history. That history is trimmed, deduplicated
 * with the latest keyword on top, and kept separately for each kind of search.
 */
package com.renteto.parents.x.ui.homepage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static com.renteto.parents.AppTestSupport.nextStarted;
import static com.renteto.parents.AppTestSupport.waitForText;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.renteto.parents.AppTestSupport;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    /**
     * Shared by most tests: a campus-type filter plus FOR_RESULT, so submit hands the filter back
     * as the activity result.
     */
    private final Intent forResult = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
            .putExtra("SEARCH_FILTER", new SearchFilter.SearchFilterBuilder().campus()).putExtra("FOR_RESULT", true);

    @Before
    public void setUp() {
        AppTestSupport.logIn();
    }

    /**
     * Each call builds a new activity, so several calls in one test share only what the screen
     * stores between instances.
     */
    private SearchActivity search(String keyword) {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, forResult).setup().get();
        ((EditText) activity.findViewById(R.id.search)).setText(keyword);
        activity.findViewById(R.id.searchSubmit).performClick();
        return activity;
    }

    @Test
    public void keywordGoesBackAndStaysInTheHistory() {
        SearchActivity activity = search(" Lake ");
        // The surrounding spaces are trimmed, so " Lake " comes back as "Lake" with the campus
        // type kept.
        assertEquals(SearchActivity.RESULT_SEARCH, shadowOf(activity).getResultCode());
        SearchFilter filter = shadowOf(activity).getResultIntent().getParcelableExtra("SEARCH_FILTER");
        assertEquals("Lake", filter.getKeyword());
        assertEquals(SearchFilter.TYPE_CAMPUS, filter.getType());
        // A second screen built from the same intent reads the stored history, which proves the
        // keyword outlived the first instance.
        ListView history = (ListView) Robolectric.buildActivity(SearchActivity.class, forResult).setup().get().findViewById(R.id.historyList);
        assertEquals(1, history.getCount());
        assertEquals("Lake", history.getItemAtPosition(0));
    }

    @Test
    public void emptyKeywordIsRefused() {
        // A keyword of only spaces counts as empty, so the screen stays open and shows the
        // empty-keyword toast instead.
        SearchActivity activity = search("  ");
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.toast_search_keyword_empty), ShadowToast.getTextOfLatestToast());
    }

    private ListView history() {
        return (ListView) Robolectric.buildActivity(SearchActivity.class, forResult).setup().get().findViewById(R.id.historyList);
    }

    @Test
    public void homeSearchBoxFindsCourses() {
        // The intent comes from tapping the home search box and has no FOR_RESULT, so submit
        // starts the results list rather than returning.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, AppTestSupport.tapOnHome(R.id.search)).setup().get();
        ((EditText) search.findViewById(R.id.search)).setText("Sketch");
        search.findViewById(R.id.searchSubmit).performClick();
        Intent results = nextStarted();
        assertEquals(SearchListActivity.class.getName(), results.getComponent().getClassName());
        waitForText(Robolectric.buildActivity(SearchListActivity.class, results).setup().get(), "Sketch basics");
    }

    @Test
    public void aKeywordSearchedAgainIsKeptOnceOnTop() {
        search("Lake");
        search("River");
        // The searches Lake, River, Lake leave two entries, with the repeated "Lake" moved back to
        // the top.
        search("Lake");
        ListView history = history();
        assertEquals(2, history.getCount());
        assertEquals("Lake", history.getItemAtPosition(0));
    }

    @Test
    public void clearingTheHistoryEmptiesIt() {
        search("Lake");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, forResult).setup().get();
        activity.findViewById(R.id.clearHistory).performClick();
        assertEquals(0, ((ListView) activity.findViewById(R.id.historyList)).getCount());
        // A fresh screen also shows nothing, so clearing removed the stored history and not just
        // the visible rows.
        assertEquals(0, history().getCount());
    }

    @Test
    public void aHistoryRowSearchesAgain() {
        search("River");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, forResult).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.historyList);
        // Tapping row 0 returns that keyword as the result, exactly as if it had been typed.
        list.performItemClick(null, 0, 0);
        assertEquals("River", ((SearchFilter) shadowOf(activity).getResultIntent().getParcelableExtra("SEARCH_FILTER")).getKeyword());
    }

    @Test
    public void eachKindOfSearchHasItsOwnHistory() {
        search("Lake");
        // A copy of the shared intent with a teacher filter replacing the campus one; the campus
        // search's "Lake" must not appear in its history.
        Intent teachers = new Intent(forResult).putExtra("SEARCH_FILTER", new SearchFilter.SearchFilterBuilder().teacher());
        assertEquals(0, ((ListView) Robolectric.buildActivity(SearchActivity.class, teachers).setup().get().findViewById(R.id.historyList)).getCount());
    }
}
