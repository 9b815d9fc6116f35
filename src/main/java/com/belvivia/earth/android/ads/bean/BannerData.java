/*
 * Carries the fields of one banner entry as plain private fields with getters and setters; it has
 * no logic of its own.
 */
package com.belvivia.earth.android.ads.bean;

public class BannerData {
    private long id;
    private String name;
    /**
     * Kept as an int; no code shown here reads or sets it.
     */
    private int kv_type;
    /**
     * Start and end times are kept as raw strings; nothing in this class parses or checks them.
     */
    private String start_time;
    private String end_time;
    private String channel_ids;
    private int rate;
    /**
     * These two flags are ints, not booleans; this class puts no limit on their values.
     */
    private int can_close;
    private int can_show;
    private String ad_link;
    /**
     * The only field besides id that AdActivityActivity sets. It gets the activity's mobile
     * description picture, or stays null when no activity is cached.
     */
    private String kv_pic;
    private String mark;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getKv_type() {
        return kv_type;
    }

    public void setKv_type(int kv_type) {
        this.kv_type = kv_type;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getChannel_ids() {
        return channel_ids;
    }

    public void setChannel_ids(String channel_ids) {
        this.channel_ids = channel_ids;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public int getCan_close() {
        return can_close;
    }

    public void setCan_close(int can_close) {
        this.can_close = can_close;
    }

    public int getCan_show() {
        return can_show;
    }

    public void setCan_show(int can_show) {
        this.can_show = can_show;
    }

    public String getAd_link() {
        return ad_link;
    }

    public void setAd_link(String ad_link) {
        this.ad_link = ad_link;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getKv_pic() {
        return kv_pic;
    }

    public void setKv_pic(String kv_pic) {
        this.kv_pic = kv_pic;
    }
}
