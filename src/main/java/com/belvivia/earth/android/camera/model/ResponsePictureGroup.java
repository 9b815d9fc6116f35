/*
 * Mutable bean for one picture group's fields, with a getter and setter per field and no logic,
 * validation or copying. Unset fields keep Java defaults: null for the strings, and 0 for the
 * counts, the pixel total and remove.
 */
package com.belvivia.earth.android.camera.model;

public class ResponsePictureGroup {

    /**
     * createTime is kept as a String; nothing here parses it or checks its format.
     */
    private String createTime;
    private String dataSetId;
    private int locationAmount;
    private String name;
    private int photoAmount;
    private String photoGroupId;
    /**
     * pixelTotal is a long while the other counts are int, so it can hold values above 2147483647.
     */
    private long pixelTotal;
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

    public long getPixelTotal() {
        return pixelTotal;
    }

    public void setPixelTotal(long pixelTotal) {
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
