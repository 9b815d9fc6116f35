package com.belvivia.earth.android.widget.popupwindow.model;

/**
 * An item of a popup or bottom menu.
 */
public class CommonMenu {
    private String name;
    private int id;
    /**
     * Drawable at the left, or 0 for none.
     */
    private int leftIconResource;
    /**
     * Drawable at the right, or 0 for none.
     */
    private int rightIconResource;
    /**
     * Text color, or 0 for the default.
     */
    private int textColor;

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public int getLeftIconResource() {
        return leftIconResource;
    }

    public int getRightIconResource() {
        return rightIconResource;
    }

    public int getTextColor() {
        return textColor;
    }

    public CommonMenu(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public CommonMenu(String name, int id, int leftIconResource) {
        this.name = name;
        this.id = id;
        this.leftIconResource = leftIconResource;
    }
}
