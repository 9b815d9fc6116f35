package com.belvivia.earth.android.work.moudle;

import java.io.Serializable;

/**
 * A share link of a model, as created and as listed.
 */
public class ShareInfo implements Serializable {
    private String dataSetId;
    private String dataSetShareId;
    /**
     * How long the link stays valid, in seconds.
     */
    private int expireSecond;
    /**
     * When the link expires, in milliseconds.
     */
    private long expireTime;
    /**
     * The share key in the link.
     */
    private String flag;
    private String headline;
    /**
     * 0 when viewers may load the model (the 加载 switch on), else 1; watermark likewise 0 when on.
     */
    private int load;
    private String name;
    private String password;
    private String source;
    /**
     * 1 valid, 2 expired.
     */
    private int status;
    private int type;
    private int viewTimes;
    private int watermark;

    public String getDataSetId() {
        return dataSetId;
    }

    public void setDataSetId(String dataSetId) {
        this.dataSetId = dataSetId;
    }

    public String getDataSetShareId() {
        return dataSetShareId;
    }

    public int getExpireSecond() {
        return expireSecond;
    }

    public void setExpireSecond(int expireSecond) {
        this.expireSecond = expireSecond;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getFlag() {
        return flag;
    }

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public int getLoad() {
        return load;
    }

    public void setLoad(int load) {
        this.load = load;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getViewTimes() {
        return viewTimes;
    }

    public int getWatermark() {
        return watermark;
    }

    public void setWatermark(int watermark) {
        this.watermark = watermark;
    }
}
