/*
 * Shows a full-width drop-down list of sort rules and reports the chosen rule to a listener. Each
 * rule is a String array: index 0 is passed as the code, and index 1 is both the displayed text
 * and the rule name. The ListView is found in onViewCreated. Its adapter is created lazily on the
 * first showAsDropDown, and updateRules replaces the data in an adapter that already exists. A
 * click dismisses the popup before the listener is called.
 */
package com.renteto.parents.x.ui.homepage.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.renteto.parents.common.adapter.BaseListAdapter;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.BasePopupWindow;

import java.util.Arrays;

public class SortRulesPopup extends BasePopupWindow {
    /**
     * Every inner array needs at least two entries, because both binding and click handling read
     * indexes 0 and 1.
     */
    private String[][] rules;
    public ListView listView;
    private OnRuleSelectedListener listener;

    public interface OnRuleSelectedListener {
        void onRuleSelected(String code, String rule);
    }

    public SortRulesPopup(Activity owner, String[][] rules) {
        super(owner);
        this.rules = rules;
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
        return R.layout.popupwindow_sort_rules;
    }

    /**
     * Compares by reference, so passing the same array instance again does nothing, even if its
     * contents changed. Before the first showing there is no adapter yet, so the new array is only
     * stored and is picked up when the adapter is created.
     */
    public void updateRules(String[][] rules) {
        if (this.rules != rules) {
            this.rules = rules;
            if (listView.getAdapter() != null)
                ((SortRuleAdapter) listView.getAdapter()).setData(Arrays.asList(rules));
        }
    }


    @Override
    public void showAsDropDown(View anchor) {
        // Creating the adapter at this point means it uses whichever rules were stored last, by
        // the constructor or by updateRules.
        if (listView.getAdapter() == null) {
            listView.setAdapter(new SortRuleAdapter(rules));
        }
        super.showAsDropDown(anchor);
    }

    public void setOnRuleSelectedListener(OnRuleSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onViewCreated(View windowView) {
        listView = (ListView) windowView.findViewById(R.id.sortRules);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // While no listener is set, clicks are ignored and the popup stays open.
                if (listener != null) {
                    dismiss();
                    // Reads the row from the adapter rather than from the rules field, so the
                    // result matches what is on screen.
                    String[] rule = (String[]) ((SortRuleAdapter) listView.getAdapter()).getItem(position);
                    listener.onRuleSelected(rule[0], rule[1]);
                }
            }
        });
    }


    private static class SortRuleAdapter extends BaseListAdapter {

        @Override
        protected BaseViewHolder onCreateViewHolder(LayoutInflater inflater, int position) {
            return createViewHolder(inflater, position);
        }

        @Override
        protected void onBindViewHolder(BaseViewHolder viewHolder, int position) {
            bindViewHolder((SortRuleViewHolder) viewHolder, position);
        }

        public SortRuleAdapter(String[][] rules) {
            super(Arrays.asList(rules));
        }

        protected SortRuleViewHolder createViewHolder(LayoutInflater inflater, int viewType) {
            return new SortRuleViewHolder(inflater.inflate(R.layout.widget_sort_rule, null));
        }

        protected void bindViewHolder(SortRuleViewHolder viewHolder, int position) {
            String[] rule = (String[]) getItem(position);
            viewHolder.bindRule(rule, position);
        }

    }


    private static class SortRuleViewHolder extends BaseViewHolder<String[]> {

        private TextView titleView;

        public SortRuleViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.name);
        }

        /**
         * Only the second entry is shown; position is not used.
         */
        public void bindRule(String[] rule, int position) {
            titleView.setText(rule[1]);
        }
    }
}
