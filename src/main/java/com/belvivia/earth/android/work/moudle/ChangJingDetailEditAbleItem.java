package com.belvivia.earth.android.work.moudle;

/**
 * One row of the editable scene-detail list: label, value and an optional right icon.
 */
public class ChangJingDetailEditAbleItem {
    private String name;
    private String value;
    /**
     * Drawable at the row's right, or 0 for none.
     */
    private int rightIconResource;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getRightIconResource() {
        return rightIconResource;
    }

    public void setRightIconResource(int rightIconResource) {
        this.rightIconResource = rightIconResource;
    }
}
