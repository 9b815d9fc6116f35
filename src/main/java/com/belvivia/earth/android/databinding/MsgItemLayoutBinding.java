/*
 * Binds the three TextViews of msg_item_layout, looked up under msg_content, msg_date and
 * msg_type, to typed fields beside its RelativeLayout root. Both inflate overloads inflate the
 * layout and defer to bind. bind checks the three ids in that order and either returns a binding
 * whose fields are all non-null or throws, naming the first missing id.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class MsgItemLayoutBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView msgContent;

  public final TextView msgDate;

  public final TextView msgType;

  private MsgItemLayoutBinding(RelativeLayout rootView, TextView msgContent, TextView msgDate,
      TextView msgType) {
    this.rootView = rootView;
    this.msgContent = msgContent;
    this.msgDate = msgDate;
    this.msgType = msgType;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static MsgItemLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params to the inflater. addView is called only when attachToParent is
   * true, and that call needs a non-null parent.
   */
  public static MsgItemLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.msg_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MsgItemLayoutBinding bind(View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // If msg_date and msg_type were both missing, the message would name msg_date, since it is
    // checked first and the block is left at that point.
    missingId: {
      id = R.id.msg_content;
      TextView msgContent = rootView.findViewById(id);
      if (msgContent == null) {
        break missingId;
      }

      id = R.id.msg_date;
      TextView msgDate = rootView.findViewById(id);
      if (msgDate == null) {
        break missingId;
      }

      id = R.id.msg_type;
      TextView msgType = rootView.findViewById(id);
      if (msgType == null) {
        break missingId;
      }

      return new MsgItemLayoutBinding((RelativeLayout) rootView, msgContent, msgDate, msgType);
    }
    // getResourceName converts the numeric id into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
