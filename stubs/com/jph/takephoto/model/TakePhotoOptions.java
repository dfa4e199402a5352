// Stand-in for TakePhoto's TakePhotoOptions (com.jph.takephoto.model): gallery choice, which a camera capture does not use.
package com.jph.takephoto.model;

public class TakePhotoOptions {

    public static class Builder {
        public Builder setWithOwnGallery(boolean withOwnGallery) {
            return this;
        }

        public TakePhotoOptions create() {
            return new TakePhotoOptions();
        }
    }
}
