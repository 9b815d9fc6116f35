/*
 * Holds one photo of a task as a Serializable bean: its file, md5, position, the remote url when
 * it was downloaded, camera attitude and distance, and flags for deleted, selected and uploaded.
 * The location has a getter but no setter, and because it is transient, a copy read back from
 * serialized form always has a null location. If attitude or distance is set to an object whose
 * class is not Serializable, writing the task throws NotSerializableException.
 */
package com.belvivia.earth.android.camera.model;

import android.location.Location;
import java.io.File;
import java.io.Serializable;

/**
 * One captured or chosen photo of a BuildingTaskModel.
 */
public class PictureModel implements Serializable {
    private CameraAttitude attitude;
    private CameraDistance distance;
    /**
     * File is Serializable, so the photo's path travels with the task.
     */
    private File file;
    /**
     * Location is Parcelable, not Serializable, so it is left out when the task is serialized.
     */
    private transient Location location;
    private String md5;
    private int position;
    /**
     * Remote url of a photo downloaded from the Wi-Fi camera.
     */
    private String strUrl;
    private boolean delete;
    private boolean selected;
    private boolean uploaded;

    public CameraAttitude getAttitude() {
        return attitude;
    }

    public void setAttitude(CameraAttitude attitude) {
        this.attitude = attitude;
    }

    public CameraDistance getDistance() {
        return distance;
    }

    public void setDistance(CameraDistance distance) {
        this.distance = distance;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public Location getLocation() {
        return location;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getStrUrl() {
        return strUrl;
    }

    public void setStrUrl(String strUrl) {
        this.strUrl = strUrl;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }
}
