/*
 * Serializable data holder for one sign-in record, with plain getters and setters and no logic;
 * nothing here validates or computes a field.
 */
package com.belvivia.earth.android.me.login.wucwork.model;

import java.io.Serializable;

/**
 * 签到记录
 */
public class LiveSign implements Serializable {
    private int accumulate;
    /**
     * Both createTime and signTime are kept as raw strings; this class neither parses nor checks
     * their format.
     */
    private String createTime;
    /**
     * signRecordId is an int while userId is a String.
     */
    private int signRecordId;
    private String signTime;
    private String userId;

    public int getAccumulate() {
        return accumulate;
    }

    public void setAccumulate(int accumulate) {
        this.accumulate = accumulate;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getSignRecordId() {
        return signRecordId;
    }

    public void setSignRecordId(int signRecordId) {
        this.signRecordId = signRecordId;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
