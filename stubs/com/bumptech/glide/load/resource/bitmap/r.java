// Stand-in for Glide's obfuscated RoundedCorners (com.bumptech.glide.load.resource.bitmap.r): hands on to RoundedCorners.
package com.bumptech.glide.load.resource.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

public final class r implements Transformation<Bitmap> {
    private final RoundedCorners corners;

    public r(int radius) {
        corners = new RoundedCorners(radius);
    }

    @NonNull
    @Override
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        return corners.transform(context, resource, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        corners.updateDiskCacheKey(messageDigest);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof r && corners.equals(((r) o).corners);
    }

    @Override
    public int hashCode() {
        return corners.hashCode();
    }
}
