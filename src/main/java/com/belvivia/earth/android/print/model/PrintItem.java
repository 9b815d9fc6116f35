/*
 * One enum for three kinds of print option: sizes, processes and colours, each carrying a display
 * name and, for processes and colours, a drawable.
 */
package com.belvivia.earth.android.print.model;

import com.belvivia.earth.android.R;

public enum PrintItem {
    SIZE_10("100"),
    SIZE_20("200"),
    SIZE_30("300"),

    TYPE_FDM("FDM", R.drawable.img_print_type_fdm),
    TYPE_GGH("光固化", R.drawable.img_print_type_ggh),

    COLOR_WHITE("白色", R.drawable.ic_print_color_white),
    COLOR_WHITE_TRANSPRANT("白色半透明", R.drawable.ic_print_color_white_transprant),
    COLOR_RED("红色", R.drawable.ic_print_color_red),
    COLOR_BLUE("蓝色", R.drawable.ic_print_color_blue),
    COLOR_BLUE_TRANSPRANT("蓝色半透明", R.drawable.ic_print_color_blue_transparant);
    private String name;
    private int imageResource;

    /**
     * Used by the size entries, which leave imageResource at 0.
     */
    PrintItem(String name) {
        this.name = name;
    }

    PrintItem(String name, int imageResource) {
        this.name = name;
        this.imageResource = imageResource;
    }

    public String getName() {
        return name;
    }

    /**
     * The setters change the shared enum constants themselves, so a change is seen everywhere that
     * constant is used for the rest of the process.
     */
    public void setName(String name) {
        this.name = name;
    }

    public int getImageResource() {
        return imageResource;
    }

    public void setImageResource(int imageResource) {
        this.imageResource = imageResource;
    }
}
