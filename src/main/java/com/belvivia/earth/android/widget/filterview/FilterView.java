/*
 * Combines a search box and a filter icon into one row that reports keywords and filter choices to
 * listeners. Text changes go to onKeWordsChange as they are typed, while the keyboard search
 * action sends the trimmed text to onSearch. Tapping the icon opens a FilterMenuPopupWindow, which
 * is built on first use from the current filter list and width and then reused. A chosen item
 * becomes currentFilter, is reported to OnFilterItemListener and closes the menu. currentFilter is
 * pushed into the popup before each show, so the marked row matches it.
 */
package com.belvivia.earth.android.widget.filterview;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.belvivia.earth.android.databinding.ViewFilterBinding;
import com.belvivia.earth.android.utils.ScreenUtil;
import com.belvivia.earth.android.utils.ToastUtils;
import com.belvivia.earth.android.widget.filterview.adapter.FilterMenuAdapter;
import com.belvivia.earth.android.widget.filterview.bean.FilterItem;

import java.util.List;

/**
 * 可复用 过滤控件  包含 搜索框、过滤图片按钮
 */
public class FilterView extends LinearLayout implements View.OnClickListener {

    private EditText editText;
    private ImageView filterImage;

    private OnSearchListener onSearchListener;

    private OnFilterItemListener onFilterItemListener;

    //过滤项列表
    private List<FilterItem> filterItems;
    /**
     * Item marked in the menu and last reported as selected; it may be null, in which case no row
     * is marked.
     */
    private FilterItem currentFilter;

    //过滤弹窗
    private FilterMenuPopupWindow filterMenuPopupWindow;

    /**
     * Popup width in pixels, 160dp by default; it is read only when the popup is first created.
     */
    private int width;

    public FilterView(Context context) {
        super(context);
        initUi();
    }

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUi();
    }

    public FilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUi();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public FilterView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initUi();
    }

    /**
     * 初始化界面
     */
    private void initUi() {

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // Inflated without a parent, so the root is attached by hand below with explicit layout
        // params.
        ViewFilterBinding binding = ViewFilterBinding.inflate(layoutInflater);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;



        this.editText = binding.searchEdittext;
        this.filterImage = binding.filterIcon;

        this.addView(binding.getRoot(), params);
        width = ScreenUtil.dp2px(160);

        //绑定事件
        bindEvent();
    }

    @Override
    public void onClick(View v) {
        // Only the filter icon registers this class as its click listener, and the id check keeps
        // any other view from opening the menu.
        if (v.getId() == filterImage.getId()) {
            showFilterPopupWindow(v);
        }
    }

    /**
     * 绑定事件
     */
    private void bindEvent() {
        //过滤按钮点击事件
        filterImage.setOnClickListener(this);

        //文本内容变化
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (onSearchListener != null) {
                    // Fires on every edit, including text set from code, and passes the untrimmed
                    // text.
                    onSearchListener.onKeWordsChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //文本输入完成事件
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search action runs even with a null event; an unspecified action runs only
                // when it carries a KeyEvent, otherwise it returns false for default handling.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (event != null || actionId == EditorInfo.IME_ACTION_SEARCH) {
                        search();   //搜索
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * 搜索
     */
    private void search() {
        // Trimmed before reporting, so "  tea " reaches onSearch as "tea"; an empty box sends an
        // empty string.
        String keywords = editText.getText().toString().trim();
        if (onSearchListener != null) {
            onSearchListener.onSearch(keywords);
        }
    }

    /**
     * 显示过滤弹窗
     */
    private void showFilterPopupWindow(View view) {
        // A null or empty list shows a toast and opens nothing.
        if (filterItems == null || filterItems.size() == 0) {
            ToastUtils.show(getContext(), "没有过滤数据");
            return;
        }

        // Built only once; later calls to setFilterItems or setWidth do not change an existing
        // popup, which keeps the list and width it was built with.
        if (filterMenuPopupWindow == null) {
            filterMenuPopupWindow = new FilterMenuPopupWindow(getContext(), filterItems, width);
            filterMenuPopupWindow.setOnItemSelectListener(new FilterMenuAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, FilterItem filterItem) {
                    currentFilter = filterItem;

                    if (onFilterItemListener != null) {
                        onFilterItemListener.onItemSelected(currentFilter);
                    }
                    //关闭菜单
                    dismissFilterPopupWindow();
                }
            });
        }
        // Refreshes the marker on every show, so a value set through setCurrentFilter while the
        // menu was closed is shown.
        filterMenuPopupWindow.setSelectItem(currentFilter);
        int leftOffset = ScreenUtil.dp2px(150);
        // The negative x offset moves the popup's left edge 150dp to the left of the icon's left
        // edge; with the default 160dp width, its right edge ends 10dp past the icon's left edge.
        filterMenuPopupWindow.showAsDropDown(view, -leftOffset,0);
    }

    /**
     * 关闭菜单
     */
    private void dismissFilterPopupWindow() {
        if (filterMenuPopupWindow != null) {
            filterMenuPopupWindow.dismiss();
        }
    }

    public interface OnSearchListener {
        //值发生变化回调
        void onKeWordsChange(String keywords);

        //点击搜索回调
        void onSearch(String keywords);
    }

    public OnSearchListener getOnSearchListener() {
        return onSearchListener;
    }

    public void setOnSearchListener(OnSearchListener onSearchListener) {
        this.onSearchListener = onSearchListener;
    }

    public OnFilterItemListener getOnFilterItemListener() {
        return onFilterItemListener;
    }

    public void setOnFilterItemListener(OnFilterItemListener onFilterItemListener) {
        this.onFilterItemListener = onFilterItemListener;
    }


    /**
     * 点击过滤回调
     */
    public interface OnFilterItemListener {
        //当前值点击
        void onItemSelected(FilterItem filterItem);
    }

    public List<FilterItem> getFilterItems() {
        return filterItems;
    }

    public void setFilterItems(List<FilterItem> filterItems) {
        this.filterItems = filterItems;
    }

    public FilterItem getCurrentFilter() {
        return currentFilter;
    }

    /**
     * Only stores the value; the menu shows it the next time it opens.
     */
    public void setCurrentFilter(FilterItem currentFilter) {
        this.currentFilter = currentFilter;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
