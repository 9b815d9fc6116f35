package com.belvivia.earth.android.work.moudle;

/**
 * One option of a workspace filter menu, with the search values it applies. Also posted on EventBus when chosen.
 */
public class WordSpaceFilterTag {
    private String name;
    private String id;
    /**
     * ModelStatus names, comma-separated; null for any.
     */
    private String status;
    /**
     * ApplyStatus values or view permissions, comma-separated; null for any.
     */
    private String applyStatus;
    /**
     * Sort column.
     */
    private String column;
    private boolean asc;
    /**
     * "1" scenes, "0" projects; null for both.
     */
    private String dashboardDataType;

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getColumn() {
        return column;
    }

    public void setColumn(String column) {
        this.column = column;
    }

    public boolean isAsc() {
        return asc;
    }

    public void setAsc(boolean asc) {
        this.asc = asc;
    }

    public void setDashboardDataType(String dashboardDataType) {
        this.dashboardDataType = dashboardDataType;
    }

    public WordSpaceFilterTag(String name, String id) {
        this.name = name;
        this.id = id;
    }
}
