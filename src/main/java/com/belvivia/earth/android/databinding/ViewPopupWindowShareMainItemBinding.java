/*
 * Binds the view_popup_window_share_main_item layout: a LinearLayout root with seventeen required
 * children, namely a FrameLayout, two ImageButtons, five ImageViews, five nested LinearLayouts and
 * four TextViews. inflate creates the tree and calls bind, which resolves each child by id in
 * alphabetical field order and builds the binding only when all are present. Every inflate or bind
 * call returns a new binding over the view tree it was given.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class ViewPopupWindowShareMainItemBinding implements ViewBinding {
    /**
     * Held privately; getRoot narrows the ViewBinding return type to LinearLayout so callers need
     * no cast.
     */
    private final LinearLayout rootView;

    public final FrameLayout shareContainer;

    public final ImageButton shareCopy;

    public final ImageButton shareDelete;

    /**
     * The shareIcon and shareList fields come in five pairs sharing a suffix, e.g. shareIconLink
     * and shareListLink. Each is its own required lookup, so removing one from the layout breaks
     * bind even if its partner remains.
     */
    public final ImageView shareIconLink;

    public final ImageView shareIconPicture;

    public final ImageView shareIconTimeline;

    public final ImageView shareIconVideo;

    public final ImageView shareIconWechat;

    public final LinearLayout shareListLink;

    public final LinearLayout shareListPicture;

    public final LinearLayout shareListTimeline;

    public final LinearLayout shareListVideo;

    public final LinearLayout shareListWechat;

    public final TextView shareLookCount;

    public final TextView shareStatus;

    public final TextView shareTitle;

    public final TextView shareValid;

    /**
     * Seventeen child parameters in field order, with runs of the same type (five ImageViews, five
     * LinearLayouts, four TextViews). A swapped argument would compile silently, so keep this
     * signature and the call in bind aligned.
     */
    private ViewPopupWindowShareMainItemBinding(LinearLayout rootView,
            FrameLayout shareContainer, ImageButton shareCopy, ImageButton shareDelete,
            ImageView shareIconLink, ImageView shareIconPicture, ImageView shareIconTimeline,
            ImageView shareIconVideo, ImageView shareIconWechat, LinearLayout shareListLink,
            LinearLayout shareListPicture, LinearLayout shareListTimeline,
            LinearLayout shareListVideo, LinearLayout shareListWechat, TextView shareLookCount,
            TextView shareStatus, TextView shareTitle, TextView shareValid) {
        this.rootView = rootView;
        this.shareContainer = shareContainer;
        this.shareCopy = shareCopy;
        this.shareDelete = shareDelete;
        this.shareIconLink = shareIconLink;
        this.shareIconPicture = shareIconPicture;
        this.shareIconTimeline = shareIconTimeline;
        this.shareIconVideo = shareIconVideo;
        this.shareIconWechat = shareIconWechat;
        this.shareListLink = shareListLink;
        this.shareListPicture = shareListPicture;
        this.shareListTimeline = shareListTimeline;
        this.shareListVideo = shareListVideo;
        this.shareListWechat = shareListWechat;
        this.shareLookCount = shareLookCount;
        this.shareStatus = shareStatus;
        this.shareTitle = shareTitle;
        this.shareValid = shareValid;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPopupWindowShareMainItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached overload; nothing is attached and the root gets no parent LayoutParams until
        // the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPopupWindowShareMainItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the item's own LinearLayout root because attaching is never left to the
        // inflater; a non-null parent only supplies LayoutParams, and attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.view_popup_window_share_main_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPopupWindowShareMainItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            // Seventeen lookups in alphabetical field order, each overwriting id before searching,
            // so a break leaves id on the one that failed. Example: with share_icon_video missing,
            // the container, both buttons and three icons resolve, the seventh lookup sets id to
            // R.id.share_icon_video and breaks, and the other ten views are never searched.
            id = R.id.share_container;
            FrameLayout shareContainer = (FrameLayout) rootView.findViewById(id);
            if (shareContainer == null) {
                break missingId;
            }

            id = R.id.share_copy;
            ImageButton shareCopy = (ImageButton) rootView.findViewById(id);
            if (shareCopy == null) {
                break missingId;
            }

            id = R.id.share_delete;
            // ImageButton extends ImageView, so a plain ImageView carrying this id would be found
            // but fail this cast with ClassCastException.
            ImageButton shareDelete = (ImageButton) rootView.findViewById(id);
            if (shareDelete == null) {
                break missingId;
            }

            id = R.id.share_icon_link;
            ImageView shareIconLink = (ImageView) rootView.findViewById(id);
            if (shareIconLink == null) {
                break missingId;
            }

            id = R.id.share_icon_picture;
            ImageView shareIconPicture = (ImageView) rootView.findViewById(id);
            if (shareIconPicture == null) {
                break missingId;
            }

            id = R.id.share_icon_timeline;
            ImageView shareIconTimeline = (ImageView) rootView.findViewById(id);
            if (shareIconTimeline == null) {
                break missingId;
            }

            id = R.id.share_icon_video;
            ImageView shareIconVideo = (ImageView) rootView.findViewById(id);
            if (shareIconVideo == null) {
                break missingId;
            }

            id = R.id.share_icon_wechat;
            ImageView shareIconWechat = (ImageView) rootView.findViewById(id);
            if (shareIconWechat == null) {
                break missingId;
            }

            id = R.id.share_list_link;
            LinearLayout shareListLink = (LinearLayout) rootView.findViewById(id);
            if (shareListLink == null) {
                break missingId;
            }

            id = R.id.share_list_picture;
            LinearLayout shareListPicture = (LinearLayout) rootView.findViewById(id);
            if (shareListPicture == null) {
                break missingId;
            }

            id = R.id.share_list_timeline;
            LinearLayout shareListTimeline = (LinearLayout) rootView.findViewById(id);
            if (shareListTimeline == null) {
                break missingId;
            }

            id = R.id.share_list_video;
            LinearLayout shareListVideo = (LinearLayout) rootView.findViewById(id);
            if (shareListVideo == null) {
                break missingId;
            }

            id = R.id.share_list_wechat;
            LinearLayout shareListWechat = (LinearLayout) rootView.findViewById(id);
            if (shareListWechat == null) {
                break missingId;
            }

            id = R.id.share_look_count;
            TextView shareLookCount = (TextView) rootView.findViewById(id);
            if (shareLookCount == null) {
                break missingId;
            }

            id = R.id.share_status;
            TextView shareStatus = (TextView) rootView.findViewById(id);
            if (shareStatus == null) {
                break missingId;
            }

            id = R.id.share_title;
            TextView shareTitle = (TextView) rootView.findViewById(id);
            if (shareTitle == null) {
                break missingId;
            }

            id = R.id.share_valid;
            TextView shareValid = (TextView) rootView.findViewById(id);
            if (shareValid == null) {
                break missingId;
            }

            // Reached only after all seventeen lookups succeed, so no field of the returned
            // binding is null; the root must be a LinearLayout for the cast to hold.
            return new ViewPopupWindowShareMainItemBinding((LinearLayout) rootView, shareContainer,
                    shareCopy, shareDelete, shareIconLink, shareIconPicture, shareIconTimeline,
                    shareIconVideo, shareIconWechat, shareListLink, shareListPicture,
                    shareListTimeline, shareListVideo, shareListWechat, shareLookCount, shareStatus,
                    shareTitle, shareValid);
        }
        // Runs only after a break; getResourceName expands the failed id to package:type/entry
        // form so the NullPointerException names the view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
