/*
 * Gives typed access to the four child views with ids comment_time, user_comment, user_icon and
 * user_name in comment_item_layout. inflate inflates the layout and passes the root to bind, which
 * finds each view by id in a fixed order. bind builds the instance only if all four exist;
 * otherwise it throws a NullPointerException naming the first missing id.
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
import com.belvivia.earth.android.widget.emoji.view.EmojiIconTextView;

public final class CommentItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView commentTime;

  /**
   * Typed as EmojiIconTextView, so the view under user_comment must be that class or a subclass.
   * Otherwise the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final EmojiIconTextView userComment;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final TextView userName;

  private CommentItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView commentTime, @NonNull EmojiIconTextView userComment,
      @NonNull ImageView userIcon, @NonNull TextView userName) {
    this.rootView = rootView;
    this.commentTime = commentTime;
    this.userComment = userComment;
    this.userIcon = userIcon;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comment_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the order comment_time, user_comment, user_icon, user_name, and id is set
      // before each one. So if only user_icon is missing, the block ends with id equal to
      // R.id.user_icon.
      id = R.id.comment_time;
      TextView commentTime = rootView.findViewById(id);
      if (commentTime == null) {
        break missingId;
      }

      id = R.id.user_comment;
      EmojiIconTextView userComment = rootView.findViewById(id);
      if (userComment == null) {
        break missingId;
      }

      id = R.id.user_icon;
      ImageView userIcon = rootView.findViewById(id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      return new CommentItemLayoutBinding((RelativeLayout) rootView, commentTime, userComment,
          userIcon, userName);
    }
    // getResourceName gives the full resource name of the failing id, which the message appends so
    // the absent view can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
