package com.belvivia.earth.android.me.login.modle;

/**
 * EventBus message: the user logged out or the token became invalid; open screens close.
 */
public class LogoutSuccess {
}
