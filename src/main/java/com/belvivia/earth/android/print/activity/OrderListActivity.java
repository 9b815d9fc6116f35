/*
 * Lists print orders in tabs fed by a ViewPager and a SectionsPagerAdapter, under a header with a
 * back icon and a search field that only opens SearchOrderActivity. onActivityResult reacts to
 * returned result codes: 888 jumps to the second tab, and the three RESULT_OK_* codes reload the
 * tab now shown.
 */
package com.belvivia.earth.android.print.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.base.activity.BaseActivity;
import com.belvivia.earth.android.databinding.ActivityOrderListBinding;
import com.belvivia.earth.android.print.adapter.SectionsPagerAdapter;
import com.belvivia.earth.android.print.fragment.OrderListFragment;
import com.belvivia.earth.android.widget.search.SearchViewHelper;
import com.belvivia.earth.android.work.widget.HeadViewImageViewHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class OrderListActivity extends BaseActivity {

    /**
     * Custom result codes, distinct from the platform's RESULT_OK (-1) and RESULT_CANCELED (0);
     * each makes onActivityResult reload the current tab.
     */
    public static final int RESULT_OK_DELETE = 8001;
    public static final int RESULT_OK_CANCEL = 8002;
    public static final int RESULT_OK_CONFIRM_RECEIVE = 8003;
    private ActivityOrderListBinding binding;
    private ViewPager viewPager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        binding = ActivityOrderListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initHeadHelper(binding.getRoot());
        initSearchHelper();

        SectionsPagerAdapter sectionsPagerAdapter =
                new SectionsPagerAdapter(this, getSupportFragmentManager());

        viewPager = binding.viewPager;
        viewPager.setAdapter(sectionsPagerAdapter);
        // Builds one tab per adapter page and keeps tab selection and swipes in step.
        binding.tabs.setupWithViewPager(viewPager);

    }

    private void initHeadHelper(View view) {
        HeadViewImageViewHelper headViewImageViewHelper = new HeadViewImageViewHelper(view);
        headViewImageViewHelper.setLeftIv(R.drawable.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        headViewImageViewHelper.setTitle("3D打印订单");
    }

    private void initSearchHelper() {
        SearchViewHelper searchViewHelper = new SearchViewHelper(this);
        searchViewHelper.setHint("搜索订单");
        // The field cannot take focus, so tapping it only fires the click listener below instead
        // of opening the keyboard here.
        searchViewHelper.setEditTextFocusable(false);

        searchViewHelper.setSearchEtOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchOrderActivity.launch(OrderListActivity.this);
            }
        });
    }

    /**
     * Plain start with no request code, so this activity returns no result to its caller.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context,OrderListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 888 selects page index 1, the second tab, with a smooth scroll.
        if (resultCode == 888) {

            if (viewPager != null) {
                viewPager.setCurrentItem(1, true);
            }

        } else if (resultCode == RESULT_OK_DELETE || resultCode == RESULT_OK_CANCEL || resultCode == RESULT_OK_CONFIRM_RECEIVE) {

            // Reloads only the tab now shown; if the adapter's item is not an OrderListFragment or
            // refresh throws, the error is silently dropped.
            int position = viewPager.getCurrentItem();
            SectionsPagerAdapter sectionsPagerAdapter = (SectionsPagerAdapter) viewPager.getAdapter();
            try {
                OrderListFragment currentFragment = (OrderListFragment) sectionsPagerAdapter.getItem(position);
                currentFragment.refresh();
            } catch (Exception ignored) {

            }
        }
    }
}
