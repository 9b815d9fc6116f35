/*
 * Lists industry categories, each with a numeric code and a Chinese display label. Codes 0 to 10
 * follow declaration order, so every code equals its constant's ordinal.
 */
package com.belvivia.earth.android.me.login.modle;

public enum IndustryType {
    FREELANCE(0,"自由职业者"),LITERATURE(1,"文博"),CONSTRUCTION_DESIGN(2,"建设设计"),EDUCATION(3,"教育"),E_COMMERCE_RETAIL(4,"电商零售"),SURVEYING_INSTITUTE(5,"测绘"),PHOTOVOLTAIC(6,"光伏"),
    CONSTRUCTION_MANAGEMENT(7,"施工管理"),FIRE_EMERGENCY(8,"消防应急"),NATURAL_RESOURCES(9,"自然资源"),OTHER(10,"其他");
    public int code;
    public String value;
    IndustryType(int code, String value) {
        this.code = code;
        this.value = value;
    }

    public int getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }
}
