package com.belvivia.earth.android.me.login.modle;

/**
 * EventBus message: a field of the user's profile was saved, so the Me page reloads it.
 */
public class EditUserInfoNameSuccess {
}
