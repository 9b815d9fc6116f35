/*
 * Builds the four tab fragments once, up front, and hands the same instances back by position,
 * with titles taken from a parallel array at the same index. The two arrays must keep the same
 * length and order: getCount follows the fragment array, so a position with no title would throw.
 */
package com.belvivia.earth.android.ads.ui.ui.main;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.belvivia.earth.android.ads.ui.fragment.AdActivityContentFragment;
import com.belvivia.earth.android.ads.ui.fragment.AdActivityModelListFragment;
import com.belvivia.earth.android.ads.ui.fragment.AdActivityMyModelListFragment;
import com.belvivia.earth.android.ads.ui.fragment.AdActivityRuleFragment;

/**
 * Tabs of the event screen: its content, its rules, the entered models and the user's own entries.
 */
public class SectionsPagerAdapter extends FragmentPagerAdapter {

    private static final String[] TAB_TITLES = {"活动内容", "活动规则", "参赛作品", "我的参赛"};

    private final Fragment[] fragments;

    public SectionsPagerAdapter(Context context, FragmentManager fm) {
        // Only the tab on screen is resumed; the other attached tabs stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        fragments = new Fragment[]{
                AdActivityContentFragment.newInstance(),
                AdActivityRuleFragment.newInstance(),
                AdActivityModelListFragment.newInstance(),
                AdActivityMyModelListFragment.newInstance()};
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to 3 throws ArrayIndexOutOfBoundsException.
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return TAB_TITLES[position];
    }
}
