/*
 * Holds one capture-and-upload task as a Serializable bean: its photo list, cache directory name
 * and full path, upload position, server data-set id and photo group. Every field has a getter,
 * and all but totalGPValue and error have setters, so those two keep their defaults of 0 and false
 * unless set by other means. The add method appends one photo and creates the list first if it is
 * null. Because the whole object is serialized into Intent extras, every non-transient field type,
 * including PictureModel, must stay Serializable.
 */
package com.belvivia.earth.android.camera.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One local capture-and-upload task: its photos, cache directory, server data-set id and photo group.
 * Travels between the camera screens and the upload services in Intent extras.
 */
public class BuildingTaskModel implements Serializable {
    private String cacheDirName;
    private String cacheFullPath;
    /**
     * This is a position in pictureList kept by the upload code, and nothing in this class checks
     * it against the list size.
     */
    private int currentUploadIndex;
    private String dataSitId;
    private String groupId;
    private String groupName;
    /**
     * TakePictureModel.index() of the capture mode.
     */
    private int model;
    /**
     * Starts empty rather than null, so getPictureList returns a usable list unless
     * setPictureList(null) was called.
     */
    private List<PictureModel> pictureList = new ArrayList<>();
    private long totalGPValue;
    private boolean autoRebuilding;
    private boolean error;

    public String getCacheDirName() {
        return cacheDirName;
    }

    public void setCacheDirName(String cacheDirName) {
        this.cacheDirName = cacheDirName;
    }

    public String getCacheFullPath() {
        return cacheFullPath;
    }

    public void setCacheFullPath(String cacheFullPath) {
        this.cacheFullPath = cacheFullPath;
    }

    public int getCurrentUploadIndex() {
        return currentUploadIndex;
    }

    public void setCurrentUploadIndex(int currentUploadIndex) {
        this.currentUploadIndex = currentUploadIndex;
    }

    public String getDataSitId() {
        return dataSitId;
    }

    public void setDataSitId(String dataSitId) {
        this.dataSitId = dataSitId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public List<PictureModel> getPictureList() {
        return pictureList;
    }

    /**
     * Stores the caller's list object itself, so the caller's later changes show up in this task,
     * and add appends to that same list.
     */
    public void setPictureList(List<PictureModel> pictureList) {
        this.pictureList = pictureList;
    }

    public long getTotalGPValue() {
        return totalGPValue;
    }

    public boolean isAutoRebuilding() {
        return autoRebuilding;
    }

    public void setAutoRebuilding(boolean autoRebuilding) {
        this.autoRebuilding = autoRebuilding;
    }

    public boolean isError() {
        return error;
    }

    public void add(PictureModel pictureModel) {
        // Recreates the list so that add still works after setPictureList(null).
        if (pictureList == null) {
            pictureList = new ArrayList<>();
        }
        pictureList.add(pictureModel);
    }
}
