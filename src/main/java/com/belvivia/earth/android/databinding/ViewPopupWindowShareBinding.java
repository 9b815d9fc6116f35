/*
 * Binds the view_popup_window_share layout, a RelativeLayout root with fourteen required children:
 * four ImageFilterView fields and ten AppCompatTextView fields. inflate builds the tree and calls
 * bind. bind resolves every child by id in alphabetical field order and either returns a fully
 * populated binding or throws, naming the first id it could not find.
 */
package com.belvivia.earth.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

public final class ViewPopupWindowShareBinding implements ViewBinding {
    /**
     * Root of the inflated tree; every child field below was found inside it by bind.
     */
    private final RelativeLayout rootView;

    public final AppCompatTextView cancel;

    public final ImageFilterView copyUrlImage;

    public final AppCompatTextView copyUrlText;

    /**
     * dottedLine, grayLine and line are typed AppCompatTextView as well, so whatever view carries
     * these ids must be an AppCompatTextView instance or the cast in bind throws.
     */
    public final AppCompatTextView dottedLine;

    public final ImageFilterView friendCircleImage;

    public final AppCompatTextView friendCircleText;

    public final AppCompatTextView grayLine;

    public final AppCompatTextView line;

    public final ImageFilterView playbillImage;

    public final AppCompatTextView playbillText;

    public final AppCompatTextView title;

    public final AppCompatTextView videoCreate;

    public final ImageFilterView wechatImage;

    public final AppCompatTextView wechatText;

    /**
     * Takes all fourteen children positionally in field order. Because most parameters share the
     * AppCompatTextView type, two swapped arguments would still compile, so this signature and the
     * call in bind must stay in step.
     */
    private ViewPopupWindowShareBinding(RelativeLayout rootView, AppCompatTextView cancel,
            ImageFilterView copyUrlImage, AppCompatTextView copyUrlText,
            AppCompatTextView dottedLine, ImageFilterView friendCircleImage,
            AppCompatTextView friendCircleText, AppCompatTextView grayLine, AppCompatTextView line,
            ImageFilterView playbillImage, AppCompatTextView playbillText, AppCompatTextView title,
            AppCompatTextView videoCreate, ImageFilterView wechatImage,
            AppCompatTextView wechatText) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.copyUrlImage = copyUrlImage;
        this.copyUrlText = copyUrlText;
        this.dottedLine = dottedLine;
        this.friendCircleImage = friendCircleImage;
        this.friendCircleText = friendCircleText;
        this.grayLine = grayLine;
        this.line = line;
        this.playbillImage = playbillImage;
        this.playbillText = playbillText;
        this.title = title;
        this.videoCreate = videoCreate;
        this.wechatImage = wechatImage;
        this.wechatText = wechatText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPopupWindowShareBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: no parent supplies LayoutParams, and the caller must add the root to
        // a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPopupWindowShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here so the inflater returns the layout's own root for bind; when
        // attachToParent is true, the root is added afterwards and parent must be non-null.
        View root = inflater.inflate(R.layout.view_popup_window_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPopupWindowShareBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            // Fourteen lookups follow, and each sets id before searching, so after a break id
            // names exactly the lookup that failed. Example: if the layout lacked title, the first
            // ten lookups succeed, the eleventh sets id to R.id.title and breaks, and videoCreate,
            // wechatImage and wechatText are never searched.
            id = R.id.cancel;
            AppCompatTextView cancel = (AppCompatTextView) rootView.findViewById(id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.copy_url_image;
            ImageFilterView copyUrlImage = (ImageFilterView) rootView.findViewById(id);
            if (copyUrlImage == null) {
                break missingId;
            }

            id = R.id.copy_url_text;
            AppCompatTextView copyUrlText = (AppCompatTextView) rootView.findViewById(id);
            if (copyUrlText == null) {
                break missingId;
            }

            id = R.id.dotted_line;
            AppCompatTextView dottedLine = (AppCompatTextView) rootView.findViewById(id);
            if (dottedLine == null) {
                break missingId;
            }

            id = R.id.friend_circle_image;
            ImageFilterView friendCircleImage = (ImageFilterView) rootView.findViewById(id);
            if (friendCircleImage == null) {
                break missingId;
            }

            id = R.id.friend_circle_text;
            AppCompatTextView friendCircleText = (AppCompatTextView) rootView.findViewById(id);
            if (friendCircleText == null) {
                break missingId;
            }

            id = R.id.gray_line;
            AppCompatTextView grayLine = (AppCompatTextView) rootView.findViewById(id);
            if (grayLine == null) {
                break missingId;
            }

            id = R.id.line;
            AppCompatTextView line = (AppCompatTextView) rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            id = R.id.playbill_image;
            ImageFilterView playbillImage = (ImageFilterView) rootView.findViewById(id);
            if (playbillImage == null) {
                break missingId;
            }

            id = R.id.playbill_text;
            AppCompatTextView playbillText = (AppCompatTextView) rootView.findViewById(id);
            if (playbillText == null) {
                break missingId;
            }

            id = R.id.title;
            AppCompatTextView title = (AppCompatTextView) rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.video_create;
            AppCompatTextView videoCreate = (AppCompatTextView) rootView.findViewById(id);
            if (videoCreate == null) {
                break missingId;
            }

            id = R.id.wechat_image;
            ImageFilterView wechatImage = (ImageFilterView) rootView.findViewById(id);
            if (wechatImage == null) {
                break missingId;
            }

            id = R.id.wechat_text;
            AppCompatTextView wechatText = (AppCompatTextView) rootView.findViewById(id);
            if (wechatText == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups found a view; the root cast throws
            // ClassCastException if the layout's top view is not a RelativeLayout.
            return new ViewPopupWindowShareBinding((RelativeLayout) rootView, cancel, copyUrlImage,
                    copyUrlText, dottedLine, friendCircleImage, friendCircleText, grayLine, line,
                    playbillImage, playbillText, title, videoCreate, wechatImage, wechatText);
        }
        // Converts the failed id to its package:type/entry resource name for the message. Since
        // bind throws instead of returning a partial binding, no field of a returned binding is
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
