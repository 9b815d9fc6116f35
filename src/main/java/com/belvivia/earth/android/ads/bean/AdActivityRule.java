package com.belvivia.earth.android.ads.bean;

import java.util.List;

/**
 * One block of an event's rules: a title and its lines.
 */
public class AdActivityRule {
    private String title;
    /**
     * The rule's lines.
     */
    private List<String> desLists;

    public String getTitle() {
        return title;
    }

    public List<String> getDesLists() {
        return desLists;
    }
}
