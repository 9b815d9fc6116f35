/*
 * Supplies the four ViewPager2 pages, building MyPublishFragment, MyMarksFragment,
 * MyFollowFragment and MyFansFragment for positions 0 to 3.
 */
package com.belvivia.earth.android.me.personalhomepage.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.belvivia.earth.android.me.personalhomepage.fragment.MyFansFragment;
import com.belvivia.earth.android.me.personalhomepage.fragment.MyFollowFragment;
import com.belvivia.earth.android.me.personalhomepage.fragment.MyMarksFragment;
import com.belvivia.earth.android.me.personalhomepage.fragment.MyPublishFragment;

public class ScreenSlidePagerAdapter extends FragmentStateAdapter {
    /**
     * Page count reported to ViewPager2; only positions 0 to 3 have their own case, so a higher
     * count sends the extra pages to the default branch.
     */
    private int NUM_PAGES = 4;

    public ScreenSlidePagerAdapter(FragmentActivity fa){
        super(fa);
    }
    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // FragmentStateAdapter needs a new fragment on every call, because it saves and restores
        // fragment state itself.
        switch (position) {
            case 0: {
                return new MyPublishFragment();
            }
            case 1:{
                return new MyMarksFragment();
            }
            case 2:{
                return new MyFollowFragment();
            }
            case 3:{
                return new MyFansFragment();
            }
            default:{
                return new MyFollowFragment();
            }
        }
    }

    @Override
    public int getItemCount() {
        return NUM_PAGES;
    }

}
