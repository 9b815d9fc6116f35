/*
 * Shows the user's editable profile fields. The data comes from UserHomeViewModel's LiveData; each
 * emission stores userInfo and refreshes every field. Most rows open an editor activity and pass
 * the current userInfo. The city and preference rows first require userInfo to be loaded. A city
 * chosen in the picker is sent to the server, and the profile is refetched through the same view
 * model. A UserInfoUpdateMsg event also triggers a refetch and posts REFRESH_USER_HOME for other
 * screens.
 */
package com.belvivia.earth.android.me.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.base.activity.LoginCheckActivity;
import com.belvivia.earth.android.data.model.UserInfo;
import com.belvivia.earth.android.databinding.ActivityUserInfoBinding;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.http.HttpSubscriber;
import com.belvivia.earth.android.http.compose.ConvertSchedulersNoCode;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.http.listener.SimpleNetResponseListener;
import com.belvivia.earth.android.http.widget.IDialog;
import com.belvivia.earth.android.main.user_info.OrganizationBusinessPreferenceActivity;
import com.belvivia.earth.android.me.login.adapter.UserInfoAdapter;
import com.belvivia.earth.android.me.login.fragment.UserHomeViewModel;
import com.belvivia.earth.android.me.login.modle.UserInfoUpdateMsg;
import com.belvivia.earth.android.modle.EventBusEmptyMessage;
import com.belvivia.earth.android.print.model.Address;
import com.belvivia.earth.android.utils.GlideRoundTransform;
import com.belvivia.earth.android.utils.ToastUtils;
import com.belvivia.earth.android.work.widget.HeadViewImageViewHelper;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class UserInfoActivity extends LoginCheckActivity {
    HeadViewImageViewHelper headViewHelper;
    private RecyclerView recyclerView;
    private UserInfoAdapter adapter;
    private ActivityUserInfoBinding binding;
    private UserHomeViewModel userHomeViewModel;
    /**
     * Stays null until the first LiveData emission with data; the city and preference handlers
     * check it because they read its fields.
     */
    private UserInfo userInfo;
    /**
     * Created on the first city selection and reused afterwards, so a part missing from a later
     * selection keeps its earlier value.
     */
    private Address mAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initHelper, which builds the header from
        // binding.getRoot().
        binding = ActivityUserInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // EventBus rejects a second registration of the same subscriber, so the check keeps a
        // repeat call from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        bindEvent();
        // Runs last: the observer is attached before the fetch, so the first result reaches
        // userInfo2Ui.
        bindVieModel();
    }

    private void initView() {
        initHelper();
        initRecycleView();
    }

    private void bindEvent() {

        binding.editUserIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditUserIconActivity.launch(view.getContext(), userInfo);
            }
        });

        binding.userInfoNameRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditNickNameMainActivity.launch(view.getContext(), userInfo);
            }
        });

        binding.userInfoProfileRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditUserIntroActivity.launch(view.getContext(), userInfo);
            }
        });

        // showCityPicker reads province, city and area from userInfo to preset the wheels, so it
        // needs loaded data; otherwise a toast asks the user to check the network.
        binding.userInfoCityRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userInfo == null) {
                    ToastUtils.show(getActivity(), "无法获取用户信息，请检查网络连接.");
                    return;
                }
                showCityPicker(userInfo);
            }
        });

        binding.userInfoCompanySchoolRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditCompanyAndSchoolMainActivity.launch(view.getContext(), userInfo);
            }
        });

        // This row and the preference text both open OrganizationBusinessPreferenceActivity with
        // the same userInfo.
        binding.editOrgBusinessPerferenence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userInfo == null) {
                    ToastUtils.show(getActivity(), "无法获取用户信息，请检查网络连接.");
                    return;
                }
                OrganizationBusinessPreferenceActivity.launch(getActivity(), userInfo);
            }
        });
        // setTextColorLocal makes this text clickable only while the interest field is empty, so
        // the listener fires only when there is nothing filled in yet.
        binding.userInfoPreference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInfo == null) {
                    ToastUtils.show(getActivity(), "无法获取用户信息，请检查网络连接.");
                    return;
                }
                OrganizationBusinessPreferenceActivity.launch(getActivity(), userInfo);
            }
        });

    }

    private void initRecycleView() {
    }

    private void bindVieModel() {
        userHomeViewModel = new ViewModelProvider(this).get(UserHomeViewModel.class);
        // A null bean is ignored. A bean whose data is null still overwrites userInfo with null,
        // and userInfo2Ui then returns early, leaving the fields as they were.
        userHomeViewModel.getUserInfoMutableLiveData().observe(this, new Observer<BaseBean<UserInfo>>() {
            @Override
            public void onChanged(BaseBean<UserInfo> userInfoBaseBean) {
                if (userInfoBaseBean == null) return;
                userInfo = userInfoBaseBean.getData();
                userInfo2Ui(userInfo);
            }
        });
        // Triggers the request whose result arrives through the observer registered above.
        userHomeViewModel.getUserInfo(getActivity());
    }

    /**
     * Refetches the profile for this screen and posts REFRESH_USER_HOME so other subscribers can
     * refresh as well.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdate(UserInfoUpdateMsg userInfoUpdateMsg) {
        userHomeViewModel.getUserInfo(getActivity());
        EventBus.getDefault().post(new EventBusEmptyMessage(EventBusEmptyMessage.EventCode.REFRESH_USER_HOME));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Cleared after destroy; setTextColorLocal compares against binding fields and must not
        // run after this.
        binding = null;
    }

    private void initHelper() {
        headViewHelper = new HeadViewImageViewHelper(binding.getRoot());
        headViewHelper.setLeftIv(R.drawable.ic_back);
        headViewHelper.setTitle("个人资料");
    }

    public static void launcher(Context context) {
        context.startActivity(new Intent(context, UserInfoActivity.class));
    }

    /**
     * The default avatar drawable covers both loading and failure. Each remaining field goes
     * through setTextColorLocal, so empty values show a prompt instead of a blank.
     */
    private void userInfo2Ui(UserInfo userInfo) {
        if (userInfo == null) return;
        String userIconUrl = userInfo.getAvatar();
        if (userIconUrl.contains("default")) {
            Glide.with(this).load(userIconUrl).placeholder(R.drawable.v126_user_icon_default)
                    .error(R.drawable.v126_user_icon_default)
                    .apply(RequestOptions.bitmapTransform(new GlideRoundTransform(6)))
                    .into(binding.userIcon);
        } else {
            Glide.with(this).load(userIconUrl).placeholder(R.drawable.v126_user_icon_default)
                    .error(R.drawable.v126_user_icon_default)
                    .apply(RequestOptions.bitmapTransform(new GlideRoundTransform(6)))
                    .into(binding.userIcon);
        }

        String nickName = userInfo.getNickname();
        setTextColorLocal(binding.userInfoName, nickName);
        String signature = userInfo.getSignature();
        setTextColorLocal(binding.userInfoProfile, signature);

        String city = userInfo.getCity();
        setTextColorLocal(binding.userInfoCity, city);

        String organization = userInfo.getOrganization();
        setTextColorLocal(binding.userInfoCompanySchool, organization);

        String organizationType = userInfo.getOrganizationType();
        setTextColorLocal(binding.userInfoOrganizationType, organizationType);

        String business = userInfo.getBusiness();
        setTextColorLocal(binding.userInfoBusinessType, business);

        String role = userInfo.getRole();
        setTextColorLocal(binding.userInfoCareerType, role);

        String purpose = userInfo.getPurpose();
        setTextColorLocal(binding.userInfoPurpose, purpose);

        String interest = userInfo.getInterest();
        setTextColorLocal(binding.userInfoPreference, interest);

    }


    /**
     * Non-empty text is shown in the normal text colour. Empty or null text shows the fill-in
     * prompt in an accent colour instead. For example, a null signature makes TextUtils.isEmpty
     * true, so the profile row shows the prompt.
     */
    private void setTextColorLocal(TextView textView, String s) {
        if (!TextUtils.isEmpty(s)) {
            textView.setText(s);
            textView.setTextColor(Color.parseColor("#ff333333"));
            // Only the preference text toggles clickability. setOnClickListener makes it
            // clickable, and this toggle overrides that after each data load.
            if (textView == binding.userInfoPreference) {
                textView.setClickable(false);
            }
        } else {
            textView.setText("去填写");
            textView.setTextColor(Color.parseColor("#ff1e6fff"));
            if (textView == binding.userInfoPreference) {
                textView.setClickable(true);
            }
        }
    }


    /**
     * A new picker is built and all city data loaded on every call. The wheels start at the user's
     * stored province, city and area; getArea feeds the district wheel.
     */
    public void showCityPicker(UserInfo addressBean) {
        CityPickerView mPicker=new CityPickerView();
//预先加载全部城市数据
        mPicker.init(getActivity());
        CityConfig cityConfig=new CityConfig.Builder()
                .title("所在城市")
                .titleTextSize(16)
                .titleTextColor("#333333")
                .confirTextColor("#333333")
                .confirmText("确定")
                .confirmTextSize(14)
                .cancelTextColor("#FFBDBDBD")
                .cancelText("取消")
                .cancelTextSize(14)
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)
                .showBackground(true)
                .visibleItemsCount(7)
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)
                .drawShadows(true)
                .setLineColor("#03a9f4")
                .setLineHeigh(5)
                .setShowGAT(true)
                .setCustomItemLayout(R.layout.item_city)//自定义布局
                .setCustomItemTextViewId(R.id.item_city_name_tv)//自定义布局中的TextViewID
                .province(addressBean.getProvince())
                .city(addressBean.getCity())
                .district(addressBean.getArea())
                .build();
        mPicker.setConfig(cityConfig);
        mPicker.showCityPicker();
        // The listener is set after showCityPicker; it is assumed to be called on confirm, with
        // possibly null parts.
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                super.onSelected(province, city, district);
                // Only non-null parts are copied, and the district name is written to both
                // district and area.
                if (mAddress == null) {
                    mAddress = new Address();
                }
                if (province != null) {
                    mAddress.setProvince(province.getName());
                }
                if (city != null) {
                    mAddress.setCity(city.getName());
                }
                if (district != null) {
                    mAddress.setDistrict(district.getName());
                    mAddress.setArea(district.getName());
                }

                // Despite its name, this sends the address built above.
                submitName(mAddress);
            }
        });
    }

    /**
     * Sends province, city and district with the raw token. On code 0 it shows the server msg, or
     * a default success text when msg is empty or the literal string "null". It then refetches the
     * profile so the observer redraws the city.
     */
    private void submitName(Address mAddress) {
        String access_token = EarthApplication.getInstance().getAccessToken();
        HttpService.getInstance()
                .updateUserInfoAddress(mAddress.getProvince(), mAddress.getCity(), mAddress.getDistrict(),access_token)
                .compose(new ConvertSchedulersNoCode<>())
                .subscribe(new HttpSubscriber(getActivity(), IDialog.FORBID_LOADING, new SimpleNetResponseListener<String>() {
                    @Override
                    public void onSucceed(String data, String url) {
                        try {
                            JSONObject object = new JSONObject(data);
                            int code = object.optInt("code");
                            if (code == 0) {
                                if (TextUtils.isEmpty(object.optString("msg")) || "null".equals(object.optString("msg"))) {
                                    showToast("修改成功");
                                } else {
                                    showToast(object.optString("msg"));
                                }
                                userHomeViewModel.getUserInfo(getActivity());
                            } else {
                                String errorMsg = object.optString("msg");
                                ToastUtils.show(getActivity(), errorMsg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The superclass handles the error first. A toast follows unless the
                        // localized message equals one specific invalid-user string.
                        super.onError(e);
                        if (!"无效的用户".equals(e.getLocalizedMessage())) {
                            ToastUtils.show(getActivity(), e.getMessage());
                        }
                    }
                }));
    }
}
