/*
 * Holds one system message: its record id, title, name, HTML body, read flag and update time, with
 * getters only. Because it implements Serializable, an instance can be put whole into an Intent or
 * Bundle and read back as the same type.
 */
package com.belvivia.earth.android.work.moudle;

import java.io.Serializable;

/**
 * A system message to the user.
 */
public class MessageBean implements Serializable {
    private String websiteRecordId;
    private String title;
    private String name;
    /**
     * The message body, in HTML.
     */
    private String message;
    /**
     * 0 unread, 1 read.
     */
    private int readStatus;
    /**
     * "yyyy-MM-dd HH:mm:ss".
     */
    private String updateTime;

    public String getWebsiteRecordId() {
        return websiteRecordId;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getMessage() {
        return message;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
