/*
 * Searches print orders: the header's search field sends typed keywords, on the keyboard's search
 * action, to an OrderListFragmentSearch hosted in R.id.container. onCreate first sets up the
 * header and search field, then finds or creates the fragment; the search listener only fires
 * later, so the field already holds the fragment by the time searchOrder runs.
 */
package com.belvivia.earth.android.print.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.print.fragment.OrderListFragmentSearch;
import com.belvivia.earth.android.widget.search.SearchViewHelper;
import com.belvivia.earth.android.work.widget.HeadViewImageViewHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class SearchOrderActivity extends AppCompatActivity {
    OrderListFragmentSearch orderSearchFragment;
    /**
     * Last submitted keywords; reset to null when an empty search is submitted.
     */
    private String keyWords = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_order);

        initHeadHelper();

        initSearchHelper();

        QMUIStatusBarHelper.setStatusBarLightMode(this);

        // After recreation the FragmentManager has already restored the fragment, so it is reused
        // and the field points at the live instance instead of a new, unattached one.
        orderSearchFragment = (OrderListFragmentSearch) getSupportFragmentManager().findFragmentById(R.id.container);
        if (orderSearchFragment == null) {
        orderSearchFragment = orderSearchFragment.newInstance();
        // Intent extras become the fragment's arguments; a failure here is only logged.
        try {
            Bundle bundle = getIntent().getExtras();
            orderSearchFragment.setArguments(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }

        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.container, orderSearchFragment)
                .addToBackStack(orderSearchFragment.getClass().getName())
                .show(orderSearchFragment)
                .commitAllowingStateLoss();
        }

    }

    public static void launch(Activity context) {
        Intent intent = new Intent(context, SearchOrderActivity.class);
        context.startActivity(intent);
    }

    private void initHeadHelper() {
        HeadViewImageViewHelper headViewImageViewHelper =
                new HeadViewImageViewHelper(this);
        headViewImageViewHelper.setLeftIv(R.drawable.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        headViewImageViewHelper.setTitle("3D打印订单");
    }

    private void initSearchHelper() {
        SearchViewHelper searchViewHelper = new SearchViewHelper(this);
        searchViewHelper.setHint("搜索订单");
        // Unlike the order list screen, the field here takes focus so the user can type directly.
        searchViewHelper.setEditTextFocusable(true);


        searchViewHelper.getSearchEt().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search action; any other action returns false and
                // keeps the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Empty text clears keyWords and skips the search, so no empty query reaches
                    // the fragment.
                    if (TextUtils.isEmpty(searchViewHelper.getSearchEt().getText().toString())) {
                        keyWords = null;

                    } else {

                        keyWords = searchViewHelper.getSearchEt().getText().toString();
                        searchOrder(keyWords);  //搜索
                    }
                    // True only after a real search, so the keyboard hides after searching "abc"
                    // but stays open after submitting empty text.
                    if (!TextUtils.isEmpty(keyWords)) {
                        InputMethodManager imm = (InputMethodManager) searchViewHelper.getSearchEt().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);//隐藏软键盘
                    }
                    return true;
                }
                return false;

            }
        });
    }

    private void searchOrder(String keyWords) {

        // Guards against the field being null if no fragment was found or created.
        if (orderSearchFragment != null) {
            orderSearchFragment.searchOrder(keyWords);
        }
    }


    @Override
    public void onBackPressed() {

        finish();
    }
}
