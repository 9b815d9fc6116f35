/*
 * Builds a drop-down menu popup that holds a vertical RecyclerView. One constructor only sets up
 * the list and attaches no adapter. The other also attaches a WorkSpaceFilterMenuAdapter built
 * from the given filter. Both then size the window: the width wraps the content, and the height is
 * fixed to the content's measured height.
 */
package com.belvivia.earth.android.work.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.work.adapter.WorkSpaceFilterMenuAdapter;
import com.belvivia.earth.android.work.moudle.WorkSpaceFilter;

public class MenuPopupWindow extends PopupWindow {
    View contentView;
    RecyclerView recyclerView;

    public MenuPopupWindow(Context context) {
        super(context);
        init(context);
        setPopupWindow();
    }

    public MenuPopupWindow(Context context, WorkSpaceFilter workSpaceFilter) {
        super(context);
        init(context, workSpaceFilter);
        setPopupWindow();
    }

    private void init(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.view_popup_window_menu, null);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.popup_window_menu_recyler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    private void init(Context context, WorkSpaceFilter workSpaceFilter) {
        contentView = LayoutInflater.from(context).inflate(R.layout.view_popup_window_menu, null);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.popup_window_menu_recyler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        WorkSpaceFilterMenuAdapter workSpaceFilterMenuAdapter = new WorkSpaceFilterMenuAdapter(workSpaceFilter);
        recyclerView.setAdapter(workSpaceFilterMenuAdapter);
    }

    /**
     * 设置popupWindow
     */
    private void setPopupWindow() {
        this.setContentView(this.contentView);
        // Measuring with 0, 0 passes UNSPECIFIED specs, so the content reports its natural size,
        // which the height below uses.
        getContentView().measure(0, 0);
        this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        // The height is fixed here at construction and is not recomputed if the content changes
        // later.
        this.setHeight(getContentView().getMeasuredHeight());
        this.setFocusable(true);
        // A transparent background drawable, together with the focusable and outside-touchable
        // flags, lets a touch outside the content or the back key dismiss the window.
        this.setBackgroundDrawable(new ColorDrawable(0x0000000));
        this.setOutsideTouchable(true);
    }
}
