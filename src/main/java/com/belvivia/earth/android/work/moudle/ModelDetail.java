package com.belvivia.earth.android.work.moudle;

import com.belvivia.earth.android.main.model_dir.model.ModelDataBase;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * A model (data set) or, in folder listings, a folder. Serializable because it travels in Intents and Bundles.
 */
public class ModelDetail extends ModelDataBase implements Serializable {
    /**
     * An ApplyStatus value.
     */
    private int applyStatus;
    /**
     * The owner's avatar.
     */
    private String avatar;
    private String city;
    private int collectNum;
    private int commentNum;
    /**
     * 0, 1 or 2, as chosen when publishing.
     */
    private int copyright;
    private String cover;
    private String coverThumb;
    private long createTime;
    /**
     * The viewer's collect record of this model, "0" when none.
     */
    private String dataSetCollectId;
    private String dataSetId;
    /**
     * The viewer's like record of this model, "0" when none.
     */
    private String dataSetLikeId;
    private List<SceneDesPhoto> desPhotos;
    private String description;
    private String district;
    /**
     * Why the review rejected the model.
     */
    private String dspaRemark;
    /**
     * Build time in milliseconds.
     */
    private long elapsedTime;
    /**
     * 0 for a folder row, 1 for a data set.
     */
    private int fileType;
    private Integer folderId;
    private String folderName;
    /**
     * GP the build cost.
     */
    private String gpVal;
    /**
     * The ModelTag id.
     */
    private int label;
    private int likeNum;
    /**
     * The owner's member level.
     */
    private int memberLevel;
    private String modelId;
    private String name;
    /**
     * The owner's nickname.
     */
    private String nickname;
    /**
     * Parent folder of a folder row; null or 0 for the root.
     */
    private Integer parentId;
    private int photoAmount;
    /**
     * Build progress in percent.
     */
    private double progress;
    private String province;
    private long publishTime;
    private long shootTime;
    private String siteId;
    /**
     * 1 when the owner starred the model, else 0.
     */
    private int star;
    /**
     * A ModelStatus name.
     */
    private String status;
    /**
     * Local upload progress in percent; not sent by the server.
     */
    private int uploadProgress;
    /**
     * ordinal() of the local BuildTaskStatus.StatusCode; not sent by the server.
     */
    private int uploadState;
    /**
     * The owner.
     */
    private String userId;
    /**
     * A ViewPermission name.
     */
    private String viewPermission;
    private int viewTimes;
    private boolean allowPrint;
    /**
     * True for a folder row.
     */
    private boolean folder;
    @SerializedName(value = "public", alternate = {"isPublic"})
    private boolean isPublic;
    private boolean showLocation;

    public int getApplyStatus() {
        return applyStatus;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCity() {
        return city;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public int getCopyright() {
        return copyright;
    }

    public String getCover() {
        return cover;
    }

    public String getCoverThumb() {
        return coverThumb;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDataSetCollectId() {
        return dataSetCollectId;
    }

    public String getDataSetId() {
        return dataSetId;
    }

    public void setDataSetId(String dataSetId) {
        this.dataSetId = dataSetId;
    }

    public String getDataSetLikeId() {
        return dataSetLikeId;
    }

    public List<SceneDesPhoto> getDesPhotos() {
        return desPhotos;
    }

    public void setDesPhotos(List<SceneDesPhoto> desPhotos) {
        this.desPhotos = desPhotos;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDistrict() {
        return district;
    }

    public String getDspaRemark() {
        return dspaRemark;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public Integer getFolderId() {
        return folderId;
    }

    public void setFolderId(Integer folderId) {
        this.folderId = folderId;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getGpVal() {
        return gpVal;
    }

    public int getLabel() {
        return label;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public String getModelId() {
        return modelId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public Integer getParentId() {
        return parentId;
    }

    public int getPhotoAmount() {
        return photoAmount;
    }

    public double getProgress() {
        return progress;
    }

    public String getProvince() {
        return province;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public long getShootTime() {
        return shootTime;
    }

    public void setShootTime(long shootTime) {
        this.shootTime = shootTime;
    }

    public String getSiteId() {
        return siteId;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getUploadProgress() {
        return uploadProgress;
    }

    public void setUploadProgress(int uploadProgress) {
        this.uploadProgress = uploadProgress;
    }

    public int getUploadState() {
        return uploadState;
    }

    public void setUploadState(int uploadState) {
        this.uploadState = uploadState;
    }

    public String getUserId() {
        return userId;
    }

    public String getViewPermission() {
        return viewPermission;
    }

    public int getViewTimes() {
        return viewTimes;
    }

    public boolean isAllowPrint() {
        return allowPrint;
    }

    public boolean isFolder() {
        return folder;
    }

    public boolean isShowLocation() {
        return showLocation;
    }

    public void setLabel(Integer label) {
        this.label = label == null ? 0 : label;
    }

    public boolean isPublic() {
        return isPublic;
    }

    /**
     * 1 shows the model's place, 0 hides it.
     */
    public void setShowLocation(int flag) {
        this.showLocation = flag == 1;
    }
}
