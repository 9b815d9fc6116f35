/*
 * Inflates or wraps the fragment_model_top_dir layout and exposes nine required child views,
 * including two face ImageViews, a RecyclerView and several TextViews, as typed fields. Both
 * inflate overloads funnel into bind, which resolves each ID with findViewById in a fixed order.
 * It constructs the binding only when all nine are found, and otherwise throws naming the first
 * absent ID. The fields are final, so they keep the views found at bind time.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class FragmentModelTopDirBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomActionLayout;

  /**
   * Bound as a TextView, so the view with ID change_face_iv must be a TextView or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView changeFaceIv;

  @NonNull
  public final TextView createDirectory;

  @NonNull
  public final ImageView faceIv;

  /**
   * Bound from R.id.face_iv_2. Field names drop the underscores of the ID, so face_iv_2 becomes
   * faceIv2.
   */
  @NonNull
  public final ImageView faceIv2;

  @NonNull
  public final FrameLayout modelFaceLayout;

  @NonNull
  public final TextView moveToCurrentDir;

  @NonNull
  public final LinearLayout myDirectoryLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentModelTopDirBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomActionLayout, @NonNull TextView changeFaceIv,
      @NonNull TextView createDirectory, @NonNull ImageView faceIv, @NonNull ImageView faceIv2,
      @NonNull FrameLayout modelFaceLayout, @NonNull TextView moveToCurrentDir,
      @NonNull LinearLayout myDirectoryLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.bottomActionLayout = bottomActionLayout;
    this.changeFaceIv = changeFaceIv;
    this.createDirectory = createDirectory;
    this.faceIv = faceIv;
    this.faceIv2 = faceIv2;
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
  public static FragmentModelTopDirBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModelTopDirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards means bind always receives
    // the layout's own root, never the parent.
    View root = inflater.inflate(R.layout.fragment_model_top_dir, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModelTopDirBinding bind(@NonNull View rootView) {
    int id;
    // Each null check stores the missing ID and leaves the block. Reaching the constructor call
    // proves all nine lookups succeeded, so the non-null annotations on the fields hold.
    missingId: {
      LinearLayout bottomActionLayout = rootView.findViewById(R.id.bottom_action_layout);
      if (bottomActionLayout == null) {
        id = R.id.bottom_action_layout;
        break missingId;
      }

      TextView changeFaceIv = rootView.findViewById(R.id.change_face_iv);
      if (changeFaceIv == null) {
        id = R.id.change_face_iv;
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

      ImageView faceIv2 = rootView.findViewById(R.id.face_iv_2);
      if (faceIv2 == null) {
        id = R.id.face_iv_2;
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

      return new FragmentModelTopDirBinding((LinearLayout) rootView, bottomActionLayout,
          changeFaceIv, createDirectory, faceIv, faceIv2, modelFaceLayout, moveToCurrentDir,
          myDirectoryLayout, recyclerView);
    }
    // Reached only through a break. For instance, a layout lacking face_iv_2 gives a message
    // ending in id/face_iv_2. The exception type is NullPointerException even though the cause is
    // a missing view, so callers catching other types will not see it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
