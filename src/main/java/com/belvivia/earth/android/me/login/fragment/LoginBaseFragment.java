/*
 * Shared base for the login form fragments, holding the login view model, the prompt texts and
 * input flags that subclasses use, and the handling of each login result. bindViewModel creates
 * the view model scoped to this fragment and observes its login LiveData with the view lifecycle.
 * A success stores the returned LoginBean in the application, broadcasts it on EventBus and moves
 * to the main screen, while a failure shows the server's message.
 */
package com.belvivia.earth.android.me.login.fragment;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.data.model.LoginBean;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.http.widget.ProgresssDialogUtils;
import com.belvivia.earth.android.me.login.AccountLoginViewModel;
import com.belvivia.earth.android.me.login.StartUpV2Activity;
import com.belvivia.earth.android.me.personalhomepage.fragment.BaseFragment;
import com.belvivia.earth.android.setting.AboutServicesReportActivity;
import com.belvivia.earth.android.setting.AboutUserReportActivity;
import com.belvivia.earth.android.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public abstract class LoginBaseFragment extends BaseFragment {

    protected AccountLoginViewModel mLoginViewModel;

    //用户协议和服务条款
    protected String please_agree_report = "请勾选用户协议";
    /**
     * Subclasses may declare their own field with this name; PasswordLoginFragment does, so its
     * agreement toggle reads and writes that field, not this one.
     */
    protected boolean isReadUserReport  ;
    //用户名
    protected String please_user_name = "用户名不能为空";
    protected boolean hasInputUserName ;

    //密码
    protected String please_password  = "密码不能为空";
    protected boolean hasInputPassword ;

    protected String phoneError   = "手机号格式错误";

    //sms
    protected   boolean hasInputAuthCode;
    protected boolean isPhoneOrEmailExist = true;//默认是true

    @Override
    protected void bindViewModel(){
        mLoginViewModel = new ViewModelProvider(this).get(AccountLoginViewModel.class);
        mLoginViewModel.getLoginLiveData().observe(getViewLifecycleOwner(), new Observer<BaseBean<LoginBean>>() {
            @Override
            public void onChanged(BaseBean<LoginBean> response) {
                ProgresssDialogUtils.dismiss();
                // Code 0 is the only success case; any other code is shown to the user through the
                // response's message.
                if (response.getCode() == 0) {
                    EarthApplication.getInstance().setLoginBean(response.getData());
                    EventBus.getDefault().post(response.getData());
                    ((StartUpV2Activity) getActivity()).toMainActivity();
                }else {
                    ToastUtils.show(getActivity(), response.getMsg());
                }
            }
        });
    }


    protected void showUserReportActivity() {
        // Exceptions from opening the agreement page are printed and swallowed, so a tap on the
        // link cannot crash the login form.
        try {
            AboutUserReportActivity.launch(getActivity());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    protected void showPrivacyActivity() {
        try {
            AboutServicesReportActivity.launch(getActivity());
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
