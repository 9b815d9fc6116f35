package com.belvivia.earth.android.main.model_dir.model;

import java.util.List;

/**
 * Request body naming the data sets to move into a folder.
 */
public class DataSetIdsGetFrom {
    private List<String> dataSetIds;

    public void setDataSetIds(List<String> dataSetIds) {
        this.dataSetIds = dataSetIds;
    }
}
