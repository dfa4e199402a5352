/*
 * Builds a two-list location popup. The first list holds a leading whole-city row, then the
 * districts, distance options and campuses from one region response; the second list, hidden until
 * switchTab(1), holds the campuses of a district loaded later. Each name list runs parallel to a
 * row list, regionRows with regionNames and campuses with campusNames, so a click position indexes
 * both. Clicks are sent by row type to the three listener methods.
 */
package com.renteto.parents.x.ui.homepage.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.api.response.SearchRegionResponse.Result.Distance;
import com.renteto.parents.api.response.SearchRegionResponse.Result.Region;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Location filter: the whole city, the districts, the distance options and campuses on the first
 * tab; the campuses of a chosen district on the second (setRegionData + switchTab(1)). A district
 * pick leaves the popup open for its campuses; every other pick closes it.
 */
public class CampusFilterPopupWindow extends BasePopupWindow {
    public interface LocationPopupListener {
        /** A district. */
        void onRegionSelected(Region region);

        /** A distance option; null for the whole city. */
        void onDistanceSelected(Distance distance);

        void onCampusSelected(Distance campus);
    }

    /**
     * Read only inside click handlers, so it being null while the base constructor builds the
     * views does no harm.
     */
    private final LocationPopupListener listener;
    /**
     * Parallel to regionNames: index 0 is always null for the whole city, and the rest are Region
     * or Distance objects.
     */
    private final List<Object> regionRows = new ArrayList<>();
    private final List<String> regionNames = new ArrayList<>();
    private final List<Distance> campuses = new ArrayList<>();
    private final List<String> campusNames = new ArrayList<>();
    /**
     * Has no initializer, so the value set in onViewCreated during the base constructor is kept;
     * an initializer would run afterwards and overwrite it.
     */
    private ListView regionList;
    private ListView campusList;

    public CampusFilterPopupWindow(Activity owner, SearchRegionResponse.Result result, LocationPopupListener listener) {
        super(owner);
        this.listener = listener;
        // The base constructor builds the views before this class's lists exist.
        regionList.setAdapter(new ArrayAdapter<>(regionList.getContext(), R.layout.item_search_history, R.id.name, regionNames));
        // Both adapters must exist before setData, which casts and notifies them.
        campusList.setAdapter(new ArrayAdapter<>(campusList.getContext(), R.layout.item_search_history, R.id.name, campusNames));
        setData(result);
    }

    /** The first tab's rows. */
    public void setData(SearchRegionResponse.Result result) {
        regionRows.clear();
        regionNames.clear();
        // Example: two districts, one distance and one campus give the rows [null, R1, R2, D1, C1]
        // with five names.
        regionRows.add(null);
        regionNames.add(regionList.getContext().getString(R.string.text_whole_city));
        if (result != null) {
            addRows(result.district);
            addRows(result.distance);
            addRows(result.campus);
        }
        ((ArrayAdapter) regionList.getAdapter()).notifyDataSetChanged();
        // Each new data set returns to the first tab and hides any campus list that was shown.
        switchTab(0);
    }

    private void addRows(List<?> rows) {
        if (rows != null) {
            for (Object row : rows) {
                regionRows.add(row);
                // A Distance with a campus_id is a campus row and shows campus_name; any other
                // Distance shows name.
                regionNames.add(row instanceof Region ? ((Region) row).district_name
                        : ((Distance) row).campus_id != null ? ((Distance) row).campus_name : ((Distance) row).name);
            }
        }
    }

    /** The campuses of the chosen district, shown on the second tab. */
    public void setRegionData(SearchRegionResponse.Result result) {
        // Replaces the second list's rows without changing the tab, so switchTab(1) is still
        // needed to show them.
        campuses.clear();
        campusNames.clear();
        if (result != null && result.campus != null) {
            for (Distance campus : result.campus) {
                campuses.add(campus);
                campusNames.add(campus.campus_name);
            }
        }
        ((ArrayAdapter) campusList.getAdapter()).notifyDataSetChanged();
    }

    public void switchTab(int tab) {
        campusList.setVisibility(tab == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getWindowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getWindowHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getWindowLayoutId() {
        return R.layout.popup_campus_filter_search;
    }

    @Override
    protected void onViewCreated(View windowView) {
        regionList = (ListView) windowView.findViewById(R.id.regions);
        campusList = (ListView) windowView.findViewById(R.id.campuses);
        regionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A district click leaves the popup open and reports the district, so the caller
                // can load its campuses into the second list.
                Object row = regionRows.get(position);
                if (row instanceof Region) {
                    listener.onRegionSelected((Region) row);
                    return;
                }
                // Every other row closes the popup first; the null whole-city row reaches
                // onDistanceSelected as null.
                dismiss();
                if (row != null && ((Distance) row).campus_id != null) {
                    listener.onCampusSelected((Distance) row);
                } else {
                    listener.onDistanceSelected((Distance) row);
                }
            }
        });
        campusList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes campuses, which stays parallel to campusNames.
                dismiss();
                listener.onCampusSelected(campuses.get(position));
            }
        });
    }
}
