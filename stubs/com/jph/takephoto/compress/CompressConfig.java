// Stand-in for TakePhoto's CompressConfig (com.jph.takephoto.compress): limits a photo is compressed to.
package com.jph.takephoto.compress;

public class CompressConfig implements java.io.Serializable {
    private int maxSize;
    private int maxPixel;
    private boolean enableReserveRaw;

    /** In bytes. */
    public int getMaxSize() {
        return maxSize;
    }

    /** The longest side, in pixels. */
    public int getMaxPixel() {
        return maxPixel;
    }

    /** Whether the original file is kept beside the compressed one. */
    public boolean isEnableReserveRaw() {
        return enableReserveRaw;
    }

    public static class Builder {
        private final CompressConfig config = new CompressConfig();

        public Builder setMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public Builder setMaxPixel(int maxPixel) {
            config.maxPixel = maxPixel;
            return this;
        }

        public Builder enableReserveRaw(boolean enableReserveRaw) {
            config.enableReserveRaw = enableReserveRaw;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
