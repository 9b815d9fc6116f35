package com.belvivia.earth.android.camera.model;

import java.io.Serializable;

/**
 * Progress of one upload-and-build task, broadcast by the upload services in an Intent extra.
 */
public class BuildTaskStatus implements Serializable {
    private StatusCode code;
    private String msg;
    /**
     * Percent, 0 to 100.
     */
    private int progress;
    /**
     * Photos uploaded so far.
     */
    private int current;
    /**
     * Photos in the task.
     */
    private int total;
    /**
     * The task's data-set id (BuildingTaskModel.getDataSitId()).
     */
    private String dataSiteId;

    public StatusCode getCode() {
        return code;
    }

    public void setCode(StatusCode code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getDataSiteId() {
        return dataSiteId;
    }

    public void setDataSiteId(String dataSiteId) {
        this.dataSiteId = dataSiteId;
    }

    public BuildTaskStatus(StatusCode code, String msg, int progress) {
        this.code = code;
        this.msg = msg;
        this.progress = progress;
    }

    /**
     * Callers store ordinal() in ModelDetail.uploadState, so the order of the constants is fixed.
     */
    public enum StatusCode {
        INIT, START_UPLOAD, UPLOADING, UPLOAD_FINISH, COMPLETE, ERROR, TOKEN_ERROR, GP_ERROR, CANCEL, INTERRUPT
    }
}
