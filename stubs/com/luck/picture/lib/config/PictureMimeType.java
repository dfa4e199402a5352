// Stand-in for PictureSelector's PictureMimeType (com.luck.picture.lib.config): which media the gallery offers.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }
}
