/*
 * Binds the view_popup_window_share_main layout: a LinearLayout root containing two nested
 * LinearLayouts (shareCreate and shareEmptyView), a TextView and a RecyclerView. inflate builds
 * the tree and defers to bind, which finds all four children by id under the root and passes them
 * to the private constructor, or throws if any is absent. shareEmptyView and shareRecyclerview are
 * both required by bind, so the layout has to contain both.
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

public final class ViewPopupWindowShareMainBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Typed LinearLayout, so bind's cast requires the view with id share_create to be a
     * LinearLayout or a subclass of it, not merely any View.
     */
    public final LinearLayout shareCreate;

    public final LinearLayout shareEmptyView;

    public final TextView shareId;

    public final RecyclerView shareRecyclerview;

    private ViewPopupWindowShareMainBinding(LinearLayout rootView, LinearLayout shareCreate,
            LinearLayout shareEmptyView, TextView shareId, RecyclerView shareRecyclerview) {
        this.rootView = rootView;
        this.shareCreate = shareCreate;
        this.shareEmptyView = shareEmptyView;
        this.shareId = shareId;
        this.shareRecyclerview = shareRecyclerview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPopupWindowShareMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation; the caller adds getRoot() to a container and supplies its
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPopupWindowShareMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so root is the layout's own LinearLayout; parent only
        // informs LayoutParams, and it must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.view_popup_window_share_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPopupWindowShareMainBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            // Four lookups in field order; the first null result leaves its id in id and skips
            // past the return to the exception.
            id = R.id.share_create;
            LinearLayout shareCreate = (LinearLayout) rootView.findViewById(id);
            if (shareCreate == null) {
                break missingId;
            }

            id = R.id.share_empty_view;
            LinearLayout shareEmptyView = (LinearLayout) rootView.findViewById(id);
            if (shareEmptyView == null) {
                break missingId;
            }

            id = R.id.share_id;
            TextView shareId = (TextView) rootView.findViewById(id);
            if (shareId == null) {
                break missingId;
            }

            id = R.id.share_recyclerview;
            RecyclerView shareRecyclerview = (RecyclerView) rootView.findViewById(id);
            if (shareRecyclerview == null) {
                break missingId;
            }

            return new ViewPopupWindowShareMainBinding((LinearLayout) rootView, shareCreate,
                    shareEmptyView, shareId, shareRecyclerview);
        }
        // Example: for a layout without share_id, shareCreate and shareEmptyView resolve, id
        // becomes R.id.share_id, that lookup returns null, and the message carries the id's full
        // resource name. shareRecyclerview is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
