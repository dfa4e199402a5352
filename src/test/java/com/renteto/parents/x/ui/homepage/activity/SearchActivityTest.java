package com.renteto.parents.x.ui.homepage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
    private final Intent forResult = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
            .putExtra("SEARCH_FILTER", new SearchFilter.SearchFilterBuilder().campus()).putExtra("FOR_RESULT", true);

    @Before
    public void setUp() {
        AppTestSupport.logIn();
    }

    private SearchActivity search(String keyword) {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, forResult).setup().get();
        ((EditText) activity.findViewById(R.id.search)).setText(keyword);
        activity.findViewById(R.id.searchSubmit).performClick();
        return activity;
    }

    @Test
    public void keywordGoesBackAndStaysInTheHistory() {
        SearchActivity activity = search(" Lake ");
        assertEquals(SearchActivity.RESULT_SEARCH, shadowOf(activity).getResultCode());
        SearchFilter filter = shadowOf(activity).getResultIntent().getParcelableExtra("SEARCH_FILTER");
        assertEquals("Lake", filter.getKeyword());
        assertEquals(SearchFilter.TYPE_CAMPUS, filter.getType());
        ListView history = (ListView) Robolectric.buildActivity(SearchActivity.class, forResult).setup().get().findViewById(R.id.historyList);
        assertEquals(1, history.getCount());
        assertEquals("Lake", history.getItemAtPosition(0));
    }

    @Test
    public void emptyKeywordIsRefused() {
        SearchActivity activity = search("  ");
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.toast_search_keyword_empty), ShadowToast.getTextOfLatestToast());
    }
}
