/*
 * Exposes one public constant string, phoneNo, for other classes to read.
 */
package com.belvivia.earth.android.setting.modle;

public class CustomerServicesConfig {
    public static final String phoneNo = "13000000000";
}
