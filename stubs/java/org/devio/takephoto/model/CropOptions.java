// Stand-in for TakePhoto (org.devio.takephoto.model.CropOptions): the aspect ratio a picked photo is
// cropped to.
package org.devio.takephoto.model;

import java.io.Serializable;

/**
 * Crop aspect ratio and own-crop flag, set through the nested Builder; create() returns that one
 * instance.
 */
public class CropOptions implements Serializable {

    private static final long serialVersionUID = 1L;

    private int aspectX;
    private int aspectY;
    private boolean withOwnCrop;

    private CropOptions() {
    }

    public int getAspectX() {
        return aspectX;
    }

    public int getAspectY() {
        return aspectY;
    }

    public boolean isWithOwnCrop() {
        return withOwnCrop;
    }

    public static class Builder {

        private final CropOptions options = new CropOptions();

        public Builder setAspectX(int aspectX) {
            options.aspectX = aspectX;
            return this;
        }

        public Builder setAspectY(int aspectY) {
            options.aspectY = aspectY;
            return this;
        }

        public Builder setWithOwnCrop(boolean withOwnCrop) {
            options.withOwnCrop = withOwnCrop;
            return this;
        }

        public CropOptions create() {
            return options;
        }
    }
}
