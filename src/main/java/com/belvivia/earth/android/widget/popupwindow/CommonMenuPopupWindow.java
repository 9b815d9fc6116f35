/*
 * Shows a vertical list of menu rows in a popup sized to fit its content. Each constructor builds
 * the view and a vertical RecyclerView in an init overload, and then setPopupWindow measures that
 * view and sizes the window from the measurement, so init must run first. Only the constructor
 * that takes a list creates an adapter, and setItemClickListener forwards to that adapter.
 */
package com.belvivia.earth.android.widget.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.widget.popupwindow.adapter.CommonMenuMenuAdapter;
import com.belvivia.earth.android.widget.popupwindow.model.CommonMenu;

import java.util.List;

public class CommonMenuPopupWindow extends PopupWindow {

    View contentView;
    RecyclerView recyclerView;
    CommonMenuMenuAdapter menuAdapter;

    /**
     * Builds the popup with no list and no adapter, so a later setItemClickListener call has no
     * effect.
     */
    public CommonMenuPopupWindow(Context context) {
        super(context);
        init(context);
        setPopupWindow();
    }

    public CommonMenuPopupWindow(Context context, List<CommonMenu> menuList) {
        super(context);

        init(context, menuList);
        setPopupWindow();
    }

    private void init(Context context) {
        // The layout is inflated with a null parent, so its root layout parameters are not
        // applied; the window size comes from the measurement in setPopupWindow instead.
        contentView = LayoutInflater.from(context).inflate(R.layout.view_popup_window_menu, null);
        recyclerView = contentView.findViewById(R.id.popup_window_menu_recyler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    private void init(Context context, List<CommonMenu> menuList) {
        contentView = LayoutInflater.from(context).inflate(R.layout.view_popup_window_menu, null);
        recyclerView = contentView.findViewById(R.id.popup_window_menu_recyler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        menuAdapter = new CommonMenuMenuAdapter(menuList);
        recyclerView.setAdapter(menuAdapter);
    }

    private void setPopupWindow() {
        setContentView(contentView);
        // Measuring with UNSPECIFIED in both directions lets the content report its natural size,
        // and the next two calls use that size as the window's width and height.
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        setWidth(getContentView().getMeasuredWidth());
        setHeight(getContentView().getMeasuredHeight());
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));// 设置背景透明
        setOutsideTouchable(true);// 设置点击整个pop_view区域外 消除窗口

    }

    public void setItemClickListener(CommonMenuMenuAdapter.MenuItemClickListener itemClickListener) {
        if (menuAdapter != null) {
            menuAdapter.setItemClickListener(itemClickListener);
        }
    }
}
