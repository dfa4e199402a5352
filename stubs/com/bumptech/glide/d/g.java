// Stand-in for Glide's obfuscated RequestOptions (com.bumptech.glide.d.g): placeholder, error, disk cache, size, transform.
package com.bumptech.glide.d;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class g extends RequestOptions {

    public static g a(Transformation<Bitmap> transformation) {
        g options = new g();
        options.transform(transformation);
        return options;
    }

    public g a(int placeholderId) {
        placeholder(placeholderId);
        return this;
    }

    public g b(int errorId) {
        error(errorId);
        return this;
    }

    public g b(DiskCacheStrategy strategy) {
        diskCacheStrategy(strategy);
        return this;
    }

    public g a(int width, int height) {
        override(width, height);
        return this;
    }
}
