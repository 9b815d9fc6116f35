/*
 * Publishes a new model or edits an existing one: cover image, name, description, category,
 * originality, location display, shooting time and up to nine description photos.
 * onActivityCreated reads the arguments, picks one of three modes (push, save-and-push, save) and
 * loads the model from the server. A successful load fills the form through data2Ui and then
 * checks edit permission. Cover and photo picks return through the TakePhoto callbacks or
 * onActivityResult, and photos are tracked in stringSceneDesPhotoMap, where a null value marks a
 * local file that still needs a cloud id. Submitting resolves those ids on an IO thread and hands
 * the data to ModelPushViewModel, whose LiveData results close the screen.
 */
package com.belvivia.earth.android.work.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.ads.bean.AdActivity;
import com.belvivia.earth.android.ads.ui.fragment.AdActivityViewModel;
import com.belvivia.earth.android.ads.util.AdActivityCacheUtil;
import com.belvivia.earth.android.camera.fragment.ImagePreviewFragment;
import com.belvivia.earth.android.camera.imageloader.GlideImageLoader;
import com.belvivia.earth.android.databinding.ModelPushFragmentBinding;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.http.HttpSubscriber;
import com.belvivia.earth.android.http.compose.ConvertSchedulersNoCode;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.http.listener.SimpleNetResponseListener;
import com.belvivia.earth.android.http.widget.IDialog;
import com.belvivia.earth.android.http.widget.ProgresssDialogUtils;
import com.belvivia.earth.android.me.login.widget.TakePicturePopupWindow;
import com.belvivia.earth.android.modle.EventBusEmptyMessage;
import com.belvivia.earth.android.setting.AboutUserReportActivity;
import com.belvivia.earth.android.utils.GlideRoundTransform;
import com.belvivia.earth.android.utils.TimeUtils;
import com.belvivia.earth.android.utils.ToastUtils;
import com.belvivia.earth.android.widget.dialog.CommonDialog;
import com.belvivia.earth.android.widget.dialog.DasTopTipsDialog;
import com.belvivia.earth.android.widget.dialog.ModelApplyFailedDialog;
import com.belvivia.earth.android.widget.dialog.ModelTypeSelectDialog;
import com.belvivia.earth.android.widget.dialog.ShowTipMsgDialog;
import com.belvivia.earth.android.work.adapter.GalleryAdapter;
import com.belvivia.earth.android.work.moudle.ApplyStatus;
import com.belvivia.earth.android.work.moudle.ModelDetail;
import com.belvivia.earth.android.work.moudle.ModelTag;
import com.belvivia.earth.android.work.moudle.SceneDesPhoto;
import com.belvivia.earth.android.work.ui.GridMarginDecoration2;
import com.belvivia.earth.android.work.widget.HeadViewImageViewHelper;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoFragment;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import static com.bumptech.glide.request.RequestOptions.bitmapTransform;

/**
 * Acts as its own click listener, photo-source popup listener and gallery adapter callback, so all
 * those events arrive at the methods below.
 */
public class ModelPushFragment extends TakePhotoFragment implements View.OnClickListener, TakePicturePopupWindow.OnTakePictureClickListener, GalleryAdapter.onItemCallback {


    /**
     * Bundle key under which newInstance stores the ModelDetail; onActivityCreated reads it back
     * from the arguments.
     */
    public static final String KEY_WORKSPACE_OBJECT = "key_workspace_object";

    private ModelPushFragmentBinding binding;
    /**
     * Current mode, one of MODEL_PUSH, MODEL_SAVE_PUSH or MODEL_SAVE. onActivityCreated sets it,
     * and onClick, pushModel and observerPushResult branch on it.
     */
    private int mCurModelPage = MODEL_PUSH;
    public static final int MODEL_PUSH = 0;
    public static final int MODEL_SAVE_PUSH = 1;
    public static final int MODEL_SAVE = 2;
    /**
     * Starts at -1 and is overwritten from the "key_from" argument. observerJoinAdActivity skips
     * the success event only when it equals 100.
     */
    private int from = -1;//来自哪个页面
    private ModelTag currentModelTag = null;
    //  图标是需要上传的图片大小
    private int mHeight = 297;
    /**
     * Width and height set the 503:297 crop aspect in getCropOptions. The larger of the two, 503,
     * becomes the pixel cap in configCompress.
     */
    private int mWidth = 503;
    Uri imageUri = null;
    /**
     * Shows the description photos. Its list is kept in step with stringSceneDesPhotoMap on every
     * add and remove, except where the photo-list LiveData replaces it.
     */
    GalleryAdapter galleryAdapter;
    /**
     * Holds the subscription of the latest push or save stream so onDestroyView can cancel it.
     */
    Disposable mDisposable;
    Configuration configurationOld;
    List<String> listPhotos = new ArrayList<>();
    /**
     * Local path of a newly chosen cover, null until one is picked. Push and save accept a missing
     * value only when the model already has a cover thumb, and the value is passed to
     * pushModelInfo and saveModelInfo.
     */
    private String imagurl;
    /**
     * Set by the yes/no pair in onClick. After a successful push, observerPushResult reads it to
     * decide whether to join the activity.
     */
    private boolean isJoinAdActivity = false;
    /**
     * Activity-scoped view model for joining an activity; its result is observed in
     * observerJoinAdActivity.
     */
    private AdActivityViewModel adActivityViewModel;
    private String title = null;
    private TimePickerView timePickerView;
    /**
     * Routes the next picked or captured image: true sends it to the cover through showImg, false
     * adds it to the photo grid. onClick and onAddPhotoClick set it before each popup.
     */
    private boolean isModifyCover = false;

