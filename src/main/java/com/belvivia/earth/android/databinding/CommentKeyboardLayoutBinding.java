/*
 * Gives typed access to the seven child views of comment_keyboard_layout, among them a MyEditText
 * field, a RecyclerView, a RadioGroup, a CheckBox and a ViewPager2. inflate inflates the layout
 * and hands the root to bind. bind looks up each id in turn and builds the instance only if every
 * view is present. The first missing id ends in a NullPointerException that names it.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.me.personalhomepage.fragment.MyEditText;

public final class CommentKeyboardLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout faceContainer;

  @NonNull
  public final RecyclerView faceHistory;

  /**
   * Typed as MyEditText, so the view declared with id mEtMsg must be that class or a subclass.
   * Otherwise the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final MyEditText mEtMsg;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView sendMsg;

  @NonNull
  public final CheckBox toolboxBtnFace;

  @NonNull
  public final ViewPager2 viewPager2;

  private CommentKeyboardLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout faceContainer, @NonNull RecyclerView faceHistory,
      @NonNull MyEditText mEtMsg, @NonNull RadioGroup radioGroup, @NonNull TextView sendMsg,
      @NonNull CheckBox toolboxBtnFace, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.faceContainer = faceContainer;
    this.faceHistory = faceHistory;
    this.mEtMsg = mEtMsg;
    this.radioGroup = radioGroup;
    this.sendMsg = sendMsg;
    this.toolboxBtnFace = toolboxBtnFace;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentKeyboardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentKeyboardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToRoot false, so the inflater uses it only for layout
    // parameters. If attaching is asked for, addView below does it, and that needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.comment_keyboard_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentKeyboardLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.face_container;
      LinearLayout faceContainer = rootView.findViewById(id);
      if (faceContainer == null) {
        break missingId;
      }

      id = R.id.face_history;
      RecyclerView faceHistory = rootView.findViewById(id);
      if (faceHistory == null) {
        break missingId;
      }

      // The ids here mix naming styles: mEtMsg, radioGroup, sendMsg and viewPager2 sit beside
      // face_container and toolbox_btn_face. Each must match the layout's android:id exactly,
      // because R.id field names follow the resource names, so renaming an id in the layout
      // changes the name used here.
      id = R.id.mEtMsg;
      MyEditText mEtMsg = rootView.findViewById(id);
      if (mEtMsg == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.sendMsg;
      TextView sendMsg = rootView.findViewById(id);
      if (sendMsg == null) {
        break missingId;
      }

      id = R.id.toolbox_btn_face;
      CheckBox toolboxBtnFace = rootView.findViewById(id);
      if (toolboxBtnFace == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Reached only if all seven lookups succeed. The cast requires the layout root to be a
      // RelativeLayout, or it throws a ClassCastException.
      return new CommentKeyboardLayoutBinding((RelativeLayout) rootView, faceContainer, faceHistory,
          mEtMsg, radioGroup, sendMsg, toolboxBtnFace, viewPager2);
    }
    // For example, if viewPager2 is the only missing view, the six earlier checks pass and the
    // message ends with the full resource name of the viewPager2 id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
