/*
 * Renders the action menu for one workspace object as a list of rows, and turns each tap into the
 * matching action on that object. The menu passed to the constructor supplies both the action list
 * (getMenuAction) and the single object that every action targets (getWorkSpaceObject).
 * onBindViewHolder looks up the row's action and hands it to data2Ui, which sets the label and
 * color and installs a click handler. Depending on the action, the handler launches a screen with
 * a Bundle, calls a method on the hosting ModelBaseActivity, shows a dialog, posts an EventBus
 * message or starts the upload service. The handler ends by dismissing the popup through
 * WorkSpaceChangjingPopupWindowHelper, except when the re-upload branch returns early.
 */
package com.belvivia.earth.android.work.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.camera.model.BuildingTaskModel;
import com.belvivia.earth.android.main.MainActivity;
import com.belvivia.earth.android.main.model_dir.ModelDirectoryActivity;
import com.belvivia.earth.android.main.model_dir.ModelSelectActivity;
import com.belvivia.earth.android.main.model_dir.fragment.ModelSelectFragment;
import com.belvivia.earth.android.main.model_dir.fragment.ModelSubDirFragment;
import com.belvivia.earth.android.main.search.SearchActivity;
import com.belvivia.earth.android.main.search.WorkSpaceSearchBaseFragment;
import com.belvivia.earth.android.modle.EventModelFolderMessage;
import com.belvivia.earth.android.print.activity.PrintActivityActivity;
import com.belvivia.earth.android.services.UploadBuildingTaskServices;
import com.belvivia.earth.android.setting.ModelPushActivity;
import com.belvivia.earth.android.utils.BuildTaskCacheManagerUtil;
import com.belvivia.earth.android.utils.ToastUtils;
import com.belvivia.earth.android.utils.WorkSpaceChangjingPopupWindowHelper;
import com.belvivia.earth.android.widget.dialog.CommonDialog;
import com.belvivia.earth.android.widget.dialog.DasInputDialog;
import com.belvivia.earth.android.widget.dialog.ModelBuildTaskDialog;
import com.belvivia.earth.android.work.fragment.ModelPushFragment;
import com.belvivia.earth.android.work.fragment.WorkSpaceListFragment;
import com.belvivia.earth.android.work.moudle.ModelDetail;
import com.belvivia.earth.android.work.moudle.ModelFrom;
import com.belvivia.earth.android.work.moudle.WorkSpaceActionMenu;
import com.belvivia.earth.android.work.moudle.WorkSpaceChangJingMenu;
import com.belvivia.earth.android.work.ui.ModelBaseActivity;
import com.belvivia.earth.android.work.widget.DeleteConfirmPopupWindow;

import org.greenrobot.eventbus.EventBus;

public class WorkSpaceChangJingMenuAdapter extends RecyclerView.Adapter<WorkSpaceChangJingMenuAdapter.WorkSpaceChangjingMenuViewHolder> {

    /**
     * Shared by every row and read inside the click handlers at tap time, not at bind time, so the
     * object acted on is whatever this field holds when the user taps.
     */
    WorkSpaceChangJingMenu data;

    /**
     * Not a row index: it is set from outside and passed only to deleteWorkSpaceObject when a
     * model is deleted, so callers must set it before a delete can be confirmed.
     */
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public interface OnMenuItemClick{
        void onItemClick();
    }

    /**
     * A null menu is tolerated: getItem and getItemCount then treat the list as empty.
     */
    public WorkSpaceChangJingMenuAdapter(final WorkSpaceChangJingMenu xiangmuMenu) {
        data = xiangmuMenu;
    }

