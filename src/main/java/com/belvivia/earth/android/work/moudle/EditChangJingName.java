/*
 * Carries the new name of a scene and its ModelDetail; both are set after construction.
 */
package com.belvivia.earth.android.work.moudle;

/**
 * EventBus message: a scene was renamed.
 */
public class EditChangJingName {
    private String name;
    private ModelDetail changJingDetail;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setChangJingDetail(ModelDetail changJingDetail) {
        this.changJingDetail = changJingDetail;
    }
}
