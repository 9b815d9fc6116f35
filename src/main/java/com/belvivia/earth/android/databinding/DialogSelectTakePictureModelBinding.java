/*
 * Binds the dialog_select_take_picture_model layout and exposes its LinearLayout root, one
 * TextView, three RelativeLayouts and two ImageViews. Callers inflate a new tree or pass one to
 * bind. bind walks six ids in a fixed order and stops at the first missing view; the resulting
 * holder keeps final references to that tree's views.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class DialogSelectTakePictureModelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final RelativeLayout buttonContainer;

  @NonNull
  public final ImageView commonModelIv;

  @NonNull
  public final RelativeLayout commonModelLayout;

  @NonNull
  public final ImageView wheelModelIv;

  @NonNull
  public final RelativeLayout wheelModelLayout;

  /**
   * Private and reached only from bind, so each argument has already passed its null check. Three
   * parameters are RelativeLayouts, so only their position keeps them in the right order.
   */
  private DialogSelectTakePictureModelBinding(@NonNull LinearLayout rootView, @NonNull TextView btn,
      @NonNull RelativeLayout buttonContainer, @NonNull ImageView commonModelIv,
      @NonNull RelativeLayout commonModelLayout, @NonNull ImageView wheelModelIv,
      @NonNull RelativeLayout wheelModelLayout) {
    this.rootView = rootView;
    this.btn = btn;
    this.buttonContainer = buttonContainer;
    this.commonModelIv = commonModelIv;
    this.commonModelLayout = commonModelLayout;
    this.wheelModelIv = wheelModelIv;
    this.wheelModelLayout = wheelModelLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectTakePictureModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectTakePictureModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView returns the new root either way; with
    // attachToParent true, a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_select_take_picture_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectTakePictureModelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn;
      // This is the first check in the chain: if btn is missing, id still equals R.id.btn when
      // control reaches the throw.
      TextView btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.button_container;
      RelativeLayout buttonContainer = rootView.findViewById(id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.common_model_iv;
      ImageView commonModelIv = rootView.findViewById(id);
      if (commonModelIv == null) {
        break missingId;
      }

      id = R.id.common_model_layout;
      // Like button_container and wheel_model_layout, this must be a RelativeLayout; another class
      // under this id fails the cast in the assignment.
      RelativeLayout commonModelLayout = rootView.findViewById(id);
      if (commonModelLayout == null) {
        break missingId;
      }

      id = R.id.wheel_model_iv;
      ImageView wheelModelIv = rootView.findViewById(id);
      if (wheelModelIv == null) {
        break missingId;
      }

      id = R.id.wheel_model_layout;
      RelativeLayout wheelModelLayout = rootView.findViewById(id);
      if (wheelModelLayout == null) {
        break missingId;
      }

      // The cast needs the bound root to be a LinearLayout; binding any other view type throws
      // ClassCastException here.
      return new DialogSelectTakePictureModelBinding((LinearLayout) rootView, btn, buttonContainer,
          commonModelIv, commonModelLayout, wheelModelIv, wheelModelLayout);
    }
    // The NullPointerException text carries the full resource name of the first missing id, for
    // example one ending in :id/wheel_model_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
