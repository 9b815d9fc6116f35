/*
 * Shows a full-screen menu popup for one workspace entry: a header name, plus a vertical list
 * driven by WorkSpaceChangJingMenuAdapter. The position passed in is stored before init runs,
 * because init hands mPosition to the adapter. If the assignment came later, the adapter would get
 * the default value 0.
 */
package com.belvivia.earth.android.work.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.work.adapter.WorkSpaceChangJingMenuAdapter;
import com.belvivia.earth.android.work.moudle.WorkSpaceChangJingMenu;

public class WorkSpaceChangJingPopupWindow extends PopupWindow {
    View contentView;
    RecyclerView recyclerView;
    TextView nameTv;
    private int mPosition;
    public WorkSpaceChangJingPopupWindow(Context context, WorkSpaceChangJingMenu changJingMenu,int position) {
        super(context);
        mPosition=position;
        // Clipping is turned off only on API levels above 21, which lets the window extend past
        // the screen edges.
        if (Build.VERSION.SDK_INT > 21) {
            setClippingEnabled(false);
        }
        init(context, changJingMenu);
        setPopupWindow();
    }

    private void init(Context context, WorkSpaceChangJingMenu changJingMenu) {
        contentView = LayoutInflater.from(context).inflate(R.layout.view_popup_window_menu_changjing, null);

        nameTv = (TextView) contentView.findViewById(R.id.popup_window_menu_changjing_name);
        // A file type of 0 makes the header show the workspace object's folder name, and any other
        // type shows the menu's own name. Either way, changJingMenu and its workspace object must
        // be non-null.
        if (changJingMenu.getWorkSpaceObject().getFileType() == 0){
            nameTv.setText(changJingMenu.getWorkSpaceObject().getFolderName());
        }else {
            nameTv.setText(changJingMenu.getName());
        }
        recyclerView = (RecyclerView) contentView.findViewById(R.id.popup_window_menu_changjing_recyler_view);
        // A tap on the root area that the list does not handle closes the popup.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        WorkSpaceChangJingMenuAdapter adapter = new WorkSpaceChangJingMenuAdapter(changJingMenu);
        // The position is given to the adapter before it is attached to the list.
        adapter.setPosition(mPosition);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 设置popupWindow
     */
    private void setPopupWindow() {
        this.setContentView(this.contentView);
        getContentView().measure(0, 0);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0x0000000));
        this.setOutsideTouchable(true);
    }
}
