/*
 * Serializable value object carrying identifiers, a region and bucket, credential strings, three
 * long timestamps and a sequence number. It offers getters only, so no method of the class changes
 * a field once an instance exists. Unfilled strings read as null, and the times and sequence
 * number read as 0.
 */
package com.belvivia.earth.android.camera.model;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, the serialization runtime computes one from the class shape,
 * so adding or removing fields stops older streams from reading back.
 */
public class QCloudModel implements Serializable {

    private String dataSpaceTypeEnum;
    private String userId;
    private String spaceId;
    private String bizId;
    private String dataType;
    private String storageType;
    /**
     * These zero initializers mean an unfilled time reads as 0 rather than as a marker value.
     */
    private long applyTime = 0;
    private long createTime = 0;
    private long expireTime = 0;
    private int sequenceId = 0;

    private String region;
    private String bucket;
    private String sessionToken;
    private String accessKey;
    private String secretKey;
    private String storeKey;

    public String getAccessKey() {
        return accessKey;
    }

    public String getBizId() {
        return bizId;
    }

    public long getApplyTime() {
        return applyTime;
    }

    public String getBucket() {
        return bucket;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDataSpaceTypeEnum() {
        return dataSpaceTypeEnum;
    }

    public String getDataType() {
        return dataType;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getRegion() {
        return region;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public int getSequenceId() {
        return sequenceId;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public String getSpaceId() {
        return spaceId;
    }

    public String getStorageType() {
        return storageType;
    }

    public String getStoreKey() {
        return storeKey;
    }

    public String getUserId() {
        return userId;
    }
}
