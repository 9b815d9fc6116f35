/*
 * Base activity that gives its subclasses ready-made model actions: preview, delete, publish and
 * cancel publishing, start and cancel building, public or private visibility, stars, collections,
 * follows and a blockchain certificate lookup. Most network actions run the same way: read the
 * access token from EarthApplication, call one HttpService endpoint, apply
 * ConvertSchedulersNoCode, and subscribe with an HttpSubscriber that shows no loading dialog. The
 * JSON reply is then parsed, and a "code" of 0 posts an EventBus event (MODEL_REFRESH, or
 * DeleteComplete for deletes) so screens can reload, while any other code toasts the server's
 * "msg". The confirmation dialogs send their request only from the right-hand button. onCreate
 * must run before any action is used, because it creates both view models and registers the
 * certificate observer that searchBlockChain depends on.
 */
package com.belvivia.earth.android.work.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.base.activity.BaseActivity;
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
 * Subclasses call the public methods from their own UI. Results never come back as return values:
 * they arrive as EventBus posts, toasts, dialogs or newly launched screens.
 */
public class ModleBaseActivity extends BaseActivity
{

    /**
     * The provider is scoped to this activity, so the view models it returns are kept across
     * configuration changes and are not recreated with the activity.
     */
    private ViewModelProvider viewModelProvider;

