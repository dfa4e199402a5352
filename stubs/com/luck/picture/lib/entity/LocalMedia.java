// Stand-in for PictureSelector's LocalMedia (com.luck.picture.lib.entity): a picked picture, as a file after crop and compression.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String compressPath;

    public LocalMedia(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
