/*
 * Empty subclass of LoginCheckActivity that adds no behavior of its own.
 */
package com.belvivia.earth.android.me.login;

import com.belvivia.earth.android.base.activity.LoginCheckActivity;

public class EditUserInfoBaseActivity extends LoginCheckActivity {

}
