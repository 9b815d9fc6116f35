package com.belvivia.earth.android.ads.bean;

import java.io.Serializable;

/**
 * A marketing event that models can be entered in. Serializable because it travels in Bundles.
 */
public class AdActivity implements Serializable {
    private String eventId;
    private String name;
    /**
     * Short name, shown on buttons and labels.
     */
    private String nameSimple;
    private String description;
    /**
     * Milliseconds.
     */
    private long startTime;
    /**
     * Milliseconds.
     */
    private long endTime;
    /**
     * 0 running, 1 ended.
     */
    private int status;
    /**
     * 1 when the event is shown.
     */
    private int publish;
    private String mobileBannerBig;
    private String mobileBannerSmall;
    private String mobileDesPicture;
    /**
     * JSON text of the rules, a list of AdActivityRule.
     */
    private String info;
    private Rules rules;

    public String getEventId() {
        return eventId;
    }

    public String getName() {
        return name;
    }

    public String getNameSimple() {
        return nameSimple;
    }

    public String getDescription() {
        return description;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getStatus() {
        return status;
    }

    public int getPublish() {
        return publish;
    }

    public String getMobileBannerBig() {
        return mobileBannerBig;
    }

    public String getMobileBannerSmall() {
        return mobileBannerSmall;
    }

    public String getMobileDesPicture() {
        return mobileDesPicture;
    }

    public String getInfo() {
        return info;
    }

    public Rules getRules() {
        return rules;
    }

    /**
     * What models the event accepts.
     */
    public static class Rules implements Serializable {
        /**
         * Capture scene the models must have, e.g. "NEAR"; empty for any.
         */
        private String scene;

        public String getScene() {
            return scene;
        }
    }
}
