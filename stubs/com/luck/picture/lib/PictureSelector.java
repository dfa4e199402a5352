// Stand-in for PictureSelector (com.luck.picture.lib; library not served): picks pictures with the system picker, then crops and compresses them.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType);
    }

    /**
     * The pictures of a picker result, each written to a file in the cache folder: cropped to the
     * requested aspect ratio (centred) and, when larger than the minimum, compressed as JPEG.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> media = new ArrayList<>();
        PictureSelectionModel request = PictureSelectionModel.last;
        if (data == null || request == null) {
            return media;
        }
        List<Uri> uris = new ArrayList<>();
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                uris.add(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (int i = 0; i < uris.size(); i++) {
            try {
                media.add(new LocalMedia(save(request, uris.get(i), i)));
            } catch (IOException e) {
                Log.w("PictureSelector", "cannot read " + uris.get(i), e);
            }
        }
        return media;
    }

    private static String save(PictureSelectionModel request, Uri uri, int index) throws IOException {
        Context context = request.context;
        byte[] bytes = read(context.getContentResolver().openInputStream(uri));
        boolean large = bytes.length > request.minimumCompressSize * 1024;
        if (request.enableCrop || (request.compress && large)) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap == null) {
                throw new IOException("not a picture");
            }
            if (request.enableCrop && request.aspectX > 0 && request.aspectY > 0) {
                // Unlike the library's interactive crop screen, this stub makes a fixed centred
                // cut, for example 4000x3000 at 1:1 giving a 3000x3000 cut from x 500.
                int width = Math.min(bitmap.getWidth(), bitmap.getHeight() * request.aspectX / request.aspectY);
                int height = Math.min(bitmap.getHeight(), bitmap.getWidth() * request.aspectY / request.aspectX);
                bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, request.compress && large ? 70 : 100, out);
            bytes = out.toByteArray();
        }
        File file = new File(context.getCacheDir(), "picture_" + System.currentTimeMillis() + "_" + index + ".jpg");
        OutputStream out = new FileOutputStream(file);
        try {
            out.write(bytes);
        } finally {
            out.close();
        }
        return file.getPath();
    }

    private static byte[] read(InputStream in) throws IOException {
        if (in == null) {
            throw new IOException("no stream");
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
