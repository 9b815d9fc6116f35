/*
 * Describes one like on a three-dimensional data set, naming the user, the data set and the like
 * record. An operationCode is kept beside this data but left out of toString.
 */
package com.belvivia.earth.android.me.personalhomepage.bean;

import java.io.Serializable;

/**
 * 三维相关的点赞
 */
public class SceneThumb implements Serializable {
     private String createTime;
     private String dataSetId;
     private String dataSetLikeId;
     private String userId;

     /**
      * Defaults to -1; the no-argument constructor leaves it there, while the int constructor or
      * setOperationCode replaces it.
      */
     private int operationCode = -1;
    /**
     * Leaves createTime, dataSetId, dataSetLikeId and userId null.
     */
    public SceneThumb(int operationCode) {
        this.operationCode = operationCode;
    }
    public SceneThumb() {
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

    public String getDataSetId() {
        return dataSetId;
    }

    public void setDataSetId(String dataSetId) {
        this.dataSetId = dataSetId;
    }

    public String getDataSetLikeId() {
        return dataSetLikeId;
    }

    public void setDataSetLikeId(String dataSetLikeId) {
        this.dataSetLikeId = dataSetLikeId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Prints the four string fields only; operationCode never appears in the output.
     */
    @Override
    public String toString() {
        return "SceneThumb{" +
                "createTime='" + createTime + '\'' +
                ", dataSetId='" + dataSetId + '\'' +
                ", dataSetLikeId='" + dataSetLikeId + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }

}
