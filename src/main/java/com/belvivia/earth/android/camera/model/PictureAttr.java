/*
 * Mutable bean of one photo's attributes for the upload-complete request: altitude, latitude and
 * longitude as strings, pixel width and height as ints, and md5, name and size as strings. md5,
 * name and size have setters but no getters, so only code that reads the fields directly, such as
 * a field-based serializer, can see them.
 */
package com.belvivia.earth.android.camera.model;

/**
 * Attributes of one photo sent with the upload-complete request.
 */
public class PictureAttr {
    private String altitude;
    private int height;
    private String latitude;
    private String longitude;
    private int width;
    private String md5;
    private String name;
    /**
     * Unlike width and height, the size is kept as a string, so the caller decides its format.
     */
    private String size;

    public String getAltitude() {
        return altitude;
    }

    public void setAltitude(String altitude) {
        this.altitude = altitude;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
