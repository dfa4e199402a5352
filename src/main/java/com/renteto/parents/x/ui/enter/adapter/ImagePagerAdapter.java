/*
 * Pager adapter over a fixed list of ready-made ImageViews, which adds and removes the same view
 * object for each position.
 */
package com.renteto.parents.x.ui.enter.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {
    private ArrayList<ImageView> images;

    public ImagePagerAdapter(ArrayList<ImageView> images) {
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the page view itself as its key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //注意：：已经实现，不能再调用父类的实现，否则无法销毁，会报错.
        container.removeView(images.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // An ImageView can have only one parent, so the views in the list must not be attached
        // elsewhere.
        container.addView(images.get(position));
        return images.get(position);
    }
}
