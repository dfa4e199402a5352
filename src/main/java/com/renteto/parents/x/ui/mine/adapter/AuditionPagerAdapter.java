/*
 * Supplies two tabs and their pages to an IndicatorViewPager: the tab texts 全部 and 待试听, each
 * backed by a new AuditionsFragment. Page 0 gets an empty argument Bundle, and page 1 gets
 * AUDITIONS_STATUS set to "1". That argument is the only difference between the two fragments.
 */
package com.renteto.parents.x.ui.mine.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.fragment.AuditionsFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;

public class AuditionPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    public AuditionPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        // This count must stay in step with the switch cases in both methods below. A position
        // above 1 would get no tab text and an empty Bundle.
        return 2;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView= LayoutInflater.from(container.getContext()).inflate(R.layout.indicator_tab, container, false);
        }
        // The cast requires indicator_tab's root element to be a TextView.
        TextView textView = (TextView) convertView;
        // setPadding takes raw pixels, so each side gets 20px regardless of screen density.
        textView.setPadding(20, 0, 20, 0);
        switch (position){
            case 0:
                textView.setText("全部");
                break;
            case 1:
                textView.setText("待试听");
                break;
        }
        return textView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        Bundle bundle=new Bundle();
        switch (position){
            case 0:
                break;
            case 1:bundle.putString("AUDITIONS_STATUS", "1");
                break;
        }
        AuditionsFragment fragment= new AuditionsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
