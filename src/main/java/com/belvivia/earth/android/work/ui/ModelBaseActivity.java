/*
 * Gives screens that act on a user's 3D models a shared set of model actions: previewing,
 * deleting, cancelling a publish, starting or cancelling a build, changing visibility, starring,
 * collecting, following users and looking up a blockchain certificate. Most actions follow one
 * path: a public method shows a CommonDialog, a button handler calls the matching submit method,
 * and that method sends an authenticated HttpService request with the token from EarthApplication,
 * composed with ConvertSchedulersNoCode and subscribed through HttpSubscriber with loading
 * forbidden. Success handlers parse the raw JSON body; code 0 posts an EventBus event, such as
 * MODEL_REFRESH or DeleteComplete, and any other code toasts the server's "msg". The certificate
 * lookup instead goes through BlockChainlViewModel, whose live data is observed from onCreate and
 * read together with the shared mModelDetail field. onCreate must run before any method that uses
 * a view model, because both are assigned there.
 */
package com.belvivia.earth.android.work.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.base.activity.LoginCheckActivity;
import com.belvivia.earth.android.blockchain.fragment.BlockChainCertFragment;
import com.belvivia.earth.android.blockchain.fragment.BlockChainCertSuccessFragment;
import com.belvivia.earth.android.blockchain.fragment.BlockChainPostConfirmFragment;
import com.belvivia.earth.android.blockchain.fragment.BlockChainlViewModel;
import com.belvivia.earth.android.blockchain.model.CertInfo;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.http.HttpSubscriber;
import com.belvivia.earth.android.http.compose.ConvertSchedulersNoCode;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.http.listener.SimpleNetResponseListener;
import com.belvivia.earth.android.http.widget.IDialog;
import com.belvivia.earth.android.http.widget.ProgresssDialogUtils;
import com.belvivia.earth.android.me.login.wucwork.activity.ModelTryAgainActivity;
import com.belvivia.earth.android.me.personalhomepage.UserViewModel;
import com.belvivia.earth.android.me.personalhomepage.bean.FollowInfo;
import com.belvivia.earth.android.modle.EventBusEmptyMessage;
import com.belvivia.earth.android.setting.FragmentContainerActivity;
import com.belvivia.earth.android.setting.ModelPushActivity;
import com.belvivia.earth.android.setting.fragment.BindPhoneFragment;
import com.belvivia.earth.android.utils.ModleUtis;
import com.belvivia.earth.android.utils.ToastUtils;
import com.belvivia.earth.android.widget.dialog.CommonDialog;
import com.belvivia.earth.android.widget.dialog.CommonSignBtnDialog;
import com.belvivia.earth.android.work.fragment.ModelPushFragment;
import com.belvivia.earth.android.work.moudle.ApplyStatus;
import com.belvivia.earth.android.work.moudle.DeleteComplete;
import com.belvivia.earth.android.work.moudle.ModelDetail;
import com.belvivia.earth.android.work.moudle.ModelFrom;
import com.belvivia.earth.android.work.moudle.ModelStatus;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * getActivity, showToast and showLogoutDialog are called here but not defined in this class, so
 * they come from LoginCheckActivity or one of its ancestors.
 */
public class ModelBaseActivity extends LoginCheckActivity {

    /**
     * Scoped to this activity, so the view models it returns outlive configuration changes while
     * this activity's own fields are reset.
     */
    private ViewModelProvider viewModelProvider;
    /**
     * Protected so subclasses can reach its live data; it stays null until onCreate assigns it, so
     * the star, collect and follow methods below depend on onCreate having run.
     */
    protected UserViewModel userViewModel;

    /**
     * Produces the certificate status live data that observeSearch listens to; searchBlockChain
     * starts each lookup through it.
     */
    private BlockChainlViewModel mBlockChainlViewModel;
    /**
     * Holds the model from the latest searchBlockChain call; the observer reads it to choose which
     * screen to open, and a null value makes the observer discard the update.
     */
    private ModelDetail mModelDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModelProvider = new ViewModelProvider(this);
        mBlockChainlViewModel = viewModelProvider.get(BlockChainlViewModel.class);

        userViewModel = viewModelProvider.get(UserViewModel.class);
        // Both getters are called for their effect only; their return values are not kept here.
        userViewModel.getLabelModelStartLiveData();
        userViewModel.getFollowFansInfoLiveData();

