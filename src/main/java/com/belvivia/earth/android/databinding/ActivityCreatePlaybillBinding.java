/*
 * Gives an activity typed, non-null handles to the 24 views with IDs in the
 * activity_create_playbill layout, so it never has to look them up itself. Callers either use an
 * inflate overload, which builds the view tree from the layout resource and passes its root to
 * bind, or call bind on a tree that already exists. bind resolves every ID under that root in a
 * fixed order. It reaches the private constructor only if all 24 are found; otherwise it throws,
 * naming the first ID it could not find. After construction the binding holds nothing but these
 * references and never reassigns them.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

/**
 * Instances come only from bind, so every field is set exactly once and points into the tree whose
 * root getRoot returns.
 */
public final class ActivityCreatePlaybillBinding implements ViewBinding {
  /**
   * The layout's top-level view. bind casts the given root to ConstraintLayout, so a root of
   * another type fails with a ClassCastException, but only after all lookups have succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so a view of any class with this ID satisfies the lookup in bind. The
   * other fields need that exact class or a subclass.
   */
  @NonNull
  public final View addressActionLine;

  @NonNull
  public final AppCompatTextView consDesc;

  @NonNull
  public final AppCompatImageView consImage;

  @NonNull
  public final AppCompatImageView consLogo;

  @NonNull
  public final AppCompatTextView consName;

  @NonNull
  public final AppCompatTextView consNameTxt;

  @NonNull
  public final ConstraintLayout consUser;

  @NonNull
  public final ConstraintLayout createPlaybillCons;

  @NonNull
  public final ConstraintLayout createPlaybillImageCons;

  @NonNull
  public final ConstraintLayout createPlaybillImageConsCons;

  @NonNull
  public final AppCompatTextView dottedLine;

  @NonNull
  public final ImageFilterView downloadPlaybillImage;

  @NonNull
  public final AppCompatTextView downloadPlaybillText;

  @NonNull
  public final ImageFilterView friendCircleImage;

  @NonNull
  public final AppCompatTextView friendCircleText;

  @NonNull
  public final AppCompatTextView line;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final AppCompatImageView userBarcode;

  @NonNull
  public final AppCompatImageView userHead;

  @NonNull
  public final AppCompatTextView userHint;

  @NonNull
  public final AppCompatTextView userName;

  @NonNull
  public final ImageFilterView wechatImage;

  @NonNull
  public final AppCompatTextView wechatText;

  /**
   * Private so no caller can build a binding with null or mismatched views. Many neighbouring
   * parameters share a type, so the argument order in bind must match this list field for field; a
   * swap would still compile.
   */
  private ActivityCreatePlaybillBinding(@NonNull ConstraintLayout rootView, @NonNull View addressActionLine,
      @NonNull AppCompatTextView consDesc, @NonNull AppCompatImageView consImage,
      @NonNull AppCompatImageView consLogo, @NonNull AppCompatTextView consName,
      @NonNull AppCompatTextView consNameTxt, @NonNull ConstraintLayout consUser,
      @NonNull ConstraintLayout createPlaybillCons, @NonNull ConstraintLayout createPlaybillImageCons,
      @NonNull ConstraintLayout createPlaybillImageConsCons, @NonNull AppCompatTextView dottedLine,
      @NonNull ImageFilterView downloadPlaybillImage, @NonNull AppCompatTextView downloadPlaybillText,
      @NonNull ImageFilterView friendCircleImage, @NonNull AppCompatTextView friendCircleText,
      @NonNull AppCompatTextView line, @NonNull AppCompatTextView title,
      @NonNull LinearLayout titleLayout, @NonNull AppCompatImageView userBarcode,
      @NonNull AppCompatImageView userHead, @NonNull AppCompatTextView userHint,
      @NonNull AppCompatTextView userName, @NonNull ImageFilterView wechatImage,
      @NonNull AppCompatTextView wechatText) {
    this.rootView = rootView;
    this.addressActionLine = addressActionLine;
    this.consDesc = consDesc;
    this.consImage = consImage;
    this.consLogo = consLogo;
    this.consName = consName;
    this.consNameTxt = consNameTxt;
    this.consUser = consUser;
    this.createPlaybillCons = createPlaybillCons;
    this.createPlaybillImageCons = createPlaybillImageCons;
    this.createPlaybillImageConsCons = createPlaybillImageConsCons;
    this.dottedLine = dottedLine;
    this.downloadPlaybillImage = downloadPlaybillImage;
    this.downloadPlaybillText = downloadPlaybillText;
    this.friendCircleImage = friendCircleImage;
    this.friendCircleText = friendCircleText;
    this.line = line;
    this.title = title;
    this.titleLayout = titleLayout;
    this.userBarcode = userBarcode;
    this.userHead = userHead;
    this.userHint = userHint;
    this.userName = userName;
    this.wechatImage = wechatImage;
    this.wechatText = wechatText;
  }

