/*
 * Shows two groups of tappable labels, one choosing a status filter and one choosing a sort order,
 * and turns a tap into a SearchParams passed to a callback. newInstance stores the starting params
 * in the arguments Bundle, onCreate reads them back, and onCreateView inflates the binding that
 * initView and bindEvent then use, so those two must run after the view exists. The chosen label
 * positions are saved in SharePreferenceManager under "mStatusIndex" and "mOrderIndex" and
 * restored by initView, so the highlight survives recreating the fragment. When a callback is set,
 * a tap fills the params, hands them over and pops this fragment off the parent back stack.
 */
package com.belvivia.earth.android.main.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.databinding.SearchModelStateOrderLayoutBinding;
import com.belvivia.earth.android.me.personalhomepage.fragment.BaseFragment;
import com.belvivia.earth.android.utils.SharePreferenceManager;
import com.belvivia.earth.android.widget.dialog.OnSearchConditionReadyCallback;
import com.belvivia.earth.android.work.moudle.SearchParams;

import java.util.ArrayList;
import java.util.List;

public class SearchModeStatusOrderFragment extends BaseFragment {

    /**
     * Bundle key that newInstance writes the serialized SearchParams under and onCreate reads it
     * from.
     */
    private static final String ARG_PARAM1 = "param1";

    /**
     * Set in onCreateView and nulled in onDestroyView, so it may only be used while the view
     * exists.
     */
    SearchModelStateOrderLayoutBinding binding;

    /**
     * Default used when there are no arguments; otherwise replaced in onCreate. The listeners
     * change this one instance in place and pass it to the callback.
     */
    private SearchParams searchParams = new SearchParams();


    /**
     * The position of a label in this list is the status index that decides the filter; the add
     * order in initView fixes that mapping. onDestroyView clears the list so that a later initView
     * does not add the labels twice.
     */
    private List<TextView> listSearchStatusTextView = new ArrayList<>();

    /**
     * Position 0 means ascending and 1 descending, as turned into setAsc by initView and
     * tabOrderOnClickListener.
     */
    private List<TextView> listSearchOrderTextView = new ArrayList<>();

    private int mStatusIndex = 0;
    private int mOrderIndex = 0;

    public SearchModeStatusOrderFragment() {

    }

    public static SearchModeStatusOrderFragment newInstance(SearchParams searchParams) {
        SearchModeStatusOrderFragment fragment = new SearchModeStatusOrderFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, searchParams);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * When null, a tap only restyles the labels and saves the index; no params are sent and the
     * fragment stays open.
     */
    OnSearchConditionReadyCallback callback;

