/*
 * Bundle keys and origin codes shared by registration and the code-input screen.
 */
package com.belvivia.earth.android.me.login;

public interface FragmentConstants {
    String KEY_NICK_NAME ="nickName";
    String KEY_PHONE_NO ="phone_no";
    String KEY_FROM = "key_from";

    int FROM_REGIST = 1001;//注册
    int FROM_LOGIN = 1002;//登录
}
