package com.belvivia.earth.android.widget.filterview.bean;

/**
 * One option of a filter menu.
 */
public class FilterItem {
    private String name;

    public String getName() {
        return name;
    }

    public FilterItem(String name) {
        this.name = name;
    }
}
