package com.belvivia.earth.android.notchtools.core;

/**
 * Description of the screen's notch handed to OnNotchCallBack.
 */
public class NotchProperty {
}
