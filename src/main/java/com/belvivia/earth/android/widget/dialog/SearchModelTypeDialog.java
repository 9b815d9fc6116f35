/*
 * Shows a panel at the top of the screen with twelve category tabs and reports the chosen
 * category's label code through OnSearchConditionReadyCallback. initView fills an ordered list of
 * the tabs and a map from each tab to its code string, restores the last saved index from
 * SharePreferenceManager and styles the tabs to match. bindEvent gives all tabs one click
 * listener, so it must run after initView. A click saves the index, sends a new SearchParams that
 * carries only the label, and closes the dialog.
 */
package com.belvivia.earth.android.widget.dialog;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.databinding.SearchModelTypeLayoutBinding;
import com.belvivia.earth.android.utils.SharePreferenceManager;
import com.belvivia.earth.android.work.moudle.SearchParams;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SearchModelTypeDialog extends DialogFragmentBase{
    SearchModelTypeLayoutBinding binding;
    OnSearchConditionReadyCallback callback;
    /**
     * A tab's position here is the value saved under "mLabelIndex", so reordering the add calls
     * changes what saved indices select.
     */
    private List<TextView> listSearchLabelTextView = new ArrayList<>();
    /**
     * Links each tab instance to the label code sent in SearchParams. The "all" tab maps to null,
     * which means no label filter.
     */
    private Map<TextView,String> mapLabels= new LinkedHashMap<>();
    private int mLabelIndex=0;

    public static SearchModelTypeDialog newInstance() {
        return new SearchModelTypeDialog();
    }

    public SearchModelTypeDialog setCallback(OnSearchConditionReadyCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        setStyle(STYLE_NO_FRAME,R.style.CommonDialogStyle);
        binding = SearchModelTypeLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setStyle(STYLE_NO_TITLE, R.style.CommonDialogStyle);
    }
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.dimAmount = 0.30f;
        windowParams.gravity = Gravity.TOP;
        // Besides the size, top gravity and 30% dim, this also applies CommonDialogAnimationStyle
        // to the window.
        windowParams.windowAnimations = R.style.CommonDialogAnimationStyle;
        window.setAttributes(windowParams);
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

        // The codes are passed on unchanged as strings. Each tab added to the list above also
        // needs an entry here, or its click sends a null label.
        mapLabels.put(binding.searchLabelAll,null);
        mapLabels.put(binding.searchLabelHistory,"14");
        mapLabels.put(binding.searchLabelMoney,"13");
        mapLabels.put(binding.searchLabelRelics,"7");
        mapLabels.put(binding.searchLabelStone,"8");
        mapLabels.put(binding.searchLabelArticles,"9");
        mapLabels.put(binding.searchLabelFood,"10");
        mapLabels.put(binding.searchLabelShoes,"11");
        mapLabels.put(binding.searchLabelFigure,"12");
        mapLabels.put(binding.searchLabelArtiest,"15");
        mapLabels.put(binding.searchLabelChina,"16");
        mapLabels.put(binding.searchLabelOther,"17");
        // -1 means no saved choice and falls back to 0, the "all" tab. For example, a saved 3
        // selects searchLabelRelics.
        mLabelIndex= SharePreferenceManager.getInstance(getContext()).getInt("mLabelIndex",-1);
        if (mLabelIndex<0||mLabelIndex>listSearchLabelTextView.size()){
            mLabelIndex=0;
        }
        // Exactly the tab at mLabelIndex is shown as selected, and every other tab is shown as
        // unselected.
        for (int index = 0; index < listSearchLabelTextView.size(); index++) {
            TextView tvTmp = listSearchLabelTextView.get(index);
            if (index == mLabelIndex) {
                setTabSelectedStatus(tvTmp);
            } else {
                setTabUnSelectedStatus(tvTmp);
            }
        }
    }

    @Override
    protected void bindViewModel() {

    }

    @Override
    protected void bindEvent() {
        for (TextView textView : listSearchLabelTextView) {
            textView.setOnClickListener(tabOnClickListener);
        }
    }

    private View.OnClickListener tabOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tabs before the clicked one are painted unselected. The break ends the loop at the
            // match, so tabs after it keep their current style until the dialog closes.
            for (TextView textView : listSearchLabelTextView) {
                if (v.getId() == textView.getId()) {
                    mLabelIndex = listSearchLabelTextView.indexOf(textView);
                    // Unlike the status dialog, this saves the index even when no callback is set.
                    SharePreferenceManager.getInstance(getContext()).putInt("mLabelIndex",mLabelIndex);
                    setTabSelectedStatus(textView);
                    if (callback!=null){
                        // A new SearchParams is built on every click, and the only field this
                        // dialog sets on it is the label.
                        SearchParams searchParams=new SearchParams();
                        // For the "all" tab the map returns null, so the label is cleared.
                        searchParams.setLabel(mapLabels.get(textView));
                        callback.onClick(searchParams);
                    }
                    dismiss();
                    break;
                } else {
                    setTabUnSelectedStatus(textView);
                }
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        listSearchLabelTextView.clear();
        listSearchLabelTextView=null;
        binding=null;
    }

    /**
     * Both states use 12sp and differ only in colour and background drawable.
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
