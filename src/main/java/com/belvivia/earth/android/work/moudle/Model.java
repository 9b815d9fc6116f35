package com.belvivia.earth.android.work.moudle;

/**
 * A model entered in an ad event, with the state of its review.
 */
public class Model {
    /**
     * Review state of the entry in the event, an ApplyStatus value.
     */
    private int applyStatus;
    private ModelDetail dataSetDTO;
    /**
     * Why the review rejected the entry.
     */
    private String remark;

    public int getApplyStatus() {
        return applyStatus;
    }

    public ModelDetail getDataSetDTO() {
        return dataSetDTO;
    }

    public String getRemark() {
        return remark;
    }
}
