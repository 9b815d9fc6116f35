/*
 * Screen for editing a scene's description, opened through launch with the ModelDetail to edit
 * passed as an intent extra. onCreate reads that extra, finds the views, sets up the header whose
 * confirm button sends the text, and fills the field from the detail. A watcher keeps a character
 * counter in step with the field. submitIntro sends the new description to the server. On a clean
 * success it updates the shared ModelDetail, posts an EventBus event with the new text plus a
 * sticky refresh code, and closes the screen.
 */
package com.belvivia.earth.android.work.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.base.activity.BaseActivity;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.http.HttpSubscriber;
import com.belvivia.earth.android.http.compose.ConvertSchedulersNoCode;
import com.belvivia.earth.android.http.listener.SimpleNetResponseListener;
import com.belvivia.earth.android.http.widget.IDialog;
import com.belvivia.earth.android.modle.EventBusEmptyMessage;
import com.belvivia.earth.android.work.moudle.EditChangJingIntro;
import com.belvivia.earth.android.work.moudle.ModelDetail;
import com.belvivia.earth.android.work.widget.HeadViewTextHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 场景简介
 */
public class EditModelIntroActivity extends BaseActivity {

    /**
     * Shared by launch and onCreate; the name screen uses a different key.
     */
    private final static String KEY_CHANGJING = "key_changjing_intro";
    /**
     * Null when the extra is absent or is not a ModelDetail, and in that case updateUi and
     * submitIntro both do nothing.
     */
    ModelDetail modelDetail = null;

    HeadViewTextHelper headViewTextHelper;
    EditText introEt;
    TextView inputTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_model_intro);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        try {
            // A missing extra gives null, and a failed cast is swallowed, which also leaves
            // modelDetail null.
            modelDetail = (ModelDetail) getIntent().getSerializableExtra(KEY_CHANGJING);
        } catch (Exception e) {
        }
        // Views are found first because bindEvent and updateUi use them; the header's click
        // handler reads introEt only when it is tapped.
        initWidget();
        initHead();
        bindEvent();
        updateUi(modelDetail);
    }

    private void initWidget() {
        introEt = findViewById(R.id.edit_model_intro_et);
        inputTip = findViewById(R.id.edit_model_intro_tip);
    }

    private void bindEvent() {
        introEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                try {
                    // Shows the current length over 200, for example "37/200" after 37 characters.
                    // It runs on every change, including the setText in updateUi.
                    inputTip.setText(String.format("%d/200", charSequence.length()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    private void initHead() {
        headViewTextHelper = new HeadViewTextHelper(this);
        headViewTextHelper.setTitle("编辑简介");
        headViewTextHelper.setLeftTv("取消");
        headViewTextHelper.setRightTv("完成", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sent as typed, and an empty description is not blocked here.
                String introContent = introEt.getText().toString();
                submitIntro(introContent);

            }
        });
    }

    private void updateUi(ModelDetail modelDetail) {
        if (modelDetail == null)
            return;
        introEt.setText(modelDetail.getDescription());
        // A null description counts as 0 characters, giving "0/200".
        int introLength = modelDetail.getDescription() == null ? 0 : modelDetail.getDescription().length();
        inputTip.setText(String.format("%d/200", introLength));
    }

    /**
     * Puts the ModelDetail in as a Serializable extra, which onCreate reads back under the same
     * key.
     */
    public static void launch(Context context, ModelDetail modelDetail) {
        Intent intent = new Intent(context, EditModelIntroActivity.class);
        intent.putExtra(KEY_CHANGJING, modelDetail);
        context.startActivity(intent);
    }

    private void submitIntro(final String intro) {
        // Returns silently, with no request and no message, when there is no detail or its siteId
        // is null. The update itself is keyed by getDataSetId.
        if (modelDetail == null || modelDetail.getSiteId() == null)
            return;
        String token = EarthApplication.getInstance().getAccessToken();
        HashMap<String, Object> map = new HashMap<>();
        map.put("description", intro);
        HttpService.getInstance().updateChangJingDetailById(modelDetail.getDataSetId(), token, map)
                .compose(new ConvertSchedulersNoCode<>())
                .subscribe(new HttpSubscriber(getActivity(), IDialog.FORBID_LOADING, new SimpleNetResponseListener<String>() {
                    @Override
                    public void onSucceed(String data, String encrypted) {
                        try {
                            JSONObject result = new JSONObject(data);
                            // optInt reads a missing code as 0, so such a reply takes the success
                            // branch.
                            if (result.optInt("code") == 0) {
                                try {
                                    // A non-empty msg other than the literal "null" is shown, and
                                    // the screen stays open without updating modelDetail or
                                    // posting events.
                                    if (!TextUtils.isEmpty(result.optString("msg")) && !"null".equals(result.optString("msg"))) {
                                        showToast(result.optString("msg"));
                                    } else {
                                        showToast("修改成功");
                                        EditChangJingIntro changJingIntro = new EditChangJingIntro();
                                        changJingIntro.setIntro(intro);
                                        // The ModelDetail received through the intent is changed
                                        // in place before it goes into the event.
                                        modelDetail.setDescription(intro);
                                        changJingIntro.setChangJingDetail(modelDetail);
                                        EventBus.getDefault().post(changJingIntro);
                                        // Posted as sticky, so a subscriber that registers after
                                        // this screen closes still receives the refresh code.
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