        // Registered once for each creation of the activity; observe is bound to this lifecycle,
        // so onDestroy does not have to remove the observer.
        observeSearch();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Chooses the reaction by comparing the status string with ModelStatus names; calling equals
     * on the enum name means a null status simply falls to the final else. For example, a
     * COMPLETED status requests preview data, a RUNNING status shows a one-button tip, and a
     * FAILED status opens the retry dialog.
     */
    public void getPreViewModle(ModelDetail workSpaceObject, ModelFrom from) {

        if (ModelStatus.COMPLETED.getName().equals(workSpaceObject.getStatus())) {
            getPreViewModle(workSpaceObject.getModelId(), workSpaceObject, from);
        } else {
            // Starts empty, and each branch that does not return assigns it before the tip dialog
            // is built.
            String tipStr = "";
            if (ModelStatus.NONE.getName().equals(workSpaceObject.getStatus())
                    || ModelStatus.CANCELLED.getName().equals(workSpaceObject.getStatus())) {
                tipStr = "模型不存在，快去制作一个模型把";
            } else if (ModelStatus.RUNNING.getName().equals(workSpaceObject.getStatus())) {
                tipStr = "模型正在制作中，制作完毕可查看";
            } else if (ModelStatus.FAILED.getName().equals(workSpaceObject.getStatus())) {
                // The return keeps the one-button tip dialog from also appearing on top of the
                // retry dialog.
                tryAgain("模型创建失败，去补拍模型吧", workSpaceObject);
                return;
            } else {
                tipStr = "模型没有创建，不能查看";
            }

            // Uses a single-button acknowledgement dialog under the "tip_dialog" tag, which
            // tryAgain also uses.
            CommonSignBtnDialog.newInstance()
                    .msg(tipStr)
                    .setBtnText("我知道了")
                    .show(getSupportFragmentManager(), "tip_dialog");
        }
    }

