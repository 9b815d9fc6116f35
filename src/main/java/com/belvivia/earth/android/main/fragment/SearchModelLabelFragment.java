/*
 * Shows a set of category labels, highlights the one last chosen and reports a new choice through
 * a callback. initView fills listSearchLabelTextView, whose order defines each label's index, and
 * mapLabels, which gives the label string sent for each view. It then restores the index saved
 * under "mLabelIndex". A click stores the new index, writes the mapped label into the SearchParams
 * passed to newInstance, calls the callback and pops this fragment.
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
import com.belvivia.earth.android.databinding.SearchModelTypeLayoutBinding;
import com.belvivia.earth.android.me.personalhomepage.fragment.BaseFragment;
import com.belvivia.earth.android.utils.SharePreferenceManager;
import com.belvivia.earth.android.widget.dialog.OnSearchConditionReadyCallback;
import com.belvivia.earth.android.work.moudle.SearchParams;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SearchModelLabelFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    /**
     * This default is used when no arguments were given; otherwise onCreate replaces it. The
     * chosen label is written into this same object.
     */
    private SearchParams searchParams = new SearchParams();

    SearchModelTypeLayoutBinding binding;
    OnSearchConditionReadyCallback callback;
    private List<TextView> listSearchLabelTextView = new ArrayList<>();

    /**
     * The LinkedHashMap keeps insertion order, matching the list. Its values are label strings
     * passed on to SearchParams as they are.
     */
    private Map<TextView, String> mapLabels = new LinkedHashMap<>();

    private int mLabelIndex;

    public SearchModelLabelFragment() {
    }

    public static SearchModelLabelFragment newInstance(SearchParams searchParams) {
        SearchModelLabelFragment fragment = new SearchModelLabelFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, searchParams);
        fragment.setArguments(args);
        return fragment;
    }

    public SearchModelLabelFragment setCallback(OnSearchConditionReadyCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected void bindViewModel() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            searchParams = (SearchParams) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    @Override
    protected void initView() {
        listSearchLabelTextView.add(binding.searchLabelAll);
        listSearchLabelTextView.add(binding.searchLabelHistory);
        listSearchLabelTextView.add(binding.searchLabelMoney);
        listSearchLabelTextView.add(binding.searchLabelRelics);
        listSearchLabelTextView.add(binding.searchLabelStone);
        listSearchLabelTextView.add(binding.searchLabelArticles);
        listSearchLabelTextView.add(binding.searchLabelFood);
        listSearchLabelTextView.add(binding.searchLabelShoes);
        listSearchLabelTextView.add(binding.searchLabelFigure);
        listSearchLabelTextView.add(binding.searchLabelArtiest);
        listSearchLabelTextView.add(binding.searchLabelChina);
        listSearchLabelTextView.add(binding.searchLabelOther);
        // The first label maps to null, so choosing it sets the SearchParams label to null.
        mapLabels.put(binding.searchLabelAll, null);
        mapLabels.put(binding.searchLabelHistory, "14");
        mapLabels.put(binding.searchLabelMoney, "13");
        mapLabels.put(binding.searchLabelRelics, "7");
        mapLabels.put(binding.searchLabelStone, "8");
        mapLabels.put(binding.searchLabelArticles, "9");
        mapLabels.put(binding.searchLabelFood, "10");
        mapLabels.put(binding.searchLabelShoes, "11");
        mapLabels.put(binding.searchLabelFigure, "12");
        mapLabels.put(binding.searchLabelArtiest, "15");
        mapLabels.put(binding.searchLabelChina, "16");
        mapLabels.put(binding.searchLabelOther, "17");

        // getInt returns -1 when nothing has been saved. That value, and any other negative index,
        // falls back to 0, the first label.
        mLabelIndex = SharePreferenceManager.getInstance(getContext()).getInt("mLabelIndex", -1);
        if (mLabelIndex < 0 || mLabelIndex > listSearchLabelTextView.size()) {
            mLabelIndex = 0;
        }

        // Highlights the label at mLabelIndex and styles all the others as unselected. For
        // example, a saved index of 2 highlights searchLabelMoney.
        for (int i = 0; i < listSearchLabelTextView.size(); i++) {
            TextView textView = listSearchLabelTextView.get(i);
            if (i == mLabelIndex) {
                setTabSelectedStatus(textView);
            } else {
                setTabUnSelectedStatus(textView);
            }
        }
    }

    @Override
    protected void bindEvent() {
        // All labels share one listener, which tells them apart by view ID.
        for (TextView textView: listSearchLabelTextView) {
            textView.setOnClickListener(tabOnClickListener);
        }

        // Tapping the empty area closes the panel without changing the label or calling back.
        binding.emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getParentFragmentManager().popBackStackImmediate();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = SearchModelTypeLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // initView adds to this list without clearing it first, so it is emptied here to keep no
        // views from the destroyed layout.
        listSearchLabelTextView.clear();
        binding = null;
    }

    /**
     * Walks the labels in order, un-highlighting each one until the clicked label is found. With a
     * callback set, it then highlights and reports that label, pops the fragment and returns
     * before the labels after it are restyled. Without a callback it keeps going and un-highlights
     * the rest. Any exception is caught and printed.
     */
    private View.OnClickListener tabOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                for (TextView textView: listSearchLabelTextView) {

                    if (v.getId() == textView.getId()) {
                        // The index comes from the list order set in initView; for example,
                        // searchLabelStone gives 4. It is saved so the next opening highlights the
                        // same label.
                        mLabelIndex = listSearchLabelTextView.indexOf(textView);
                        SharePreferenceManager.getInstance(
                                getContext()).putInt("mLabelIndex", mLabelIndex);

                        setTabSelectedStatus(textView);
                        if (callback != null) {
                            String label = mapLabels.get(textView);
                            // Only the label field of the SearchParams received in the arguments
                            // is changed here before it goes back to the caller.
                            searchParams.setLabel(label);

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

    /**
     * The selected style differs from the unselected one only in text colour and background
     * drawable. setTextSize(float) reads 12 as sp.
     */
    private void setTabSelectedStatus(TextView tv) {
        tv.setTextSize(12);
        tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv.setTextColor(Color.parseColor("#1E6FFF"));
        tv.setBackgroundResource(R.drawable.search_model_label_text_select_bg);
    }

    /**
     * Counterpart of setTabSelectedStatus, applied to every label that is not the current choice.
     */
    private void setTabUnSelectedStatus(TextView tv) {
        tv.setTextSize(12);
        tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv.setTextColor(Color.parseColor("#99333333"));
        tv.setBackgroundResource(R.drawable.search_model_label_text_unselect_bg);

    }

}
