package com.belvivia.earth.android.work.moudle;

import java.util.List;

/**
 * One group of the workspace filter bar and its options.
 */
public class WorkSpaceFilter {
    private int id;
    private String name;
    /**
     * Shown on the filter bar.
     */
    private String showName;
    /**
     * Name of the chosen tag.
     */
    private String selectName;
    private List<WordSpaceFilterTag> tags;

    public void setId(int id) {
        this.id = id;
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

    public String getSelectName() {
        return selectName;
    }

    public void setSelectName(String selectName) {
        this.selectName = selectName;
    }

    public List<WordSpaceFilterTag> getTags() {
        return tags;
    }

    public void setTags(List<WordSpaceFilterTag> tags) {
        this.tags = tags;
    }
}
