/*
 * Gives typed access to the LinearLayout root of view_fabu_guangchang_item and its eight child
 * views (four ImageViews, four TextViews). Both inflate overloads build the tree and pass it to
 * bind. bind looks up every child by id and creates an instance only when all eight are present.
 * The private constructor sets the fields once, so an instance always points at the views of the
 * single tree it was bound to. To bind another tree, call bind again.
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

public final class ViewFabuGuangchangItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView printTagImageView;

  @NonNull
  public final TextView workSpaceBuildUserName;

  @NonNull
  public final ImageView workSpaceFace;

  @NonNull
  public final ImageView workSpaceMore;

  @NonNull
  public final TextView workSpaceName;

  @NonNull
  public final TextView workSpaceTime;

  @NonNull
  public final ImageView workSpaceUserIcon;

  @NonNull
  public final TextView workSpaceViewNo;

  /**
   * Private, so every instance comes from bind, which has already checked that none of these
   * arguments is null.
   */
  private ViewFabuGuangchangItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView printTagImageView, @NonNull TextView workSpaceBuildUserName,
      @NonNull ImageView workSpaceFace, @NonNull ImageView workSpaceMore,
      @NonNull TextView workSpaceName, @NonNull TextView workSpaceTime,
      @NonNull ImageView workSpaceUserIcon, @NonNull TextView workSpaceViewNo) {
    this.rootView = rootView;
    this.printTagImageView = printTagImageView;
    this.workSpaceBuildUserName = workSpaceBuildUserName;
    this.workSpaceFace = workSpaceFace;
    this.workSpaceMore = workSpaceMore;
    this.workSpaceName = workSpaceName;
    this.workSpaceTime = workSpaceTime;
    this.workSpaceUserIcon = workSpaceUserIcon;
    this.workSpaceViewNo = workSpaceViewNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFabuGuangchangItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container, and the
    // returned view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFabuGuangchangItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params. Attaching is
    // always left to the addView below, so the view is added at most once.
    View root = inflater.inflate(R.layout.view_fabu_guangchang_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFabuGuangchangItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.print_tag_image_view;
      // findViewById searches the whole subtree, so this view need not be a direct child of the
      // root. The result is cast to the local type, so a view with this id but another class fails
      // here with ClassCastException.
      ImageView printTagImageView = rootView.findViewById(id);
      if (printTagImageView == null) {
        break missingId;
      }

      id = R.id.work_space_build_user_name;
      TextView workSpaceBuildUserName = rootView.findViewById(id);
      if (workSpaceBuildUserName == null) {
        break missingId;
      }

      id = R.id.work_space_face;
      ImageView workSpaceFace = rootView.findViewById(id);
      if (workSpaceFace == null) {
        break missingId;
      }

      id = R.id.work_space_more;
      ImageView workSpaceMore = rootView.findViewById(id);
      if (workSpaceMore == null) {
        break missingId;
      }

      id = R.id.work_space_name;
      TextView workSpaceName = rootView.findViewById(id);
      if (workSpaceName == null) {
        break missingId;
      }

      id = R.id.work_space_time;
      TextView workSpaceTime = rootView.findViewById(id);
      if (workSpaceTime == null) {
        break missingId;
      }

      id = R.id.work_space_user_icon;
      ImageView workSpaceUserIcon = rootView.findViewById(id);
      if (workSpaceUserIcon == null) {
        break missingId;
      }

      id = R.id.work_space_view_no;
      TextView workSpaceViewNo = rootView.findViewById(id);
      if (workSpaceViewNo == null) {
        break missingId;
      }

      // Requires the view given to bind to be a LinearLayout. Any other root raises
      // ClassCastException, even when all eight children were found.
      return new ViewFabuGuangchangItemBinding((LinearLayout) rootView, printTagImageView,
          workSpaceBuildUserName, workSpaceFace, workSpaceMore, workSpaceName, workSpaceTime,
          workSpaceUserIcon, workSpaceViewNo);
    }
    // Reached only through a break, so id holds the first lookup that failed. For example, if
    // work_space_name is absent, the first four lookups succeed and the message names
    // work_space_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
