// Stand-in for TakePhoto (org.devio.takephoto.compress.CompressConfig): the byte and pixel limits a
// picked photo is compressed to, and whether the uncompressed file is kept.
package org.devio.takephoto.compress;

import java.io.Serializable;

public class CompressConfig implements Serializable {

    private static final long serialVersionUID = 1L;

    private int maxSize;
    private int maxPixel;
    private boolean reserveRaw = true;

    private CompressConfig() {
    }

    /** Largest file size in bytes; 0 for no limit. */
    public int getMaxSize() {
        return maxSize;
    }

    /** Largest length of the longer side in pixels; 0 for no limit. */
    public int getMaxPixel() {
        return maxPixel;
    }

    public boolean isReserveRaw() {
        return reserveRaw;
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

        public Builder enableReserveRaw(boolean reserveRaw) {
            config.reserveRaw = reserveRaw;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