  /**
   * Returns the root that was passed to bind. The ViewBinding interface requires this so shared
   * code can reach the tree without knowing this class.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The root's layout_ attributes are therefore not
   * turned into layout params for any container.
   */
  @NonNull
  public static ActivityCreatePlaybillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreatePlaybillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, even when attaching. With true, the inflater would return the
    // parent instead of the layout root, and bind would search under the wrong view. The parent is
    // still passed so the root's layout params are built for that container.
    View root = inflater.inflate(R.layout.activity_create_playbill, parent, false);
    // Attaching by hand keeps the return value as the layout root. A null parent with
    // attachToParent true throws a NullPointerException on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any existing tree that holds every ID below. The lookups run under whatever view is
   * given, so passing a child instead of the layout root fails for IDs outside that child.
   */
  @NonNull
  public static ActivityCreatePlaybillBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out with its ID.
    int id;
    // id is reassigned before each lookup, so on breaking out it still holds the ID that was not
    // found. The check order decides which ID is reported: if both cons_desc and title are
    // missing, only cons_desc is named.
    missingId: {
      id = R.id.address_action_line;
      View addressActionLine = rootView.findViewById(id);
      if (addressActionLine == null) {
        break missingId;
      }

      id = R.id.cons_desc;
      // findViewById is generic, so a cast is inserted at each typed assignment. A view with the
      // right ID but an unrelated class throws a ClassCastException here instead of breaking out.
      AppCompatTextView consDesc = rootView.findViewById(id);
      if (consDesc == null) {
        break missingId;
      }

      id = R.id.cons_image;
      AppCompatImageView consImage = rootView.findViewById(id);
      if (consImage == null) {
        break missingId;
      }

      id = R.id.cons_logo;
      AppCompatImageView consLogo = rootView.findViewById(id);
      if (consLogo == null) {
        break missingId;
      }

      id = R.id.cons_name;
      AppCompatTextView consName = rootView.findViewById(id);
      if (consName == null) {
        break missingId;
      }

      id = R.id.cons_name_txt;
      AppCompatTextView consNameTxt = rootView.findViewById(id);
      if (consNameTxt == null) {
        break missingId;
      }

      id = R.id.cons_user;
      ConstraintLayout consUser = rootView.findViewById(id);
      if (consUser == null) {
        break missingId;
      }

      id = R.id.create_playbill_cons;
      ConstraintLayout createPlaybillCons = rootView.findViewById(id);
      if (createPlaybillCons == null) {
        break missingId;
      }

      id = R.id.create_playbill_image_cons;
      ConstraintLayout createPlaybillImageCons = rootView.findViewById(id);
      if (createPlaybillImageCons == null) {
        break missingId;
      }

      id = R.id.create_playbill_image_cons_cons;
      ConstraintLayout createPlaybillImageConsCons = rootView.findViewById(id);
      if (createPlaybillImageConsCons == null) {
        break missingId;
      }

      id = R.id.dotted_line;
      AppCompatTextView dottedLine = rootView.findViewById(id);
      if (dottedLine == null) {
        break missingId;
      }

      id = R.id.download_playbill_image;
      ImageFilterView downloadPlaybillImage = rootView.findViewById(id);
      if (downloadPlaybillImage == null) {
        break missingId;
      }

      id = R.id.download_playbill_text;
      AppCompatTextView downloadPlaybillText = rootView.findViewById(id);
      if (downloadPlaybillText == null) {
        break missingId;
      }

      id = R.id.friend_circle_image;
      ImageFilterView friendCircleImage = rootView.findViewById(id);
      if (friendCircleImage == null) {
        break missingId;
      }

      id = R.id.friend_circle_text;
      AppCompatTextView friendCircleText = rootView.findViewById(id);
      if (friendCircleText == null) {
        break missingId;
      }

      id = R.id.line;
      AppCompatTextView line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.user_barcode;
      AppCompatImageView userBarcode = rootView.findViewById(id);
      if (userBarcode == null) {
        break missingId;
      }

      id = R.id.user_head;
      AppCompatImageView userHead = rootView.findViewById(id);
      if (userHead == null) {
        break missingId;
      }

      id = R.id.user_hint;
      AppCompatTextView userHint = rootView.findViewById(id);
      if (userHint == null) {
        break missingId;
      }

      id = R.id.user_name;
      AppCompatTextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.wechat_image;
      ImageFilterView wechatImage = rootView.findViewById(id);
      if (wechatImage == null) {
        break missingId;
      }

      id = R.id.wechat_text;
      AppCompatTextView wechatText = rootView.findViewById(id);
      if (wechatText == null) {
        break missingId;
      }

      // Reached only after all 24 lookups succeed. The root cast assumes the layout's top level is
      // a ConstraintLayout.
      return new ActivityCreatePlaybillBinding((ConstraintLayout) rootView, addressActionLine,
          consDesc, consImage, consLogo, consName, consNameTxt, consUser, createPlaybillCons,
          createPlaybillImageCons, createPlaybillImageConsCons, dottedLine, downloadPlaybillImage,
          downloadPlaybillText, friendCircleImage, friendCircleText, line, title, titleLayout,
          userBarcode, userHead, userHint, userName, wechatImage, wechatText);
    }
    // Turns the numeric ID back into its full resource name, of the form package:id/cons_desc, so
    // the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at once rather than returning a binding with a null field, so every @NonNull field can
    // be used without checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