    /**
     * Shows a two-button dialog whose left handler is empty; only the right button acts, passing
     * the model on to ModelTryAgainActivity.
     */
    private void tryAgain(String tipStr, ModelDetail workSpaceObject) {
        CommonDialog.newInstance()
                .msg(tipStr)
                .setLeftBtnText("取消")
                .setRightBtnText("去补拍")
                .onClickListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onLeftClick(View view) {

                    }

                    @Override
                    public void onRightClick(View view) {
                        Bundle bundle = new Bundle();
                        // The receiving activity has to read the model under the same "model" key;
                        // putSerializable compiles only because ModelDetail is Serializable.
                        bundle.putSerializable("model", workSpaceObject);
                        ModelTryAgainActivity.launch(ModelBaseActivity.this, bundle);
                    }
                })
                .show(getSupportFragmentManager(), "tip_dialog");
    }


    /**
     * Requests preview data for modleId with the fixed "GET3D" type and the current access token.
     * The body arrives as a raw string and is parsed here rather than by the subscriber.
     */
    public void getPreViewModle(String modleId, ModelDetail workSpaceObject, ModelFrom from) {
        String token = EarthApplication.getInstance().getAccessToken();
        HttpService.getInstance().previewModleId(modleId, "GET3D", token)
                .compose(new ConvertSchedulersNoCode<>())
                .subscribe(new HttpSubscriber(getActivity(), IDialog.FORBID_LOADING,
                        new SimpleNetResponseListener<String>() {
                            @Override
                            public void onSucceed(String data, String method) {
                                try {
                                    JSONObject jsonObject = new JSONObject(data);
                                    // optInt returns 0 when "code" is missing, so a body without a
                                    // code counts as success, and optString then supplies an empty
                                    // "data".
                                    int code = jsonObject.optInt("code");
                                    if (0 == code) {
                                        String urlDate = jsonObject.optString("data");
                                        // Hands the preview data to showModel together with the
                                        // original model and origin, which showModel needs to
                                        // build the viewer URL.
                                        showModel(urlDate, workSpaceObject, from);
                                    } else {
                                        String msg = jsonObject.optString("msg");
                                        // Falls back to a fixed failure text when the server sends
                                        // no "msg" or an empty one.
                                        if (TextUtils.isEmpty(msg)) {
                                            msg = "预览失败";
                                        }
                                        showToast(msg);
                                    }
                                } catch (Exception e) {
                                    // A body that is not valid JSON ends here and is only printed,
                                    // so the user sees no message.
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                String errorMsg = "";
                                try {
                                    // A message containing the network-connection-error text is
                                    // shown as it is; any other message is treated as a JSON error
                                    // body whose "msg" is used. A null localized message throws
                                    // here and reaches the fallback text in the catch.
                                    if (t.getLocalizedMessage().contains("网络连接错误")) {
                                        errorMsg = t.getLocalizedMessage();
                                    } else {
                                        JSONObject errorJson = new JSONObject(t.getMessage());
                                        errorMsg = errorJson.optString("msg");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    errorMsg = "预览失败";
                                }
                                // Error text that mentions invalid user credentials opens the
                                // logout dialog instead of a toast.
                                if (errorMsg != null && errorMsg.contains("无效的用户凭证")) {
                                    showLogoutDialog();
                                } else {
                                    showToast(errorMsg);
                                }
                            }
                        }));
    }

    /**
     * Builds the viewer URL from the preview data, the model and its origin, then opens
     * ChangJingWebActivity. Because all three steps sit in one try, a failure while building the
     * URL skips both the launch and the event.
     */
    private void showModel(String urlDate, ModelDetail workSpaceObject, ModelFrom from) {
        String url = null;
        try {
            url = ModleUtis.getModelViewUrl(urlDate, workSpaceObject, from);
            ChangJingWebActivity.launch(getActivity(), url, workSpaceObject, from);
            // DISABLE_AUTO_REFRESH is posted only after the launch call returns without throwing.
            EventBus.getDefault().post(new EventBusEmptyMessage(EventBusEmptyMessage.EventCode.DISABLE_AUTO_REFRESH));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both public delete entry points forward to the same request, and neither asks the user to
     * confirm.
     */
    public void deleteWorkSpaceObject(final ModelDetail workSpaceObject, final int position) {
        delete(workSpaceObject, position);
    }

    public void deleteModelDirectory(final ModelDetail workSpaceObject, final int position) {
        delete(workSpaceObject, position);
    }

    /**
     * Returns silently for a null model or an empty dataSetId, so no request is sent in those
     * cases.
     */
    private void delete(final ModelDetail workSpaceObject, final int position) {
        ModelDetail data = workSpaceObject;
        if (data == null) return;
        String dataSetId = data.getDataSetId();
        if (TextUtils.isEmpty(dataSetId)) return;

        String accessToken = EarthApplication.getInstance().getAccessToken();
        HttpService.getInstance().deleteLogicChangJingById(dataSetId, accessToken)
                .compose(new ConvertSchedulersNoCode<>())
                .subscribe(new HttpSubscriber(getActivity(),
                        IDialog.FORBID_LOADING,
                        new SimpleNetResponseListener<String>() {
                            @Override
                            public void onSucceed(String data, String method) {
                                try {
                                    JSONObject json = new JSONObject(data);
                                    int code = json.optInt("code");
                                    if (0 == code) {
                                        try {
                                            // The caller's list position is passed back unchanged
                                            // in DeleteComplete, so EventBus subscribers can tell
                                            // which row the deletion refers to.
                                            EventBus.getDefault().post(new DeleteComplete(position));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        String msg = json.optString("msg");
                                        // The server "msg" is shown directly; optString yields an
                                        // empty string when it is missing.
                                        ToastUtils.show(getActivity(), msg);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                // Only the default handling from super runs here; unlike the build
                                // methods, this adds no toast.
                                super.onError(t);
                            }
                        }));
    }

    /**
     * The button roles are the reverse of cancelBuilding: the left button ("mind is made up")
     * confirms and calls cancelPushSubmit, while the blue right button ("let me think again") does
     * nothing.
     */
    public void cancelPush(ModelDetail workSpaceObject) {
        CommonDialog.newInstance().msg("您要取消发布吗？取消发布后该模型将变为未发布状态，且不会在模型广场展示哦~")
                .leftBtnText("心意已决")
                .rightBtnBg(R.drawable.btn_blue)
                .rightBtnText("我在想想")
                .onClickListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onLeftClick(View v) {
                        cancelPushSubmit(workSpaceObject);
                    }

                    @Override
                    public void onRightClick(View v) {
                    }
                })
                .show(getSupportFragmentManager(), "cancelPushSubmit");
    }

    // 提交构建任务
    public BaseBean<String> commitTaskSync(ModelDetail workSpaceObject) {
        // Sends the same build request as submitBuildTaskAsync, but no null or empty dataSetId
        // check runs first; a NullPointerException from a null model is caught by the outer catch
        // and only printed.
        try {
            String accessToken = EarthApplication.getInstance().getAccessToken();
            // "ANDROID" is the same platform value that submitBuildTaskAsync sends with its build
            // request.
            HttpService.getInstance().submitBuildTaskAsync(workSpaceObject.getDataSetId(), "ANDROID", accessToken)
                    .compose(new ConvertSchedulersNoCode<>())
                    .subscribe(new HttpSubscriber(getActivity(),
                            IDialog.FORBID_LOADING,
                            new SimpleNetResponseListener<String>() {
                                @Override
                                public void onSucceed(String data, String method) {
                                    try {
                                        JSONObject json = new JSONObject(data);
                                        int code = json.optInt("code");
                                        if (0 == code) {
                                            try {
                                                // MODEL_REFRESH tells EventBus subscribers to reload
                                                // their model data after the server has accepted the
                                                // request.
                                                EventBus.getDefault().post(new EventBusEmptyMessage(EventBusEmptyMessage.EventCode.MODEL_REFRESH));
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            String msg = json.optString("msg");
                                            ToastUtils.show(getActivity(), msg);
                                        }
                                    } catch (Exception e) {
                                    }
                                }

                                @Override
                                public void onError(Throwable t) {
                                    super.onError(t);

                                }
                            }));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Public, so callers can skip the confirmation in cancelPush; like delete, it returns early on
     * a null model or an empty dataSetId.
     */
    public void cancelPushSubmit(ModelDetail workSpaceObject) {
        if (workSpaceObject == null) return;
        String dataSetId = workSpaceObject.getDataSetId();
        if (TextUtils.isEmpty(dataSetId)) return;

        String accessToken = EarthApplication.getInstance().getAccessToken();
        // Sends the dataSetId first and the token second, the same order used by delete, the
        // visibility requests and the build submit.
        HttpService.getInstance().cancelPushedModel(dataSetId, accessToken)
                .compose(new ConvertSchedulersNoCode<>())
                .subscribe(new HttpSubscriber(getActivity(),
                        IDialog.FORBID_LOADING,
                        new SimpleNetResponseListener<String>() {
                            @Override
                            public void onSucceed(String data, String method) {
                                try {
                                    JSONObject json = new JSONObject(data);
                                    int code = json.optInt("code");
                                    if (0 == code) {
                                        try {
                                            // Posts the same refresh event as the build methods,
                                            // so one subscriber handles every change to a model's
                                            // state.
                                            EventBus.getDefault().post(new EventBusEmptyMessage(EventBusEmptyMessage.EventCode.MODEL_REFRESH));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        String msg = json.optString("msg");
                                        ToastUtils.show(getActivity(), msg);
                                    }
                                } catch (Exception e) {
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                            }
                        }));
    }

    /**
     * Here the right button ("cancel modeling") carries the action and the left button only closes
     * the dialog.
     */
    public void cancelBuilding(final ModelDetail workSpaceObject) {
        CommonDialog.newInstance().msg("要取消建模吗")
                .msgGravity(Gravity.CENTER)
                .leftBtnText("继续建模")
                .rightBtnText("取消建模")
                .onClickListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onLeftClick(View v) {
                    }

                    @Override
                    public void onRightClick(View v) {
                        // Goes through cancelBuildingSubmit, which applies the same null and
                        // empty-id guards before sending anything.
                        cancelBuildingSubmit(workSpaceObject);
                    }
                })
                .show(getSupportFragmentManager(), "cancelBuilding");
    }

    /**
     * The right button ("start") triggers the build; the dialog reuses the "cancelBuilding" tag
     * under which cancelBuilding shows its dialog.
     */
    public void submitBuildTask(final ModelDetail workSpaceObject) {
        CommonDialog.newInstance()
                .msgGravity(Gravity.CENTER)
                .msg("要开始建模吗")
                .leftBtnText("取消")
                .rightBtnText("开始")
                .onClickListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onLeftClick(View v) {
                    }

                    @Override
                    public void onRightClick(View v) {
                        submitBuildTaskAsync(workSpaceObject);
                    }
                })
                .show(getSupportFragmentManager(), "cancelBuilding");
    }

    /**
     * Public so callers can start a build without the confirmation dialog; it returns early on a
     * null model or an empty dataSetId.
     */
    public void submitBuildTaskAsync(ModelDetail workSpaceObject) {
        if (workSpaceObject == null) return;
        String dataSetId = workSpaceObject.getDataSetId();
        if (TextUtils.isEmpty(dataSetId)) return;

        String accessToken = EarthApplication.getInstance().getAccessToken();
        HttpService.getInstance().submitBuildTaskAsync(dataSetId, "ANDROID", accessToken)
                .compose(new ConvertSchedulersNoCode<>())
                .subscribe(new HttpSubscriber(getActivity(),
                        IDialog.FORBID_LOADING,
                        new SimpleNetResponseListener<String>() {
                            @Override
                            public void onSucceed(String data, String method) {
                                try {
                                    JSONObject json = new JSONObject(data);
                                    int code = json.optInt("code");
                                    if (0 == code) {
                                        try {
                                            EventBus.getDefault().post(new EventBusEmptyMessage(EventBusEmptyMessage.EventCode.MODEL_REFRESH));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        String msg = json.optString("msg");
                                        ToastUtils.show(getActivity(), msg);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                // After the default handling, shows the throwable's localized
                                // message if it has one, so the user sees why the build could not
                                // start.
                                if (t != null && !TextUtils.isEmpty(t.getLocalizedMessage())) {
                                    ToastUtils.show(getActivity(), t.getLocalizedMessage());
                                }
                            }
                        }));
    }

    /**
     * Private, so cancelBuilding's confirmation is the only way in from outside this class.
     */
    private void cancelBuildingSubmit(ModelDetail workSpaceObject) {
        if (workSpaceObject == null) return;
        String dataSetId = workSpaceObject.getDataSetId();
        if (TextUtils.isEmpty(dataSetId)) return;

        String accessToken = EarthApplication.getInstance().getAccessToken();
        // cancelBuildingTask takes the token first and the dataSetId second, unlike the other
        // HttpService calls in this class.
        HttpService.getInstance().cancelBuildingTask(accessToken, dataSetId)
                .compose(new ConvertSchedulersNoCode<>())
                .subscribe(new HttpSubscriber(getActivity(),
                        IDialog.FORBID_LOADING,
                        new SimpleNetResponseListener<String>() {
                            @Override
                            public void onSucceed(String data, String method) {
                                try {
                                    JSONObject json = new JSONObject(data);
                                    int code = json.optInt("code");
                                    if (0 == code) {
                                        try {
                                            EventBus.getDefault().post(new EventBusEmptyMessage(EventBusEmptyMessage.EventCode.MODEL_REFRESH));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        String msg = json.optString("msg");
                                        ToastUtils.show(getActivity(), msg);
                                    }
                                } catch (Exception e) {
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                // Same error display as submitBuildTaskAsync: a non-empty
                                // localized message becomes a toast.
                                if (t != null && !TextUtils.isEmpty(t.getLocalizedMessage())) {
                                    ToastUtils.show(getActivity(), t.getLocalizedMessage());
                                }
                            }
                        }));
    }

    /**
     * Stores the model before starting the lookup so the observer has it when the result arrives;
     * the progress dialog shown here is dismissed by that observer, not by this method.
     */
    public void searchBlockChain(ModelDetail modelDetail) {
        mModelDetail = modelDetail;
        ProgresssDialogUtils.show(this);
        // Returns nothing; the result comes back later through getCertStatusLiveData.
        mBlockChainlViewModel.searchCertInfoStatus(modelDetail);
    }

    /**
     * Maps the certificate lookup result to a screen. On a successful result with data, "NONE"
     * opens the post-confirm screen, "FAIL" shows a toast, "ING" opens the certificate-in-progress
     * screen and "SUCCESS" opens the success screen; any other status opens nothing. A failed
     * lookup or one with no data falls back to the model's own publish status.
     */
    private void observeSearch() {
        mBlockChainlViewModel.getCertStatusLiveData().observe(this, new Observer<BaseBean<CertInfo>>() {
            @Override
            public void onChanged(BaseBean<CertInfo> stringBaseBean) {
                // The view model can deliver a value when no search is running, for example its
                // last value to a recreated activity whose mModelDetail is null; the value is then
                // dropped and only the dialog is dismissed.
                if (mModelDetail == null) {
                    ProgresssDialogUtils.dismiss();
                    return;
                }
                if (stringBaseBean.isSuccess() && stringBaseBean.getData() != null) {
                    try {
                        CertInfo certInfo = stringBaseBean.getData();
                        // The certificate and the model travel in one bundle under fixed keys,
                        // which the launched fragment reads back.
                        if ("NONE".equals(certInfo.getCertStatus())) {//未申请
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("key_block_chain_cert", certInfo);
                            bundle.putSerializable("key_changjing_detail", mModelDetail);
                            FragmentContainerActivity.launch(getActivity(), BlockChainPostConfirmFragment.class, bundle);

                            // For a "NONE" status, if an earlier application id exists and its
                            // apply status is "FAIL", a toast saying the blockchain certification
                            // application was not approved follows the screen launch.
                            if (!TextUtils.isEmpty(certInfo.getCertApplyId()) && certInfo.getApplyStatus().equals("FAIL")) {
                                ToastUtils.show(getActivity(), "区块链认证申请未通过");
                            }
                        } else if ("FAIL".equals(certInfo.getCertStatus())) {
                            ToastUtils.show(getActivity(), "该模型的区块链证书已被申请");
                        } else if ("ING".equals(certInfo.getCertStatus())) {//颁发中
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("key_block_chain_cert", certInfo);
                            bundle.putSerializable("key_changjing_detail", mModelDetail);
                            FragmentContainerActivity.launch(getActivity(), BlockChainCertFragment.class, bundle);
                        } else if (certInfo.getCertStatus().equals("SUCCESS")) {//颁布成功
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("key_block_chain_cert", certInfo);
                            bundle.putSerializable("key_changjing_detail", mModelDetail);
                            FragmentContainerActivity.launch(getActivity(), BlockChainCertSuccessFragment.class, bundle);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Without certificate data, a model whose apply status equals APPLY_SUCCESS
                    // opens the post-confirm screen with only the model in the bundle and no
                    // certificate entry.
                    if (mModelDetail.getApplyStatus() == ApplyStatus.APPLY_SUCCESS.value()) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("key_changjing_detail", mModelDetail);
                        FragmentContainerActivity.launch(getActivity(), BlockChainPostConfirmFragment.class, bundle);
                    } else {
                        // Otherwise the user is asked to publish first; only the blue right button
                        // has a handler.
                        CommonDialog.newInstance().msg("模型未发布，请发布后再申请认证")
                                .leftBtnText("取消")
                                .rightBtnText("发布")
                                .rightBtnBg(R.drawable.btn_blue)
                                .rightOnClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // mModelDetail is read when the button is clicked, so a
                                        // newer searchBlockChain call made before the click
                                        // changes which model is sent to ModelPushActivity.
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("key_workspace_object", mModelDetail);
                                        bundle.putString("key_title", "发布确认");
                                        bundle.putInt("key_from", 100);
                                        ModelPushActivity.launch(v.getContext(), ModelPushFragment.class, bundle);
                                    }
                                })
                                .show(getSupportFragmentManager(), CommonDialog.class.getName());
                    }
                }
                // Reached after both branches and after a caught exception in the certificate
                // branch, closing the dialog opened by searchBlockChain.
                ProgresssDialogUtils.dismiss();
            }
        });
    }

    /**
     * Sends the private-visibility request; like the other request methods, it returns early on a
     * null model or an empty dataSetId.
     */
    private void setModelPrivate(ModelDetail workSpaceObject) {
        if (workSpaceObject == null) return;
        String dataSetId = workSpaceObject.getDataSetId();
        if (TextUtils.isEmpty(dataSetId)) return;

        String accessToken = EarthApplication.getInstance().getAccessToken();
        HttpService.getInstance().setModelPrivate(dataSetId, accessToken)
                .compose(new ConvertSchedulersNoCode<>())
                .subscribe(new HttpSubscriber(getActivity(),
                        IDialog.FORBID_LOADING,
                        new SimpleNetResponseListener<String>() {
                            @Override
                            public void onSucceed(String data, String method) {
                                try {
                                    JSONObject json = new JSONObject(data);
                                    int code = json.optInt("code");
                                    if (0 == code) {
                                        try {
                                            EventBus.getDefault().post(new EventBusEmptyMessage(EventBusEmptyMessage.EventCode.MODEL_REFRESH));
                                            // Checks the permission the passed-in model had before
                                            // the request, so the toast appears only when it was
                                            // "PUBLIC"; the refresh event is already posted before
                                            // this check, so an exception here does not stop it.
                                            if (workSpaceObject.getViewPermission().equals("PUBLIC")) {
                                                ToastUtils.show(getActivity(), "该模型已设为私密");
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        String msg = json.optString("msg");
                                        ToastUtils.show(getActivity(), msg);
                                    }
                                } catch (Exception e) {
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                            }
                        }));
    }

    /**
     * Mirrors setModelPrivate with the public-visibility request and the same guards and response
     * handling.
     */
    private void setModelPublic(ModelDetail workSpaceObject) {
        if (workSpaceObject == null) return;
        String dataSetId = workSpaceObject.getDataSetId();
        if (TextUtils.isEmpty(dataSetId)) return;

        String accessToken = EarthApplication.getInstance().getAccessToken();
        HttpService.getInstance().setModelPublic(dataSetId, accessToken)
                .compose(new ConvertSchedulersNoCode<>())
                .subscribe(new HttpSubscriber(getActivity(),
                        IDialog.FORBID_LOADING,
                        new SimpleNetResponseListener<String>() {
                            @Override
                            public void onSucceed(String data, String method) {
                                try {
                                    JSONObject json = new JSONObject(data);
                                    int code = json.optInt("code");
                                    if (0 == code) {
                                        try {
                                            EventBus.getDefault().post(new EventBusEmptyMessage(EventBusEmptyMessage.EventCode.MODEL_REFRESH));
                                            // Only a model that was "PRIVATE" before the request
                                            // gets the toast saying the public application was
                                            // submitted.
                                            if (workSpaceObject.getViewPermission().equals("PRIVATE")) {
                                                ToastUtils.show(getActivity(), "模型已成功提交公开申请");
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        String msg = json.optString("msg");
                                        ToastUtils.show(getActivity(), msg);
                                    }
                                } catch (Exception e) {
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                            }
                        }));
    }


    /**
     * Passes 1 to labelModelStar to set the star; cancelModelStar sends the same call with 0.
     */
    public void setModelStar(ModelDetail workSpaceObject) {
        userViewModel.labelModelStar(getActivity(), workSpaceObject, 1);
    }

    public void cancelModelStar(ModelDetail workSpaceObject) {
        userViewModel.labelModelStar(getActivity(), workSpaceObject, 0);
    }

    /**
     * Only the model's dataSetId is sent to the view model, so a null model throws here before any
     * request.
     */
    public void cancelCollectModel(ModelDetail workSpaceObject) {
        userViewModel.cancelCollectDataSet(getActivity(), workSpaceObject.getDataSetId());
    }

    public void subscribeUser(FollowInfo followInfo) {
        userViewModel.subscribeUser(getActivity(), followInfo);
    }

    /**
     * Forwards to the view model's ubSubscribeUser with the current activity.
     */
    public void unSubscribeUser(FollowInfo followInfo) {
        userViewModel.ubSubscribeUser(getActivity(), followInfo);
    }

    /**
     * Used when real-name authentication needs a phone number; the right button opens
     * BindPhoneFragment in FragmentContainerActivity with no bundle.
     */
    public void showNoBindPhoneDialog() {
        CommonDialog.newInstance()
                .msg("您还没有绑定手机号，无法进行实名认证，现在去绑定?")
                .msgGravity(Gravity.CENTER)
                .leftBtnText("暂不考虑")
                .rightBtnText("去绑定")
                .onClickListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onLeftClick(View v) {
                    }

                    @Override
                    public void onRightClick(View v) {
                        FragmentContainerActivity.launch(getActivity(), BindPhoneFragment.class);
                    }
                })
                .show(getSupportFragmentManager(), CommonDialog.class.getName());
    }
}
