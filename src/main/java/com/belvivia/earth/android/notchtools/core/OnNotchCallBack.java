package com.belvivia.earth.android.notchtools.core;

/**
 * 刘海回调
 */
public interface OnNotchCallBack {


    /**
     * Notch property callback.
     *
     * @param notchProperty NotchProperty.
     */
    void onNotchPropertyCallback(NotchProperty notchProperty);
}
