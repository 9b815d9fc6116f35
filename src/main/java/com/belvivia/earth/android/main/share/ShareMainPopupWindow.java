/*
 * Shows the user's existing shares in a full-width popup, either as a list or as an empty-state
 * view. The constructor inflates the layout, sizes the window, loads the initial list and wires
 * the click handlers, in that order. The row adapter reports share-button and delete clicks, and
 * this window passes them on, together with its own create-button click, to the one listener set
 * through setItemClickListener. Callers push a fresh list through updateMainPopWindow, which swaps
 * between the list and the empty view.
 */
package com.belvivia.earth.android.main.share;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.utils.ScreenUtil;
import com.belvivia.earth.android.work.moudle.ShareInfo;

import java.util.List;

public class ShareMainPopupWindow extends PopupWindow {

    private List<ShareInfo> shareInfoList;
    View contentView;
    private TextView titlelTv;
    private View creatButton;
    private OnItemClickListener itemClickListener;
    private View emptyView;
    private RecyclerView recyclerView;
    private ShareMainPopupWindowAdapter shareAdapter;
    /**
     * The context argument is not used; the list goes straight to the same refresh path the
     * constructor uses.
     */
    public void updateMainPopWindow(Context context, List<ShareInfo> shareInfoList) {
        updateShareInfoList(shareInfoList);
    }
    /**
     * init must run first, because every later step reads the views and the adapter it creates;
     * addEvent comes last, once the adapter exists.
     */
    public ShareMainPopupWindow(Context context, List<ShareInfo> shareInfoList) {
        super(context);
        init(context);
        setMainPopWindow(context);
        updateShareInfoList(shareInfoList);
        addEvent();
    }
    /**
     * The handlers forward each event to itemClickListener unchanged, so setItemClickListener must
     * be called before the user can tap anything.
     */
    private void addEvent(){
        shareAdapter.setItemClickListener(new ShareMainPopupWindowAdapter.OnItemClickListener() {
            @Override
            public void onDeleteClick(View view,ShareInfo shareInfo,int indexTag) {
                itemClickListener.onDeleteClick(view,shareInfo,indexTag);

            }
            @Override
            public void onItemClick(View view, ShareInfo shareInfo, int tag) {
                itemClickListener.onItemClick(view,shareInfo,tag);

            }
        });
        creatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                itemClickListener.onCreateNewShare(view);
            }
        });
    }
    /**
     * An empty list only hides the RecyclerView and shows the empty view, and the adapter is left
     * untouched; a non-empty list replaces the adapter's list and redraws all rows.
     */
    private void updateShareInfoList(List<ShareInfo> shareInfoList){
        if (shareInfoList.size()==0){
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }else{
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            shareAdapter.setShareInfoList(shareInfoList);
            shareAdapter.notifyDataSetChanged();
        }

    }

    // 分享列表视图
    private void init(Context context) {
        contentView = LayoutInflater.from(context)
                .inflate(R.layout.view_popup_window_share_main, null);
        titlelTv = contentView.findViewById(R.id.share_id);
        creatButton = contentView.findViewById(R.id.share_create);
        recyclerView = contentView.findViewById(R.id.share_recyclerview);
        emptyView = contentView.findViewById(R.id.share_empty_view);
        shareAdapter = new ShareMainPopupWindowAdapter();
        recyclerView.setAdapter(shareAdapter);

    }

    private void setMainPopWindow(Context context) {
        // Height in pixels is the screen height minus the navigation bar minus a fixed 150, e.g.
        // 2340 − 130 − 150 = 2060.
        int height = ScreenUtil.getScreenHeight(context) - ScreenUtil.getNavigationBarHeight(context) - 150;
        setContentView(contentView);
        getContentView().measure(0, 0);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(height); //设置浮窗的高度
        setFocusable(true);
        setAnimationStyle(0);
        setBackgroundDrawable(new ColorDrawable(0));

        setOutsideTouchable(true); //当点击浮窗外部的时候，将浮窗被销毁。
    }
    public interface OnItemClickListener {
        void onCreateNewShare(View v);

        void onItemClick(View v, ShareInfo shareInfo, int tag);

        void onDeleteClick(View v,ShareInfo shareInfo,int indexTag);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
