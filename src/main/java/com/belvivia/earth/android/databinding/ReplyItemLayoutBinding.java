/*
 * Holds direct references to the views of the reply_item_layout layout: a RelativeLayout root, two
 * TextViews, an ImageView and an EmojiIconTextView from the project's widget package. The inflate
 * overloads hand the new tree to bind. bind checks the four ids in alphabetical order and either
 * returns the binding or throws, naming the first missing id.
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

public final class ReplyItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView commentTime;

  @NonNull
  public final EmojiIconTextView userComment;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final TextView userName;

  private ReplyItemLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView commentTime,
      @NonNull EmojiIconTextView userComment, @NonNull ImageView userIcon,
      @NonNull TextView userName) {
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
  public static ReplyItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReplyItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns this root for bind. The parent, if any,
    // only supplies layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.reply_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReplyItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A null lookup breaks to the error path below. With user_icon and user_name both absent,
    // user_icon comes first and is reported.
    missingId: {
      id = R.id.comment_time;
      TextView commentTime = rootView.findViewById(R.id.comment_time);
      if (commentTime == null) {
        break missingId;
      }

      id = R.id.user_comment;
      // The assignment casts the found view to EmojiIconTextView. A view of another class under
      // user_comment therefore throws ClassCastException instead of producing the missing-view
      // message.
      EmojiIconTextView userComment = rootView.findViewById(R.id.user_comment);
      if (userComment == null) {
        break missingId;
      }

      id = R.id.user_icon;
      ImageView userIcon = rootView.findViewById(R.id.user_icon);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(R.id.user_name);
      if (userName == null) {
        break missingId;
      }

      return new ReplyItemLayoutBinding((RelativeLayout) rootView, commentTime, userComment,
          userIcon, userName);
    }
    // Names the id assigned just before the failed lookup, in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
