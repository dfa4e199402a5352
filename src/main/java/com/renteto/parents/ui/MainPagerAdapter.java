/*
 * Supplies the main tab fragments to a ViewPager from a class list that AppConfig fixes once, when
 * this class loads. getItem builds each page by reflection and passes the navigation bar height
 * only to the last page. getCount follows the list length.
 */
package com.renteto.parents.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.ui.homepage.fragment.HomePageNewFragment;

public class MainPagerAdapter extends FragmentPagerAdapter {
    private static Class<? extends Fragment>[] fragmentClasses = AppConfig.getMainFragments();

    public static int TAB_INDEX_1;
    public static int TAB_INDEX_2;
    public static int TAB_INDEX_3;
    public static int TAB_INDEX_4;
    public static int TAB_INDEX_5;
    public static int TAB_INDEX_6;


    private int navBarHeight = 0;

    public FragmentManager fragmentManager;

    public MainPagerAdapter(FragmentManager fm, int navBarHeight) {
        super(fm);
        this.fragmentManager = fm;
        this.navBarHeight = navBarHeight;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        try {
            // newInstance needs an accessible no-argument constructor. Any failure lands in the
            // catch and yields a plain HomePageNewFragment without the navBarHeight argument.
            fragment = fragmentClasses[position].newInstance();
            if (position == (fragmentClasses.length - 1)) {
                Bundle bundle = new Bundle();
                bundle.putInt("navBarHeight", navBarHeight);
                fragment.setArguments(bundle);
            }
        } catch (Exception e) {
            fragment = new HomePageNewFragment();
        }
        return fragment;
    }

    /** The class of the page at this position, from the list the pager shows. */
    public static Class<? extends Fragment> getPageClass(int position) {
        return fragmentClasses[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public int getCount() {
        return fragmentClasses.length;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged remove and re-add every page. Because getItemId
        // returns the position, the fragment tag stays the same, and the manager's existing
        // fragment is reattached instead of getItem running again.
        return POSITION_NONE;
    }
}
