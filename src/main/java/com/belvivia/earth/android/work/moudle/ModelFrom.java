package com.belvivia.earth.android.work.moudle;

/**
 * Where a model screen was opened from: the workspace, the model square or the collections.
 */
public enum ModelFrom {
    WORK_SPACE(0),
    MODEL_SQUARE(1),
    MY_COLLECT(2);

    private final int value;

    ModelFrom(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
