/*
 * Loads, shows and edits the details of one model, which arrives as a ModelDetail in the launching
 * intent. onCreate finds the views, attaches an empty four-row adapter, then fetches the full
 * record by data set id; updateUi fills the counters, the cover and the rows from the reply.
 * Tapping a row opens the name or intro editor or a type picker. The editors report back through
 * EventBus events that patch the row and the cached modelDetail. A new cover photo from the
 * take-photo flow is previewed and uploaded, and successful changes post a sticky REFRESH code for
 * other screens.
 */
package com.belvivia.earth.android.work.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.EarthBaseTakePhotoActivity;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.http.HttpSubscriber;
import com.belvivia.earth.android.http.compose.ConvertSchedulersNoCode;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.http.listener.SimpleNetResponseListener;
import com.belvivia.earth.android.http.widget.IDialog;
import com.belvivia.earth.android.http.widget.ProgresssDialogUtils;
import com.belvivia.earth.android.modle.EventBusEmptyMessage;
import com.belvivia.earth.android.utils.TimeUtils;
import com.belvivia.earth.android.widget.popupwindow.CommonPopupWindowBottom;
import com.belvivia.earth.android.widget.popupwindow.adapter.CommonMenuBottomAdapter;
import com.belvivia.earth.android.widget.popupwindow.model.CommonMenu;
import com.belvivia.earth.android.work.adapter.WorkSpaceChangjingDetailEditAdapter;
import com.belvivia.earth.android.work.moudle.ChangJingDetailEditAbleItem;
import com.belvivia.earth.android.work.moudle.EditChangJingIntro;
import com.belvivia.earth.android.work.moudle.EditChangJingName;
import com.belvivia.earth.android.work.moudle.ModelDetail;
import com.belvivia.earth.android.work.moudle.ModelTag;
import com.belvivia.earth.android.work.widget.HeadViewImageViewHelper;
import com.google.gson.Gson;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ChangJingDetailActivity extends EarthBaseTakePhotoActivity {

    HeadViewImageViewHelper headViewHelper;
    TextView pictureValue;
    TextView buildTimeValue;
    TextView useGPValue;
    RecyclerView changjingEditRecyceView;
    /**
     * Used only for its data set id, by the detail fetch and the cover upload; it stays null if
     * the extra is absent or is not a ModelDetail, and both of those methods then return early.
     */
    ModelDetail workSpaceObject; //上个页面传过来的对象
    /**
     * Set only when the detail fetch succeeds; the row editors, the edit-event handlers and the
     * type picker read it after that.
     */
    ModelDetail modelDetail = null; //外网拉取的详细信息对象
    WorkSpaceChangjingDetailEditAdapter adapter;
    ImageView faceIv;
    RelativeLayout faceContainer;
    /**
     * Extra key written by launch and read back in onCreate.
     */
    public static final String KEY_DATA = "work_space_data";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chang_jing_detail);

        QMUIStatusBarHelper.setStatusBarLightMode(this);
        headViewHelper = new HeadViewImageViewHelper(this);
        headViewHelper.setLeftIv(R.drawable.ic_back);
        headViewHelper.setTitle("模型信息");

        try {
            workSpaceObject = (ModelDetail) getIntent().getSerializableExtra(KEY_DATA);
        }catch (Exception e){
            e.printStackTrace();
        }

        // The order matters: views must be found before the adapter is attached and before the
        // fetch callback writes into them, and bindEvent needs faceContainer.
        initWidget();

        initRecycleView();

        getChangJingDetailById();

        // Paired with the unregister in onDestroy, so the edit-result subscribers below receive
        // events only while this activity exists.
        EventBus.getDefault().register(this);
        bindEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void takeSuccess(final TResult result) {
        super.takeSuccess(result);
        ArrayList<TImage> images = result.getImages();
        if(images == null || images.size() == 0){
            Toast.makeText(this,"更改图像失败",Toast.LENGTH_SHORT).show();
            return;
        }

        String path = "";
        if(TextUtils.isEmpty(images.get(0).getCompressPath())){
            path = images.get(0).getOriginalPath();
        }else{
            path = images.get(0).getCompressPath() ;
        }
        if(TextUtils.isEmpty(path)){
            return;
        }

        showImg(path, faceIv);

        uploadFaceImage(path);
    }

    /**
     * Runs on the main thread when the name editor posts its result. Row 0 is the name row built
     * by getEditChangjing, and the cached detail is updated so a later edit starts from the new
     * name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN )
    public void editNameSuccess(EditChangJingName change){
        if(adapter == null){
            return;
        }
        EventBus.getDefault().postSticky(EventBusEmptyMessage.EventCode.REFRESH );
        adapter.updatePosition(0, change.getName());
        modelDetail.setName(change.getName());
    }

    /**
     * Same flow as the name event, but for the intro, which lives at row index 3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN )
    public void editIntroSuccess(EditChangJingIntro changJingName){
        if(adapter == null){
            return;
        }

        EventBus.getDefault().postSticky(EventBusEmptyMessage.EventCode.REFRESH );
        adapter.updatePosition(3, changJingName.getIntro());
        modelDetail.setDescription(changJingName.getIntro());
    }

    private void initWidget(){
        pictureValue = findViewById(R.id.changjing_detail_picture_value);
        buildTimeValue = findViewById(R.id.changjing_detail_build_time_value);
        useGPValue = findViewById(R.id.changjing_detail_use_gp_value);
        changjingEditRecyceView = findViewById(R.id.changjing_detail_edit_rv);
        faceIv = findViewById(R.id.face_iv);
        faceContainer = findViewById(R.id.face_container);
    }

    private void initRecycleView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        changjingEditRecyceView.setLayoutManager(layoutManager);
         // Starts with null data; updateUi supplies the rows once the fetch succeeds.
         adapter = new WorkSpaceChangjingDetailEditAdapter(null);
        changjingEditRecyceView.setAdapter(adapter);
        adapter.setOnItemClickListener(new WorkSpaceChangjingDetailEditAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ChangJingDetailEditAbleItem obj) {
                if(position == 0){
                    EditModleNameActivity.launch(view.getContext(), modelDetail);
                }else if(position == 2){
                    showTypePopupWindow();
                }else if(position == 3){
                    EditModelIntroActivity.launch(view.getContext(), modelDetail);
                }
            }
        });
    }

    private void bindEvent(){
        faceContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopUpWindow(getWindow().getDecorView().getRootView(), "更换封面");
            }
        });
    }

    /**
     * Passes the model as a serializable extra under KEY_DATA, which onCreate reads back.
     */
    public static void launch(Context context, ModelDetail workSpaceObject) {
        Intent intent = new Intent(context, ChangJingDetailActivity.class);
        intent.putExtra(KEY_DATA, workSpaceObject);
        context.startActivity(intent);
    }

    /**
     * Builds the four rows in a fixed order: name, shoot time, type, intro. That order must match
     * the indices used by onItemClick, updatePosition and the event handlers. Only the three
     * editable rows get the arrow icon. The type row shows the name of the ModelTag found by the
     * detail's label. A null detail yields null rather than an empty list.
     */
    public List<ChangJingDetailEditAbleItem> getEditChangjing(ModelDetail changJingDetail) {
        if(changJingDetail == null){
            return null;
        }
        List<ChangJingDetailEditAbleItem> changJingDetailEditAbleItems = new ArrayList<>();
        ChangJingDetailEditAbleItem item1 = new ChangJingDetailEditAbleItem();
        item1.setName("场景名称");
        item1.setValue(changJingDetail.getName());
        item1.setRightIconResource(R.drawable.ic_right_arrow);
        changJingDetailEditAbleItems.add(item1);

        ChangJingDetailEditAbleItem item2 = new ChangJingDetailEditAbleItem();
        item2.setName("拍摄时间");
        // Shoot time is in milliseconds and is rendered as year-month-day hours:minutes with no
        // seconds.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        item2.setValue(TimeUtils.millis2String(changJingDetail.getShootTime(), format));
        changJingDetailEditAbleItems.add(item2);

        ChangJingDetailEditAbleItem item3 = new ChangJingDetailEditAbleItem();
        item3.setName("类型");
        item3.setValue(ModelTag.getById(changJingDetail.getLabel()).getName());
        item3.setRightIconResource(R.drawable.ic_right_arrow);
        changJingDetailEditAbleItems.add(item3);

        ChangJingDetailEditAbleItem item4 = new ChangJingDetailEditAbleItem();
        item4.setName("简介");
        item4.setValue(changJingDetail.getDescription());
        item4.setRightIconResource(R.drawable.ic_right_arrow);
        changJingDetailEditAbleItems.add(item4);

        return changJingDetailEditAbleItems;
    }

    /**
     * 加载场景详情
     */
    private void getChangJingDetailById(){
        // Requires both the object and its site id to be non-null, although the request itself is
        // keyed by getDataSetId.
        if(this.workSpaceObject == null || this.workSpaceObject.getSiteId() == null){
            return;
        }
        String accesstoken = EarthApplication.getInstance().getAccessToken();
        HttpService.getInstance().getChangJingDetailById(this.workSpaceObject.getDataSetId(), accesstoken)
                .compose(new ConvertSchedulersNoCode<String>())
                .subscribe(new HttpSubscriber<String>(getActivity(), IDialog.FORBID_LOADING, new SimpleNetResponseListener<String>() {
                    @Override
                    public void onSucceed(String response, String method) {
                        JSONObject jsObj = null;
                        try {
                            jsObj = new JSONObject(response);
                            // A code of 0 means success, and any other code shows the server's
                            // msg. If the response is not valid JSON, the outer catch ends the
                            // callback without any message.
                            if (jsObj.optInt("code") == 0) {
                                try {
                                    Gson gson = new Gson();
                                    // The "data" field is parsed separately into ModelDetail and
                                    // kept as the editable copy before the UI is filled.
                                    modelDetail = gson.fromJson(jsObj.optString("data"), ModelDetail.class);

                                    updateUi(modelDetail);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    showToast("加载场景详情失败");
                                }

                            } else {
                                String msg = jsObj.optString("msg");
                                showToast(msg);

                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast(e.getMessage());
                    }

                }));
    }

    /**
     * Photo amount is concatenated into a String because TextView.setText(int) would treat a bare
     * int as a resource id. The cover is only replaced when the thumbnail is non-empty, so
     * otherwise the current image stays.
     */
    private void updateUi(ModelDetail modelDetail){
        List<ChangJingDetailEditAbleItem> datas = getEditChangjing(modelDetail);
        adapter.setData(datas);
        adapter.setChangJingDetail(modelDetail);
        pictureValue.setText(""+modelDetail.getPhotoAmount());
        buildTimeValue.setText(""+ TimeUtils.formatDuring(modelDetail.getElapsedTime()));
        useGPValue.setText(modelDetail.getGpVal());

        if(!TextUtils.isEmpty((modelDetail.getCoverThumb()))){
            showImg(modelDetail.getCoverThumb(), faceIv);
        }
    }


    private void uploadFaceImage(String imagurl){
        if(TextUtils.isEmpty(imagurl)){
            return;
        }

        if(this.workSpaceObject == null){
            return;
        }
        File file = new File(imagurl);
        // Sends the file as a multipart part named "file" with the local file name as filename;
        // the detail's data set id selects the target.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"),file);
        MultipartBody.Part photo = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        String accessToken = EarthApplication.getInstance().getAccessToken();
        HttpService.getInstance().uploadModelFace(this.workSpaceObject.getDataSetId(), accessToken, photo)
                .compose(new ConvertSchedulersNoCode<String>())
                .subscribe(new HttpSubscriber(getActivity(), IDialog.FORBID_LOADING, new SimpleNetResponseListener<String>() {
                    @Override
                    public void onSucceed(String response, String method) {
                        JSONObject jsObj = null;
                        try {
                            jsObj = new JSONObject(response);
                            if (jsObj.optInt("code") == 0) {
                                try {
                                    // With code 0, a non-empty msg other than the literal text
                                    // "null" is shown instead of the success toast, and no REFRESH
                                    // is posted in that case.
                                    if(!TextUtils.isEmpty(jsObj.optString("msg")) && !"null".equals(jsObj.optString("msg"))){
                                        showToast(jsObj.optString("msg"));
                                    }else {
                                        showToast("封面修改成功");
                                        EventBus.getDefault().postSticky(EventBusEmptyMessage.EventCode.REFRESH );
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {
                                String msg = jsObj.optString("msg");
                                showToast(msg);

                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        try {
                            //逻辑错误
                            BaseBean baseModle = new Gson().fromJson(e.getMessage(), BaseBean.class);
                            showToast(baseModle.getMsg());
                        } catch (Exception ee) {
                            showToast(e.getMessage());
                        }

                    }

                }));
    }


    /**
     * Offers three fixed types. The chosen name is written into row 2 before the server call, so
     * the row changes even when modelDetail is still null and nothing is submitted.
     */
    private void showTypePopupWindow(){
        List<CommonMenu> data = new ArrayList<>();
        data.add(new CommonMenu (ModelTag.LIVING_GOODS.getName(), ModelTag.LIVING_GOODS.getId()));
        data.add(new CommonMenu (ModelTag.ANTIQUES.getName(), ModelTag.ANTIQUES.getId()));
        data.add(new CommonMenu (ModelTag.OTHER.getName(), ModelTag.OTHER.getId()));
        CommonPopupWindowBottom popupWindowBottom = new CommonPopupWindowBottom.Builder().title("选择类型").menuList(data).create(this);
        popupWindowBottom.setItemClickListener(new CommonMenuBottomAdapter.OnMenuItemClickListener() {
            @Override
            public void onItemClick(View view, int position, CommonMenu menu) {
                adapter.updatePosition(2, menu.getName());
                popupWindowBottom.dismiss();
                if(modelDetail == null){
                    return;
                }
                // Submits by the fetched detail's data set id, not the one passed in the intent.
                submitLabel(menu.getId(), modelDetail.getDataSetId());
            }
        });
        popupWindowBottom.showAsDropDown(getWindow().getDecorView());
    }


    /**
     * Sends {"label": id} as the update body. The progress dialog shown here is dismissed in both
     * onSucceed and onError.
     */
    private void submitLabel(int id, String changJingId) {
        String accesstoken = EarthApplication.getInstance().getAccessToken();
        ProgresssDialogUtils.show(this);

        HashMap<String, Object> data = new HashMap<>();
        data.put("label", id);
        HttpService.getInstance().updateChangJingDetailById(changJingId, accesstoken, data)
                .compose(new ConvertSchedulersNoCode<String>())
                .subscribe(new HttpSubscriber<String>(new SimpleNetResponseListener<String>() {
                    @Override
                    public void onSucceed(String response, String method) {
                        // Dismissed before parsing, so the dialog closes even if the response
                        // cannot be read.
                        ProgresssDialogUtils.dismiss();
                        JSONObject jsObj = null;
                        try {
                            jsObj = new JSONObject(response);
                            if (jsObj.optInt("code") == 0) {
                                try {
                                    if(!TextUtils.isEmpty(jsObj.optString("msg")) && !"null".equals(jsObj.optString("msg"))){
                                        showToast(jsObj.optString("msg"));
                                    }else {
                                        // The local modelDetail label is not changed here; only
                                        // the row text and the sticky REFRESH reflect the new
                                        // type.
                                        EventBus.getDefault().postSticky(EventBusEmptyMessage.EventCode.REFRESH );
                                        showToast("修改成功");
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {
                                String msg = jsObj.optString("msg");
                                showToast(msg);

                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("网络错误");
                        ProgresssDialogUtils.dismiss();
                    }
                }));
    }


}
