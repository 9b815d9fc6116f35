/*
 * Gives typed access to three children of the delete_account_fragment layout under a LinearLayout
 * root. It binds the same three ids as the connect-services binding, but from its own layout.
 * inflate creates the tree, optionally adds it to a parent, and calls bind. bind finds the
 * children in order and throws with the name of the first missing id.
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

@SuppressWarnings("all")
public final class DeleteAccountFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView connectionServicesTelAction;

  @NonNull
  public final ImageView imageErcode;

  @NonNull
  public final TextView saveImage;

  /**
   * Private, so the three public fields are set only by bind after every lookup succeeded.
   */
  private DeleteAccountFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView connectionServicesTelAction, @NonNull ImageView imageErcode,
      @NonNull TextView saveImage) {
    this.rootView = rootView;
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
  public static DeleteAccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteAccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params because false is passed. attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.delete_account_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteAccountFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The first of three ordered lookups. A miss here skips the other two, and the message names
      // connection_services_tel_action.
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

      // The root cast comes last and throws ClassCastException if the layout's top element is not
      // a LinearLayout.
      return new DeleteAccountFragmentBinding((LinearLayout) rootView, connectionServicesTelAction,
          imageErcode, saveImage);
    }
    // Resolves the id of the failed lookup to its resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
