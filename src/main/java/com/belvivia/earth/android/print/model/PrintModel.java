/*
 * Serializable bundle of the user's print choices that PrintFragment fills in nextStep and hands
 * to OrderFragment.newInstance.
 */
package com.belvivia.earth.android.print.model;

import java.io.Serializable;

public class PrintModel implements Serializable {
    PrintItem size;
    /**
     * May be null when the selected type matched neither colour adapter in PrintFragment.nextStep.
     */
    PrintItem color;
    PrintItem type;
    int count;

    public PrintItem getSize() {
        return size;
    }

    public void setSize(PrintItem size) {
        this.size = size;
    }

    public PrintItem getColor() {
        return color;
    }

    public void setColor(PrintItem color) {
        this.color = color;
    }

    public PrintItem getType() {
        return type;
    }

    public void setType(PrintItem type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
