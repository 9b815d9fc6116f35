/*
 * Supplies ViewPager2 with pages taken from a list of fragments handed in at construction. Page i
 * is fragments.get(i), and the page count follows the list's size.
 */
package com.belvivia.earth.android.widget.dialog;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * ViewPager2 pages made of a fixed list of fragments.
 */
public class ViewPage2Adapter extends FragmentStateAdapter {

    /**
     * Kept by reference rather than copied, so changes to the caller's list show up here; a null
     * list gives zero pages.
     */
    private final List<Fragment> fragments;

    public ViewPage2Adapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle,
                            List<Fragment> fragments) {
        super(fragmentManager, lifecycle);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the instance already in the list instead of creating a new one; position runs
        // from 0 to getItemCount() - 1.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
