// Stand-in for TakePhoto (org.devio.takephoto.model.TResult): the photos of one take.
package org.devio.takephoto.model;

import java.util.ArrayList;

/**
 * Wraps one take's photo list; a null image or list gives an empty list.
 */
public class TResult {

    private final ArrayList<TImage> images;

    private TResult(ArrayList<TImage> images) {
        this.images = images;
    }

    public static TResult of(TImage image) {
        ArrayList<TImage> list = new ArrayList<>();
        if (image != null) {
            list.add(image);
        }
        return new TResult(list);
    }

    public static TResult of(ArrayList<TImage> images) {
        return new TResult(images != null ? images : new ArrayList<TImage>());
    }

    public ArrayList<TImage> getImages() {
        return images;
    }

    /** The first photo, or null. */
    public TImage getImage() {
        return images.isEmpty() ? null : images.get(0);
    }
}