    public SearchModeStatusOrderFragment setCallback(OnSearchConditionReadyCallback callback) {
        this.callback = callback;
        return this;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built through the public constructor rather than
        // newInstance, and the default params are kept.
        if (getArguments() != null) {
            searchParams = (SearchParams) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    @Override
    protected void initView() {
        // Seven status labels added in a fixed order; for example, searchStatusBuilding lands at
        // index 2, which maps to "RUNNING".
        listSearchStatusTextView.add(binding.searchStatusAll);
        listSearchStatusTextView.add(binding.searchStatusWaitBuild);
        listSearchStatusTextView.add(binding.searchStatusBuilding);
        listSearchStatusTextView.add(binding.searchStatusBuildFailed);
        listSearchStatusTextView.add(binding.searchStatusUnApply);
        listSearchStatusTextView.add(binding.searchStatusApplying);
        listSearchStatusTextView.add(binding.searchStatusApplySuccess);

        listSearchOrderTextView.add(binding.searchOrderAsc);
        listSearchOrderTextView.add(binding.searchOrderDesc);

        //初始化选中状态
        mStatusIndex = SharePreferenceManager.getInstance(getContext()).getInt("mStatusIndex", -1);
        if (mStatusIndex < 0 || mStatusIndex > listSearchStatusTextView.size()) {
            mStatusIndex = 0;
        }
        // The label at the restored index gets the selected style and all the others get the
        // unselected style.
        for (int i = 0; i < listSearchStatusTextView.size(); i++) {
            TextView textView = listSearchStatusTextView.get(i);
            if (i == mStatusIndex) {
                setTabSelectedStatus(textView);
            } else {
                setTabUnSelectedStatus(textView);
            }

        }

        mOrderIndex = SharePreferenceManager.getInstance(getContext()).getInt("mOrderIndex", -1);
        if (mOrderIndex < 0 || mOrderIndex > listSearchOrderTextView.size()) {
            mOrderIndex = 0;
        }
        for (int i = 0; i < listSearchOrderTextView.size(); i++) {
            TextView textView = listSearchOrderTextView.get(i);
            if (i == mOrderIndex) {
                setTabSelectedStatus(textView);
            } else {
                setTabUnSelectedStatus(textView);
            }
        }
        // Only the sort direction is brought in line with the restored index here; the status
        // fields of searchParams keep whatever came in the arguments.
        if (mOrderIndex == 0) {
            searchParams.setAsc(true);
        } else {
            searchParams.setAsc(false);
        }

    }

    @Override
    protected void bindEvent() {
        // One listener object serves every label in a group and tells them apart by view id.
        for (TextView searchStatusTextView : listSearchStatusTextView) {
            searchStatusTextView.setOnClickListener(tabStatusOnClickListener);
        }
        for (TextView searchTextView : listSearchOrderTextView) {
            searchTextView.setOnClickListener(tabOrderOnClickListener);
        }

    }

    @Override
    protected void bindViewModel() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = SearchModelStateOrderLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Walks the labels, styling the tapped one as selected and the rest as unselected. With a
     * callback set, the method returns at the match, so labels after it keep their old style, but
     * the fragment is popped anyway.
     */
    private View.OnClickListener tabStatusOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                for (TextView textView : listSearchStatusTextView) {
                    if (v.getId() == textView.getId()) {
                        mStatusIndex = listSearchStatusTextView.indexOf(textView);
                        SharePreferenceManager.getInstance(getContext())
                                .putInt("mStatusIndex", mStatusIndex);
                        setTabSelectedStatus(textView);
                        if (callback != null) {
                            SharePreferenceManager.getInstance(getContext())
                                    .putInt("mStatusIndex", mStatusIndex);
                            // All three filter fields are cleared first, so moving from index 4 to
                            // index 2 does not leave applyStatus "100,-1,1" or viewPermission
                            // "PERSONAL" behind.
                            searchParams.setStatus(null);
                            searchParams.setApplyStatus(null);
                            searchParams.setViewPermission(null);
                            // Index 0 sets no filter. Indexes 1 to 3 set only status, 4 and 5 add
                            // applyStatus with viewPermission "PERSONAL", and 6 uses
                            // viewPermission "PUBLIC" with no applyStatus.
                            if (mStatusIndex == 0) {
                                // all statuses: no filter
                            } else if (mStatusIndex == 1) {
                                searchParams.setStatus("NONE,CANCELLED");
                            } else if (mStatusIndex == 2) {
                                searchParams.setStatus("RUNNING");
                            } else if (mStatusIndex == 3) {
                                searchParams.setStatus("FAILED");
                            } else if (mStatusIndex == 4) {
                                searchParams.setStatus("COMPLETED");
                                searchParams.setApplyStatus("100,-1,1");
                                searchParams.setViewPermission("PERSONAL");
                            } else if (mStatusIndex == 5) {
                                searchParams.setStatus("COMPLETED");
                                searchParams.setApplyStatus("0");
                                searchParams.setViewPermission("PERSONAL");
                            } else if (mStatusIndex == 6) {
                                searchParams.setStatus("COMPLETED");
                                searchParams.setViewPermission("PUBLIC");
                            }
                            callback.onClick(searchParams);
                            // Removes this fragment right away, before the listener returns.
                            getParentFragmentManager().popBackStackImmediate();
                            return;
                        }
                    } else {
                        setTabUnSelectedStatus(textView);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    private View.OnClickListener tabOrderOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                for (TextView textView : listSearchOrderTextView) {
                    if (v.getId() == textView.getId()) {
                        mOrderIndex = listSearchOrderTextView.indexOf(textView);
                        SharePreferenceManager.getInstance(getContext())
                                .putInt("mOrderIndex", mOrderIndex);
                        setTabSelectedStatus(textView);
                        if (callback != null) {
                            // Index 0 (searchOrderAsc) gives ascending and index 1 gives
                            // descending.
                            if (mOrderIndex == 0) {
                                searchParams.setAsc(true);
                            } else {
                                searchParams.setAsc(false);
                            }
                            callback.onClick(searchParams);
                            getParentFragmentManager().popBackStackImmediate();
                            return;
                        }
                    } else {
                        setTabUnSelectedStatus(textView);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The lists hold views of the destroyed layout, so they are emptied together with the
        // binding.
        listSearchStatusTextView.clear();
        listSearchOrderTextView.clear();
        binding = null;
    }

    /**
     * Both style methods use the same text size (12 sp) and typeface and differ only in text color
     * and background drawable.
     */
    private void setTabSelectedStatus(TextView tv) {
        tv.setTextSize(12);
        tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv.setTextColor(Color.parseColor("#1E6FFF"));
        tv.setBackgroundResource(R.drawable.search_model_label_text_select_bg);
    }

    private void setTabUnSelectedStatus(TextView tv) {
        tv.setTextSize(12);
        tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv.setTextColor(Color.parseColor("#99333333"));
        tv.setBackgroundResource(R.drawable.search_model_label_text_unselect_bg);
    }

}
