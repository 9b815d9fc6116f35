package com.belvivia.earth.android.work.moudle;

/**
 * Build state of a model. getName() is the server's string in ModelDetail.status.
 */
public enum ModelStatus {
    NONE("NONE", "未建模"),
    RUNNING("RUNNING", "建模中"),
    COMPLETED("COMPLETED", "建模成功"),
    FAILED("FAILED", "建模失败"),
    CANCELLED("CANCELLED", "取消建模");

    private final String name;
    private final String showName;

    ModelStatus(String name, String showName) {
        this.name = name;
        this.showName = showName;
    }

    public String getName() {
        return name;
    }

    public String getShowName() {
        return showName;
    }

    /**
     * The match is exact and case-sensitive. Unknown or null input returns null.
     */
    public static ModelStatus getModelStatus(String name) {
        for (ModelStatus modelStatus : values()) {
            if (modelStatus.name.equals(name)) {
                return modelStatus;
            }
        }
        return null;
    }
}
