package com.renteto.parents.x.ui.homepage.activity;

import static com.renteto.parents.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.renteto.parents.AppTestSupport;
import com.renteto.parents.api.response.SearchCampusResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.fragment.CampusSearchListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class SearchListActivityTest {
    private SearchListActivity activity;

    @Before
    public void setUp() {
        AppTestSupport.logIn();
        activity = Robolectric.buildActivity(SearchListActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchListActivity.class)
                .putExtra("SEARCH_FILTER", new SearchFilter.SearchFilterBuilder().campus())).setup().get();
    }

    private View campusPage() {
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page instanceof CampusSearchListFragment) {
                return page.getView();
            }
        }
        throw new AssertionError("no campus page");
    }

    private void awaitCampuses(final String... names) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListView list = (ListView) campusPage().findViewById(R.id.swipe_target);
                if (list.getAdapter() == null || list.getCount() != names.length) {
                    return false;
                }
                for (int i = 0; i < names.length; i++) {
                    if (!names[i].equals(((SearchCampusResponse.Result.Campus) list.getItemAtPosition(i)).name)) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    private void searchFor(String keyword) {
        SearchFilter typed = new SearchFilter.SearchFilterBuilder().build();
        typed.setKeyword(keyword);
        activity.onActivityResult(SearchActivity.REQUEST_SEARCH, SearchActivity.RESULT_SEARCH, new Intent().putExtra("SEARCH_FILTER", typed));
    }

    @Test
    public void keywordNarrowsTheCityCampuses() {
        awaitCampuses("West Lake Campus", "Riverside Campus");
        searchFor("River");
        awaitCampuses("Riverside Campus");
    }

    @Test
    public void noMatchShowsTheEmptyPage() {
        awaitCampuses("West Lake Campus", "Riverside Campus");
        searchFor("Nowhere");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return campusPage().findViewById(R.id.emptyPage).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.GONE, campusPage().findViewById(R.id.swipeToLoadLayout).getVisibility());
    }
}
