/*
 * Gives typed access to the LinearLayout root of view_model_build_fail_layout and four children:
 * the button, imageView, msg and title views. inflate builds the tree and passes it to bind. bind
 * resolves each id in turn and either returns a fully populated instance or throws naming the
 * first absent id. The child ids are short generic names, and the download layout's binding also
 * uses button, imageView and msg, with different types for imageView and msg.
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

public final class ViewModelBuildFailLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a TextView, so the view with id button must be a TextView or a subclass, not
   * necessarily a Button.
   */
  @NonNull
  public final TextView button;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView msg;

  @NonNull
  public final TextView title;

  private ViewModelBuildFailLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView button, @NonNull ImageView imageView, @NonNull TextView msg,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.imageView = imageView;
    this.msg = msg;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewModelBuildFailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewModelBuildFailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The view is attached once, through addView, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_model_build_fail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewModelBuildFailLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.button;
      TextView button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.imageView;
      // This layout's imageView must be an ImageView. A tree whose imageView is another class,
      // such as the download layout's LinearLayout, fails here with ClassCastException.
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = rootView.findViewById(id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new ViewModelBuildFailLayoutBinding((LinearLayout) rootView, button, imageView, msg,
          title);
    }
    // id holds the failed lookup. If msg is absent, button and imageView succeed and the message
    // names msg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
