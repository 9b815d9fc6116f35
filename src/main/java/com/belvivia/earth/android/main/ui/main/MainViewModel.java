/*
 * A ViewModel subclass that declares no fields or methods of its own.
 */
package com.belvivia.earth.android.main.ui.main;

import androidx.lifecycle.ViewModel;

public class MainViewModel extends ViewModel {

}
