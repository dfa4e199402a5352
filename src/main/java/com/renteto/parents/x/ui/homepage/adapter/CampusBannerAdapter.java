/*
 * Builds an endless image carousel from a campus's media. The constructor keeps only the entries
 * whose type is 1. When more than one image remains, getCount claims Integer.MAX_VALUE pages and
 * instantiateItem wraps any position back onto the kept images by modulo. getRealCount exposes the
 * true image count for callers that need the real size.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renteto.parents.api.response.CampusDetailResponse.Result.Media;
import com.renteto.parents.x.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/** A campus's images as a looping banner: with more than one, the pages run on without end. */
public class CampusBannerAdapter extends PagerAdapter {
    private final List<Media> images = new ArrayList<>();

    public CampusBannerAdapter(List<Media> media) {
        if (media != null) {
            for (Media item : media) {
                // Media of any other type are dropped, so getCount and getRealCount count only
                // type 1 entries; a null list leaves no images.
                if (item.type == 1) {
                    images.add(item);
                }
            }
        }
    }

    public int getRealCount() {
        return images.size();
    }

    @Override
    public int getCount() {
        // Zero or one image gives that exact count, so a single image doesn't scroll.
        return images.size() > 1 ? Integer.MAX_VALUE : images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(container.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // With three images, position 7 shows images[7 % 3 = 1]. With no images the count is 0, so
        // this is never reached.
        ImageLoader.load(container.getContext(), images.get(position % images.size()).url, image);
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
