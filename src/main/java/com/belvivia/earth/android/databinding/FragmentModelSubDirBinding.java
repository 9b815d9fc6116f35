/*
 * Inflates or wraps the fragment_model_sub_dir layout and exposes seven required child views,
 * among them a RecyclerView and the bottom action row, as public final fields. Callers either
 * inflate through the two inflate overloads, which both end in bind, or pass an existing root
 * straight to bind. bind resolves every child once, the fields keep those references for the
 * binding's life, and getRoot returns the LinearLayout root.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class FragmentModelSubDirBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires. bind casts
   * the root to LinearLayout, so a root of any other class fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as RelativeLayout here, while the same ID in fragment_model_top_dir binds to a
   * LinearLayout, so each binding's field type follows its own layout.
   */
  @NonNull
  public final RelativeLayout bottomActionLayout;

  @NonNull
  public final TextView createDirectory;

  @NonNull
  public final ImageView faceIv;

  @NonNull
  public final FrameLayout modelFaceLayout;

  @NonNull
  public final TextView moveToCurrentDir;

  @NonNull
  public final LinearLayout myDirectoryLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentModelSubDirBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bottomActionLayout, @NonNull TextView createDirectory,
      @NonNull ImageView faceIv, @NonNull FrameLayout modelFaceLayout,
      @NonNull TextView moveToCurrentDir, @NonNull LinearLayout myDirectoryLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.bottomActionLayout = bottomActionLayout;
    this.createDirectory = createDirectory;
    this.faceIv = faceIv;
    this.modelFaceLayout = modelFaceLayout;
    this.moveToCurrentDir = moveToCurrentDir;
    this.myDirectoryLayout = myDirectoryLayout;
    this.recyclerView = recyclerView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModelSubDirBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With the one-argument overload, parent is null and attachToParent is false, which gives a
   * detached view with no parent layout params.
   */
  @NonNull
  public static FragmentModelSubDirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so inflation only uses parent for layout params. The addView below does the
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_model_sub_dir, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModelSubDirBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order. For example, if bottom_action_layout is present but
    // create_directory is not, id becomes R.id.create_directory and the remaining five lookups are
    // skipped.
    missingId: {
      RelativeLayout bottomActionLayout = rootView.findViewById(R.id.bottom_action_layout);
      if (bottomActionLayout == null) {
        id = R.id.bottom_action_layout;
        break missingId;
      }

      TextView createDirectory = rootView.findViewById(R.id.create_directory);
      if (createDirectory == null) {
        id = R.id.create_directory;
        break missingId;
      }

      ImageView faceIv = rootView.findViewById(R.id.face_iv);
      if (faceIv == null) {
        id = R.id.face_iv;
        break missingId;
      }

      FrameLayout modelFaceLayout = rootView.findViewById(R.id.model_face_layout);
      if (modelFaceLayout == null) {
        id = R.id.model_face_layout;
        break missingId;
      }

      TextView moveToCurrentDir = rootView.findViewById(R.id.move_to_current_dir);
      if (moveToCurrentDir == null) {
        id = R.id.move_to_current_dir;
        break missingId;
      }

      LinearLayout myDirectoryLayout = rootView.findViewById(R.id.my_directory_layout);
      if (myDirectoryLayout == null) {
        id = R.id.my_directory_layout;
        break missingId;
      }

      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        id = R.id.recyclerView;
        break missingId;
      }

      return new FragmentModelSubDirBinding((LinearLayout) rootView, bottomActionLayout,
          createDirectory, faceIv, modelFaceLayout, moveToCurrentDir, myDirectoryLayout,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
