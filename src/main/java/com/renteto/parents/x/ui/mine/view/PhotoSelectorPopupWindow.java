/*
 * Full-width popup built from popup_photo_mine with three buttons that share one click handler.
 * Any tap dismisses the popup first; the camera and gallery buttons then notify the listener, and
 * the cancel button does nothing more.
 */
package com.renteto.parents.x.ui.mine.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.renteto.parents.x.R;

/** Bottom sheet asking where a new photo comes from: the camera or the gallery. */
public class PhotoSelectorPopupWindow extends PopupWindow implements View.OnClickListener {
    public interface OnPhotoSelectListener {
        void onCameraClick();

        void onGalleryClick();
    }

    private final OnPhotoSelectListener listener;

    public PhotoSelectorPopupWindow(Activity activity, OnPhotoSelectListener listener) {
        // The last argument makes the popup focusable, so it takes key input and can be closed
        // with back.
        super(View.inflate(activity, R.layout.popup_photo_mine, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.listener = listener;
        // A background drawable, here fully transparent, is what lets outside touches dismiss a
        // PopupWindow on older platform versions.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        // The layout must contain all three ids, or findViewById returns null and setting the
        // listener fails.
        for (int id : new int[]{R.id.takePhoto, R.id.pickPhoto, R.id.cancelPhoto}) {
            getContentView().findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // Dismissed before the listener runs, so the listener may open a camera or gallery screen
        // without the popup still showing.
        dismiss();
        if (view.getId() == R.id.takePhoto) {
            listener.onCameraClick();
        } else if (view.getId() == R.id.pickPhoto) {
            listener.onGalleryClick();
        }
    }
}
