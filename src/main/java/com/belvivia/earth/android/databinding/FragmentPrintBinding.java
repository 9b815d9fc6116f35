/*
 * Holds typed references to the print screen's views: a scroll container, header and bottom areas,
 * four RecyclerViews, a CountView, three tip texts and a next step button. inflate builds
 * R.layout.fragment_print and hands the tree to bind. bind resolves all twelve children by id
 * before constructing the holder, or throws naming the first missing id. Nothing here sets
 * adapters, listeners or content; that is left to code holding this binding.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.print.widget.CountView;

public final class FragmentPrintBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final ScrollView container;

  /**
   * Typed as the app's own CountView, so the view declared at count_view must be that class or a
   * subclass.
   */
  @NonNull
  public final CountView countView;

  @NonNull
  public final TextView customerServicesTip;

  @NonNull
  public final LinearLayout head;

  @NonNull
  public final Button nextStep;

  /**
   * The four RecyclerViews are bound without an adapter or layout manager, and a RecyclerView
   * shows no items until both are set.
   */
  @NonNull
  public final RecyclerView printColorFdmSelectRecycler;

  @NonNull
  public final RecyclerView printColorGghSelectRecycler;

  @NonNull
  public final RecyclerView printSizeSelectRecycle;

  @NonNull
  public final RecyclerView printTypeSelectRecycler;

  @NonNull
  public final TextView printTypeTip;

  @NonNull
  public final TextView printUserTip;

  private FragmentPrintBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull ScrollView container,
      @NonNull CountView countView, @NonNull TextView customerServicesTip, @NonNull LinearLayout head,
      @NonNull Button nextStep, @NonNull RecyclerView printColorFdmSelectRecycler,
      @NonNull RecyclerView printColorGghSelectRecycler,
      @NonNull RecyclerView printSizeSelectRecycle,
      @NonNull RecyclerView printTypeSelectRecycler, @NonNull TextView printTypeTip,
      @NonNull TextView printUserTip) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.container = container;
    this.countView = countView;
    this.customerServicesTip = customerServicesTip;
    this.head = head;
    this.nextStep = nextStep;
    this.printColorFdmSelectRecycler = printColorFdmSelectRecycler;
    this.printColorGghSelectRecycler = printColorGghSelectRecycler;
    this.printSizeSelectRecycle = printSizeSelectRecycle;
    this.printTypeSelectRecycler = printTypeSelectRecycler;
    this.printTypeTip = printTypeTip;
    this.printUserTip = printUserTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the call returns the layout root itself, not the parent; attaching
    // then happens by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_print, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrintBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottom_container;
      // findViewById searches the root and its descendants and returns the first match, so if two
      // views share an id the first one found is bound. The assignment also casts, failing with
      // ClassCastException when the view at that id is of another class.
      LinearLayout bottomContainer = rootView.findViewById(id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.container;
      ScrollView container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.count_view;
      // A null here, as for every lookup, jumps straight to the error below and skips all later
      // lookups.
      CountView countView = rootView.findViewById(id);
      if (countView == null) {
        break missingId;
      }

      id = R.id.customer_services_tip;
      TextView customerServicesTip = rootView.findViewById(id);
      if (customerServicesTip == null) {
        break missingId;
      }

      id = R.id.head;
      LinearLayout head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.next_step;
      Button nextStep = rootView.findViewById(id);
      if (nextStep == null) {
        break missingId;
      }

      id = R.id.print_color_fdm_select_recycler;
      RecyclerView printColorFdmSelectRecycler = rootView.findViewById(id);
      if (printColorFdmSelectRecycler == null) {
        break missingId;
      }

      id = R.id.print_color_ggh_select_recycler;
      RecyclerView printColorGghSelectRecycler = rootView.findViewById(id);
      if (printColorGghSelectRecycler == null) {
        break missingId;
      }

      id = R.id.print_size_select_recycle;
      RecyclerView printSizeSelectRecycle = rootView.findViewById(id);
      if (printSizeSelectRecycle == null) {
        break missingId;
      }

      id = R.id.print_type_select_recycler;
      RecyclerView printTypeSelectRecycler = rootView.findViewById(id);
      if (printTypeSelectRecycler == null) {
        break missingId;
      }

      id = R.id.print_type_tip;
      TextView printTypeTip = rootView.findViewById(id);
      if (printTypeTip == null) {
        break missingId;
      }

      id = R.id.print_user_tip;
      TextView printUserTip = rootView.findViewById(id);
      if (printUserTip == null) {
        break missingId;
      }

      // The root cast requires the layout's outermost view to be a RelativeLayout.
      return new FragmentPrintBinding((RelativeLayout) rootView, bottomContainer, container,
          countView, customerServicesTip, head, nextStep, printColorFdmSelectRecycler,
          printColorGghSelectRecycler, printSizeSelectRecycle, printTypeSelectRecycler,
          printTypeTip, printUserTip);
    }
    // The break left id at the failed lookup, e.g. print_size_select_recycle if that view alone is
    // absent, and getResourceName spells it out for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
