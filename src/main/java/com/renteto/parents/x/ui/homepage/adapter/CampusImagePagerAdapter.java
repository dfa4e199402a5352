/*
 * Shows a list of images full screen, one FIT_CENTER ImageView per page, with views built from the
 * activity. instantiateItem checks each item's runtime type. A Bitmap is set directly, a Media
 * item is loaded by its url, and anything else goes to ImageLoader as is. A null list gives zero
 * pages.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renteto.parents.api.response.CampusDetailResponse.Result.Media;
import com.renteto.parents.x.utils.image.ImageLoader;

import java.util.List;

/** Full-screen pages of images: Bitmaps, campus media or image URLs. */
public class CampusImagePagerAdapter<T> extends PagerAdapter {
    private final List<T> images;
    private final Activity activity;

    public CampusImagePagerAdapter(List<T> images, Activity activity) {
        this.images = images;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        T item = images.get(position);
        if (item instanceof Bitmap) {
            image.setImageBitmap((Bitmap) item);
        } else {
            // Only Media is unwrapped. Any other non-Bitmap value, such as a URL string, is handed
            // to ImageLoader unchanged.
            ImageLoader.load(activity, item instanceof Media ? ((Media) item).url : item, image);
        }
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added, which is the object it returned.
        container.removeView((View) object);
    }
}
