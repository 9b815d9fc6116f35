package com.belvivia.earth.android.base.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.belvivia.earth.android.notchtools.NotchTools;

/**
 * Full-screen screens of the login and start-up flow. HttpSubscriber never shows the logout
 * dialog on them.
 */
public class BaseFullScreenActivity extends LoginCheckActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NotchTools.getFullScreenTools().fullScreenDontUseStatus(this);
    }
}
