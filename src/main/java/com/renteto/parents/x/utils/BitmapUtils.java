/*
 * Converts between a Bitmap and unwrapped Base64 text of its JPEG bytes; compressing at quality 80
 * makes a round trip lossy and drops any alpha.
 */
package com.renteto.parents.x.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/** Bitmaps to and from the Base64 JPEG text that uploads and intents carry. */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    public static String bitmapToString(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public static Bitmap toBitmap(String base64) {
        // decodeByteArray returns null when the decoded bytes are not an image.
        byte[] bytes = Base64.decode(base64, Base64.NO_WRAP);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
