/*
 * Serves six order-list pages and their tab titles by position. The fragments are created up
 * front. FragmentPagerAdapter asks getItem only when it has no fragment for a page yet, and
 * instantiateItem writes whichever fragment it actually attaches back into the array.
 */
package com.belvivia.earth.android.print.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.belvivia.earth.android.print.fragment.OrderFragmentReceivedV2;
import com.belvivia.earth.android.print.fragment.OrderFragmentWaitReceiveV2;
import com.belvivia.earth.android.print.fragment.OrderFragmentWaitSendV2;
import com.belvivia.earth.android.print.fragment.OrderListFragment;
import com.belvivia.earth.android.print.fragment.OrderListFragmentCanceledV2;
import com.belvivia.earth.android.print.fragment.OrderListFragmentWaitPayV2;

/**
 * Tabs of the order list: all, to pay, to ship, to receive, received, cancelled. getItem returns the page's
 * own instance, so callers can reach the fragment shown.
 */
public class SectionsPagerAdapter extends FragmentPagerAdapter {

    /**
     * Indexed like the fragments array; both hold six entries.
     */
    private static final String[] TAB_TITLES = {"全部", "待付款", "待发货", "待收货", "已收货", "已取消"};

    private final Fragment[] fragments;

    public SectionsPagerAdapter(Context context, FragmentManager fm) {
        // Only the page on screen is resumed; the others stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        fragments = new Fragment[]{
                OrderListFragment.newInstance(),
                OrderListFragmentWaitPayV2.newInstance(),
                OrderFragmentWaitSendV2.newInstance(),
                OrderFragmentWaitReceiveV2.newInstance(),
                OrderFragmentReceivedV2.newInstance(),
                OrderListFragmentCanceledV2.newInstance()};
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // After recreation the FragmentManager hands back the restored fragment, not the new one
        // from the constructor; storing it keeps getItem pointing at the fragment shown.
        fragments[position] = fragment;
        return fragment;
    }

    @Override
    public int getCount() {
        // TAB_TITLES must be at least this long.
        return fragments.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return TAB_TITLES[position];
    }
}
