/*
 * Lets the signed-in user change their nickname. The text box is filled from the UserInfo passed
 * in through launch, and a text watcher caps the input at 20 characters. The header's right-hand
 * button strips leading spaces and sends the name to the server. An empty or all-space entry is
 * replaced by the user's phone number with its middle digits masked, and nothing is sent when no
 * such number can be built. On a code 0 reply with no server message, it posts a UserInfoUpdateMsg
 * on the default EventBus and closes the screen.
 */
package com.belvivia.earth.android.me.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.base.activity.LoginCheckActivity;
import com.belvivia.earth.android.data.model.UserInfo;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.http.HttpSubscriber;
import com.belvivia.earth.android.http.compose.ConvertSchedulersNoCode;
import com.belvivia.earth.android.http.listener.SimpleNetResponseListener;
import com.belvivia.earth.android.http.widget.IDialog;
import com.belvivia.earth.android.me.login.modle.UserInfoUpdateMsg;
import com.belvivia.earth.android.utils.ToastUtils;
import com.belvivia.earth.android.work.widget.HeadViewTextHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class EditNickNameMainActivity extends LoginCheckActivity {
    HeadViewTextHelper headViewTextHelper;

    EditText nameEt;
    ImageView cleanIv;

    UserInfo userInfo;

    /**
     * Intent extra key under which launch stores the UserInfo and onCreate reads it back.
     */
    private static final String KEY_USER_INFO = "key_user_info";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_nick_name_main);
        QMUIStatusBarHelper.setStatusBarLightMode(EditNickNameMainActivity.this);

        // A missing or unreadable extra leaves userInfo null; data2Ui and maskPhone both check for
        // that case.
        try {
            userInfo = (UserInfo) getIntent().getSerializableExtra(KEY_USER_INFO);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Views must be found in initWidget before bindEvent and data2Ui touch them. Because the
        // watcher is attached before data2Ui fills the box, a stored nickname longer than 20
        // characters is cut down on load as well.
        initHeadViewHelper();
        initWidget();
        bindEvent();
        data2Ui();
    }

    private void initWidget() {
        nameEt = findViewById(R.id.edit_nick_name_et);
        cleanIv = findViewById(R.id.edit_nick_name_clean_iv);

        nameEt.addTextChangedListener(textWatcher);
    }


    private void data2Ui() {
        if (userInfo == null) {
            return;
        }

        nameEt.setText(userInfo.getNickname());
    }

    private void initHeadViewHelper() {
        headViewTextHelper = new HeadViewTextHelper(EditNickNameMainActivity.this);
        headViewTextHelper.setTitle("设置用户名");
        headViewTextHelper.setLeftTv("取消");
        headViewTextHelper.setRightTv("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String name = nameEt.getText().toString();
                String newName = null;
                // Empty text never reaches the server as is; it becomes the masked phone number,
                // or nothing is sent.
                if (TextUtils.isEmpty(name)) {
                    // empty name: fall back to the masked phone number
                    newName = maskPhone();
                } else {
                    // Stays -1 when every character is a space. Only leading spaces are dropped: "
                    // Tom " becomes "Tom ", keeping the trailing space.
                    int startIndex = -1;
                    char[] chars = name.toString().toCharArray();
                    for (int i = 0; i < name.length(); i++) {
                        if (chars[i] != ' ') {
                            //第一个不是空格的index
                            startIndex = i;
                            break;
                        }
                    }
                    if (startIndex >= 0 && startIndex < name.length()) {
                        newName = String.valueOf(name.substring(startIndex));
                    } else {
                        // All-space input such as "   " leaves startIndex at -1 and takes the same
                        // masked-phone fallback as empty input.
                        newName = maskPhone();
                    }
                }
                // maskPhone gives null when there is no phone of at least 7 characters, so the tap
                // then does nothing.
                if (newName == null) {
                    return;
                }
                submitName(newName);
            }
        });
    }

    private void bindEvent() {
        cleanIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nameEt.setText("");
            }
        });
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Length is counted in UTF-16 chars. Pasting 25 characters keeps the first 20 and
            // shows the limit toast once.
            if (!TextUtils.isEmpty(s)) {
                char[] after = s.toString().toCharArray();
                if (after.length > 20) {
                    //截断文本
                    ToastUtils.show(getActivity(), "名称最长不超过20个字符");
                    String strnexecee = s.toString().substring(0, 20);
                    // The watcher is detached while the text is replaced, so setText does not call
                    // afterTextChanged again. It is then reattached, and the cursor is moved to
                    // the end of the kept text.
                    nameEt.removeTextChangedListener(EditNickNameMainActivity.this.textWatcher);
                    nameEt.setText("");
                    nameEt.setText(strnexecee);
                    nameEt.setSelection(strnexecee.length());
                    nameEt.addTextChangedListener(textWatcher);
                }
            }

        }
    };

    private void submitName(final String name) {
        String token = EarthApplication.getInstance().getAccessToken();
        HttpService.getInstance().updateUserName(token, name).
                compose(new ConvertSchedulersNoCode<String>())
                .subscribe(new HttpSubscriber(getActivity(), IDialog.FORBID_LOADING, new SimpleNetResponseListener<String>() {
                    @Override
                    public void onSucceed(String data, String flag) {


                        try {
                            JSONObject object = new JSONObject(data);
                            // optInt returns 0 when "code" is missing, so a reply with no code
                            // field also counts as success.
                            if (object.optInt("code") == 0) {
                                //修改成功
                                try {
                                    // A server message that is neither empty nor the literal text
                                    // "null" is shown on its own. The update event is posted and
                                    // the screen closed only in the else branch.
                                    if (!TextUtils.isEmpty(object.optString("msg")) && !"null".equals(object.optString("msg"))) {
                                        showToast(object.optString("msg"));
                                    } else {
                                        showToast("修改成功");
                                        //先发一个通知

                                        UserInfoUpdateMsg updateMsg = new UserInfoUpdateMsg();
                                        EventBus.getDefault().post(updateMsg);
                                        EditNickNameMainActivity.this.finish();
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            } else {
                                //修改失败
                                String msg = object.optString("msg");
                                showToast(msg);
                            }

                        } catch (Exception e) {

                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network or conversion failures show the exception message as a toast;
                        // the screen stays open.
                        showToast(e.getMessage());
                    }
                }));
    }


    private boolean checkName(String name) {
        return true;
    }

    /**
     * Keeps the first three characters and everything from index 7, with four asterisks in
     * between: "12345678901" gives "123****8901". It returns null without userInfo or when the
     * phone is shorter than 7 characters.
     */
    private String maskPhone() {
        String phone = userInfo == null ? null : userInfo.getPhone();
        if (phone == null || phone.length() < 7) {
            return null;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }


    /**
     * Starts this screen with the given UserInfo stored under KEY_USER_INFO.
     */
    public static void launch(Context c, UserInfo userInfo) {
        Intent intent = new Intent();
        intent.putExtra(KEY_USER_INFO, (Parcelable) userInfo);
        intent.setClass(c, EditNickNameMainActivity.class);
        c.startActivity(intent);
    }

}
