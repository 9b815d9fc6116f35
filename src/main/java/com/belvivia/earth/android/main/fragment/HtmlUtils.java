/*
 * Renders HTML into a TextView with remote pictures. setHtmlWithPic hands Html.fromHtml an
 * ImageGetter that returns an empty LevelListDrawable for each img. loadPicture then fills that
 * drawable through Glide and re-sets the text so the layout grows around it. A single static
 * instance is kept and replaced whenever a different TextView is asked for. The html field is
 * shared with the load callbacks, which use it to tell whether the message they were loading for
 * is still shown.
 */
package com.belvivia.earth.android.main.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Shows an HTML message in a TextView. Pictures (img tags) are loaded in the background and put in
 * place, scaled to the TextView's width, when they arrive. One instance at a time, bound to one
 * TextView; release() drops it.
 */
public class HtmlUtils {

    private static HtmlUtils instance;

    private final Activity activity;
    private final TextView textView;
    private String html;

    private HtmlUtils(Activity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    public static HtmlUtils getInstance(Activity activity, TextView textView) {
        // An instance is reused only while the TextView is the same object; any other TextView
        // replaces the static one.
        if (instance == null || instance.textView != textView) {
            instance = new HtmlUtils(activity, textView);
        }
        return instance;
    }

    public static void release() {
        // Drops only the static reference. Loads already started keep their own reference to this
        // instance until they finish.
        instance = null;
    }

    public void setHtmlWithPic(String html) {
        // Null becomes "", so html is never null when loadPicture captures it.
        this.html = html == null ? "" : html;
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(Html.fromHtml(this.html, Html.FROM_HTML_MODE_LEGACY, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                // At level 0 this holder has no drawable and zero bounds, so the text is laid out
                // without the picture until it arrives.
                LevelListDrawable drawable = new LevelListDrawable();
                loadPicture(source, drawable);
                return drawable;
            }
        }, null));
    }

    private void loadPicture(String source, final LevelListDrawable holder) {
        // Glide.with throws for a destroyed activity, so the load is skipped and the holder stays
        // empty.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        final String shownHtml = html;
        // Glide.with(activity) ties the load to the activity's lifecycle.
        Glide.with(activity).load(source).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // The usable width excludes padding, and it is 0 if the TextView has not been laid
                // out yet; then the intrinsic size is kept.
                int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                int width = resource.getIntrinsicWidth();
                int height = resource.getIntrinsicHeight();
                // Wider and narrower pictures are both fitted to maxWidth with the aspect ratio
                // kept. Example: maxWidth 1020 and a 500x300 picture give 1020x612 (300*1020/500).
                if (maxWidth > 0 && width > 0 && width != maxWidth) {
                    height = height * maxWidth / width;
                    width = maxWidth;
                }
                // The picture is added at level 1, and setLevel(1) switches the holder from empty
                // to showing it.
                holder.addLevel(1, 1, resource);
                holder.setBounds(0, 0, width, height);
                holder.setLevel(1);
                // Re-set the same text so the layout makes room for the picture; skip if another
                // message was shown meanwhile.
                if (shownHtml.equals(html)) {
                    textView.setText(textView.getText());
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
