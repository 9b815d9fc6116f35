package com.belvivia.earth.android.work.moudle;

import java.util.List;

/**
 * One page of the models entered in an ad event.
 */
public class ModelList {
    private List<Model> contents;
    private int totalPages;

    public List<Model> getContents() {
        return contents;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
