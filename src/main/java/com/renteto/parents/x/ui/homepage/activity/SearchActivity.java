/*
 * Lets the user type or pick a keyword for a SearchFilter, and remembers keywords for each search
 * kind and city. initViews reads the filter, the result mode and the campus name from the intent
 * and wires the box, the buttons and the history list. It then asks SearchHistoryPresenter for the
 * history, which comes back through showSearchHistory into the list behind the adapter. The
 * keyboard action, the submit button and a history tap all lead to submit. submit saves the
 * keyword, writes it into the filter, and either returns the filter to the caller or opens the
 * results screen before closing.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renteto.parents.api.dao.SearchHistory;
import com.renteto.parents.common.utils.Navigator;
import com.renteto.parents.ui.homepage.view.SearchHistoryView;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.presenter.SearchHistoryPresenter;
import com.renteto.parents.x.wrapper.manager.CampusManager;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Keyword search with the city's history for the filter's kind. The keyword goes back to the
 * caller (request 3, result 4, extra "SEARCH_FILTER") or, when no result is wanted, opens the
 * results screen.
 */
public class SearchActivity extends BaseMvpActivity implements SearchHistoryView {
    /**
     * Passed to startForResult when forResult is true; SearchListActivity checks both this and
     * RESULT_SEARCH before reading the returned filter.
     */
    public static final int REQUEST_SEARCH = 3;
    public static final int RESULT_SEARCH = 4;

    private SearchFilter filter;
    private boolean forResult;
    private EditText search;
    /**
     * The history adapter's backing list; it is cleared and refilled in place so the adapter keeps
     * the same list object.
     */
    private final List<String> keywords = new ArrayList<>();
    private ArrayAdapter<String> historyAdapter;

    /**
     * With forResult true, the caller gets the filter back in onActivityResult instead of a new
     * results screen.
     */
    public static void start(Activity activity, SearchFilter filter, boolean forResult) {
        Intent intent = intent(activity, filter, null).putExtra("FOR_RESULT", forResult);
        if (forResult) {
            Navigator.INSTANCE.startForResult(activity, intent, REQUEST_SEARCH);
        } else {
            Navigator.INSTANCE.startActivity(activity, intent);
        }
    }

    /**
     * No "FOR_RESULT" extra is set here, so initViews reads false and submit opens the results
     * screen.
     */
    public static void start(Fragment fragment, SearchFilter filter) {
        Navigator.INSTANCE.startActivity(fragment, intent(fragment.getActivity(), filter, null));
    }

    /** Searches inside one campus (the filter holds its id); the box names the campus. */
    public static void start(Context context, SearchFilter filter, String campusName) {
        Navigator.INSTANCE.startActivity(context, intent(context, filter, campusName));
    }

    /**
     * campusName may be null; initViews sets no hint when it is null or empty.
     */
    private static Intent intent(Context context, SearchFilter filter, String campusName) {
        return new Intent(context, SearchActivity.class).putExtra("SEARCH_FILTER", filter).putExtra("CAMPUS_NAME", campusName);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected ViewPresenter createPresenter() {
        return new SearchHistoryPresenter();
    }

    private SearchHistoryPresenter history() {
        return (SearchHistoryPresenter) presenter;
    }

    /**
     * History is filed under the current city id from CampusManager, so each city keeps its own
     * list.
     */
    private String owner() {
        return CampusManager.getCityId("");
    }

    @Override
    protected void initViews() {
        // With no filter in the intent, a default built filter is used, so the rest of the screen
        // can rely on a non-null filter.
        filter = getIntent().getParcelableExtra("SEARCH_FILTER");
        if (filter == null) {
            filter = new SearchFilter.SearchFilterBuilder().build();
        }
        forResult = getIntent().getBooleanExtra("FOR_RESULT", false);
        search = (EditText) findViewById(R.id.search);
        String campusName = getIntent().getStringExtra("CAMPUS_NAME");
        if (!TextUtils.isEmpty(campusName)) {
            search.setHint(getString(R.string.hint_campus_search, campusName));
        }
        search.setText(filter.getKeyword());
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A hardware Enter key sends both a down and an up event. Only the down event, or
                // a keyboard action with no event, submits, and the up event is consumed so the
                // search does not run twice.
                if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                submit(search.getText().toString());
                return true;
            }
        });
        search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        findViewById(R.id.searchSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit(search.getText().toString());
            }
        });
        findViewById(R.id.clearHistory).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is reloaded after the delete so the screen shows what is left in the
                // store.
                history().deleteHistory(owner());
                history().loadHistory(owner());
            }
        });
        ListView historyList = (ListView) findViewById(R.id.historyList);
        historyAdapter = new ArrayAdapter<>(this, R.layout.item_search_history, R.id.name, keywords);
        historyList.setAdapter(historyAdapter);
        historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                submit(keywords.get(position));
            }
        });
        // The kind has to be on the presenter before loading, so the history fetched matches this
        // filter's kind.
        history().searchType = filter.getType();
        history().loadHistory(owner());
    }

    private void submit(String text) {
        String keyword = text.trim();
        // The text is trimmed first, so "  math " is saved and searched as "math", and text of
        // only spaces just shows the toast. With type 1 in city 10 that keyword gets the record id
        // "1/10/math", so searching it again reuses the same id.
        if (keyword.isEmpty()) {
            showToast(R.string.toast_search_keyword_empty);
            return;
        }
        // The record id keeps one row per kind, city and keyword.
        history().saveHistory(filter.getType() + "/" + owner() + "/" + keyword, keyword, owner());
        // Only the keyword changes; the type, category and location the filter came with are kept.
        filter.setKeyword(keyword);
        if (forResult) {
            setResult(RESULT_SEARCH, new Intent().putExtra("SEARCH_FILTER", filter));
        } else {
            SearchListActivity.start(this, filter);
        }
        // The screen closes in both modes, so going back from the results skips the search screen.
        finish();
    }

    @Override
    public void showSearchHistory(List<SearchHistory> all) {
        // Each load rebuilds the list from scratch, and the history area is hidden while the list
        // is empty.
        keywords.clear();
        for (SearchHistory item : all) {
            keywords.add(item.getCondition());
        }
        historyAdapter.notifyDataSetChanged();
        findViewById(R.id.historyArea).setVisibility(keywords.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
