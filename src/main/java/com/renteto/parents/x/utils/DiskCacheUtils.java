/*
 * Sums and deletes the files under the app's cache directory by recursion, synchronously on the
 * calling thread. clearCache deletes each entry and then reports the new, formatted size.
 * addListener reports the size once and does not keep the listener.
 */
package com.renteto.parents.x.utils;

import android.content.Context;
import android.text.format.Formatter;

import com.renteto.parents.x.wrapper.ParentApplication;

import java.io.File;

/** Size and clearing of the app's cache directory (images downloaded by Glide included). */
public final class DiskCacheUtils {
    public interface DiskCacheListener {
        void onCacheSizeChanged(String size);
    }

    private DiskCacheUtils() {
    }

    /** Tells the listener the current size. */
    public static void addListener(DiskCacheListener listener) {
        listener.onCacheSizeChanged(cacheSize());
    }

    public static void clearCache(DiskCacheListener listener) {
        File[] files = ParentApplication.getInstance().getCacheDir().listFiles();
        if (files != null) {
            for (File file : files) delete(file);
        }
        addListener(listener);
    }

    private static String cacheSize() {
        Context app = ParentApplication.getInstance();
        return Formatter.formatFileSize(app, sizeOf(app.getCacheDir()));
    }

    private static long sizeOf(File file) {
        File[] children = file.listFiles();
        // listFiles returns null for a plain file, so only file lengths are summed; a directory's
        // own length is not added.
        if (children == null) return file.length();
        long size = 0;
        for (File child : children) size += sizeOf(child);
        return size;
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) delete(child);
        }
        // Children go first because a directory can be deleted only when empty; a failed delete is
        // ignored.
        file.delete();
    }
}
