/*
 * Shows a panel at the top of the screen with two single-choice tab groups, seven build/apply
 * status tabs and two sort-order tabs, and reports the choice through
 * OnSearchConditionReadyCallback. initView fills the two TextView lists from the binding, restores
 * the last picked indices from SharePreferenceManager and styles each tab as selected or
 * unselected. bindEvent then attaches one shared click listener to every tab, so it has to run
 * after initView has filled the lists. A click restyles the tabs, saves the index, rewrites the
 * shared searchParams, passes it to the callback and closes the dialog. onDestroyView releases the
 * lists and the binding.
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
import com.belvivia.earth.android.databinding.SearchModelStateOrderLayoutBinding;
import com.belvivia.earth.android.utils.SharePreferenceManager;
import com.belvivia.earth.android.work.moudle.SearchParams;

import java.util.ArrayList;
import java.util.List;

public class SearchModelStateOrderDialog extends DialogFragmentBase {
    private SearchModelStateOrderLayoutBinding binding;
    /**
     * One SearchParams lives as long as the dialog. A status click therefore keeps the asc flag
     * set by initView or by an earlier order click, and an order click keeps the status fields
     * left by an earlier status click on the same instance.
     */
    private SearchParams searchParams= new SearchParams();
    /**
     * A tab's position in this list is the index saved under "mStatusIndex", so the order of the
     * add calls in initView fixes what each saved number means.
     */
    private List<TextView> listSearchStatusTextView = new ArrayList<>();
    private List<TextView> listSearchOrderTextView = new ArrayList<>();
    private OnSearchConditionReadyCallback callback;

    /**
     * Index 0 is the "all" tab and sets no status filter; the other values are mapped to
     * SearchParams fields in the click listener.
     */
    private int mStatusIndex=0;
    private int mOrderIndex=0;
    public static SearchModelStateOrderDialog newInstance() {
        return new SearchModelStateOrderDialog();
    }

    public SearchModelStateOrderDialog setCallback(OnSearchConditionReadyCallback callback) {
        this.callback = callback;
        return this;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Adjusts the dialog window before the layout is inflated and returned. onStart later
        // overrides the size, the gravity and the dim amount.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        setStyle(STYLE_NO_FRAME,R.style.CommonDialogStyle);
        binding = SearchModelStateOrderLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        listSearchStatusTextView.add(binding.searchStatusAll);
        listSearchStatusTextView.add(binding.searchStatusWaitBuild);
        listSearchStatusTextView.add(binding.searchStatusBuilding);
        listSearchStatusTextView.add(binding.searchStatusBuildFailed);
        listSearchStatusTextView.add(binding.searchStatusUnApply);
        listSearchStatusTextView.add(binding.searchStatusApplying);
        listSearchStatusTextView.add(binding.searchStatusApplySuccess);

        listSearchOrderTextView.add(binding.searchOrderAsc);
        listSearchOrderTextView.add(binding.searchOrderDesc);

        // -1 is the default for "nothing saved yet", and it and any value outside the list fall
        // back to 0. For example, a saved 9 against seven status tabs selects the first tab.
        mStatusIndex= SharePreferenceManager.getInstance(getContext()).getInt("mStatusIndex",-1);
        if (mStatusIndex<0||mStatusIndex>=listSearchStatusTextView.size()){
            mStatusIndex=0;
        }

        for (int i = 0; i < listSearchStatusTextView.size(); i++) {
            TextView tvTmp = listSearchStatusTextView.get(i);
            if (i == mStatusIndex) {
                setTabSelectedStatus(tvTmp);
            } else {
                setTabUnSelectedStatus(tvTmp);
            }
        }

        mOrderIndex= SharePreferenceManager.getInstance(getContext()).getInt("mOrderIndex",-1);
        if (mOrderIndex<0||mOrderIndex>=listSearchOrderTextView.size()){
            mOrderIndex=0;
        }
        for (int i = 0; i < listSearchOrderTextView.size(); i++) {
            TextView tvTmp = listSearchOrderTextView.get(i);
            if (i == mOrderIndex) {
                setTabSelectedStatus(tvTmp);
            } else {
                setTabUnSelectedStatus(tvTmp);
            }
        }
        // Sets the asc flag from the restored order tab, so a callback fired by a status click
        // alone still carries the saved sort order (index 0 is searchOrderAsc).
        if(mOrderIndex==0){
            searchParams.setAsc(true);
        }else{
            searchParams.setAsc(false);
        }

    }

    @Override
    protected void bindViewModel() {

    }

    @Override
    protected void bindEvent() {
        for (TextView textView : listSearchStatusTextView) {
            textView.setOnClickListener(tabOnClickListener);
        }
        for (TextView textView : listSearchOrderTextView) {
            textView.setOnClickListener(tabOnClickListener);
        }
    }

    /**
     * A single listener serves both tab groups. It finds the clicked tab by comparing view ids, so
     * every tab in the layout needs its own id.
     */
    private View.OnClickListener tabOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The loop visits every status tab. It selects the one matching the click and paints
            // every other one unselected.
            for (TextView textView : listSearchStatusTextView) {
                if (v.getId() == textView.getId()) {
                    mStatusIndex = listSearchStatusTextView.indexOf(textView);
                    setTabSelectedStatus(textView);
                    // The index is saved and searchParams is rebuilt only when a callback is set.
                    // Without one, the click only restyles the tabs and closes the dialog.
                    if (callback!=null){
                        SharePreferenceManager.getInstance(getContext()).putInt("mStatusIndex",mStatusIndex);
                        // The three filter fields are cleared first so no value from an earlier
                        // pick survives. For example, picking index 4 (COMPLETED, applyStatus
                        // "-1") and then index 6 leaves applyStatus null and viewPermission
                        // "PUBLIC".
                        searchParams.setStatus(null);
                        searchParams.setApplyStatus(null);
                        searchParams.setViewPermission(null);
                        // Index 0 leaves status, applyStatus and viewPermission all null. Indices
                        // 4 to 6 all set status COMPLETED and differ only in the second field they
                        // set.
                        if (mStatusIndex==0){
                            //do nothing
                        }else if (mStatusIndex==1){
                            searchParams.setStatus("NONE");
                        }else if (mStatusIndex==2){
                            searchParams.setStatus("RUNNING");
                        }else if (mStatusIndex==3){
                            searchParams.setStatus("FAILED");
                        }else if (mStatusIndex==4){
                            searchParams.setStatus("COMPLETED");
                            searchParams.setApplyStatus("-1");
                        }else if (mStatusIndex==5){
                            searchParams.setStatus("COMPLETED");
                            searchParams.setApplyStatus("100");
                        }else if (mStatusIndex==6){
                            searchParams.setStatus("COMPLETED");
                            searchParams.setViewPermission("PUBLIC");
                        }else if (mStatusIndex==7){
                            searchParams.setStatus("COMPLETED");
                            searchParams.setApplyStatus("0");
                        }
                        callback.onClick(searchParams);
                    }
                    // Closes the dialog once the callback has received the params.
                    dismiss();
                } else {
                    setTabUnSelectedStatus(textView);
                }
            }
            for (TextView textView : listSearchOrderTextView) {
                if (v.getId() == textView.getId()) {
                    setTabSelectedStatus(textView);
                    if (callback!=null){
                        // Unlike the status index, the order index is updated and saved only when
                        // a callback is set. Index 0 (ascending tab) gives asc true and index 1
                        // gives false.
                        mOrderIndex = listSearchOrderTextView.indexOf(textView);
                        SharePreferenceManager.getInstance(getContext()).putInt("mOrderIndex",mOrderIndex);
                        if (mOrderIndex==0){
                            searchParams.setAsc(true);
                        }else{
                            searchParams.setAsc(false);
                        }
                        callback.onClick(searchParams);
                    }
                    dismiss();
                } else {
                    setTabUnSelectedStatus(textView);
                }
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setStyle(STYLE_NO_TITLE, R.style.CommonDialogStyle);
    }
    @Override
    public void onStart() {
        super.onStart();
        // Replaces the full-screen size set in onCreateView. The window gets full width, a height
        // that wraps its content, gravity TOP and a 30% dim behind it.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.dimAmount = 0.30f;
        windowParams.gravity = Gravity.TOP;
        window.setAttributes(windowParams);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both lists are emptied and set to null together with the binding, so the dialog holds no
        // view references after its view is destroyed.
        listSearchStatusTextView.clear();
        listSearchStatusTextView=null;
        listSearchOrderTextView.clear();
        listSearchOrderTextView=null;
        binding=null;
    }

    /**
     * A selected tab is drawn at 16sp in blue on the select background. An unselected tab is drawn
     * at 15sp in translucent grey on the unselect background.
     */
    private void setTabSelectedStatus(TextView tv) {
        tv.setTextSize(16);
        tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv.setTextColor(Color.parseColor("#1E6FFF"));
        tv.setBackgroundResource(R.drawable.search_model_label_text_select_bg);
    }

    private void setTabUnSelectedStatus(TextView tv) {
        tv.setTextSize(15);
        tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv.setTextColor(Color.parseColor("#99333333"));
        tv.setBackgroundResource(R.drawable.search_model_label_text_unselect_bg);
    }
}
