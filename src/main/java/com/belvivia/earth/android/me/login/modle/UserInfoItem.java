package com.belvivia.earth.android.me.login.modle;

/**
 * One row of the profile screen: a label and its value.
 */
public class UserInfoItem {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
