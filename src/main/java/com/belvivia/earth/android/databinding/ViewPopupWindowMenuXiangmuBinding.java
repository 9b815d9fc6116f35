/*
 * Binds the view_popup_window_menu_xiangmu layout, a LinearLayout root with one RecyclerView and
 * two TextViews. inflate creates the tree, adds it to a parent when asked, and passes the root to
 * bind, which resolves all three children by id or throws. The resulting object only holds
 * references and does no further work.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class ViewPopupWindowMenuXiangmuBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, whose covariant return type lets callers use it as
     * a LinearLayout without a cast.
     */
    private final LinearLayout rootView;

    public final RecyclerView popupWindowMenuRecylerView;

    public final TextView popupWindowMenuXiangmuName;

    public final TextView popupWindowMenuXiangmuNo;

    private ViewPopupWindowMenuXiangmuBinding(LinearLayout rootView,
            RecyclerView popupWindowMenuRecylerView, TextView popupWindowMenuXiangmuName,
            TextView popupWindowMenuXiangmuNo) {
        this.rootView = rootView;
        this.popupWindowMenuRecylerView = popupWindowMenuRecylerView;
        this.popupWindowMenuXiangmuName = popupWindowMenuXiangmuName;
        this.popupWindowMenuXiangmuNo = popupWindowMenuXiangmuNo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPopupWindowMenuXiangmuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPopupWindowMenuXiangmuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is passed only for LayoutParams; passing false keeps the return value as the
        // inflated root. A true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.view_popup_window_menu_xiangmu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPopupWindowMenuXiangmuBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            // Three checks in order: recycler view, popup_window_menu_xiangmu_name, then
            // popup_window_menu_xiangmu_no. The first one missing decides the error; if both text
            // views are missing, the message names the _name id because the block stops there.
            id = R.id.popup_window_menu_recyler_view;
            RecyclerView popupWindowMenuRecylerView = (RecyclerView) rootView.findViewById(id);
            if (popupWindowMenuRecylerView == null) {
                break missingId;
            }

            id = R.id.popup_window_menu_xiangmu_name;
            TextView popupWindowMenuXiangmuName = (TextView) rootView.findViewById(id);
            if (popupWindowMenuXiangmuName == null) {
                break missingId;
            }

            id = R.id.popup_window_menu_xiangmu_no;
            TextView popupWindowMenuXiangmuNo = (TextView) rootView.findViewById(id);
            if (popupWindowMenuXiangmuNo == null) {
                break missingId;
            }

            return new ViewPopupWindowMenuXiangmuBinding((LinearLayout) rootView,
                    popupWindowMenuRecylerView, popupWindowMenuXiangmuName, popupWindowMenuXiangmuNo);
        }
        // getResourceName gives the full package:type/entry form of the stored id, which is
        // appended to the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
