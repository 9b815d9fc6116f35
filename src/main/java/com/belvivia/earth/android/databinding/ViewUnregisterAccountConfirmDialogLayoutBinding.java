/*
 * Gives typed access to the views of the view_unregister_account_confirm_dialog_layout layout
 * under a LinearLayout root. These are the title and content TextViews, the deleteCheckbox
 * CheckBox, the btnCancel and btnConform TextViews and two inner LinearLayouts. The inflate
 * overloads route the layout root into bind, which looks up the seven ids in field order and
 * returns a holder only if every one is found. A missing view ends in a NullPointerException
 * carrying its resource name rather than a holder with a null field.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class ViewUnregisterAccountConfirmDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConform;

  @NonNull
  public final TextView content;

  @NonNull
  public final CheckBox deleteCheckbox;

  /**
   * linearLayout and linearLayout2 are inner layouts distinct from rootView, which is what
   * getRoot() returns.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView title;

  private ViewUnregisterAccountConfirmDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConform, @NonNull TextView content,
      @NonNull CheckBox deleteCheckbox, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout linearLayout2, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConform = btnConform;
    this.content = content;
    this.deleteCheckbox = deleteCheckbox;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUnregisterAccountConfirmDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Returns the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUnregisterAccountConfirmDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the layout. attachToParent is honoured below with addView, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_unregister_account_confirm_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUnregisterAccountConfirmDialogLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_conform;
      TextView btnConform = rootView.findViewById(id);
      if (btnConform == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // deleteCheckbox is typed as a CheckBox. A different widget type under delete_checkbox would
      // throw ClassCastException on assignment rather than hit the null check.
      id = R.id.delete_checkbox;
      CheckBox deleteCheckbox = rootView.findViewById(id);
      if (deleteCheckbox == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // All seven lookups succeeded; the cast still requires rootView to be the outer
      // LinearLayout.
      return new ViewUnregisterAccountConfirmDialogLayoutBinding((LinearLayout) rootView, btnCancel,
          btnConform, content, deleteCheckbox, linearLayout, linearLayout2, title);
    }
    // If btn_conform and title were both absent, id would hold btn_conform, the earlier lookup, so
    // only it is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
