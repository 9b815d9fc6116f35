/*
 * Binds the show_more_repply_item_layout layout, pairing its RelativeLayout root with the TextView
 * under show_more_reply. inflate builds that tree and passes it to bind, which finds the TextView
 * or throws NullPointerException naming the missing id. Only a successful lookup yields a binding.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class ShowMoreRepplyItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView showMoreReply;

  private ShowMoreRepplyItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView showMoreReply) {
    this.rootView = rootView;
    this.showMoreReply = showMoreReply;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowMoreRepplyItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowMoreRepplyItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // At this point parent only supplies layout params. The root joins parent through addView, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.show_more_repply_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowMoreRepplyItemLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.show_more_reply;
      TextView showMoreReply = rootView.findViewById(id);
      if (showMoreReply == null) {
        break missingId;
      }

      // Unlike the LinearLayout bindings, this cast requires the layout root to be a
      // RelativeLayout, or it throws ClassCastException.
      return new ShowMoreRepplyItemLayoutBinding((RelativeLayout) rootView, showMoreReply);
    }
    // The id still names show_more_reply here, the only lookup this method makes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
