/*
 * Lists three view-permission states, each pairing the name used for string matching with a
 * display label, and maps incoming strings back to a constant.
 */
package com.belvivia.earth.android.work.moudle;

public enum ViewPermission {
    PUBLIC("PUBLIC", "公开"),
    PRIVATE("PRIVATE", "私有"),
    PERSONAL("PERSONAL", "创建模型的默认状态");
    private String name;
    private String showName;

    ViewPermission(String name, String showName) {
        this.name = name;
        this.showName = showName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    /**
     * Checks the input against each constant's current name in turn. It returns null for null or
     * any other unmatched string, such as lowercase "public". Because setName changes the shared
     * constant, a rename also changes what this lookup matches.
     */
    public static ViewPermission getViewPermission(String viewPermission) {
        if (PUBLIC.getName().equals(viewPermission)) {
            return PUBLIC;
        } else if (PRIVATE.getName().equals(viewPermission)) {
            return PRIVATE;
        } else if (PERSONAL.getName().equals(viewPermission)) {
            return PERSONAL;
        }
        return null;
    }
}
