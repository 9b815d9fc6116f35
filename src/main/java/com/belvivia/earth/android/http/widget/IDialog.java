/*
 * Enumerates the three loading-dialog modes, each described beside its constant.
 */
package com.belvivia.earth.android.http.widget;

public enum IDialog {
    //没有对话框
    UN_LOADING,
    //正常可消失对话框
    NORMAL_LOADING,
    //不可消失对话框
    FORBID_LOADING
}