    /**
     * Protected so subclasses can reach the same UserViewModel instance. It is null until onCreate
     * has run, so the star, collect and follow methods must not be called before that.
     */
    protected UserViewModel userViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The provider has to exist before either get call. mBlockChainlViewModel has to be set
        // before observeSearch, because the observer is registered on its LiveData.
        viewModelProvider = new ViewModelProvider(this);
        mBlockChainlViewModel = viewModelProvider.get(BlockChainlViewModel.class);
        userViewModel = viewModelProvider.get(UserViewModel.class);
        // Both getters are called and their results ignored, so all that matters here is what they
        // do inside UserViewModel.
        userViewModel.getLabelModelStartLiveData();
        userViewModel.getFollowFansInfoLiveData();
        // The observer is registered once per onCreate and is bound to this activity's lifecycle,
        // so LiveData removes it on destroy.
        observeSearch();
    }

    /**
     * Does nothing beyond the superclass; the certificate observer needs no manual removal because
     * it is lifecycle-bound.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * Only a COMPLETED model triggers a network request; every other status gets a single-button
     * tip dialog. For example, RUNNING shows the "still being built" text, and a null or
     * unrecognised status falls to the final else, because getName().equals(null) is false for
     * every listed status.
     */
    public void getPreViewModle(final ModelDetail workSpaceObject, ModelFrom from)
    {
        if (ModelStatus.COMPLETED.getName().equals(workSpaceObject.getStatus()))
        {
            // The model id is passed as the preview id, and the model and its source are carried
            // along to build the viewer URL.
            getPreViewModle(workSpaceObject.getModelId(), workSpaceObject, from);
            return;
        }
        // The empty initial value is always replaced, because the if/else chain covers every case.
        String msg = "";
        if (ModelStatus.NONE.getName().equals(workSpaceObject.getStatus()) || ModelStatus.CANCELLED.getName().equals(workSpaceObject.getStatus()))
        {
            msg = "模型不存在，快去制作一个模型把";
        } else if (ModelStatus.RUNNING.getName().equals(workSpaceObject.getStatus()))
        {
            msg = "模型正在制作中，制作完毕可查看";
        } else if (ModelStatus.FAILED.getName().equals(workSpaceObject.getStatus()))
        {
            msg = "模型创建失败，去重新创建一个模型吧";
        } else
        {
            msg = "模型没有创建，不能查看";
        }
        // The dialog has one acknowledge button and is added under the tag "tip_dialog".
        CommonSignBtnDialog.newInstance().msg(msg)
                           .setBtnText("我知道了")
                           .show(getSupportFragmentManager(), "tip_dialog");
    }

    /**
     * Requests a preview address for the given id, using the fixed type "GET3D" and the current
     * token. A code of 0 hands the "data" string to showModle; any other code toasts the server
     * message.
     */
    public void getPreViewModle(String cjId, final ModelDetail workSpaceObject, ModelFrom from)
    {
        String accessToken = EarthApplication.getInstance().getAccessToken();
        HttpService.getInstance().previewModleId(cjId, "GET3D", accessToken)
                   .compose(new ConvertSchedulersNoCode<>())
                   .subscribe(new HttpSubscriber(getActivity(), IDialog.FORBID_LOADING, new SimpleNetResponseListener<String>()
                   {
                       @Override
                       public void onSucceed(String response, String method)
                       {
                           try
                           {
                               JSONObject object = new JSONObject(response);
                               // optInt returns 0 when "code" is missing, so a reply without a
                               // code is treated as success and its "data" (empty if absent) is
                               // used as the address.
                               if (object.optInt("code") == 0)
                               {
                                   showModle(object.optString("data"), workSpaceObject, from);
                               } else
                               {
                                   String msg = object.optString("msg");
                                   // Falls back to a generic "preview failed" text when the server
                                   // sends an empty or missing "msg".
                                   if (TextUtils.isEmpty(msg))
                                   {
                                       msg = "预览失败";
                                   }
                                   showToast(msg);
                               }
                           } catch (Exception e)
                           {
                               // A body that is not valid JSON is only logged, and the user sees
                               // nothing.
                               e.printStackTrace();
                           }
                       }

                       @Override
                       public void onError(Throwable throwable)
                       {
                           super.onError(throwable);
                           String msg;
                           try
                           {
                               // Network-connection messages are shown as they are. Any other
                               // error message is parsed as JSON and its "msg" field is used. A
                               // null message or non-JSON text throws, and the catch replaces it
                               // with the generic preview-failed text.
                               if (throwable.getLocalizedMessage().contains("网络连接错误"))
                               {
                                   msg = throwable.getLocalizedMessage();
                               } else
                               {
                                   JSONObject object = new JSONObject(throwable.getMessage());
                                   msg = object.optString("msg");
                               }
                           } catch (Exception e)
                           {
                               e.printStackTrace();
                               msg = "预览失败";
                           }
                           // A message saying the user credential is invalid leads to the logout
                           // dialog instead of a toast; every other message, including an empty
                           // one, is toasted.
                           if (null != msg && msg.contains("无效的用户凭证"))
                           {
                               showLogoutDialog();
                           } else
                           {
                               showToast(msg);
                           }
                       }
                   }));
    }

    /**
     * Builds the viewer URL from the returned address, the model and its source, then opens the web
     * page.
     * Any exception is only logged, so a failure here gives the user no feedback.
     */
    private void showModle(String url, final ModelDetail workSpaceObject, ModelFrom from)
    {
        try
        {
            String urlResult = ModleUtis.getModelViewUrl(url, workSpaceObject, from);
            ChangJingWebActivity.launch(getActivity(), urlResult, workSpaceObject, from);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Public entry point that only forwards to delete. The position is not sent to the server; it
     * only travels back in the DeleteComplete event.
     */
    public void deleteWorkSpaceObject(ModelDetail workSpaceObject, final int position)
    {
        delete(workSpaceObject, position);
    }

    private void delete(final ModelDetail changJingDetail, final int position)
    {
        // A null model or an empty dataSetId ends the call silently: no request is made and no
        // message is shown.
        if (null == changJingDetail)
        {
            return;
        }
        String dataSetId = changJingDetail.getDataSetId();
        if (TextUtils.isEmpty(dataSetId))
        {
            return;
        }
        String accessToken = EarthApplication.getInstance().getAccessToken();
        // Deletion is keyed by dataSetId, not by the model id that the preview uses.
        HttpService.getInstance().deleteLogicChangJingById(dataSetId, accessToken)
                   .compose(new ConvertSchedulersNoCode<>())
                   .subscribe(new HttpSubscriber(getActivity(), IDialog.FORBID_LOADING, new SimpleNetResponseListener<String>()
                   {
                       @Override
                       public void onSucceed(String response, String method)
                       {
                           try
                           {
                               JSONObject object = new JSONObject(response);
                               if (object.optInt("code") == 0)
                               {
                                   try
                                   {
                                       // The event carries the caller's position unchanged, so
                                       // receivers learn which entry was deleted.
                                       DeleteComplete deleteComplete = new DeleteComplete(position);
                                       EventBus.getDefault().post(deleteComplete);
                                   } catch (Exception e)
                                   {
                                       e.printStackTrace();
                                   }
                               } else
                               {
                                   // A non-zero code toasts the server's "msg" as it is, which may
                                   // be empty.
                                   ToastUtils.show(getActivity(), object.optString("msg"));
                               }
                           } catch (Exception e)
                           {
                               // A reply that cannot be parsed gets a generic "delete failed"
                               // toast, unlike most other actions here, which stay silent.
                               e.printStackTrace();
                               ToastUtils.show(getActivity(), "删除失败");
                           }
                       }

                       @Override
                       public void onError(Throwable throwable)
                       {
                           // Network failures get only the superclass handling, with no extra
                           // toast from this class.
                           super.onError(throwable);
                       }
                   }));
    }

    /**
     * Asks for confirmation before cancelling a publish. Only the right button ("cancel
     * publishing") sends cancelPushSubmit; the left button ("keep publishing") runs no code.
     */
    public void cancelPush(final ModelDetail model)
    {
        CommonDialog.newInstance().msg("要取消发布模型吗")
                    .leftBtnText("继续发布")
                    .rightBtnText("取消发布")
                    .onClickListener(new CommonDialog.OnClickListener()
                    {
                        @Override
                        public void onRightClick(View view)
                        {
                            cancelPushSubmit(model);
                        }

                        @Override
                        public void onLeftClick(View view)
                        {
                        }
                    })
                    .show(getSupportFragmentManager(), "cancelPushSubmit");
    }

    /**
     * Despite its name and return type, this subscribes asynchronously and returns null on every
     * path. The outcome reaches the app only through the MODEL_REFRESH event or a toast. There is
     * no null check, so a null modelDetail throws inside the try and is only logged.
     */
    public BaseBean<String> commitTaskSync(ModelDetail modelDetail)
    {
        try
        {
            String accessToken = EarthApplication.getInstance().getAccessToken();
            // Uses the same endpoint and "ANDROID" platform argument as submitBuildTaskAsync.
            HttpService.getInstance().submitBuildTaskAsync(modelDetail.getDataSetId(), "ANDROID", accessToken)
                       .compose(new ConvertSchedulersNoCode<>())
                       .subscribe(new HttpSubscriber(getActivity(), IDialog.FORBID_LOADING, new SimpleNetResponseListener<String>()
                       {
                           @Override
                           public void onSucceed(String response, String method)
                           {
                               try
                               {
                                   JSONObject object = new JSONObject(response);
                                   if (object.optInt("code") == 0)
                                   {
                                       try
                                       {
                                           // MODEL_REFRESH tells subscribers to reload; the post
                                           // is wrapped so a subscriber failure cannot reach the
                                           // response handler.
                                           EventBus.getDefault().post(new EventBusEmptyMessage(EventBusEmptyMessage.EventCode.MODEL_REFRESH));
                                       } catch (Exception e)
                                       {
                                           e.printStackTrace();
                                       }
                                   } else
                                   {
                                       String msg = object.optString("msg");
                                       ToastUtils.show(getActivity(), msg);
                                   }
                               } catch (Exception e)
                               {
                               }
                           }

                           @Override
                           public void onError(Throwable throwable)
                           {
                               super.onError(throwable);
                           }
                       }));
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Public so it can also be called without the confirmation dialog that cancelPush shows. It
     * applies the same null and empty-id guards as the other submit methods.
     */
    public void cancelPushSubmit(ModelDetail model)
    {
        if (null == model)
        {
            return;
        }
        String dataSetId = model.getDataSetId();
        if (TextUtils.isEmpty(dataSetId))
        {
            return;
        }
        String accessToken = EarthApplication.getInstance().getAccessToken();
        // The id comes before the token here, as in most calls in this class.
        HttpService.getInstance().cancelPush(dataSetId, accessToken)
                   .compose(new ConvertSchedulersNoCode<>())
                   .subscribe(new HttpSubscriber(getActivity(), IDialog.FORBID_LOADING, new SimpleNetResponseListener<String>()
                   {
                       @Override
                       public void onSucceed(String response, String method)
                       {
                           try
                           {
                               JSONObject object = new JSONObject(response);
                               if (object.optInt("code") == 0)
                               {
                                   try
                                   {
                                       // On success only the refresh event is posted; no toast
                                       // confirms the cancellation.
                                       EventBus.getDefault().post(new EventBusEmptyMessage(EventBusEmptyMessage.EventCode.MODEL_REFRESH));
                                   } catch (Exception e)
                                   {
                                       e.printStackTrace();
                                   }
                               } else
                               {
                                   String msg = object.optString("msg");
                                   ToastUtils.show(getActivity(), msg);
                               }
                           } catch (Exception e)
                           {
                           }
                       }

                       @Override
                       public void onError(Throwable throwable)
                       {
                           super.onError(throwable);
                       }
                   }));
    }

    /**
     * Confirmation for cancelling a build: the right button ("cancel building") calls
     * cancelBuildingSubmit, and the left button ("keep building") does nothing.
     */
    public void cancelBuilding(ModelDetail model)
    {
        CommonDialog.newInstance().msg("要取消建模吗")
                    .leftBtnText("继续建模")
                    .rightBtnText("取消建模")
                    .onClickListener(new CommonDialog.OnClickListener()
                    {
                        @Override
                        public void onRightClick(View view)
                        {
                            cancelBuildingSubmit(model);
                        }

                        @Override
                        public void onLeftClick(View view)
                        {
                        }
                    })
                    .show(getSupportFragmentManager(), "cancelBuilding");
    }

    /**
     * Confirmation before starting a build: only the right button ("start") sends
     * submitBuildTaskAsync.
     */
    public void submitBuildTask(ModelDetail model)
    {
        CommonDialog.newInstance().msg("要开始建模吗")
                    .leftBtnText("取消")
                    .rightBtnText("开始")
                    .onClickListener(new CommonDialog.OnClickListener()
                    {
                        @Override
                        public void onRightClick(View view)
                        {
                            submitBuildTaskAsync(model);
                        }

                        @Override
                        public void onLeftClick(View view)
                        {
                        }
                    })
                    .show(getSupportFragmentManager(), "cancelBuilding");
    }

    /**
     * Starts a build for the model's dataSetId. Unlike commitTaskSync, it returns early on a null
     * model or empty id and toasts network error messages.
     */
    public void submitBuildTaskAsync(ModelDetail model)
    {
        if (null == model)
        {
            return;
        }
        String dataSetId = model.getDataSetId();
        if (TextUtils.isEmpty(dataSetId))
        {
            return;
        }
        String accessToken = EarthApplication.getInstance().getAccessToken();
        HttpService.getInstance().submitBuildTaskAsync(dataSetId, "ANDROID", accessToken)
                   .compose(new ConvertSchedulersNoCode<>())
                   .subscribe(new HttpSubscriber(getActivity(), IDialog.FORBID_LOADING, new SimpleNetResponseListener<String>()
                   {
                       @Override
                       public void onSucceed(String response, String method)
                       {
                           try
                           {
                               JSONObject object = new JSONObject(response);
                               if (object.optInt("code") == 0)
                               {
                                   try
                                   {
                                       EventBus.getDefault().post(new EventBusEmptyMessage(EventBusEmptyMessage.EventCode.MODEL_REFRESH));
                                   } catch (Exception e)
                                   {
                                       e.printStackTrace();
                                   }
                               } else
                               {
                                   String msg = object.optString("msg");
                                   ToastUtils.show(getActivity(), msg);
                               }
                           } catch (Exception e)
                           {
                               e.printStackTrace();
                           }
                       }

                       @Override
                       public void onError(Throwable throwable)
                       {
                           super.onError(throwable);
                           // Toasts the error text only when one exists, so errors without a
                           // message add nothing beyond the superclass handling.
                           if (null != throwable && !TextUtils.isEmpty(throwable.getLocalizedMessage()))
                           {
                               ToastUtils.show(getActivity(), throwable.getLocalizedMessage());
                           }
                       }
                   }));
    }


    /**
     * Private, so the only route into it is the right button of cancelBuilding.
     */
    private void cancelBuildingSubmit(ModelDetail model)
    {
        if (null == model)
        {
            return;
        }
        String dataSetId = model.getDataSetId();
        if (TextUtils.isEmpty(dataSetId))
        {
            return;
        }
        String accessToken = EarthApplication.getInstance().getAccessToken();
        // cancelBuildingTask takes the token first and the id second, the reverse of the other
        // HttpService calls in this class.
        HttpService.getInstance().cancelBuildingTask(accessToken, dataSetId)
                   .compose(new ConvertSchedulersNoCode<>())
                   .subscribe(new HttpSubscriber(getActivity(), IDialog.FORBID_LOADING, new SimpleNetResponseListener<String>()
                   {
                       @Override
                       public void onSucceed(String response, String method)
                       {
                           try
                           {
                               JSONObject object = new JSONObject(response);
                               if (object.optInt("code") == 0)
                               {
                                   try
                                   {
                                       EventBus.getDefault().post(new EventBusEmptyMessage(EventBusEmptyMessage.EventCode.MODEL_REFRESH));
                                   } catch (Exception e)
                                   {
                                       e.printStackTrace();
                                   }
                               } else
                               {
                                   String msg = object.optString("msg");
                                   ToastUtils.show(getActivity(), msg);
                               }
                           } catch (Exception e)
                           {
                           }
                       }

                       @Override
                       public void onError(Throwable throwable)
                       {
                           super.onError(throwable);
                           // Same error handling as submitBuildTaskAsync: a non-empty error text
                           // is toasted after the superclass handling.
                           if (null != throwable && !TextUtils.isEmpty(throwable.getLocalizedMessage()))
                           {
                               ToastUtils.show(getActivity(), throwable.getLocalizedMessage());
                           }
                       }
                   }));
    }

    /**
     * 区块链认证相关参数和方法
     */
    private BlockChainlViewModel mBlockChainlViewModel;
    /**
     * The model from the latest searchBlockChain call. The observer reads it to decide where to
     * go, and it stays set afterwards, so later emissions are routed with the same model.
     */
    private ModelDetail mModelDetail;

    /**
     * Stores the model before starting the lookup, so it is ready when the observer fires. The
     * progress dialog shown here is dismissed at the end of the observer.
     */
    public void searchBlockChain(ModelDetail modelDetail)
    {
        mModelDetail = modelDetail;
        ProgresssDialogUtils.show(this);
        mBlockChainlViewModel.searchCertInfoStatus(modelDetail);
    }

    private void observeSearch()
    {
        // An observer bound to this activity receives only while the activity is started. After
        // recreation, LiveData redelivers the retained last value, but mModelDetail is null in the
        // new instance, so that value is ignored.
        mBlockChainlViewModel.getCertStatusLiveData().observe(this, new Observer<BaseBean<CertInfo>>()
        {
            @Override
            public void onChanged(BaseBean<CertInfo> bean)
            {
                // With no model recorded, the emission is dropped before any screen, toast or
                // dialog dismissal.
                if (null == mModelDetail)
                {
                    return;
                }
                // A successful lookup routes by certStatus: "NONE" opens the post-confirm screen,
                // "FAIL" toasts that the certificate was already applied for, "ING" opens the
                // certificate-in-progress screen, and "SUCCESS" opens the success screen. Any
                // other value opens nothing.
                if (bean.isSuccess() && bean.getData() != null)
                {
                    try
                    {
                        CertInfo data = bean.getData();
                        if ("NONE".equals(data.getCertStatus()))
                        {
                            // All three screens get the certificate and the model under the same
                            // two keys.
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("key_block_chain_cert", data);
                            bundle.putSerializable("key_changjing_detail", mModelDetail);
                            FragmentContainerActivity.launch(getActivity(), BlockChainPostConfirmFragment.class, bundle);
                            // The extra "application not approved" toast appears only when an
                            // earlier application id exists and its apply status is "FAIL".
                            if (!TextUtils.isEmpty(data.getCertApplyId()) && data.getApplyStatus().equals("FAIL"))
                            {
                                ToastUtils.show(getActivity(), "区块链认证申请未通过");
                            }
                        } else if ("FAIL".equals(data.getCertStatus()))
                        {
                            ToastUtils.show(getActivity(), "该模型的区块链证书已被申请");
                        } else if ("ING".equals(data.getCertStatus()))
                        {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("key_block_chain_cert", data);
                            bundle.putSerializable("key_changjing_detail", mModelDetail);
                            FragmentContainerActivity.launch(getActivity(), BlockChainCertFragment.class, bundle);
                        } else if (data.getCertStatus().equals("SUCCESS"))
                        {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("key_block_chain_cert", data);
                            bundle.putSerializable("key_changjing_detail", mModelDetail);
                            FragmentContainerActivity.launch(getActivity(), BlockChainCertSuccessFragment.class, bundle);
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                } else
                {
                    // The lookup failed or returned no data, so the model's own apply status
                    // decides. If it equals APPLY_SUCCESS, the post-confirm screen opens with only
                    // the model and no certificate key; otherwise a dialog asks the user to
                    // publish first.
                    if (mModelDetail.getApplyStatus() == ApplyStatus.APPLY_SUCCESS.value())
                    {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("key_changjing_detail", mModelDetail);
                        FragmentContainerActivity.launch(getActivity(), BlockChainPostConfirmFragment.class, bundle);
                    } else
                    {
                        CommonDialog.newInstance()
                                    .msg("模型未发布，请发布后再申请认证")
                                    .leftBtnText("取消")
                                    .rightBtnText("发布")
                                    .rightBtnBg(R.drawable.btn_blue)
                                    .rightOnClick(new View.OnClickListener()
                                    {
                                        @Override
                                        public void onClick(View v)
                                        {
                                            // The publish button opens the push screen with the
                                            // model, a fixed "publish confirmation" title, and the
                                            // value 100 under "key_from".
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
                // Reached on every path after the early return, because exceptions in the success
                // branch are caught above. A single lookup therefore always closes the progress
                // dialog.
                ProgresssDialogUtils.dismiss();
            }
        });
    }

    /**
     * Makes the model private on the server. The toast depends on the permission held in the
     * passed object, which this method does not update, so it shows only when the model was
     * "PUBLIC" before the call.
     */
    public void setModelPrivate(final ModelDetail model)
    {
        if (null == model)
        {
            return;
        }
        String dataSetId = model.getDataSetId();
        if (TextUtils.isEmpty(dataSetId))
        {
            return;
        }
        String accessToken = EarthApplication.getInstance().getAccessToken();
        HttpService.getInstance().setModelPrivate(dataSetId, accessToken)
                   .compose(new ConvertSchedulersNoCode<>())
                   .subscribe(new HttpSubscriber(getActivity(), IDialog.FORBID_LOADING, new SimpleNetResponseListener<String>()
                   {
                       @Override
                       public void onSucceed(String response, String method)
                       {
                           try
                           {
                               JSONObject object = new JSONObject(response);
                               if (object.optInt("code") == 0)
                               {
                                   try
                                   {
                                       EventBus.getDefault().post(new EventBusEmptyMessage(EventBusEmptyMessage.EventCode.MODEL_REFRESH));
                                       // The refresh event is posted before the permission check,
                                       // so a null permission throws only after the refresh has
                                       // gone out, and the exception is caught and logged.
                                       if (model.getViewPermission().equals("PUBLIC"))
                                       {
                                           ToastUtils.show(getActivity(), "该模型已设为私密");
                                       }
                                   } catch (Exception e)
                                   {
                                       e.printStackTrace();
                                   }
                               } else
                               {
                                   String msg = object.optString("msg");
                                   ToastUtils.show(getActivity(), msg);
                               }
                           } catch (Exception e)
                           {
                           }
                       }

                       @Override
                       public void onError(Throwable throwable)
                       {
                           super.onError(throwable);
                       }
                   }));
    }

    /**
     * Mirrors setModelPrivate, but the toast says a publication request was submitted, and it
     * appears only when the passed model was "PRIVATE".
     */
    public void setModelPublic(final ModelDetail model)
    {
        if (null == model)
        {
            return;
        }
        String dataSetId = model.getDataSetId();
        if (TextUtils.isEmpty(dataSetId))
        {
            return;
        }
        String accessToken = EarthApplication.getInstance().getAccessToken();
        HttpService.getInstance().setModelPublic(dataSetId, accessToken)
                   .compose(new ConvertSchedulersNoCode<>())
                   .subscribe(new HttpSubscriber(getActivity(), IDialog.FORBID_LOADING, new SimpleNetResponseListener<String>()
                   {
                       @Override
                       public void onSucceed(String response, String method)
                       {
                           try
                           {
                               JSONObject object = new JSONObject(response);
                               if (object.optInt("code") == 0)
                               {
                                   try
                                   {
                                       EventBus.getDefault().post(new EventBusEmptyMessage(EventBusEmptyMessage.EventCode.MODEL_REFRESH));
                                       // As in setModelPrivate, the refresh is posted first, and a
                                       // null permission is only logged.
                                       if (model.getViewPermission().equals("PRIVATE"))
                                       {
                                           ToastUtils.show(getActivity(), "模型已成功提交公开申请");
                                       }
                                   } catch (Exception e)
                                   {
                                       e.printStackTrace();
                                   }
                               } else
                               {
                                   String msg = object.optString("msg");
                                   ToastUtils.show(getActivity(), msg);
                               }
                           } catch (Exception e)
                           {
                           }
                       }

                       @Override
                       public void onError(Throwable throwable)
                       {
                           super.onError(throwable);
                       }
                   }));
    }

    /**
     * The third argument is 1 to add a star and 0 to remove one; the request itself is made in
     * UserViewModel.
     */
    public void setModelStar(ModelDetail modelDetail)
    {
        userViewModel.labelModelStar(getActivity(), modelDetail, 1);
    }

    public void cancelModelStar(ModelDetail modelDetail)
    {
        userViewModel.labelModelStar(getActivity(), modelDetail, 0);
    }

    /**
     * Dereferences the model directly, so a null model throws in the caller instead of being
     * ignored like in the submit methods.
     */
    public void cancelCollectModel(ModelDetail modelDetail)
    {
        userViewModel.cancelCollectDataSet(getActivity(), modelDetail.getDataSetId());
    }

    /**
     * Following and unfollowing are handled entirely by UserViewModel, using this activity as the
     * context.
     */
    public void subscribeUser(FollowInfo followInfo)
    {
        userViewModel.subscribeUser(getActivity(), followInfo);
    }

    public void unSubscribeUser(FollowInfo followInfo)
    {
        userViewModel.ubSubscribeUser(getActivity(), followInfo);
    }

    /**
     * Explains that real-name authentication needs a bound phone number. The right button opens
     * BindPhoneFragment in FragmentContainerActivity; the left button runs no code.
     */
    public void showNoBindPhoneDialog()
    {
        CommonDialog.newInstance()
                    .msg("您还没有绑定手机号，无法进行实名认证，现在去绑定?")
                    .leftBtnText("暂不考虑")
                    .rightBtnText("去绑定")
                    .onClickListener(new CommonDialog.OnClickListener()
                    {
                        @Override
                        public void onRightClick(View view)
                        {
                            FragmentContainerActivity.launch(getActivity(), BindPhoneFragment.class);
                        }

                        @Override
                        public void onLeftClick(View view)
                        {
                        }
                    })
                    .show(getSupportFragmentManager(), CommonDialog.class.getName());

    }
}
