package com.renteto.parents.x.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.text.format.Formatter;

import com.renteto.parents.x.wrapper.ParentApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DiskCacheUtilsTest {
    private String size;

    @Test
    public void clearingEmptiesTheCacheAndReportsTheNewSize() throws Exception {
        File dir = new File(ParentApplication.getInstance().getCacheDir(), "image_manager_disk_cache");
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, "img"));
        out.write(new byte[4096]);
        out.close();
        DiskCacheUtils.DiskCacheListener listener = new DiskCacheUtils.DiskCacheListener() {
            @Override
            public void onCacheSizeChanged(String newSize) {
                size = newSize;
            }
        };
        String empty = Formatter.formatFileSize(ParentApplication.getInstance(), 0);
        DiskCacheUtils.addListener(listener);
        assertNotEquals(empty, size);
        DiskCacheUtils.clearCache(listener);
        assertEquals(empty, size);
    }
}
