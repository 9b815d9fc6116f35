package com.belvivia.earth.android.work;

/**
 * A scene or project in the dustbin.
 */
public class DustbinModelData {
    private String cover;
    /**
     * Id of the removed scene or project, a number in string form.
     */
    private String dashboardDataId;
    /**
     * 1 scene, 2 project.
     */
    private Integer dashboardDataType;
    private String name;
    /**
     * When it was moved to the dustbin, in milliseconds.
     */
    private long removeTime;
    /**
     * Checked in the dustbin list; local only.
     */
    private transient boolean select;

    public String getCover() {
        return cover;
    }

    public String getDashboardDataId() {
        return dashboardDataId;
    }

    public Integer getDashboardDataType() {
        return dashboardDataType;
    }

    public String getName() {
        return name;
    }

    public long getRemoveTime() {
        return removeTime;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
