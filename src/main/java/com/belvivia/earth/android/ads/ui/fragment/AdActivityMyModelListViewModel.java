/*
 * Empty ViewModel with no state or behavior of its own.
 */
package com.belvivia.earth.android.ads.ui.fragment;

import androidx.lifecycle.ViewModel;

public class AdActivityMyModelListViewModel extends ViewModel {
}
