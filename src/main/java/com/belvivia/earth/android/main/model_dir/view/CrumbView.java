/*
 * Rebuilds the whole crumb row from the FragmentManager's back stack each time the stack changes,
 * one view per entry in stack order, with the newest entry last and scrolled into view.
 * setActivity must run before any crumb shows, and it moves the listener from any previous manager
 * to the new one. Detaching from the window unregisters and forgets the manager, so nothing
 * updates until setActivity is called again.
 */
package com.belvivia.earth.android.main.model_dir.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.belvivia.earth.android.databinding.CrumbItemHeaderBinding;
import com.belvivia.earth.android.databinding.CrumbItemLayoutBinding;
import com.belvivia.earth.android.main.model_dir.ModelDirectoryActivity;

/**
 * Breadcrumb of the opened folders. Each back-stack entry of the activity's FragmentManager is one
 * crumb, named by its bread-crumb title; a click on an earlier crumb pops back to that folder.
 */
public class CrumbView extends HorizontalScrollView implements FragmentManager.OnBackStackChangedListener {

    /**
     * HorizontalScrollView takes a single child, so all crumbs go into this horizontal row.
     */
    private final LinearLayout container;
    private FragmentManager fragmentManager;

    public CrumbView(Context context) {
        this(context, null);
    }

    public CrumbView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CrumbView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        // Wrap-content width lets the row grow wider than the view, which is what makes it scroll.
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setActivity(ModelDirectoryActivity activity) {
        // Dropping the old listener first keeps a second setActivity call from leaving two
        // managers feeding this view.
        if (fragmentManager != null) {
            fragmentManager.removeOnBackStackChangedListener(this);
        }
        fragmentManager = activity.getSupportFragmentManager();
        fragmentManager.addOnBackStackChangedListener(this);
        // Builds the crumbs for entries already on the stack, since no change event will come for
        // them.
        updateCrumbs();
    }

    @Override
    public void onBackStackChanged() {
        updateCrumbs();
    }

    private void updateCrumbs() {
        // Old crumbs are always cleared first, so a null manager leaves an empty row.
        container.removeAllViews();
        if (fragmentManager == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        int count = fragmentManager.getBackStackEntryCount();
        for (int i = 0; i < count; i++) {
            FragmentManager.BackStackEntry entry = fragmentManager.getBackStackEntryAt(i);
            CharSequence title = entry.getBreadCrumbTitle();
            View item;
            TextView nameView;
            if (i == 0) {
                CrumbItemHeaderBinding binding = CrumbItemHeaderBinding.inflate(inflater, container, false);
                item = binding.getRoot();
                nameView = binding.crumbName;
            } else {
                CrumbItemLayoutBinding binding = CrumbItemLayoutBinding.inflate(inflater, container, false);
                item = binding.getRoot();
                nameView = binding.crumbName;
            }
            nameView.setText(TextUtils.isEmpty(title) ? "" : title);
            // Only earlier crumbs get a click listener; the last one is the folder on screen. With
            // 3 entries, a click on index 1 calls popBackStack with flags 0, which removes entry 2
            // and keeps entry 1.
            if (i < count - 1) {
                final int entryId = entry.getId();
                final boolean toRoot = i == 0;
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Pops every folder opened after this one; the root has no crumb row.
                        if (toRoot) {
                            // Going back to the first entry hides the whole breadcrumb before the
                            // pop.
                            setVisibility(View.GONE);
                        }
                        fragmentManager.popBackStack(entryId, 0);
                    }
                });
            }
            container.addView(item);
        }
        // Scrolling is posted so it runs after the new children are laid out; scrolling right away
        // would use the old width.
        post(new Runnable() {
            @Override
            public void run() {
                fullScroll(View.FOCUS_RIGHT);
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (fragmentManager != null) {
            fragmentManager.removeOnBackStackChangedListener(this);
            fragmentManager = null;
        }
    }
}
