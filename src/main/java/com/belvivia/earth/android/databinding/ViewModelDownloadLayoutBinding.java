/*
 * Gives typed access to the LinearLayout root of view_model_download_layout and five children.
 * inflate builds the tree and calls bind. bind resolves the ids in order and either returns an
 * instance with every field set or throws naming the first absent id. The ids imageView and msg
 * here hold a LinearLayout and an ImageView, the reverse of what the build-fail binding expects
 * from the same names, so each class binds only its own layout's tree.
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

public final class ViewModelDownloadLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView button;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView downloadAddress;

  /**
   * Despite the name, typed LinearLayout; callers use it as a container, not as an image.
   */
  @NonNull
  public final LinearLayout imageView;

  /**
   * Typed ImageView, while the same id in the build-fail binding is a TextView.
   */
  @NonNull
  public final ImageView msg;

  private ViewModelDownloadLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView button,
      @NonNull ImageView close, @NonNull TextView downloadAddress, @NonNull LinearLayout imageView,
      @NonNull ImageView msg) {
    this.rootView = rootView;
    this.button = button;
    this.close = close;
    this.downloadAddress = downloadAddress;
    this.imageView = imageView;
    this.msg = msg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewModelDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewModelDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attachment happens at most once, through addView.
    View root = inflater.inflate(R.layout.view_model_download_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewModelDownloadLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.button;
      TextView button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.download_address;
      TextView downloadAddress = rootView.findViewById(id);
      if (downloadAddress == null) {
        break missingId;
      }

      id = R.id.imageView;
      // The view with id imageView must be a LinearLayout or a subclass, or this assignment throws
      // ClassCastException.
      LinearLayout imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.msg;
      ImageView msg = rootView.findViewById(id);
      if (msg == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or bind throws ClassCastException after every lookup has
      // succeeded.
      return new ViewModelDownloadLayoutBinding((LinearLayout) rootView, button, close,
          downloadAddress, imageView, msg);
    }
    // Only a break reaches here. For example, with download_address absent, button and close
    // succeed and the message names download_address.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
