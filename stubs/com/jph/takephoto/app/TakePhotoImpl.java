// Stand-in for TakePhoto's TakePhotoImpl (com.jph.takephoto.app): the camera app captures (with none, a plain picture stands in), then the photo is cropped and compressed here.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

public class TakePhotoImpl implements TakePhoto {
    private static final int CAPTURE = 1001;

    private final Activity activity;
    private final TakeResultListener listener;
    private Uri outputUri;
    private CropOptions cropOptions;
    private CompressConfig compressConfig;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            outputUri = savedInstanceState.getParcelable("takePhoto.outputUri");
            cropOptions = (CropOptions) savedInstanceState.getSerializable("takePhoto.cropOptions");
            compressConfig = (CompressConfig) savedInstanceState.getSerializable("takePhoto.compressConfig");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("takePhoto.outputUri", outputUri);
        outState.putSerializable("takePhoto.cropOptions", cropOptions);
        outState.putSerializable("takePhoto.compressConfig", compressConfig);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        outputUri = outPutUri;
        cropOptions = options;
        // Unlike the library, which opens a crop screen after the camera returns, this stub crops
        // in code once the result arrives, taking a centred cut of the photo.
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        if (capture.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(capture, CAPTURE);
            return;
        }
        // No camera app (the host here): the capture is a plain grey picture, written where the camera would write it.
        Bitmap photo = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GRAY);
        try {
            write(outPutUri.getPath(), jpeg(photo, 100));
        } catch (IOException e) {
            listener.takeFail(new TResult(null), e.getMessage());
            return;
        }
        onActivityResult(CAPTURE, Activity.RESULT_OK, null);
    }

    /**
     * The options are ignored here, unlike the library, which applies them to the capture.
     */
    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
    }

    /**
     * showCompressDialog is ignored; the library shows a progress dialog during compression when
     * it is true.
     */
    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        compressConfig = config;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != CAPTURE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        try {
            listener.takeSuccess(new TResult(new TImage(process(outputUri.getPath()))));
        } catch (IOException e) {
            listener.takeFail(new TResult(null), e.getMessage());
        }
    }

    /** Crops the photo (centred) to the crop size, then compresses it; returns the file to use. */
    private String process(String path) throws IOException {
        byte[] taken = Files.readAllBytes(new File(path).toPath());
        Bitmap bitmap = BitmapFactory.decodeByteArray(taken, 0, taken.length);
        if (bitmap == null) {
            throw new IOException("no photo at " + path);
        }
        int x = cropOptions == null ? 0 : cropOptions.getOutputX();
        int y = cropOptions == null ? 0 : cropOptions.getOutputY();
        if (x > 0 && y > 0) {
            int width = Math.min(bitmap.getWidth(), bitmap.getHeight() * x / y);
            int height = Math.min(bitmap.getHeight(), bitmap.getWidth() * y / x);
            bitmap = Bitmap.createScaledBitmap(Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2,
                    (bitmap.getHeight() - height) / 2, width, height), x, y, true);
            write(path, jpeg(bitmap, 100));
        }
        if (compressConfig == null) {
            return path;
        }
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (compressConfig.getMaxPixel() > 0 && longest > compressConfig.getMaxPixel()) {
            float scale = compressConfig.getMaxPixel() / (float) longest;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }
        byte[] bytes;
        int quality = 90;
        do {
            bytes = jpeg(bitmap, quality);
            quality -= 10;
        } while (compressConfig.getMaxSize() > 0 && bytes.length > compressConfig.getMaxSize() && quality > 0);
        File raw = new File(path);
        String compressed = compressConfig.isEnableReserveRaw() ? new File(raw.getParentFile(), "compressed_" + raw.getName()).getPath() : path;
        write(compressed, bytes);
        return compressed;
    }

    private static byte[] jpeg(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    private static void write(String path, byte[] bytes) throws IOException {
        OutputStream out = new FileOutputStream(path);
        try {
            out.write(bytes);
        } finally {
            out.close();
        }
    }
}