    @NonNull
    @Override
    public WorkSpaceChangjingMenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent,final int viewType ) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_workspace_changjing_popup_window_menu_item,parent,false);

        return new WorkSpaceChangjingMenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WorkSpaceChangjingMenuViewHolder holder, int position) {
        // The local name shadows the data field; getItem yields null for an empty or out-of-range
        // list, and data2Ui then leaves the row untouched.
        WorkSpaceActionMenu data = getItem(position);
        data2Ui(data,holder);
    }

    class WorkSpaceChangjingMenuViewHolder extends RecyclerView.ViewHolder{

        TextView nameTv;

        public WorkSpaceChangjingMenuViewHolder(@NonNull View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.work_space_menu_changjing_name);

        }
    }

    /**
     * Styles one row for its action and binds a fresh click listener that captures the action and
     * holder, so a recycled holder never fires the action it had before.
     */
    private void data2Ui(final WorkSpaceActionMenu itemMenu,final WorkSpaceChangjingMenuViewHolder holder){

        if(itemMenu == null){
            return;
        }

        // Compares by reference, so only the DELETE_MODEL instance itself is drawn in red.
        if(WorkSpaceActionMenu.DELETE_MODEL == itemMenu){
            holder.nameTv.setTextColor(holder.nameTv.getResources().getColor(R.color.red));
        }else {
            // Both branches must set a color because holders are recycled; without the else, a row
            // reused after a delete row would stay red. The ColorStateList lets the text color
            // follow the view's state.
            holder.nameTv.setTextColor(holder.nameTv.getResources().getColorStateList(R.color.text_color_work_space_popup_bottom_menu_item_selector));
        }
        holder.nameTv.setText(itemMenu.getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(WorkSpaceActionMenu.PUSH_MODEL == itemMenu){
                    // Push and edit open the same ModelPushFragment screen; they differ in the
                    // title, and only this branch adds the key_from entry.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("key_workspace_object",data.getWorkSpaceObject());
                    bundle.putString("key_title","发布确认");
                    bundle.putInt("key_from",100);
                    ModelPushActivity.launch(v.getContext(),ModelPushFragment.class,bundle);


                }else if(WorkSpaceActionMenu.CANCEL_PUSH_MODEL == itemMenu){
                    // The host context must be a ModelBaseActivity; the cast is unguarded here and
                    // in the other activity-call branches.
                    ModelBaseActivity baseActivity = (ModelBaseActivity)v.getContext();
                    baseActivity.cancelPush(data.getWorkSpaceObject());

                }else if(WorkSpaceActionMenu.PRINT_MODEL == itemMenu){
                    PrintActivityActivity.launch(v.getContext(),data.getWorkSpaceObject());

                }else if(WorkSpaceActionMenu.START_BUILD_MODEL == itemMenu){
                    ModelBaseActivity baseActivity = (ModelBaseActivity)v.getContext();
                    baseActivity.submitBuildTask(data.getWorkSpaceObject());

                }else if(WorkSpaceActionMenu.CANCEL_BUILD_MODEL == itemMenu){
                    ModelBaseActivity baseActivity = (ModelBaseActivity)v.getContext();
                    baseActivity.cancelBuilding(data.getWorkSpaceObject());

                }else if(WorkSpaceActionMenu.EDIT_MODEL_INFO == itemMenu){
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("key_workspace_object",data.getWorkSpaceObject());
                    bundle.putString("key_title","编辑信息");
                    ModelPushActivity.launch(v.getContext(),ModelPushFragment.class,bundle);


                }else if(WorkSpaceActionMenu.OPEN_MODEL_DIR == itemMenu){
                    // Opens the folder inside the current screen by adding a fragment on top, with
                    // a back-stack entry so Back returns to the previous list; hosts other than
                    // MainActivity and SearchActivity get no action.
                    ModelBaseActivity activity = (ModelBaseActivity) holder.itemView.getContext();

                    if(activity instanceof MainActivity) {
                        WorkSpaceListFragment fragment = WorkSpaceListFragment.newInstance(data.getWorkSpaceObject());
                        activity.getSupportFragmentManager()
                                .beginTransaction()
                                .add(R.id.view_container, fragment)
                                .addToBackStack(fragment.getClass().getName())
                                .show(fragment)
                                .commitAllowingStateLoss();

                    }else if(activity instanceof SearchActivity) {

                        // In search, the folder opens as a workspace search fragment with its
                        // search view hidden, its tabs shown, no keyword, and the folder passed as
                        // the model detail.
                        WorkSpaceSearchBaseFragment workSpaceSearchBaseFragment = WorkSpaceSearchBaseFragment.newInstance();

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("key_search_keyword",null);
                        bundle.putSerializable("key_model_from", ModelFrom.WORK_SPACE);
                        bundle.putSerializable("key_show_search_view",false);
                        bundle.putSerializable("key_show_tab_view",true);
                        bundle.putSerializable("key_model_detail",data.getWorkSpaceObject());
                        workSpaceSearchBaseFragment.setArguments(bundle);
                        activity.getSupportFragmentManager()
                                .beginTransaction()
                                .add(R.id.search_result_container, workSpaceSearchBaseFragment)
                                .addToBackStack(workSpaceSearchBaseFragment.getClass().getName())
                                .show(workSpaceSearchBaseFragment)
                                .commitAllowingStateLoss();
                    }

                }else if(WorkSpaceActionMenu.MOVE_SELECT_MODEL == itemMenu){

                    Bundle bundle = new Bundle();
                    bundle.putString("key_title","移如模型");
                    bundle.putSerializable("key_model_detail",data.getWorkSpaceObject());
                    ModelSelectActivity.launch(v.getContext(),ModelSelectFragment.class,bundle);

                }else if(WorkSpaceActionMenu.RENAME_MODEL_DIR == itemMenu){

                    // The rename dialog is prefilled with the current folder name and limits input
                    // to 0 to 20 characters.
                    ModelBaseActivity activity = (ModelBaseActivity) holder.itemView.getContext();

                    DasInputDialog dasInputDialog = DasInputDialog
                            .newInstance();
                    dasInputDialog
                            .setTitle("重命名")
                            .setMsg(data.getWorkSpaceObject().getFolderName())
                            .setHint("给它取个名字吧~")
                            .setLengthRestriction(0,20)
                            .setCallback(new DasInputDialog.OnClickListener() {
                                @Override
                                public void onRightClick(View view, String text) {
                                    // Empty input only shows a toast and posts nothing.
                                    if(TextUtils.isEmpty(text)){
                                        ToastUtils.show(view.getContext(),"请输入文件夹名称！");
                                        return;
                                    }
                                    // A new ModelDetail carrying only the dataset id, folder id
                                    // and new name is posted; subscribers to RENAME_MODEL_FOLDER
                                    // do the actual rename.
                                    ModelDetail modelFolder = new ModelDetail();
                                    modelFolder.setDataSetId(data.getWorkSpaceObject().getDataSetId());
                                    modelFolder.setFolderId(data.getWorkSpaceObject().getFolderId());
                                    modelFolder.setFolderName(text);
                                    EventBus.getDefault()
                                            .post(new EventModelFolderMessage(
                                                    EventModelFolderMessage
                                                            .EventCode
                                                            .RENAME_MODEL_FOLDER, modelFolder));
                                }
                            })
                            .show(activity.getSupportFragmentManager(), "");

                }else if(WorkSpaceActionMenu.MOVE_TO_DID == itemMenu){

                    Bundle bundle = new Bundle();
                    bundle.putString("key_title","移至文件夹");
                    bundle.putSerializable("key_model_detail",data.getWorkSpaceObject());
                    // The same object is passed as both the item to move and the top entry of the
                    // folder picker.
                    bundle.putSerializable("key_model_detail_top",data.getWorkSpaceObject());
                    ModelDirectoryActivity.launch(v.getContext(),ModelSubDirFragment.class,bundle);

                }else if(WorkSpaceActionMenu.DELETE_MODEL == itemMenu){//文件夹删除

                    // Folders are confirmed with a CommonDialog and deleted by posting an event,
                    // while models are confirmed with a popup and deleted through the activity.
                    if(data.getWorkSpaceObject().isFolder()){

                        ModelBaseActivity activity = (ModelBaseActivity) holder.itemView.getContext();
                        CommonDialog.newInstance()
                                .msg("删除文件会删除其子文件夹以及文件夹下的模型，请确认是否删除文件夹？")
                                .rightBtnBg(R.drawable.unsubscribe_text_bg)
                                .setLeftBtnText("取消")
                                .setRightBtnText("删除")
                                .onClickListener(new CommonDialog.OnClickListener() {
                                    @Override
                                    public void onLeftClick(View view) {

                                    }

                                    @Override
                                    public void onRightClick(View view) {
                                        EventBus.getDefault()
                                                .post(new EventModelFolderMessage(
                                                        EventModelFolderMessage
                                                                .EventCode
                                                                .DELETE_MODEL_FOLDER,
                                                        data.getWorkSpaceObject()));
                                    }
                                }).show(activity.getSupportFragmentManager(), "");

                    }else {//删除模型
                        // Any failure while casting or showing the popup is caught and only
                        // logged, so the tap just dismisses the menu.
                        try {
                            Activity activity = (Activity)holder.itemView.getContext();
                            // The confirm popup is anchored to the window's root view rather than
                            // to the tapped row.
                            View bgView = activity.getWindow().getDecorView().getRootView();
                            DeleteConfirmPopupWindow deletePopupWindow = new DeleteConfirmPopupWindow(holder.itemView.getContext());
                            deletePopupWindow.setDeleteOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ModelBaseActivity activity = (ModelBaseActivity)holder.itemView.getContext();
                                    // getPosition is read when the user confirms, not when the
                                    // popup opens.
                                    activity.deleteWorkSpaceObject(data.getWorkSpaceObject(),getPosition());
                                }
                            });
                            deletePopupWindow.showAsDropDown(bgView);
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }


                }else if(WorkSpaceActionMenu.RE_UPLOAD_MODEL == itemMenu){
                    //重新上传数据
                    try {

                        // The re-upload needs the build task cached for this dataset id; with none
                        // cached, onClick returns here and the popup is not dismissed.
                        BuildingTaskModel buildingTaskModel = BuildTaskCacheManagerUtil
                                .getCacheBuildingTask(data.getWorkSpaceObject().getDataSetId());
                        if(buildingTaskModel == null){
                            return;
                        }

                        // The cached task travels to UploadBuildingTaskServices as an intent
                        // extra, and the service is started from the host activity.
                        Intent intent = new Intent(holder.itemView.getContext(),UploadBuildingTaskServices.class);
                        intent.putExtra(UploadBuildingTaskServices.KEY_BUNDLE_BUILDING,buildingTaskModel);
                        Activity activity = (Activity) holder.itemView.getContext();
                        activity.startService(intent);

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }else if(WorkSpaceActionMenu.MODEL_TASK_INFO == itemMenu){

                    ModelBuildTaskDialog dialog = ModelBuildTaskDialog.newInstance(data.getWorkSpaceObject());
                    ModelBaseActivity activity = (ModelBaseActivity) holder.itemView.getContext();
                    dialog.show(activity.getSupportFragmentManager(), "");

                }else if(WorkSpaceActionMenu.STAR_MODEL == itemMenu) {
                    ModelBaseActivity midelBaseActivity = (ModelBaseActivity)v.getContext();
                    midelBaseActivity.setModelStar(data.getWorkSpaceObject());

                }else if(WorkSpaceActionMenu.CANCEL_STAR_MODEL == itemMenu) {
                    ModelBaseActivity midelBaseActivity = (ModelBaseActivity)v.getContext();
                    midelBaseActivity.cancelModelStar(data.getWorkSpaceObject());

                }else if(WorkSpaceActionMenu.CANCEL_COLLECT_MODEL == itemMenu) {
                    ModelBaseActivity midelBaseActivity = (ModelBaseActivity)v.getContext();
                    midelBaseActivity.cancelCollectModel(data.getWorkSpaceObject());

                }
                WorkSpaceChangjingPopupWindowHelper.dimiss();
            }
        });

    }


    /**
     * Returns null for a null menu, a null or empty list, or an index the list rejects; for
     * example, position 5 in a list of 3 throws IndexOutOfBoundsException, which is caught and
     * logged.
     */
    private WorkSpaceActionMenu getItem(int position){
        if(data == null || data.getMenuAction() == null || data.getMenuAction().size() == 0){
            return null;
        }else {
            try {
                return data.getMenuAction().get(position);
            }catch (Exception e){
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Uses the same guards as getItem, so a missing menu or list yields 0 rows instead of a
     * NullPointerException.
     */
    @Override
    public int getItemCount() {
        if(data == null || data.getMenuAction() == null || data.getMenuAction().size() == 0){
            return 0;
        }
        return data.getMenuAction().size();
    }
}
