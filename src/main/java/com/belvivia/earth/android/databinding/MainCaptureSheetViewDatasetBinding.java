/*
 * Gives typed access to the main_capture_sheet_view_dataset layout: a LinearLayout root whose
 * children include three background containers and a top bar with back, title and video controls.
 * The inflate overloads inflate the layout and then call bind, which can also bind a view that is
 * already inflated. bind resolves the seven children by id in a fixed order and builds the
 * instance only when all exist. Otherwise it throws a NullPointerException naming the first
 * missing id. The result gives direct field access, so callers need no further lookups.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class MainCaptureSheetViewDatasetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainCaptureDatasetBg;

  @NonNull
  public final LinearLayout mainCaptureItemBg;

  @NonNull
  public final LinearLayout mainCaptureItemBgPar;

  @NonNull
  public final ImageButton mainDatasetTopBack;

  @NonNull
  public final TextView mainDatasetTopTitle;

  @NonNull
  public final Button mainDatasetTopVideo;

  @NonNull
  public final LinearLayout mainDatasetTopView;

  /**
   * The parameters follow the ids in alphabetical order, the same order bind searches in.
   */
  private MainCaptureSheetViewDatasetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainCaptureDatasetBg, @NonNull LinearLayout mainCaptureItemBg,
      @NonNull LinearLayout mainCaptureItemBgPar, @NonNull ImageButton mainDatasetTopBack,
      @NonNull TextView mainDatasetTopTitle, @NonNull Button mainDatasetTopVideo,
      @NonNull LinearLayout mainDatasetTopView) {
    this.rootView = rootView;
    this.mainCaptureDatasetBg = mainCaptureDatasetBg;
    this.mainCaptureItemBg = mainCaptureItemBg;
    this.mainCaptureItemBgPar = mainCaptureItemBgPar;
    this.mainDatasetTopBack = mainDatasetTopBack;
    this.mainDatasetTopTitle = mainDatasetTopTitle;
    this.mainDatasetTopVideo = mainDatasetTopVideo;
    this.mainDatasetTopView = mainDatasetTopView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainCaptureSheetViewDatasetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and attach off give a detached root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainCaptureSheetViewDatasetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachment comes only from the addView below. A true
    // attachToParent with a null parent throws at that call.
    View root = inflater.inflate(R.layout.main_capture_sheet_view_dataset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainCaptureSheetViewDatasetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // One labeled block serves all seven lookups: any failure breaks out with id on the failed
    // lookup. For example, if the three background containers and the back button are found but
    // main_dataset_top_title is not, the message names main_dataset_top_title, and the video and
    // top-view ids are never searched.
    missingId: {
      id = R.id.main_capture_dataset_bg;
      LinearLayout mainCaptureDatasetBg = rootView.findViewById(id);
      if (mainCaptureDatasetBg == null) {
        break missingId;
      }

      id = R.id.main_capture_item_bg;
      LinearLayout mainCaptureItemBg = rootView.findViewById(id);
      if (mainCaptureItemBg == null) {
        break missingId;
      }

      id = R.id.main_capture_item_bg_par;
      // findViewById walks the whole subtree under the root, so nesting depth does not matter. If
      // an id were used twice, the first match found is returned.
      LinearLayout mainCaptureItemBgPar = rootView.findViewById(id);
      if (mainCaptureItemBgPar == null) {
        break missingId;
      }

      id = R.id.main_dataset_top_back;
      ImageButton mainDatasetTopBack = rootView.findViewById(id);
      if (mainDatasetTopBack == null) {
        break missingId;
      }

      id = R.id.main_dataset_top_title;
      TextView mainDatasetTopTitle = rootView.findViewById(id);
      if (mainDatasetTopTitle == null) {
        break missingId;
      }

      id = R.id.main_dataset_top_video;
      Button mainDatasetTopVideo = rootView.findViewById(id);
      if (mainDatasetTopVideo == null) {
        break missingId;
      }

      id = R.id.main_dataset_top_view;
      LinearLayout mainDatasetTopView = rootView.findViewById(id);
      if (mainDatasetTopView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new MainCaptureSheetViewDatasetBinding((LinearLayout) rootView, mainCaptureDatasetBg,
          mainCaptureItemBg, mainCaptureItemBgPar, mainDatasetTopBack, mainDatasetTopTitle,
          mainDatasetTopVideo, mainDatasetTopView);
    }
    // The error message uses the resource name because a bare numeric id would not show which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
