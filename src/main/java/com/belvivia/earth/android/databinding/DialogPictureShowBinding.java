/*
 * Binds the dialog_picture_show layout: a ConstraintLayout root, a second ConstraintLayout, two
 * ImageFilterViews and two AppCompatTextViews. Inflation ends in bind, which resolves the five ids
 * in a fixed order. It builds the holder through the private constructor only when all of them
 * exist; otherwise it throws, naming the first missing id.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class DialogPictureShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView dialogBack;

  /**
   * Found by id, not by position. findViewById also checks the root itself, so this is the same
   * object as rootView if the root carries the dialog_cons id.
   */
  @NonNull
  public final ConstraintLayout dialogCons;

  @NonNull
  public final ImageFilterView dialogImage;

  @NonNull
  public final AppCompatTextView dialogNext;

  @NonNull
  public final AppCompatTextView dialogUp;

  private DialogPictureShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView dialogBack, @NonNull ConstraintLayout dialogCons,
      @NonNull ImageFilterView dialogImage, @NonNull AppCompatTextView dialogNext,
      @NonNull AppCompatTextView dialogUp) {
    this.rootView = rootView;
    this.dialogBack = dialogBack;
    this.dialogCons = dialogCons;
    this.dialogImage = dialogImage;
    this.dialogNext = dialogNext;
    this.dialogUp = dialogUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPictureShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPictureShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root goes under parent only through the addView below, because an attached inflate would
    // return parent and bind would search from the wrong view.
    View root = inflater.inflate(R.layout.dialog_picture_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPictureShowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_back;
      // A view of another class under dialog_back throws ClassCastException at this assignment.
      ImageFilterView dialogBack = rootView.findViewById(id);
      if (dialogBack == null) {
        break missingId;
      }

      id = R.id.dialog_cons;
      ConstraintLayout dialogCons = rootView.findViewById(id);
      if (dialogCons == null) {
        break missingId;
      }

      id = R.id.dialog_image;
      ImageFilterView dialogImage = rootView.findViewById(id);
      if (dialogImage == null) {
        break missingId;
      }

      id = R.id.dialog_next;
      AppCompatTextView dialogNext = rootView.findViewById(id);
      if (dialogNext == null) {
        break missingId;
      }

      id = R.id.dialog_up;
      AppCompatTextView dialogUp = rootView.findViewById(id);
      if (dialogUp == null) {
        break missingId;
      }

      // The two AppCompatTextViews share a type, so passing dialogNext and dialogUp in swapped
      // order would still compile.
      return new DialogPictureShowBinding((ConstraintLayout) rootView, dialogBack, dialogCons,
          dialogImage, dialogNext, dialogUp);
    }
    // For example, a layout that lacks dialog_next but has the three ids checked before it yields
    // a message naming dialog_next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
