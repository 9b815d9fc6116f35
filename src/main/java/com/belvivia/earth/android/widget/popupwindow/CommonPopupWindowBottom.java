/*
 * Shows a full-screen, dimmed popup with an optional title and a vertical list of menu rows. A
 * caller fills a Builder and calls create, which hands the builder to the private constructor.
 * init reads the title and menu list from the builder and builds a CommonMenuBottomAdapter, and
 * then setPopupWindow installs the view. Taps that reach the root view dismiss the window, and row
 * taps go to the listener given to setItemClickListener.
 */
package com.belvivia.earth.android.widget.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.widget.popupwindow.adapter.CommonMenuBottomAdapter;
import com.belvivia.earth.android.widget.popupwindow.model.CommonMenu;

import java.util.List;

/**
 * 底部弹窗
 */
public class CommonPopupWindowBottom extends PopupWindow {

    View contentView;
    RecyclerView recyclerView;
    private Builder builder;
    private CommonMenuBottomAdapter menuAdapter;
    TextView nameTv;

    /**
     * The constructor is private, so instances come only from Builder.create. The builder must be
     * stored before init runs, because init reads the builder's title and list.
     */
    private CommonPopupWindowBottom(Context context, Builder builder) {
        super(context);
        this.builder = builder;
        init(context);
        setPopupWindow();
    }

    private void init(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.view_popup_window_menu_common_bottom, null);
        nameTv = contentView.findViewById(R.id.popup_window_menu_changjing_name);
        // A null or empty title hides the title view with GONE, so it takes no space in the
        // layout.
        if (!TextUtils.isEmpty(builder.getTitle())) {
            nameTv.setText(builder.getTitle());
            nameTv.setVisibility(View.VISIBLE);
        } else {
            nameTv.setVisibility(View.GONE);
        }
        recyclerView = contentView.findViewById(R.id.popup_window_menu_changjing_recyler_view);
        // A tap on the root that no child consumes, such as one on the dimmed area, closes the
        // window. Rows set their own listeners, so row taps do not reach this one.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonPopupWindowBottom.this.isShowing()) {
                    CommonPopupWindowBottom.this.dismiss();
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        menuAdapter = new CommonMenuBottomAdapter(builder.getMenuList());
        recyclerView.setAdapter(menuAdapter);
    }

    private void setPopupWindow() {
        setContentView(contentView);
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The window fills the screen in both directions instead of taking the measured size. The
        // background is black with alpha 0x4d, which dims whatever lies beneath it.
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x4d000000));// 设置半透明背景
        setOutsideTouchable(true);// 设置点击整个pop_view区域外 消除窗口

    }

    /**
     * init always creates the adapter, so the listener is always attached, and it replaces any
     * earlier listener.
     */
    public void setItemClickListener(CommonMenuBottomAdapter.OnMenuItemClickListener itemClickListener) {
        if (menuAdapter != null) {
            menuAdapter.setOnMenuItemClickListener(itemClickListener);
        }
    }

    /**
     * Chained methods and setters write the same fields. init reads them once during create, so a
     * change made afterwards does not reach a window that already exists.
     */
    public static class Builder {
        private String title;
        private int titleTextColor;
        private List<CommonMenu> menuList;
        private int height;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder menuList(List<CommonMenu> menuList) {
            this.menuList = menuList;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<CommonMenu> getMenuList() {
            return menuList;
        }

        public void setMenuList(List<CommonMenu> menuList) {
            this.menuList = menuList;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getTitleTextColor() {
            return titleTextColor;
        }

        public void setTitleTextColor(int titleTextColor) {
            this.titleTextColor = titleTextColor;
        }

        public CommonPopupWindowBottom create(Context context) {
            return new CommonPopupWindowBottom(context, this);
        }
    }
}
