/*
 * Builds a popup menu that lists FilterItem entries in a vertical RecyclerView driven by
 * FilterMenuAdapter. Each constructor inflates the menu layout through an init method and then
 * calls setPopupWindow, which sizes the window from that inflated content, so contentView must
 * exist before sizing. Selection marking and click callbacks are passed on to the adapter attached
 * at construction; the single-argument constructor attaches none.
 */
package com.belvivia.earth.android.widget.filterview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.widget.filterview.adapter.FilterMenuAdapter;
import com.belvivia.earth.android.widget.filterview.bean.FilterItem;

import java.util.List;

/**
 * 过滤方案 弹出窗口菜单
 */
public class FilterMenuPopupWindow extends PopupWindow {


    private Context mContext;
    /**
     * Popup width in pixels or a layout constant; it stays WRAP_CONTENT unless the three-argument
     * constructor overrides it.
     */
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;

    public FilterMenuPopupWindow(Context context) {
        super(context);
        init(context);
        setPopupWindow();
    }

    public FilterMenuPopupWindow(Context context, List<FilterItem> itemList) {
        super(context);
        init(context, itemList);
        setPopupWindow();
    }

    public FilterMenuPopupWindow(Context context, List<FilterItem> itemList, int width) {
        super(context);
        // Assigned before setPopupWindow runs, because that is where the width is applied to the
        // window.
        this.width = width;
        init(context, itemList);
        setPopupWindow();
    }

    View contentView;
    RecyclerView recyclerView;

    /**
     * Prepares the content view and layout manager only; no adapter is set, so the setters below
     * find none to update.
     */
    private void init(Context context) {
        this.mContext = context;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        contentView = layoutInflater.inflate(R.layout.view_popup_window_menu, null);
        recyclerView = contentView.findViewById(R.id.popup_window_menu_recyler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    private void init(Context context, List<FilterItem> itemList) {
        this.mContext = context;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        contentView = layoutInflater.inflate(R.layout.view_popup_window_menu, null);
        recyclerView = contentView.findViewById(R.id.popup_window_menu_recyler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter keeps a reference to this list, so the rows shown come from it.
        FilterMenuAdapter filterMenuAdapter = new FilterMenuAdapter(itemList);
        recyclerView.setAdapter(filterMenuAdapter);
    }


    private void setPopupWindow() {
        this.setContentView(contentView);// 设置View
        // A 0 spec is UNSPECIFIED with size 0, which lets the content report its natural height;
        // that height is read once here and fixed as the window height.
        this.getContentView().measure(0, 0);
        this.setWidth(width);// 设置弹出窗口的宽
        this.setHeight(this.getContentView().getMeasuredHeight());// 设置弹出窗口的高
        // Focusable and outside-touchable together let a tap outside the window or the back key
        // close it, and the transparent drawable leaves only the content visible.
        this.setFocusable(true);// 设置弹出窗口可获取焦点
        // 设置背景为透明
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        //设置外部区域可触
        this.setOutsideTouchable(true);
    }




    /**
     * 选中项
     */
    public void setSelectItem(FilterItem selectItem){
        try {
            // If no adapter was attached, getAdapter returns null and the call throws; the
            // exception is printed and nothing changes.
            FilterMenuAdapter adapter = (FilterMenuAdapter) recyclerView.getAdapter();
            adapter.setCurrentSelectItem(selectItem);
            // Rebinding all rows redraws the marker so that only rows matching the new item show
            // it.
            recyclerView.getAdapter().notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 设置回调
     */
    public void setOnItemSelectListener(FilterMenuAdapter.OnItemClickListener onItemClickListener){
        try {
            FilterMenuAdapter adapter = (FilterMenuAdapter) recyclerView.getAdapter();
            adapter.setOnItemClickListener(onItemClickListener);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
