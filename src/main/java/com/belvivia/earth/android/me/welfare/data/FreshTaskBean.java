package com.belvivia.earth.android.me.welfare.data;

/**
 * A newcomer task of the welfare centre.
 */
public class FreshTaskBean {
    /**
     * Drawable of the task's icon.
     */
    private int resId;
    private String taskName;
    /**
     * The reward as shown, e.g. "+50GP".
     */
    private String taskGPValue;
    /**
     * The ResOriginType value a BenefitsRecord carries once the task is done.
     */
    private int benefitsType;
    private boolean done;

    public int getResId() {
        return resId;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getTaskGPValue() {
        return taskGPValue;
    }

    public int getBenefitsType() {
        return benefitsType;
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public FreshTaskBean(int resId, String taskName, String taskGPValue, int benefitsType) {
        this.resId = resId;
        this.taskName = taskName;
        this.taskGPValue = taskGPValue;
        this.benefitsType = benefitsType;
    }
}
