/*
 * Describes one collect record linking a user to a data set. It also carries an operationCode that
 * is kept beside the record's data and left out of toString.
 */
package com.belvivia.earth.android.me.personalhomepage.bean;

import java.io.Serializable;

/**
 * 收藏
 */
public class SceneCollect implements Serializable {
     private String createTime;
     private String dataSetCollectId;
     private String dataSetId;
     private String userId;

     /**
      * Starts at -1 and keeps that value with the no-argument constructor; only the int
      * constructor or setOperationCode changes it.
      */
     private int operationCode = -1;

    /**
     * Sets only operationCode; all string fields stay null until their setters run.
     */
    public SceneCollect(int operationCode) {
        this.operationCode = operationCode;
    }
    public SceneCollect() {
    }

    public int getOperationCode() {
        return operationCode;
    }

    public void setOperationCode(int operationCode) {
        this.operationCode = operationCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDataSetCollectId() {
        return dataSetCollectId;
    }

    public void setDataSetCollectId(String dataSetCollectId) {
        this.dataSetCollectId = dataSetCollectId;
    }

    public String getDataSetId() {
        return dataSetId;
    }

    public void setDataSetId(String dataSetId) {
        this.dataSetId = dataSetId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Omits operationCode, so two objects that differ only in that value print the same.
     */
    @Override
    public String toString() {
        return "SceneCollect{" +
                "createTime='" + createTime + '\'' +
                ", dataSetCollectId='" + dataSetCollectId + '\'' +
                ", dataSetId='" + dataSetId + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }
}
