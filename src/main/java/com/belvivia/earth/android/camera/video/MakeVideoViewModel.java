/*
 * Empty ViewModel with no state, created by the video recording fragment.
 */
package com.belvivia.earth.android.camera.video;

import androidx.lifecycle.ViewModel;

public class MakeVideoViewModel extends ViewModel {

    public MakeVideoViewModel() {
    }
}
