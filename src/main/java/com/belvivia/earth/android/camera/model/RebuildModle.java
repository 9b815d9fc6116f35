/*
 * Write-only request body for starting a data-set build: every field has a setter and none has a
 * getter, so its values are read only by code that reads the fields directly. Numeric fields left
 * unset stay 0, and string fields left unset stay null.
 */
package com.belvivia.earth.android.camera.model;

/**
 * Request body that starts a (re)build of a data set.
 */
public class RebuildModle {
    private int geometricAccuracy;
    /**
     * Latitude and longitude are doubles here, while PictureAttr keeps them as strings.
     */
    private double latitude;
    private int locationType;
    private double longitude;
    private int mode;
    private String name;
    private int outputType;
    private String scene;
    /**
     * The shoot time is a string, and its format is left to the caller.
     */
    private String shootTime;
    private int textureQuality;
    private String type;

    public void setGeometricAccuracy(int geometricAccuracy) {
        this.geometricAccuracy = geometricAccuracy;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOutputType(int outputType) {
        this.outputType = outputType;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setShootTime(String shootTime) {
        this.shootTime = shootTime;
    }

    public void setTextureQuality(int textureQuality) {
        this.textureQuality = textureQuality;
    }

    public void setType(String type) {
        this.type = type;
    }
}
