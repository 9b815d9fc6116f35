/*
 * ViewModel subclass with no fields or methods, holding no state.
 */
package com.belvivia.earth.android.camera.fragment;

import androidx.lifecycle.ViewModel;

public class CameraXViewModel extends ViewModel {

}
