/*
 * Shows a popup with a fixed header title, a total count and a vertical list driven by
 * WorkSpaceXiangmuMenuAdapter. The window spans the screen width and takes its height from a
 * measure of the content at construction.
 */
package com.belvivia.earth.android.work.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.work.adapter.WorkSpaceXiangmuMenuAdapter;
import com.belvivia.earth.android.work.moudle.WorkSpaceXiangMuMenu;

public class WorkSpaceXiangMuPopupWindow extends PopupWindow {
    View contentView;
    RecyclerView recyclerView;
    TextView nameTv,noTv;

    public WorkSpaceXiangMuPopupWindow(Context context, WorkSpaceXiangMuMenu xiangMuMenu) {
        super(context);
        init(context, xiangMuMenu);
        setPopupWindow();
    }

    private void init(Context context, WorkSpaceXiangMuMenu xiangMuMenu) {
        contentView = LayoutInflater.from(context).inflate(R.layout.view_popup_window_menu_xiangmu, null);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.popup_window_menu_recyler_view);
        nameTv = (TextView) contentView.findViewById(R.id.popup_window_menu_xiangmu_name);
        noTv = (TextView) contentView.findViewById(R.id.popup_window_menu_xiangmu_no);
        nameTv.setText("建模状态详情");

            try {
                // The total is the sum of the five status counts: cancelled, complete, failed,
                // none and running. For example, 1, 4, 0, 2 and 3 give 10. If
                // getDataSetStatusDTO() returns null, the exception is caught and printed, and the
                // count text is left unchanged.
                int allNo=xiangMuMenu.getDataSetStatusDTO().getCancelled()+xiangMuMenu.getDataSetStatusDTO().getComplete()+xiangMuMenu.getDataSetStatusDTO().getFailed()+xiangMuMenu.getDataSetStatusDTO().getNone()+xiangMuMenu.getDataSetStatusDTO().getRunning();
                noTv.setText("共"+allNo+"个");
            }catch (Exception e){
                e.printStackTrace();
            }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        WorkSpaceXiangmuMenuAdapter adapter = new WorkSpaceXiangmuMenuAdapter(xiangMuMenu);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 设置popupWindow
     */
    private void setPopupWindow() {
        this.setContentView(this.contentView);
        getContentView().measure(0, 0);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // The height is the content's measured height from the 0, 0 (UNSPECIFIED) measure above,
        // fixed at construction, while the width fills the screen.
        this.setHeight(getContentView().getMeasuredHeight());
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0x0000000));
        this.setOutsideTouchable(true);
    }
}
