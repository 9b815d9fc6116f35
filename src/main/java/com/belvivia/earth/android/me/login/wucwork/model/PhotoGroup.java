/*
 * Serializable data holder for one photo group, carrying its data set id, with plain getters and
 * setters and no logic. Counts are ints, while the ids, the creation time and pixelTotal are
 * strings, so any arithmetic on pixelTotal needs parsing by the caller.
 */
package com.belvivia.earth.android.me.login.wucwork.model;

import java.io.Serializable;

/**
 * 数据集合类
 */
public class PhotoGroup implements Serializable {
    private String createTime;
    private String dataSetId;
    /**
     * locationAmount and photoAmount are plain ints that stay 0 until set, and nothing here keeps
     * them in step with any other data.
     */
    private int locationAmount;
    private String name;
    private int photoAmount;
    private String photoGroupId;
    private String pixelTotal;
    /**
     * remove is stored as a raw int, and no allowed values are enforced here.
     */
    private int remove;
    private String userId;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDataSetId() {
        return dataSetId;
    }

    public void setDataSetId(String dataSetId) {
        this.dataSetId = dataSetId;
    }

    public int getLocationAmount() {
        return locationAmount;
    }

    public void setLocationAmount(int locationAmount) {
        this.locationAmount = locationAmount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPhotoAmount() {
        return photoAmount;
    }

    public void setPhotoAmount(int photoAmount) {
        this.photoAmount = photoAmount;
    }

    public String getPhotoGroupId() {
        return photoGroupId;
    }

    public void setPhotoGroupId(String photoGroupId) {
        this.photoGroupId = photoGroupId;
    }

    public String getPixelTotal() {
        return pixelTotal;
    }

    public void setPixelTotal(String pixelTotal) {
        this.pixelTotal = pixelTotal;
    }

    public int getRemove() {
        return remove;
    }

    public void setRemove(int remove) {
        this.remove = remove;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
