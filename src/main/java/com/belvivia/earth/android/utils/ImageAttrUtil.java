/*
 * Reads a picture's pixel size and EXIF location into a PictureAttr in one call. getImageAttr
 * first decodes only the bounds and throws IOException when no positive size comes back. It then
 * opens the EXIF data of the same path and copies latitude, longitude and altitude as decimal text
 * when each is present.
 */
package com.belvivia.earth.android.utils;

import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import com.belvivia.earth.android.camera.model.PictureAttr;

import java.io.File;
import java.io.IOException;

/**
 * Size and EXIF position of a picture; the fields EXIF lacks stay empty. A file that cannot be
 * read as a picture throws IOException.
 */
public class ImageAttrUtil {

    public static PictureAttr getImageAttr(File file) throws IOException {
        PictureAttr attr = new PictureAttr();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth and outHeight without allocating pixels, so even a
        // large photo costs almost no memory here.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        // A file that cannot be decoded leaves the sizes not positive, so this check is what turns
        // a non-picture into an exception.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not a readable picture: " + file);
        }
        attr.setWidth(options.outWidth);
        attr.setHeight(options.outHeight);
        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
        float[] latLong = new float[2];
        if (exif.getLatLong(latLong)) {
            attr.setLatitude(String.valueOf(latLong[0]));
            attr.setLongitude(String.valueOf(latLong[1]));
        }
        // NaN as the default tells a missing altitude apart from a real 0.0 metres, which is then
        // still stored.
        double altitude = exif.getAltitude(Double.NaN);
        if (!Double.isNaN(altitude)) {
            attr.setAltitude(String.valueOf(altitude));
        }
        return attr;
    }
}
