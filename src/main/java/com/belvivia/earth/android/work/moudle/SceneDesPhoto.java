/*
 * Holds one dataset photo record as plain string fields that setters fill and getters return with
 * no checks, so any field may be null. Only the photo id, dataset id and url define identity, and
 * equals and hashCode use exactly those three together.
 */
package com.belvivia.earth.android.work.moudle;

import java.io.Serializable;
import java.util.Objects;

public class SceneDesPhoto implements Serializable {
    //创建时间 Create time
    private String createTime;
    //数据集照片 dataset photo Id
    private String dataSetDesPhotoId;
    //数据集Id dataset Id
    private String dataSetId;
    // 照片名称 photo name
    private String photoName;
    //存储key Storage key
    private String storeKey;
    //存储URL Storage URL
    private String url;
    // 存储缩略图地址 Storage thumbnail address
    private String urlThumb;

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setDataSetDesPhotoId(String dataSetDesPhotoId) {
        this.dataSetDesPhotoId = dataSetDesPhotoId;
    }

    public String getDataSetDesPhotoId() {
        return dataSetDesPhotoId;
    }

    public void setDataSetId(String dataSetId) {
        this.dataSetId = dataSetId;
    }

    public String getDataSetId() {
        return dataSetId;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public String getPhotoName() {
        return photoName;
    }

    public void setStoreKey(String storeKey) {
        this.storeKey = storeKey;
    }

    public String getStoreKey() {
        return storeKey;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrlThumb(String urlThumb) {
        this.urlThumb = urlThumb;
    }

    public String getUrlThumb() {
        return urlThumb;
    }

    @Override
    public String toString() {
        return "SceneDesPhoto{" +
                "createTime='" + createTime + '\'' +
                ", dataSetDesPhotoId='" + dataSetDesPhotoId + '\'' +
                ", dataSetId='" + dataSetId + '\'' +
                ", photoName='" + photoName + '\'' +
                ", storeKey='" + storeKey + '\'' +
                ", url='" + url + '\'' +
                ", urlThumb='" + urlThumb + '\'' +
                '}';
    }

    /**
     * Records are equal when photo id, dataset id and url all match, with null matching null
     * through Objects.equals. For example, two records with the same three values but different
     * names or thumbnails are equal, so a HashSet keeps just one of them.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        // Using getClass instead of instanceof means a subclass instance never equals a plain
        // SceneDesPhoto, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;

        SceneDesPhoto photo = (SceneDesPhoto) o;

        return Objects.equals(dataSetDesPhotoId, photo.dataSetDesPhotoId)
                && Objects.equals(dataSetId, photo.dataSetId)
                && Objects.equals(url, photo.url);
    }

    /**
     * Hashes the same three fields that equals compares. If equals gains or drops a field, change
     * this list with it, or hash-based collections will fail to find entries.
     */
    @Override
    public int hashCode() {
        return Objects.hash(dataSetDesPhotoId, dataSetId, url);
    }
}
