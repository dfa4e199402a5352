/*
 * Thin wrappers over Glide: Glide.with(context) ties each request to that context's lifecycle, and
 * the second overload applies the caller's RequestOptions before loading into the target.
 */
package com.renteto.parents.x.utils.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/** Loads a URL or resource id into an ImageView through Glide. */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static void load(Context context, Object model, ImageView target) {
        Glide.with(context).load(model).into(target);
    }

    public static void load(Context context, Object model, ImageView target, RequestOptions options) {
        Glide.with(context).load(model).apply(options).into(target);
    }
}
