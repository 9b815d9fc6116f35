/*
 * Screen for renaming a model, opened through launch with the ModelDetail passed as an intent
 * extra. onCreate builds the header, finds the name field and clear button, wires the clear button
 * and fills the field with the current name. Confirming with a non-empty name calls submitName,
 * which sends only the name field to the server. On a clean success it renames the shared
 * ModelDetail, posts an EditChangJingName event and a sticky refresh code on EventBus, and closes
 * the screen.
 */
package com.belvivia.earth.android.work.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.base.activity.BaseActivity;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.http.HttpSubscriber;
import com.belvivia.earth.android.http.compose.ConvertSchedulersNoCode;
import com.belvivia.earth.android.http.listener.SimpleNetResponseListener;
import com.belvivia.earth.android.http.widget.IDialog;
import com.belvivia.earth.android.modle.EventBusEmptyMessage;
import com.belvivia.earth.android.work.moudle.EditChangJingName;
import com.belvivia.earth.android.work.moudle.ModelDetail;
import com.belvivia.earth.android.work.widget.HeadViewTextHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 编辑场景名称
 */
public class EditModleNameActivity extends BaseActivity {
    /**
     * Shared by launch and onCreate, and distinct from the key used by the intro screen.
     */
    private static final String KEY_CHANGJING = "key_changjing";
    ModelDetail modelDetail = null;

    HeadViewTextHelper headViewTextHelper;
    EditText nameEt;
    ImageView cleanIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_modle_name);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        try {
            // A missing extra yields null, and a failed cast is swallowed, which also leaves null.
            modelDetail = (ModelDetail) getIntent().getSerializableExtra(KEY_CHANGJING);
        } catch (Exception e) {
        }
        // initHead can run before initWidget because its click handler reads nameEt only when
        // tapped. bindEvent and updateUi need the views, so they come after initWidget.
        initHead();
        initWidget();
        bindEvent();
        updateUi(modelDetail);
    }

    private void initWidget() {
        nameEt = findViewById(R.id.edit_model_name_et);
        cleanIv = findViewById(R.id.edit_model_name_clean_iv);
    }

    private void bindEvent() {
        cleanIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the field only; nothing is sent to the server.
                nameEt.setText("");
            }
        });
    }

    private void updateUi(ModelDetail modelDetail) {
        // Requires a non-null modelDetail, so launch must have been given one.
        nameEt.setText(modelDetail.getName());
    }

    private void initHead() {
        headViewTextHelper = new HeadViewTextHelper(this);
        headViewTextHelper.setTitle("设置模型名称");
        headViewTextHelper.setLeftTv("取消");
        headViewTextHelper.setRightTv("完成", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = nameEt.getText().toString();
                // Only an empty string is rejected, so a name made of spaces passes and is sent as
                // typed.
                if (TextUtils.isEmpty(name)) {
                    showToast("名字不能为空");
                    return;
                }
                submitName(name);

            }
        });
    }


    /**
     * Passes the ModelDetail as a Serializable extra, which onCreate reads back under the same
     * key.
     */
    public static void launch(Context context, ModelDetail modelDetail) {
        Intent intent = new Intent(context, EditModleNameActivity.class);
        intent.putExtra(KEY_CHANGJING, modelDetail);
        context.startActivity(intent);
    }

    private void submitName(final String name) {
        // Without a detail or its siteId the tap does nothing and shows no message. The request is
        // keyed by getDataSetId.
        if (modelDetail == null || modelDetail.getSiteId() == null)
            return;
        String token = EarthApplication.getInstance().getAccessToken();
        HashMap<String, Object> map = new HashMap<>();
        map.put("name", name);
        HttpService.getInstance().updateChangJingDetailById(modelDetail.getDataSetId(), token, map)
                .compose(new ConvertSchedulersNoCode<>())
                .subscribe(new HttpSubscriber(getActivity(), IDialog.FORBID_LOADING, new SimpleNetResponseListener<String>() {
                    @Override
                    public void onSucceed(String data, String encrypted) {
                        try {
                            // An unparseable reply shows a failure toast.
                            JSONObject result = new JSONObject(data);
                            // optInt gives 0 for a missing code, which counts as success.
                            if (result.optInt("code") == 0) {
                                try {
                                    // A non-empty msg other than the text "null" is shown as is,
                                    // and the screen stays open with the old name still in
                                    // modelDetail.
                                    if (!TextUtils.isEmpty(result.optString("msg")) && !"null".equals(result.optString("msg"))) {
                                        showToast(result.optString("msg"));
                                    } else {
                                        showToast("修改成功");
                                        EditChangJingName changJingName = new EditChangJingName();
                                        changJingName.setName(name);
                                        // Renames the intent's ModelDetail in place, so the event
                                        // carries the updated object.
                                        modelDetail.setName(name);
                                        changJingName.setChangJingDetail(modelDetail);
                                        EventBus.getDefault().post(changJingName);
                                        // Posted as sticky, so a subscriber that registers later
                                        // still gets the refresh code.
                                        EventBus.getDefault().postSticky(EventBusEmptyMessage.EventCode.REFRESH);
                                        finish();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                String msg = result.optString("msg");
                                showToast(msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("修改失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Shows the throwable's message after the base listener's onError has run.
                        showToast(e.getMessage());
                    }
                }));
    }
}
