/*
 * Gives typed access to the views of the activity_invite_code layout. inflate builds the view tree
 * from that layout and hands it to bind, which finds thirteen child views by id and passes them,
 * with the root, to the private constructor. The object then holds only final references, so each
 * field points at the same view for the binding's lifetime. bind fails fast with a
 * NullPointerException naming the first id it cannot find. getRoot returns the root layout, which
 * the caller attaches or sets as content.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class ActivityInviteCodeBinding implements ViewBinding {
  /**
   * The layout's top view, reachable only through getRoot; bind casts it to ConstraintLayout, so a
   * layout with a different root type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View addressActionLine;

  @NonNull
  public final AppCompatTextView code;

  @NonNull
  public final ConstraintLayout codeCons;

  @NonNull
  public final AppCompatTextView codeTitle;

  @NonNull
  public final AppCompatTextView copyCode;

  @NonNull
  public final AppCompatTextView declare;

  @NonNull
  public final AppCompatTextView descTitle;

  @NonNull
  public final AppCompatTextView descTxt1;

  @NonNull
  public final AppCompatTextView descTxt2;

  @NonNull
  public final AppCompatTextView descTxt3;

  @NonNull
  public final AppCompatTextView descTxt4;

  @NonNull
  public final AppCompatTextView descTxt5;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * Private so that every instance comes from bind, which has already checked that none of these
   * views is null.
   */
  private ActivityInviteCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull View addressActionLine, @NonNull AppCompatTextView code,
      @NonNull ConstraintLayout codeCons, @NonNull AppCompatTextView codeTitle,
      @NonNull AppCompatTextView copyCode, @NonNull AppCompatTextView declare,
      @NonNull AppCompatTextView descTitle, @NonNull AppCompatTextView descTxt1,
      @NonNull AppCompatTextView descTxt2, @NonNull AppCompatTextView descTxt3,
      @NonNull AppCompatTextView descTxt4, @NonNull AppCompatTextView descTxt5,
      @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.addressActionLine = addressActionLine;
    this.code = code;
    this.codeCons = codeCons;
    this.codeTitle = codeTitle;
    this.copyCode = copyCode;
    this.declare = declare;
    this.descTitle = descTitle;
    this.descTxt1 = descTxt1;
    this.descTxt2 = descTxt2;
    this.descTxt3 = descTxt3;
    this.descTxt4 = descTxt4;
    this.descTxt5 = descTxt5;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container and the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but always false for attaching: the parent only supplies layout params here,
    // and attaching happens separately below so the root is added once.
    View root = inflater.inflate(R.layout.activity_invite_code, parent, false);
    if (attachToParent) {
      // A caller that asks to attach must supply a non-null parent, since addView is called on it
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message names the missing view.
    int id;
    // Lookups run in a fixed order and the first null breaks out of this block with id still
    // holding that view's id. For example, if only desc_txt3 is absent, every lookup before it
    // succeeds, the break skips the rest, and the message below names desc_txt3.
    missingId: {
      id = R.id.address_action_line;
      View addressActionLine = rootView.findViewById(id);
      if (addressActionLine == null) {
        break missingId;
      }

      id = R.id.code;
      AppCompatTextView code = rootView.findViewById(id);
      if (code == null) {
        break missingId;
      }

      id = R.id.code_cons;
      ConstraintLayout codeCons = rootView.findViewById(id);
      if (codeCons == null) {
        break missingId;
      }

      id = R.id.code_title;
      AppCompatTextView codeTitle = rootView.findViewById(id);
      if (codeTitle == null) {
        break missingId;
      }

      id = R.id.copy_code;
      AppCompatTextView copyCode = rootView.findViewById(id);
      if (copyCode == null) {
        break missingId;
      }

      id = R.id.declare;
      AppCompatTextView declare = rootView.findViewById(id);
      if (declare == null) {
        break missingId;
      }

      id = R.id.desc_title;
      AppCompatTextView descTitle = rootView.findViewById(id);
      if (descTitle == null) {
        break missingId;
      }

      id = R.id.desc_txt1;
      AppCompatTextView descTxt1 = rootView.findViewById(id);
      if (descTxt1 == null) {
        break missingId;
      }

      id = R.id.desc_txt2;
      AppCompatTextView descTxt2 = rootView.findViewById(id);
      if (descTxt2 == null) {
        break missingId;
      }

      id = R.id.desc_txt3;
      AppCompatTextView descTxt3 = rootView.findViewById(id);
      if (descTxt3 == null) {
        break missingId;
      }

      id = R.id.desc_txt4;
      AppCompatTextView descTxt4 = rootView.findViewById(id);
      if (descTxt4 == null) {
        break missingId;
      }

      id = R.id.desc_txt5;
      AppCompatTextView descTxt5 = rootView.findViewById(id);
      if (descTxt5 == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned a view.
      return new ActivityInviteCodeBinding((ConstraintLayout) rootView, addressActionLine, code,
          codeCons, codeTitle, copyCode, declare, descTitle, descTxt1, descTxt2, descTxt3, descTxt4,
          descTxt5, titleLayout);
    }
    // getResourceName turns the int id into its full resource name, in the form package:id/entry,
    // so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
