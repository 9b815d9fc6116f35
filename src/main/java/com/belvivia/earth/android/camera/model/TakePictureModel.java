package com.belvivia.earth.android.camera.model;

/**
 * Capture mode: free-hand around the object, or the object on a turntable. index() is stored in
 * BuildingTaskModel.model and sent as the build mode.
 */
public enum TakePictureModel {
    COMMON(1),
    WHEEL(2);

    private final int index;

    TakePictureModel(int index) {
        this.index = index;
    }

    public int index() {
        return index;
    }
}
