/*
 * Serializable holder for a menu row's text and its optional left and right icon resource ids.
 */
package com.belvivia.earth.android.main.model;

import java.io.Serializable;

public class Menu implements Serializable {

    /**
     * A constructor that does not take this icon leaves it at 0.
     */
    private int leftIconResource;

    private int rightIconResource;

    private String menuName;

    public Menu(int leftIconResource, int rightIconResource, String menuName) {
        this.leftIconResource = leftIconResource;
        this.rightIconResource = rightIconResource;
        this.menuName = menuName;
    }
    /**
     * Sets only the name; both icon ids stay 0.
     */
    public Menu( String menuName) {
        this.menuName = menuName;
    }
    public Menu(int leftIconResource, String menuName) {
        this.leftIconResource = leftIconResource;
        this.menuName = menuName;
    }

    public int getLeftIconResource() {
        return leftIconResource;
    }

    public void setLeftIconResource(int leftIconResource) {
        this.leftIconResource = leftIconResource;
    }

    public int getRightIconResource() {
        return rightIconResource;
    }

    public void setRightIconResource(int rightIconResource) {
        this.rightIconResource = rightIconResource;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }
}
