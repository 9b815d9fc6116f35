/*
 * Binds the fragment_ad_activity_content layout: five TextViews and one ImageView under a
 * RelativeLayout root, each exposed as a final field. Callers use an inflate overload or pass an
 * existing tree to bind. bind looks each view up by id in declaration order and builds the binding
 * only once all six are found; otherwise it throws and names the first missing id.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class FragmentAdActivityContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView activityContent;

  @NonNull
  public final TextView adContentTitle;

  @NonNull
  public final ImageView imageErcode;

  @NonNull
  public final TextView saveErcode;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView subTitleTime;

  private FragmentAdActivityContentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView activityContent, @NonNull TextView adContentTitle,
      @NonNull ImageView imageErcode, @NonNull TextView saveErcode, @NonNull TextView subTitle,
      @NonNull TextView subTitleTime) {
    this.rootView = rootView;
    this.activityContent = activityContent;
    this.adContentTitle = adContentTitle;
    this.imageErcode = imageErcode;
    this.saveErcode = saveErcode;
    this.subTitle = subTitle;
    this.subTitleTime = subTitleTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdActivityContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment, e.g. for a dialog or a view the
    // caller adds later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdActivityContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root. Adding it to parent
    // happens in a separate step.
    View root = inflater.inflate(R.layout.fragment_ad_activity_content, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdActivityContentBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // findViewById searches rootView and all its descendants, so these views may be nested at any
    // depth inside the root.
    missingId: {
      id = R.id.activity_content;
      TextView activityContent = rootView.findViewById(id);
      if (activityContent == null) {
        break missingId;
      }

      id = R.id.ad_content_title;
      TextView adContentTitle = rootView.findViewById(id);
      if (adContentTitle == null) {
        break missingId;
      }

      id = R.id.image_ercode;
      ImageView imageErcode = rootView.findViewById(id);
      if (imageErcode == null) {
        break missingId;
      }

      id = R.id.save_ercode;
      TextView saveErcode = rootView.findViewById(id);
      if (saveErcode == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = rootView.findViewById(id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.sub_title_time;
      TextView subTitleTime = rootView.findViewById(id);
      if (subTitleTime == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast requires the bound root to be a
      // RelativeLayout, or it throws ClassCastException.
      return new FragmentAdActivityContentBinding((RelativeLayout) rootView, activityContent,
          adContentTitle, imageErcode, saveErcode, subTitle, subTitleTime);
    }
    // If activity_content is missing, for example, id still holds its value and the exception
    // reads "Missing required view with ID: " followed by that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
