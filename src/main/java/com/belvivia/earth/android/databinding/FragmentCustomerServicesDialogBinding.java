/*
 * Binds the fragment_customer_services_dialog layout: the root LinearLayout plus two ImageViews
 * and two TextViews found by ID. inflate builds the tree and passes it to bind. bind constructs
 * the binding only when all four views exist; otherwise it throws a NullPointerException naming
 * the first missing ID.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class FragmentCustomerServicesDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView connectionServicesTelAction;

  @NonNull
  public final ImageView imageErcode;

  @NonNull
  public final TextView saveImage;

  /**
   * Only bind calls this, after every lookup returned non-null, so no field is ever null.
   */
  private FragmentCustomerServicesDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeIv, @NonNull TextView connectionServicesTelAction,
      @NonNull ImageView imageErcode, @NonNull TextView saveImage) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.connectionServicesTelAction = connectionServicesTelAction;
    this.imageErcode = imageErcode;
    this.saveImage = saveImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomerServicesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerServicesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets LayoutParams from its layout_ attributes.
    // Attaching is done separately, and only when asked.
    View root = inflater.inflate(R.layout.fragment_customer_services_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerServicesDialogBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      // Lookups run in the order close_iv, connection_services_tel_action, image_ercode,
      // save_image. If both image_ercode and save_image are absent, only image_ercode is reported,
      // because the break happens at the first null.
      id = R.id.close_iv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.connection_services_tel_action;
      TextView connectionServicesTelAction = rootView.findViewById(id);
      if (connectionServicesTelAction == null) {
        break missingId;
      }

      id = R.id.image_ercode;
      ImageView imageErcode = rootView.findViewById(id);
      if (imageErcode == null) {
        break missingId;
      }

      id = R.id.save_image;
      TextView saveImage = rootView.findViewById(id);
      if (saveImage == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root class throws ClassCastException here.
      return new FragmentCustomerServicesDialogBinding((LinearLayout) rootView, closeIv,
          connectionServicesTelAction, imageErcode, saveImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
