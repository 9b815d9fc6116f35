package com.belvivia.earth.android.me.login.modle;

/**
 * EventBus message: the user's info changed, so the profile screen reloads it.
 */
public class UserInfoUpdateMsg {
}
