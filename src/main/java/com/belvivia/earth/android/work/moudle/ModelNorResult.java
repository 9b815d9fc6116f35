package com.belvivia.earth.android.work.moudle;

/**
 * A model in the list of models that can be moved into a folder.
 */
public class ModelNorResult {
    private String coverThumb;
    private long createTime;
    private String dataSetId;
    private String name;

    public String getCoverThumb() {
        return coverThumb;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDataSetId() {
        return dataSetId;
    }

    public String getName() {
        return name;
    }
}
