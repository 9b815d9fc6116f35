/*
 * Shows a centered, scrollable list of strings and passes the one the user taps to a caller's
 * callback. The caller sets the data, the preselected item and the callback through chained
 * setters before showing the dialog. initView builds a vertical RecyclerView with a
 * StringItemSelectAdapter and registers this dialog as the adapter's callback. onSelect then
 * closes the dialog and forwards taps that come from an item's root view.
 */
package com.belvivia.earth.android.widget.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.databinding.StringItemSelectLayoutBinding;
import com.belvivia.earth.android.utils.ScreenUtil;
import com.belvivia.earth.android.work.adapter.StringItemSelectAdapter;

import java.util.ArrayList;
import java.util.List;

public class StringItemSelectDialog extends DialogFragmentBase implements StringItemSelectAdapter.OnItemSelectCallback {
    private StringItemSelectLayoutBinding binding;
    /**
     * The list starts empty until setDataSource replaces it. setDataSource keeps the caller's own
     * list object, not a copy.
     */
    private List<String> mListItem= new ArrayList<>();
    private StringItemSelectAdapter stringItemSelectAdapter;
    private String defaultItem;
    private StringItemSelectAdapter.OnItemSelectCallback callback;
    public static StringItemSelectDialog newInstance() {
        return new StringItemSelectDialog();
    }

    /**
     * Both the default item and the data are read only when the adapter is built in initView.
     * Setting them after that has no effect on the list shown.
     */
    public StringItemSelectDialog setDefaultItem(String defaultItem) {
        this.defaultItem= defaultItem;
        return this;
    }

    public StringItemSelectDialog setDataSource(List<String> list) {
        this.mListItem= list;
        return this;
    }

    public StringItemSelectDialog setCallback(StringItemSelectAdapter.OnItemSelectCallback callback) {
        this.callback= callback;
        return this;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        setStyle(STYLE_NO_FRAME, R.style.CommonDialogStyle);
        binding = StringItemSelectLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The adapter receives the current list and default item at construction time. This dialog is
     * its select callback, so every tap reaches onSelect first.
     */
    private void initWorkSpaceRecycleView() {
        LinearLayoutManager ms = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        binding.recyclerview.setLayoutManager(ms);
        stringItemSelectAdapter = new StringItemSelectAdapter(mListItem,defaultItem);
        stringItemSelectAdapter.setItemSelectCallback(this);
        binding.recyclerview.setAdapter(stringItemSelectAdapter);
    }

    @Override
    protected void initView() {
        initWorkSpaceRecycleView();
    }

    @Override
    protected void bindViewModel() {

    }

    @Override
    protected void bindEvent() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setStyle(STYLE_NO_FRAME, R.style.CommonDialogStyle);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // The width is the screen width minus 50dp. For example, if dp2px turns 50dp into 150px, a
        // 1080px-wide screen gives a 930px window.
        windowParams.width = ScreenUtil.getScreenWidth(getActivity())-ScreenUtil.dp2px(50);
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.dimAmount = 0.30f;
        windowParams.gravity = Gravity.CENTER;
        windowParams.windowAnimations = R.style.CommonDialogAnimationStyle;
        window.setAttributes(windowParams);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding=null;
    }

    @Override
    public void onSelect(View view, String item) {
        // Only taps on the item_layout_root view are acted on. Without a callback, even those taps
        // leave the dialog open.
        if (view.getId() == R.id.item_layout_root) {
            if (callback != null) {
                // The dialog is closed before the callback runs, so the caller receives the item
                // after the close has been requested.
                dismiss();
                callback.onSelect(view, item);
            }
        }
    }
}