    /**
     * Stores only the ModelDetail. The "key_title" and "key_from" arguments read in
     * onActivityCreated are absent from this bundle, so with it alone title falls back to the
     * default header text and from becomes 0, getInt's default.
     */
    public static ModelPushFragment newInstance(ModelDetail workSpaceObject) {

        Bundle args = new Bundle();
        args.putSerializable(KEY_WORKSPACE_OBJECT, workSpaceObject);
        ModelPushFragment fragment = new ModelPushFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated here and set to null in onDestroyView; every view access below depends on it.
        binding = ModelPushFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    private ModelDetail workSpaceObject;
    private ModelPushViewModel mViewModel;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before onActivityCreated, while title is still null, so the header first shows the
        // default title.
        initHeadHelper(view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Scoped to the host activity, so both view models outlive this fragment's view and can be
        // reached by other fragments of the same activity.
        ViewModelProvider viewModelProvider = new ViewModelProvider(getActivity());
        mViewModel = viewModelProvider.get(ModelPushViewModel.class);
        adActivityViewModel = viewModelProvider.get(AdActivityViewModel.class);
        if (getArguments() != null) {
            title = getArguments().getString("key_title");
            from = getArguments().getInt("key_from");
            workSpaceObject = (ModelDetail) getArguments().getSerializable(KEY_WORKSPACE_OBJECT);
        }
        // The second header setup applies the argument title. If that is empty, initHeadHelper
        // puts in the default, so title is non-null for the contains check below.
        initHeadHelper(getView());
        // Prepares a first imageUri; selectPicture and takePhoto create a fresh one before every
        // pick anyway.
        initFilePath();
        initWorkSpaceRecyleView();
        initTimePicker();
        bindEvent();
        // Observers use getViewLifecycleOwner, which exists by now because the view has been
        // created.
        observerJoinAdActivity();
        observerPushResult();
        observerPhotoListLiveData();

        // Sends the asynchronous detail request. data2Ui and checkEditPermission run only when the
        // reply carries code 0.
        getChangJingDetailById();
        // Titles containing that text choose an edit mode. A PERSONAL model that is APPLYING gets
        // save-and-push with the extra info shown. Any other PERSONAL model gets plain save with
        // it hidden, and a non-PERSONAL model gets save-and-push. Titles without that text publish
        // a new model.
        if (title.contains("编辑")) {
            if (workSpaceObject.getViewPermission().equals("PERSONAL")) {
                ApplyStatus applyStatus = ApplyStatus.getApplyStatus(workSpaceObject.getApplyStatus());
                if (applyStatus == ApplyStatus.APPLYING) {
                    binding.btnPushTv.setText("保存并发布");
                    mCurModelPage = MODEL_SAVE_PUSH;
                    binding.moreInfoLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.btnPushTv.setText("保存");
                    mCurModelPage = MODEL_SAVE;
                    binding.moreInfoLayout.setVisibility(View.GONE);
                }
            } else {
                mCurModelPage = MODEL_SAVE_PUSH;
                binding.btnPushTv.setText("保存并发布");
                binding.moreInfoLayout.setVisibility(View.VISIBLE);
            }
        } else
            mCurModelPage = MODEL_PUSH;
        // Push mode hides the shoot date and shows the report link, and the activity entry may
        // appear.
        if (mCurModelPage == MODEL_PUSH) {
            binding.shootDateLayout.setVisibility(View.GONE);
            binding.userReportLayout.setVisibility(View.VISIBLE);
            // 发布模型的时候 判断参与人活动的时候用的
            if (EarthApplication.getInstance().getHasActivity()) {
                binding.modelAdActivityContainer.setVisibility(View.VISIBLE);
            } else {
                binding.modelAdActivityContainer.setVisibility(View.GONE);
            }
            // 判断是否有参加的活动
            AdActivity adActivity = AdActivityCacheUtil.getCacheAdActivity();
            // Only a cached activity with status 0 shows the entry. Its short name fills both the
            // label and the warning text through the %s placeholder.
            if (adActivity != null && adActivity.getStatus() == 0) {
                binding.modelAdActivityContainer.setVisibility(View.VISIBLE);
                binding.modelAdActivityLabel.setText(adActivity.getNameSimple() + "活动参赛");
                String tipsRaw = "请确保您发布的作品符合%s活动主题，否则视作无效作品。";
                String activityName = adActivity.getNameSimple();
                String tips = String.format(tipsRaw, activityName);
                binding.modelAdActivityTips.setText(tips);
            } else {
                binding.modelAdActivityContainer.setVisibility(View.GONE);
            }
        } else if (mCurModelPage == MODEL_SAVE_PUSH) {
            binding.shootDateLayout.setVisibility(View.GONE);
            binding.modelAdActivityContainer.setVisibility(View.GONE);
        } else if (mCurModelPage == MODEL_SAVE) {
            binding.shootDateLayout.setVisibility(View.VISIBLE);
            binding.modelCopyrightLayout.setVisibility(View.GONE);
            binding.modelAdActivityContainer.setVisibility(View.GONE);
            binding.userReportLayout.setVisibility(View.GONE);
            binding.modelNameLabel.setCompoundDrawables(null, null, null, null);
            binding.modelDateLabel.setCompoundDrawables(null, null, null, null);
            binding.modelTypeLabel.setCompoundDrawables(null, null, null, null);
            binding.modelInfoLabel.setCompoundDrawables(null, null, null, null);
        }
    }

    private void initWorkSpaceRecyleView() {
        // Three-column grid. The adapter starts with no data and is filled by data2Ui, picks,
        // captures and the photo-list LiveData.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        binding.modelPhotoRecyclerView.setLayoutManager(gridLayoutManager);
        binding.modelPhotoRecyclerView.addItemDecoration(new GridMarginDecoration2(getContext(), 4, 3));
        galleryAdapter = new GalleryAdapter(null);
        galleryAdapter.setOnItemCallback(this);
        binding.modelPhotoRecyclerView.setAdapter(galleryAdapter);
    }

    /**
     * Loads the model detail. It returns early when workSpaceObject or its site id is null;
     * otherwise it requests by data set id without a loading dialog.
     */
    private void getChangJingDetailById() {
        if (workSpaceObject == null || workSpaceObject.getSiteId() == null)
            return;
        String token = EarthApplication.getInstance().getAccessToken();
        HttpService.getInstance().getChangJingDetailById(workSpaceObject.getDataSetId(), token)
                .compose(new ConvertSchedulersNoCode<>())
                .subscribe(new HttpSubscriber(getActivity(), IDialog.UN_LOADING, new SimpleNetResponseListener<String>() {

                    @Override
                    public void onSucceed(String data, String method) {
                        JSONObject jsonObject;
                        try {
                            // The body is raw JSON. Code 0 means the "data" field holds a
                            // ModelDetail; any other code shows the server's msg.
                            jsonObject = new JSONObject(data);
                            int code = jsonObject.optInt("code");
                            if (code == 0) {
                                try {
                                    Gson gson = new Gson();
                                    // modelDetail must be assigned before data2Ui, because data2Ui
                                    // reads this field as well as its argument for shoot time and
                                    // location.
                                    modelDetail = gson.fromJson(jsonObject.optString("data"), ModelDetail.class);
                                    data2Ui(modelDetail);
                                    // check
                                    checkEditPermission();
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                            } else {
                                String msg = jsonObject.optString("msg");
                                ToastUtils.show(getContext(), msg);
                            }
                        } catch (Exception exception) {

                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        ToastUtils.show(getContext(), throwable.getMessage());
                    }
                }));
    }

    /**
     * Asks the server whether this model may be edited. Code 0 enables the push button at full
     * opacity. Code 2817 shows the server message in ModelApplyFailedDialog and dims and disables
     * the button. Any other code leaves the button as it was.
     */
    private void checkEditPermission() {
        if (workSpaceObject == null || workSpaceObject.getSiteId() == null)
            return;
        String token = EarthApplication.getInstance().getAccessToken();
        HttpService.getInstance().checkEditPermission(workSpaceObject.getDataSetId(), token)
                .compose(new ConvertSchedulersNoCode<>())
                .subscribe(new HttpSubscriber(getActivity(), IDialog.UN_LOADING, new SimpleNetResponseListener<String>() {
                    @Override
                    public void onSucceed(String data, String method) {
                        try {
                            Gson gson = new Gson();
                            // Only the code and the message of the parsed BaseBean are used.
                            BaseBean o = gson.fromJson(data, BaseBean.class);
                            if (o != null) {
                                int code = o.getCode();
                                if (code == 0) {
                                    binding.btnPushTv.setEnabled(true);
                                    binding.btnPushTv.setAlpha(1.f);
                                } else if (code == 2817) {
                                    ModelApplyFailedDialog.
                                            newInstance(o.getMsg())
                                            .show(getParentFragmentManager(), "");
                                    binding.btnPushTv.setEnabled(false);
                                    binding.btnPushTv.setAlpha(0.3f);
                                }

                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                            ToastUtils.show(getContext(), exception.getLocalizedMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        throwable.printStackTrace();
                        ToastUtils.show(getContext(), throwable.getLocalizedMessage());
                    }
                }));
    }

    /**
     * Dispatches by view id. Cover and add-photo clicks both open the photo-source popup but set
     * isModifyCover differently, so the result lands in the right place.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == binding.faceIv.getId()) {
            isModifyCover = true;
            showPopUpWindow();
        } else if (view.getId() == binding.btnPushTv.getId()) {
            isModifyCover = false;
            // Both publishing modes go through pushModel's full validation; plain save mode uses
            // the lighter checks in saveModelInfo.
            if (mCurModelPage == MODEL_PUSH || mCurModelPage == MODEL_SAVE_PUSH) {
                // 去发布模型
                pushModel();
            } else {
                saveModelInfo();
            }
        } else if (view.getId() == binding.addPhoto.getId()) {
            isModifyCover = false;
            showPopUpWindow();
        } else if (view.getId() == binding.userReport.getId()) {
            openUserReport();
        } else if (view.getId() == binding.modelTypeContent.getId()) {
            // The dialog starts from the current label. A selection updates currentModelTag, the
            // shown name and workSpaceObject's label together.
            ModelTypeSelectDialog.newInstance(workSpaceObject.getLabel())
                    .setCallback(new ModelTypeSelectDialog.OnModelTagSelectCallback() {
                        @Override
                        public void onSelect(ModelTag modelTag) {
                            currentModelTag = modelTag;
                            binding.modelTypeContent.setText(modelTag.getName());
                            workSpaceObject.setLabel(modelTag.getId());
                        }
                    })
                    .show(getParentFragmentManager(), "");
        } else if (view.getId() == binding.modelTypeTipsLayout.getId()) {
            String content = "以下属于非原创模型：\n" +
                    "1.下载于其他模型网站，有明确归属标识，再次上传到本平台的\n" +
                    "2.未购买模型版权，或仅购买一次性短期版权且明确说了仅供个人使用的模型，再次上传到本平台的\n" +
                    "3.使用以上两种模型进行二次创作的（颜色、纹理的调整，主体架构不变，进行结构的添加等）再次上传本平台的\n" +
                    "4.其他模型原归属者非本人，上传到本平台的\n" +
                    "最终解释权归云端地球所有。";
            ShowTipMsgDialog.newInstance(content)
                    .setTitle("非原创模型说明")
                    .show(getParentFragmentManager(), "");
        } else if (view.getId() == binding.joinAdActivityYesContainer.getId()) {
            // The yes and no containers act as a radio pair by swapping their two icons.
            isJoinAdActivity = true;
            binding.joinAdActivityYesIv.setImageResource(R.drawable.circle_user_report_selected);
            binding.joinAdActivityNoIv.setImageResource(R.drawable.ic_circle_unselected);
        } else if (view.getId() == binding.joinAdActivityNoContainer.getId()) {
            isJoinAdActivity = false;
            binding.joinAdActivityNoIv.setImageResource(R.drawable.circle_user_report_selected);
            binding.joinAdActivityYesIv.setImageResource(R.drawable.ic_circle_unselected);
        } else if (view.getId() == binding.modelDateValue.getId()) {
            // 选择时间
            Date date = new Date(modelDetail.getShootTime());
            Calendar instance = new GregorianCalendar();
            instance.setTime(date);
            timePickerView.setDate(instance);
            timePickerView.show(view);
        }
    }

    private String formatDateString(Date date) {
        // Same pattern data2Ui uses for display, so a picked time reads the same as a loaded one.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(date);
    }

    private void initTimePicker() {
        // The picker is built once. Each confirmed selection writes both the formatted text and
        // the epoch milliseconds back into modelDetail, which saveModelInfo later submits.
        timePickerView = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Log.i("pvTime", "onTimeSelect");
                binding.modelDateValue.setText(formatDateString(date));
                modelDetail.setShootTime(date.getTime());
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{true, true, true, true, true, true})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setSubCalSize(15)//确定和取消文字大小
                .setContentTextSize(15)//滚轮文字大小
                .setTitleSize(15)//标题文字大小
                .setTitleText("")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setSubmitColor(Color.parseColor("#333333"))
                .setTextColorCenter(Color.parseColor("#333333"))
                .setTitleColor(Color.parseColor("#333333"))
                .setSubmitColor(Color.parseColor("#333333"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#333333"))//取消按钮文字颜色
                .isDialog(true)//是否显示为对话框样式
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .setItemVisibleCount(7) //若设置偶数，实际值会加1（比如设置6，则最大可见条目为7）
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build();

        // In dialog mode the picker has its own Dialog. Its container is stretched to full width
        // at the bottom, and the window slides in from the bottom with a light dim. When there is
        // no dialog, these tweaks are skipped.
        Dialog mDialog = timePickerView.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            timePickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    /**
     * Handles TakePhoto results for both the cover and the gallery. Cover results go to showImg,
     * which prefers the compressed file. Gallery photos use the original path as the map key with
     * a null value, marking them as local until a cloud id is fetched at submit time.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        TResult tResult = TResult.of(result.getImage());
        if (isModifyCover) {
            showImg(result.getImages());
        } else {
            String originalPath = tResult.getImage().getOriginalPath();
            stringSceneDesPhotoMap.put(originalPath, null);
            galleryAdapter.addData(tResult.getImage().getOriginalPath());
            binding.addPhoto.setVisibility(View.GONE);
            binding.modelPhotoRecyclerView.setVisibility(View.VISIBLE);
        }
    }


    // 拍摄
    @Override
    public void onTakePhotoClick(View view) {
        // The nine-photo cap applies only to gallery photos; cover captures go straight through.
        // With 9 entries in the map, the dialog shows and nothing is captured.
        if (!isModifyCover && stringSceneDesPhotoMap.size() >= 9) {
            DasTopTipsDialog.newInstance("最多支持上传9张照片").show(getParentFragmentManager(), "");
            return;
        }
        takePhoto();
    }

    // 选择图片
    @Override
    public void onSelectPictureClick(View view) {
        // Cover picks use TakePhoto's single crop flow. Gallery picks open the multi-select picker
        // limited to the free slots; for example, 6 stored photos leave 9 - 6 = 3.
        if (isModifyCover) {
            selectPicture();
        } else {
            int maxSize = 9;
            int mapSize = maxSize - stringSceneDesPhotoMap.size();
            if (mapSize <= 0) {
                DasTopTipsDialog.newInstance("最多支持上传9张照片").show(getParentFragmentManager(), "");
                return;
            }
            choosePhoto(mapSize);
        }
    }

    /**
     * Each call makes a new timestamped .jpg under cache/face and points imageUri at it.
     * selectPicture and takePhoto call this before every pick, so each crop writes to its own
     * file.
     */
    private void initFilePath() {
        // Files go under a face folder in the app cache, and the millisecond timestamp keeps names
        // distinct between picks.
        String path = getActivity().getCacheDir().getAbsolutePath() + File.separator + "face";
        File file = new File(path + File.separator + System.currentTimeMillis() + ".jpg");
        // mkdirs creates the face folder on first use; later calls find it already there.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        imageUri = Uri.fromFile(file);
    }

    /**
     * Sets the back arrow to finish the host activity and shows title. An empty title is replaced
     * with the default text, which is also stored back in the field.
     */
    private void initHeadHelper(View view) {
        HeadViewImageViewHelper headViewHelper = new HeadViewImageViewHelper(view);
        headViewHelper.setLeftIv(R.drawable.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    getActivity().finish();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });
        if (TextUtils.isEmpty(title)) {
            title = "发布确认";
        }
        headViewHelper.setTitle(title);
    }

    /**
     * Wires every clickable row to onClick and adds listeners for the location switch and the two
     * text counters.
     */
    private void bindEvent() {

        // 拍摄时间
        binding.modelDateValue.setOnClickListener(this);

        //设置模型封面
        binding.faceIv.setOnClickListener(this);
        // 发送模型
        binding.btnPushTv.setOnClickListener(this);
        //非原创模型
        binding.modelTypeTipsLayout.setOnClickListener(this);
        // 选择模型类别
        binding.modelTypeContent.setOnClickListener(this);
        //拍摄照片 然后修改为空白图片的状态－>有照片的状态
        binding.addPhoto.setOnClickListener(this);
        // 用户举报
        binding.userReport.setOnClickListener(this);
        // 参加活动 yes
        binding.joinAdActivityYesContainer.setOnClickListener(this);
        // 参加活动 no
        binding.joinAdActivityNoContainer.setOnClickListener(this);
        //是否显示 定位功能
        binding.modelLocationCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Toggles made before the detail load are ignored, because modelDetail is still
                // null then.
                if (modelDetail == null) {
                    return;
                }
                // Checked stores 1 and builds the place text from province, city and district,
                // skipping empty parts and joining with spaces; for example, province P and
                // district D with no city give "P D". When all three are empty, a fallback message
                // shows instead.
                if (b) {
                    modelDetail.setShowLocation(1);
                    binding.modelLocation.setVisibility(View.VISIBLE);
                    String location = "";
                    if (!TextUtils.isEmpty(modelDetail.getProvince())) {
                        location = location + modelDetail.getProvince();
                    }
                    if (!TextUtils.isEmpty(modelDetail.getCity())) {
                        location = location + " " + modelDetail.getCity();
                    }
                    if (!TextUtils.isEmpty(modelDetail.getDistrict())) {
                        location = location + " " + modelDetail.getDistrict();
                    }

                    if (!TextUtils.isEmpty(location)) {
                        binding.modelLocation.setText(location);
                    } else {
                        binding.modelLocation.setText("未包含位置信息");
                    }

                } else {
                    modelDetail.setShowLocation(0);
                    binding.modelLocation.setVisibility(View.GONE);
                }
            }
        });

        binding.modelNameValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 20; for example, a 7-character name reads 7/20.
                // The counter only displays, and pushModel checks the minimum length.
                if (s == null || TextUtils.isEmpty(s)) {
                    binding.modelNameCount.setText("0/20");
                } else {
                    int length = s.length();
                    binding.modelNameCount.setText(length + "/20");
                }
            }
        });
        binding.modelInfoValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same counter pattern for the description, measured against 300.
                if (s == null || TextUtils.isEmpty(s)) {
                    binding.modelInfoCount.setText("0/300");
                } else {
                    int length = s.length();
                    binding.modelInfoCount.setText(length + "/300");
                }
            }
        });
    }

    /**
     * Model loaded from the server, null until getChangJingDetailById succeeds. Shoot time and
     * location flag edits are written here, and saveModelInfo submits the whole object.
     */
    private ModelDetail modelDetail = null;

    /**
     * Fills the form from a loaded model. Review tips apply only to PUBLIC models: APPLYING shows
     * the pending tip, APPLY_FAILED shows the reason or a fallback text, and any other status
     * hides the tip block.
     */
    private void data2Ui(ModelDetail data) {
        if (data == null)
            return;
        binding.modelApplyTipLayout.setVisibility(View.GONE);
        binding.modelApplyingTips.setVisibility(View.GONE);
        binding.modelApplyFailedTips.setVisibility(View.GONE);
        if (data.getViewPermission().equals("PUBLIC")) {
            ApplyStatus applyStatus = ApplyStatus.getApplyStatus(data.getApplyStatus());
            if (applyStatus == ApplyStatus.APPLYING) {
                binding.modelApplyTipLayout.setVisibility(View.VISIBLE);
                binding.modelApplyingTips.setVisibility(View.VISIBLE);
            } else if (applyStatus == ApplyStatus.APPLY_FAILED) {
                binding.modelApplyTipLayout.setVisibility(View.VISIBLE);
                binding.modelApplyFailedTips.setVisibility(View.VISIBLE);
                String dspaRemark = data.getDspaRemark();
                if (TextUtils.isEmpty(dspaRemark)) {
                    dspaRemark = "暂无原因";
                }
                binding.modelApplyFailedTips.setText("审核未通过，原因：" + dspaRemark);
            } else {
                binding.modelApplyTipLayout.setVisibility(View.GONE);
            }

        }
        // Seeds the selected category so that pushModel's category check passes for a loaded
        // model.
        currentModelTag = ModelTag.getById(data.getLabel());
        int copyright = data.getCopyright();
        if (copyright == 1) {
            binding.modelOriginalYes.setChecked(true);
            binding.modelOriginalNo.setChecked(false);
        } else if (copyright == 2) {
            binding.modelOriginalYes.setChecked(false);
            binding.modelOriginalNo.setChecked(true);
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Reads the field rather than data; the caller assigns both to the same object first.
        String format1 = TimeUtils.millis2String(modelDetail.getShootTime(), format);
        binding.modelDateValue.setText(format1);
        binding.modelDateValue.setEnabled(true);
        // face
        String coverThumb = data.getCoverThumb();
        // An empty cover thumb shows the default image and hides the change marker. Otherwise the
        // remote thumb loads with rounded corners of 10.
        if (TextUtils.isEmpty(coverThumb)) {
            Glide.with(binding.faceIv.getContext())
                    .load(R.drawable.ic_face_default)
                    .placeholder(R.drawable.ic_face_default)
                    .apply(bitmapTransform(new GlideRoundTransform(10)))
                    .into(binding.faceIv);
            binding.changeFaceIv.setVisibility(View.GONE);
        } else {
            Glide.with(binding.faceIv.getContext())
                    .load(coverThumb)
                    .apply(bitmapTransform(new GlideRoundTransform(10)))
                    .into(binding.faceIv);
            binding.changeFaceIv.setVisibility(View.VISIBLE);
        }
        // name
        if (!TextUtils.isEmpty(data.getName())) {
            binding.modelNameValue.setText(data.getName());
        }
        // info
        if (!TextUtils.isEmpty(data.getDescription())) {
            binding.modelInfoValue.setText(data.getDescription());
        }
        ModelTag modelTag = ModelTag.getById(data.getLabel());
        binding.modelTypeContent.setText(modelTag.getName());
        // copyright
        if (data.getCopyright() == 0) {
            binding.modelOriginalYes.setChecked(false);
            binding.modelOriginalNo.setChecked(false);
        } else if (data.getCopyright() == 1) {
            binding.modelOriginalYes.setChecked(true);
            binding.modelOriginalNo.setChecked(false);
        } else if (data.getCopyright() == 2) {
            binding.modelOriginalYes.setChecked(false);
            binding.modelOriginalNo.setChecked(true);
        }
        // setChecked fires the switch listener when the value changes, and that listener rebuilds
        // the same location text. The block below covers the case where the value does not change.
        binding.modelLocationCheckbox.setChecked(data.isShowLocation());
        if (!data.isShowLocation()) {
            binding.modelLocation.setVisibility(View.GONE);
        } else {
            modelDetail.setShowLocation(1);
            binding.modelLocation.setVisibility(View.VISIBLE);
            String location = "";
            if (!TextUtils.isEmpty(modelDetail.getProvince())) {
                location = location + modelDetail.getProvince();
            }
            if (!TextUtils.isEmpty(modelDetail.getCity())) {
                location = location + " " + modelDetail.getCity();
            }
            if (!TextUtils.isEmpty(modelDetail.getDistrict())) {
                location = location + " " + modelDetail.getDistrict();
            }

            if (!TextUtils.isEmpty(location)) {
                binding.modelLocation.setText(location);
            } else {
                binding.modelLocation.setText("未包含位置信息");
            }
        }

        // 照片
        sceneDesPhotos = data.getDesPhotos();
        if (sceneDesPhotos == null) {
            sceneDesPhotos = new ArrayList<>();
        }
        if (sceneDesPhotos == null || sceneDesPhotos.size() == 0) {
            binding.modelPhotoRecyclerView.setVisibility(View.GONE);
            binding.addPhoto.setVisibility(View.VISIBLE);
        } else {
            binding.modelPhotoRecyclerView.setVisibility(View.VISIBLE);
            binding.addPhoto.setVisibility(View.GONE);
            for (SceneDesPhoto des : sceneDesPhotos) {
                galleryAdapter.addData(des.getUrl());
                stringSceneDesPhotoMap.put(des.getUrl(), des);
            }


        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes any push or save stream still running, and drops the binding so the destroyed
        // views are not held.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        binding = null;
    }

    /**
     * Compression and options are set on TakePhoto before the pick, and initFilePath gives the
     * crop a new output file each time.
     */
    public void selectPicture() {
        configCompress(getTakePhoto());
        configTakePhotoOption(getTakePhoto(), false);
        initFilePath();
        getTakePhoto().onPickFromGalleryWithCrop(imageUri, getCropOptions());
    }

    /**
     * Captures from the camera with crop. Unlike selectPicture, it sets withOwnGallery to true.
     */
    public void takePhoto() {
        configCompress(getTakePhoto());
        configTakePhotoOption(getTakePhoto(), true);
        initFilePath();
        getTakePhoto().onPickFromCaptureWithCrop(imageUri, getCropOptions());
    }

    /**
     * The popup opens under the root view. Its take and select clicks come back to
     * onTakePhotoClick and onSelectPictureClick.
     */
    private void showPopUpWindow() {
        TakePicturePopupWindow popupWindow = new TakePicturePopupWindow(getContext());
        popupWindow.setClickListener(this);
        popupWindow.showAsDropDown(binding.getRoot());
    }

    /**
     * Uses aspect 503:297 from mWidth and mHeight, cropped in TakePhoto's own crop screen.
     */
    private CropOptions getCropOptions() {
        int height = (mHeight);
        int width = mWidth;

        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setAspectX(width).setAspectY(height);
        builder.setWithOwnCrop(true);
        return builder.create();
    }

    /**
     * Size limit 102400 (100 × 1024) and a pixel cap equal to the larger side, max(503, 297) =
     * 503, with the raw image kept. The false flag passed to onEnableCompress is the second
     * argument of that call.
     */
    private void configCompress(TakePhoto takePhoto) {
        String maxSize = "102400";
        int mWidth1 = mWidth;
        int mHeight1 = mHeight;

        int size;

        size = Integer.parseInt(maxSize);

        CompressConfig config;

        int patchPixel;
        patchPixel = mWidth1 < mHeight1 ? mHeight1 : mWidth1;
        config = new CompressConfig.Builder()
                .setMaxSize(size)
                .setMaxPixel(patchPixel)
                .enableReserveRaw(true)
                .create();
        takePhoto.onEnableCompress(config, false);
    }

    /**
     * Only the own-gallery flag differs between pick and capture; image correction is on in both.
     */
    private void configTakePhotoOption(TakePhoto takePhoto, boolean withOwnGallery) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(withOwnGallery);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * Shows a TakePhoto cover result. It prefers the compressed path and falls back to the
     * original, and the chosen path becomes imagurl, the cover that submit sends. Memory and disk
     * caches are skipped, so Glide decodes the file each time instead of serving a cached bitmap.
     */
    private void showImg(ArrayList<TImage> images) {
        if (images == null || images.size() == 0) {
            Toast.makeText(getContext(), "更改图像失败", Toast.LENGTH_SHORT).show();
            return;
        }
        imagurl = null;
        // 图像 封面的时候 是这里
        if (TextUtils.isEmpty(images.get(0).getCompressPath())) {
            imagurl = images.get(0).getOriginalPath();
        } else {
            imagurl = images.get(0).getCompressPath();
        }
        if (TextUtils.isEmpty(imagurl)) {

            return;
        }
        Glide.with(getContext())
                .load(imagurl)
                .apply(bitmapTransform(new GlideRoundTransform()).skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(binding.faceIv);
    }

    /**
     * Shows a cover chosen in the multi-select picker. Unlike the list version, it also shows the
     * change marker.
     */
    private void showImg(String path) {
        if (TextUtils.isEmpty(path)) {
            Toast.makeText(getContext(), "更改图像失败", Toast.LENGTH_SHORT).show();
            return;
        }
        imagurl = path;
        if (TextUtils.isEmpty(path)) {
            binding.changeFaceIv.setVisibility(View.GONE);
            return;
        }
        Glide.with(getContext())
                .load(imagurl)
                .apply(bitmapTransform(new GlideRoundTransform()).skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(binding.faceIv);
        binding.changeFaceIv.setVisibility(View.VISIBLE);
    }

    /**
     * 发送新建的模型
     */
    public void pushModel() {
        // Checks run in order and stop at the first failure with a tips dialog: a cover (existing
        // thumb or new imagurl), a name of at least 2 characters, an originality choice, a
        // category, a description of at least 5 characters and the agreement box.
        int userFlag = 0;
        int showLocation = binding.modelLocationCheckbox.isChecked() ? 1 : 0;
        if (TextUtils.isEmpty(workSpaceObject.getCoverThumb()) && TextUtils.isEmpty(imagurl)) {
            DasTopTipsDialog.newInstance("请添加模型封面").show(getParentFragmentManager(), "");
            return;
        }
        String name = binding.modelNameValue.getText().toString();
        if (TextUtils.isEmpty(name)) {
            DasTopTipsDialog.newInstance("请输入模型名称（2~20个字符内）").show(getParentFragmentManager(), "");
            return;
        }
        if (name.length() < 2) {
            DasTopTipsDialog.newInstance("名称的长度限制在2~20个字符").show(getParentFragmentManager(), "");
            return;
        }

        boolean isYes = binding.modelOriginalYes.isChecked();
        boolean isNo = binding.modelOriginalNo.isChecked();
        if (!isYes && !isNo) {
            DasTopTipsDialog.newInstance("请选择是否原创").show(getParentFragmentManager(), "");
            return;
        }
        if (isYes && !isNo) {
            userFlag = 1;
        } else if (!isYes && isNo) {
            userFlag = 2;
        }
        if (currentModelTag == null) {
            DasTopTipsDialog.newInstance("请选择分类").show(getParentFragmentManager(), "");
            return;
        }
        String description = binding.modelInfoValue.getText().toString();
        if (TextUtils.isEmpty(description)) {
            DasTopTipsDialog.newInstance("请输入模型简介（5~300个字符内）").show(getParentFragmentManager(), "");
            return;
        } else if (description.length() < 5) {
            DasTopTipsDialog.newInstance("简介长度需在5~300个字符内！").show(getParentFragmentManager(), "");
            return;
        }

        if (!binding.agree.isChecked()) {
            DasTopTipsDialog.newInstance("请阅读并同意《用户协议》后发布").show(getParentFragmentManager(), "");
            return;
        }

        final String finalName = name;
        final String finalDescription = description;
        final int finalCopyright = userFlag;
        final int finalUserFlag = 0;
        final int finalShowLocation = showLocation;
        // 如果是点了发布页面 需要弹窗
        if (mCurModelPage == MODEL_SAVE_PUSH) {
            CommonDialog.newInstance()
                    .msg("当前状态下每个模型1天只能修改一次，请确认是提交修改？")
                    .rightBtnText("确认")
                    .rightBtnBg(R.drawable.btn_blue)
                    .leftBtnText("取消")
                    .leftOnClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    })
                    .rightOnClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            pushModelInternal(finalName, finalDescription, finalCopyright, finalUserFlag, finalShowLocation);
                        }
                    })
                    .show(getParentFragmentManager(), "");
            return;
        }
        pushModelInternal(finalName, finalDescription, finalCopyright, finalUserFlag, finalShowLocation);
    }

    /**
     * Shows progress, then on an IO thread rebuilds sceneDesPhotos from the map in insertion
     * order, getting a cloud SceneDesPhoto for each local path from mViewModel.getPhotoCloudId.
     * onComplete runs on the main thread, serializes the list with Gson and calls pushModelInfo.
     * The outcome arrives through getPushResult in observerPushResult.
     */
    private void pushModelInternal(String finalName, String finalDescription, int finalCopyright,
                                   int finalUserFlag, int finalShowLocation) {
        ProgresssDialogUtils.show(getContext());
        Observable<String> map = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                try {
                    // Cleared so the list mirrors the map exactly, removals included, instead of
                    // adding to what data2Ui loaded.
                    sceneDesPhotos.clear();
                    Set<String> strings = stringSceneDesPhotoMap.keySet();
                    for (String s : strings) {
                        SceneDesPhoto sceneDesPhoto = stringSceneDesPhotoMap.get(s);
                        if (sceneDesPhoto == null) {
                            // 本地照片需要先获取云端id
                            try {
                                // getPhotoCloudId returns its result directly, which is why this
                                // loop runs under subscribeOn(Schedulers.io()).
                                SceneDesPhoto cloudId = mViewModel.getPhotoCloudId(modelDetail.getDataSetId(), s);
                                if (cloudId == null) {
                                    ToastUtils.show(getContext(), "获取照片id失败");
                                    ProgresssDialogUtils.dismiss();
                                    return;
                                }
                                sceneDesPhotos.add(cloudId);
                            } catch (Exception exception) {
                                exception.printStackTrace();
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.show(getContext(), exception.getMessage());
                                        ProgresssDialogUtils.dismiss();
                                    }
                                });
                                return;
                            }
                        } else {
                            sceneDesPhotos.add(sceneDesPhoto);
                        }
                    }
                    emitter.onComplete();
                } catch (Exception exception) {
                    emitter.onError(exception);
                }
            }
        });
        Observer<String> observer = new Observer<String>() {

            @Override
            public void onSubscribe(Disposable d) {
                // Kept so that onDestroyView can cancel the stream.
                mDisposable = d;
            }

            @Override
            public void onNext(String s) {

            }

            @Override
            public void onError(Throwable e) {
                if (mDisposable != null)
                    mDisposable.dispose();
                e.printStackTrace();
                ToastUtils.show(getContext(), e.getMessage());
                ProgresssDialogUtils.dismiss();
            }

            @Override
            public void onComplete() {
                if (mDisposable != null)
                    mDisposable.dispose();
                Gson gson = new Gson();
                String toJson = gson.toJson(sceneDesPhotos);
                // The category id is null when no tag is chosen, though pushModel has already
                // required one before reaching here.
                Integer type = null;
                if (currentModelTag != null)
                    type = currentModelTag.getId();


                mViewModel.pushModelInfo(getContext(), workSpaceObject.getDataSetId(), finalName, finalUserFlag, finalCopyright, finalDescription, toJson, type, finalShowLocation, imagurl);
            }
        };
        // Work runs on an IO thread, and the observer callbacks run on the main thread.
        map.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Opens AboutUserReportActivity; a failure to launch is printed and otherwise ignored.
     */
    private void openUserReport() {

        try {
            AboutUserReportActivity.launch(getActivity());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    /**
     * Photo list sent to the server as JSON, rebuilt from the map at each submit.
     */
    List<SceneDesPhoto> sceneDesPhotos = new ArrayList<>();
    /**
     * Each key is a local path or a remote URL, and a null value marks a local photo without a
     * cloud id yet. LinkedHashMap keeps pick order, which becomes the order of the submitted list,
     * and its size drives the nine-photo limit.
     */
    Map<String, SceneDesPhoto> stringSceneDesPhotoMap = new LinkedHashMap<>();

    /**
     * Lighter path for plain save mode: it requires only a cover and a non-empty name. It resolves
     * photo ids the same way as pushModelInternal and then submits modelDetail through
     * mViewModel.saveModelInfo. The result arrives through getModelEditSStateLiveData.
     */
    public void saveModelInfo() {
        if (TextUtils.isEmpty(workSpaceObject.getCoverThumb()) && TextUtils.isEmpty(imagurl)) {
            DasTopTipsDialog.newInstance("请添加模型封面").show(getParentFragmentManager(), "");
            return;
        }
        String name = binding.modelNameValue.getText().toString();
        if (TextUtils.isEmpty(name)) {
            DasTopTipsDialog.newInstance("请填写模型名称").show(getParentFragmentManager(), "");
            return;
        }
        String description = binding.modelInfoValue.getText().toString();
        ProgresssDialogUtils.show(getContext(), "正在提交，请稍等...");
        Observable<String> map = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                try {
                    // The list is rebuilt from the map when either holds photos; otherwise it goes
                    // out empty.
                    if (sceneDesPhotos.size() != 0 || stringSceneDesPhotoMap.size() != 0) {
                        sceneDesPhotos.clear();
                        Set<String> strings = stringSceneDesPhotoMap.keySet();
                        for (String s : strings) {
                            SceneDesPhoto sceneDesPhoto = stringSceneDesPhotoMap.get(s);
                            if (sceneDesPhoto == null) {
                                // 本地照片需要先获取云端id
                                try {
                                    SceneDesPhoto cloudId = mViewModel.getPhotoCloudId(modelDetail.getDataSetId(), s);
                                    if (cloudId == null) {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtils.show(getContext(), "获取照片id失败");
                                                ProgresssDialogUtils.dismiss();
                                            }
                                        });
                                        return;
                                    }
                                    sceneDesPhotos.add(cloudId);
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                    // Wraps the message in a new Throwable so that onError shows
                                    // it in a toast.
                                    emitter.onError(new Throwable(exception.getMessage()));
                                    return;
                                }
                            } else {
                                sceneDesPhotos.add(sceneDesPhoto);
                            }
                        }
                    }
                    emitter.onComplete();
                } catch (Exception exception) {
                    emitter.onError(exception);
                }
            }
        });

        Observer<String> observer = new Observer<String>() {

            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onNext(String s) {

            }

            @Override
            public void onError(Throwable e) {
                if (mDisposable != null)
                    mDisposable.dispose();
                e.printStackTrace();
                // The post also dismisses the progress dialog in finally, even if showing the
                // toast throws.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ToastUtils.show(getContext(), e.getMessage());
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        } finally {
                            ProgresssDialogUtils.dismiss();
                        }
                    }
                });
            }

            @Override
            public void onComplete() {

                if (mDisposable != null)
                    mDisposable.dispose();
                Gson gson = new Gson();
                String toJson = gson.toJson(sceneDesPhotos);
                // An unset category falls back to ModelTag.OTHER, so saving always sends a label.
                Integer type;
                if (currentModelTag != null)
                    type = currentModelTag.getId();
                else
                    type = ModelTag.OTHER.getId(); // 空类型要赋值一个其他
                // Form values are copied into modelDetail first, because saveModelInfo takes the
                // whole object along with the type, photo JSON and cover.
                modelDetail.setLabel(type);
                modelDetail.setName(name);
                modelDetail.setDescription(description);
                modelDetail.setDesPhotos(sceneDesPhotos);


                mViewModel.saveModelInfo(getActivity(), modelDetail, type, toJson, imagurl);
            }
        };

        map.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * Registers three observers tied to the view lifecycle: photo list, save result and deleted
     * photo.
     */
    private void observerPhotoListLiveData() {
        mViewModel.getPhotoListLiveData().observe(getViewLifecycleOwner(), new androidx.lifecycle.Observer<List<String>>() {
            @Override
            public void onChanged(List<String> strings) {
                // Replaces the grid contents wholesale; the map is not touched here.
                if (strings != null)
                    galleryAdapter.setData(strings);
            }
        });

        mViewModel.getModelEditSStateLiveData().observe(getViewLifecycleOwner(), new androidx.lifecycle.Observer<BaseBean>() {
            @Override
            public void onChanged(BaseBean baseBean) {
                // For a save result, code 0 posts MODEL_PUSH_SUCCESS and closes the screen.
                // Otherwise the server message shows and the form stays open for another try.
                ProgresssDialogUtils.dismiss();
                if (baseBean != null) {
                    if (baseBean.getCode() == 0) {
                        ToastUtils.show(getContext(), "提交修改成功");
                        EventBus.getDefault().post(new EventBusEmptyMessage(EventBusEmptyMessage.EventCode.MODEL_PUSH_SUCCESS));
                        getActivity().finish();
                    } else {
                        ToastUtils.show(getContext(), baseBean.getMsg());
                    }
                }
            }
        });

        mViewModel.getDeleteImageListLiveData().observe(getViewLifecycleOwner(), new androidx.lifecycle.Observer<String>() {
            @Override
            public void onChanged(String strings) {
                // A removed photo leaves both the map and the grid, which frees one of the nine
                // slots.
                if (!TextUtils.isEmpty(strings)) {
                    stringSceneDesPhotoMap.remove(strings);
                    galleryAdapter.removeData(strings);
                }
            }
        });
    }

    /**
     * Handles the push result; a failure shows the message. A success closes the screen with a
     * MODEL_PUSH_SUCCESS event in every case but one: a new push (MODEL_PUSH) with the join option
     * chosen while the app reports an activity. That case calls joinAdActivity instead and leaves
     * closing to observerJoinAdActivity.
     */
    private void observerPushResult() {
        mViewModel.getPushResult().observe(getViewLifecycleOwner(), new androidx.lifecycle.Observer<BaseBean>() {
            @Override
            public void onChanged(BaseBean o) {
                ProgresssDialogUtils.dismiss();
                // isSuccess is called on the emitted value without a null check, so this observer
                // expects getPushResult to post a BaseBean.
                if (o.isSuccess()) {
                    if (isJoinAdActivity) {
                        if (mCurModelPage == MODEL_PUSH) {
                            // 没有活动时不参与
                            if (!EarthApplication.getInstance().getHasActivity()) {
                                ToastUtils.show(getContext(), "提交修改成功");
                                EventBus.getDefault().post(new EventBusEmptyMessage(EventBusEmptyMessage.EventCode.MODEL_PUSH_SUCCESS));
                                getActivity().finish();
                                return;
                            }
                            adActivityViewModel.joinAdActivity(workSpaceObject.getDataSetId());
                        } else {
                            ToastUtils.show(getContext(), "提交修改成功");
                            EventBus.getDefault().post(new EventBusEmptyMessage(EventBusEmptyMessage.EventCode.MODEL_PUSH_SUCCESS));
                            getActivity().finish();
                        }
                    } else {
                        ToastUtils.show(getContext(), "提交修改成功");
                        EventBus.getDefault().post(new EventBusEmptyMessage(EventBusEmptyMessage.EventCode.MODEL_PUSH_SUCCESS));
                        getActivity().finish();
                    }
                } else {
                    ToastUtils.show(getContext(), o.getMsg());
                }
            }
        });
    }

    // 图片 预览
    @Override
    public void onPhotoClick(int position, String path) {
        // The preview uses the adapter's current list, so positions match what the grid shows.
        listPhotos = galleryAdapter.getData();
        if (listPhotos != null && listPhotos.size() > 0) {
            ImagePreviewFragment newInstance = ImagePreviewFragment.newInstance(position, listPhotos);
            // The preview is added on top in R.id.container with a back-stack entry, so back
            // returns here. commitAllowingStateLoss lets the commit proceed even after state has
            // been saved.
            getParentFragmentManager().beginTransaction()
                    .add(R.id.container, newInstance).
                    addToBackStack(newInstance.getClass().getName())
                    .commitAllowingStateLoss();
        }

    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    public void onAddPhotoClick() {
        // Same as the add-photo button in onClick: the next pick goes to the gallery.
        isModifyCover = false;
        showPopUpWindow();
    }

    @Override
    public void onPhotoEmpty() {
        // Called by the adapter when its list empties. It swaps the grid for the add button,
        // mirroring data2Ui's empty case.
        binding.modelPhotoRecyclerView.setVisibility(View.GONE);
        binding.addPhoto.setVisibility(View.VISIBLE);
    }

    /**
     * 参加活动
     */
    private void observerJoinAdActivity() {
        adActivityViewModel.getJoinAdActivityLiveData().observe(getViewLifecycleOwner(), new androidx.lifecycle.Observer<BaseBean>() {
            @Override
            public void onChanged(BaseBean baseBean) {
                ProgresssDialogUtils.dismiss();
                // 判断是否是 发布过来的
                if (from != 100) {
                    EventBus.getDefault().post(new EventBusEmptyMessage(EventBusEmptyMessage.EventCode.MODEL_PUSH_SUCCESS));
                }
                getActivity().finish();
            }
        });
    }

    /**
     * Configures the shared ImagePicker singleton for multi-select with a camera tile and the
     * given limit. Earlier selections are cleared first so old picks are not returned again, and
     * request code 100 is matched in onActivityResult.
     */
    private void choosePhoto(int maxSize) {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setMultiMode(true);
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.clearSelectedImages();//清空已选中的图片
        imagePicker.setSelectLimit(maxSize);//选取最大数
        imagePicker.setCheckBoxDrawable(R.drawable.check_box_square);
        Intent intent = new Intent(getActivity(), ImageGridActivity.class);
        startActivityForResult(intent, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's result code is handled. Request code 100 with data adds images; anything else
        // under that result shows "没有数据".
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 100) {
                ArrayList<String> images = new ArrayList<>();
                ArrayList<ImageItem> extra_result_items = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (extra_result_items != null) {
                    // In cover mode, only the first picked item is used.
                    if (isModifyCover) {
                        showImg(extra_result_items.get(0).path);
                    } else {
                        int maxSize = 9;
                        // Picks beyond the free slots are dropped. With 7 stored and 4 picked,
                        // mapSize is 2, the toast shows, and the loop stops after i = 1 because i
                        // + 1 equals 2.
                        int mapSize = maxSize - stringSceneDesPhotoMap.size();
                        if (extra_result_items.size() > mapSize) {
                            String format = String.format("最多支持上传9张照片，多余照片将被忽略.", mapSize);
                            ToastUtils.show(getActivity(), format);
                        }
                        for (int i = 0; i < extra_result_items.size(); i++) {
                            String path = extra_result_items.get(i).path;
                            stringSceneDesPhotoMap.put(path, null);
                            galleryAdapter.addData(path);
                            binding.addPhoto.setVisibility(View.GONE);
                            binding.modelPhotoRecyclerView.setVisibility(View.VISIBLE);
                            if (i + 1 == mapSize) {
                                break;
                            }
                        }

                    }
                }
            } else {
                Toast.makeText(getActivity(), "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
