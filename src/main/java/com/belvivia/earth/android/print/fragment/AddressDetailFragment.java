/*
 * Runs a screen for adding or editing a delivery address, with a map, live location and place
 * suggestions for the detail field. onActivityCreated loads an address from saved state or
 * arguments and fills the form. The region comes from the city picker or from a tapped suggestion,
 * and submit checks the fields and asks the view model to save or update. The observers hand the
 * result back to the host activity and finish it. Location runs through the fragment acting as the
 * map's location source: the last fix is kept in tencentLocation, which suggestion lookups need,
 * and suggestion results reach showAutoComplete through a Handler.
 */
package com.belvivia.earth.android.print.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.databinding.AddAddressFragmentBinding;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.http.widget.ProgresssDialogUtils;
import com.belvivia.earth.android.me.personalhomepage.fragment.BaseFragment;
import com.belvivia.earth.android.print.model.Address;
import com.belvivia.earth.android.utils.LogUtils;
import com.belvivia.earth.android.PhoneUtil;
import com.belvivia.earth.android.utils.ToastUtils;
import com.belvivia.earth.android.widget.dialog.CommonDialog;
import com.belvivia.earth.android.work.adapter.SuggestionAdapter;
import com.belvivia.earth.android.work.widget.HeadViewImageViewHelper;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.param.SuggestionParam;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.lbssearch.object.result.SuggestionResultObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.TextureMapView;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

import java.lang.ref.WeakReference;

import pub.devrel.easypermissions.EasyPermissions;

public class AddressDetailFragment extends BaseFragment implements View.OnClickListener, LocationSource,
        TencentLocationListener, SuggestionAdapter.OnLocationItemCallback {

    /**
     * Used both as the key for the address in arguments and saved state, and as the extra that
     * carries the saved address back in the result intent.
     */
    public static final String KEY_BUNDLE_ADDRESS = "key_bundle_address";

    /**
     * Written only by onSaveInstanceState and read back in onActivityCreated, so the mode survives
     * recreation.
     */
    private static final String KEY_BUNDLE_IS_EDIT = "key_bundle_is_edit";

    /**
     * 删除地址后，用于返回给地址管理页面
     */
    public static final int KEY_RESULT_CODE_DELETE_SUCCESS = 8666;

    private AddAddressFragmentBinding binding;

    /**
     * The address being built or edited. It stays null until it is loaded, or until the default
     * switch, the city picker, a suggestion tap or submit creates an empty one, so every writer
     * checks for null first.
     */
    private Address mAddress;


    private AddressViewModel mViewModel;

    /**
     * 是否是编辑地址
     */
    private boolean isEdit = false;

    private HeadViewImageViewHelper headViewHelper;



    /**
     * Only set here and passed to setOnTop in initView.
     */
    private boolean isOnTop = false;
    /**
     * Created on first initView and nulled in onDestroyView and onDestroy. onResume, onPause,
     * onStart and onStop call it without a null check, so it must exist before they run.
     */
    private MapView mapV;
    private TencentMap mTencentMap;
    private UiSettings mapUiSettings;

    /**
     * Handed over by the map in activate and cleared in deactivate. onLocationChanged only stores
     * a fix while it is set.
     */
    private OnLocationChangedListener locationChangedListener;

    /**
     * Both are built in initLocation and nulled in deactivate, so activate after a deactivate
     * needs initLocation to run again.
     */
    private TencentLocationRequest locationRequest;
    private TencentLocationManager locationManager;

    /**
     * Checked in initView, which requests any that are missing, and in onResume before restarting
     * location.
     */
    String[] perms = {
            Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE
    };


    /**
     * Built on the first non-empty suggestion result. It is reset to null after a suggestion is
     * chosen, so the next result builds a new adapter and attaches it again.
     */
    private SuggestionAdapter suggestionAdapter;

    private SuggestionAdapter.OnLocationItemCallback callback;

    /**
     * Latest successful fix. suggestion, searchPoi and the locate button refuse to search while it
     * is null and instead open location settings or rerun initView.
     */
    private TencentLocation tencentLocation;


    /**
     * MyHandler holds the fragment only through a weak reference, so a queued suggestion message
     * does not keep a finished fragment reachable.
     */
    private final MyHandler handler = new MyHandler(this);

    /**
     * Message code that marks a suggestion result posted from the search callback.
     */
    private final int MSG_SUGGESTION = 10000;

    /**
     * Called by MyHandler on its looper. Only suggestion results are handled and other codes are
     * ignored.
     */
    public void handleMessage(Message msg) {
        if (msg.what == MSG_SUGGESTION) {
            SuggestionResultObject obj = (SuggestionResultObject) msg.obj;
            showAutoComplete(obj);

        }
    }


    /**
     * An empty result hides the popup. The first non-empty one builds the adapter with this
     * fragment as item callback and a vertical layout manager, and later ones only swap the
     * adapter's data before the list is shown.
     */
    protected void showAutoComplete(SuggestionResultObject obj) {
        if (obj.data.size() == 0) {
            binding.locationLayout.setVisibility(View.GONE);
            return;
        }
        if (suggestionAdapter == null) {
            suggestionAdapter = new SuggestionAdapter(obj.data);
            suggestionAdapter.setCallback(this);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            binding.recyclerView.setLayoutManager(mLayoutManager);
            binding.recyclerView.setAdapter(suggestionAdapter);
        } else {
            suggestionAdapter.setData(obj.data);
        }
        binding.locationLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Forwards messages to the fragment while it is still reachable. Once the weak reference is
     * cleared, messages are dropped.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<AddressDetailFragment> mFragment;

        public MyHandler(AddressDetailFragment fragment) {
            mFragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            final AddressDetailFragment fragment = mFragment.get();
            if (fragment != null) {
                fragment.handleMessage(msg);
            }
        }
    }


    /**
     * Comes with no arguments, so unless the caller sets them, onActivityCreated finds no address
     * and the form opens in add mode.
     */
    public static AddressDetailFragment newInstance() {
        return new AddressDetailFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AddAddressFragmentBinding.inflate(inflater);
        return binding.getRoot();
    }


    /**
     * Saved state wins over arguments, so after recreation the edited copy is restored rather than
     * the original argument.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Address address = null;
        if (savedInstanceState != null) {
            address = (Address) savedInstanceState.getSerializable(KEY_BUNDLE_ADDRESS);
        } else if (getArguments() != null) {
            address = (Address) getArguments().getSerializable(KEY_BUNDLE_ADDRESS);
        }
        // No address means add mode: the form stays blank.
        if (address == null) {
            isEdit = false;
            return;
        }

        // With no saved state, an address from arguments means editing. After a restore the saved
        // flag decides, defaulting to true. Example: in add mode the user toggles the default
        // switch, which creates mAddress, then rotates; the state holds that address and false, so
        // the screen stays in add mode.
        isEdit = savedInstanceState == null || savedInstanceState.getBoolean(KEY_BUNDLE_IS_EDIT, true);
        mAddress = address;
        // The title and delete action in address2Ui are applied only if headViewHelper has already
        // been built by initView.
        address2Ui(address);
    }


    /**
     * Every change to the detail text starts a suggestion lookup. onClick for a suggestion
     * detaches it while setting the text.
     */
    final TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            suggestion(s.toString());


        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Fills the detail field with the suggestion title and the region label with province, city
     * and district, and copies those three into mAddress, with area equal to district. The watcher
     * is removed around setText so that this programmatic change does not start another lookup and
     * reopen the list.
     */
    @Override
    public void onClick(SuggestionResultObject.SuggestionData data) {
        System.out.println("");

        try {
            if (mAddress == null) {
                mAddress = new Address();
            }

            // Dropping the adapter makes the next result build a fresh one.
            suggestionAdapter=null;
            binding.receiverAddressDetailValue.removeTextChangedListener(textWatcher);
            binding.receiverAddressDetailValue.setText(data.title);

            binding.locationLayout.setVisibility(View.GONE);
            binding.receiverAddressValue.setText(data.province + " " + data.city + " " + data.district);
            binding.receiverAddressDetailValue.addTextChangedListener(textWatcher);

            mAddress.setProvince((data.province));
            mAddress.setCity(data.city);
            mAddress.setDistrict(data.district);
            mAddress.setArea(data.district);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Requests missing permissions, builds the header, creates the map view once and starts
     * location. It is also called again from the locate button, suggestion, searchPoi, onResume
     * and onActivityResult to retry location; each call rebuilds the header helper and reruns
     * initLocation on the same map view.
     */
    @Override
    protected void initView() {


        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            Log.i("location", "已获取权限");
        } else {
            EasyPermissions.requestPermissions(this, "必要的权限", 0, perms);
        }
        //初始化标题栏
        initHeadHelper(binding.getRoot());


        // Reusing the existing view keeps repeated initView calls on one map instance.
        if (mapV == null) {
            mapV = new TextureMapView(getActivity());
        }


        mapV.setOnTop(this.isOnTop);
        mTencentMap = mapV.getMap();//获取地图
        mTencentMap.setMapType(1000);


        mapUiSettings = mTencentMap.getUiSettings();


        System.out.println("");


         initLocation();

    }

    /**
     * Fetches the map lazily. It needs mapV, which exists only between initView and onDestroyView.
     */
    public TencentMap getMap() {
        if (mTencentMap == null) {
            mTencentMap = mapV.getMap();
        }
        return mTencentMap;
    }


    @Override
    protected void bindEvent() {
        binding.receiverAddressValue.setOnClickListener(this);
        binding.submit.setOnClickListener(this);
        binding.switchDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mAddress == null) {
                    mAddress = new Address();

                }
                // The switch is stored as 1 when checked and 0 when not.
                mAddress.setIsDefault(isChecked ? 1 : 0);
            }
        });

        binding.receiverAddressDetailValue.addTextChangedListener(textWatcher);

        // A tap anywhere on the root dismisses the suggestion list.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.locationLayout.setVisibility(View.GONE);
            }
        });
        binding.receiverAddressDetailValue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus hides the list. Gaining focus reruns the lookup with the current
                // text, which hides the list again if the text is blank.
                if (!binding.receiverAddressDetailValue.hasFocus() ) {
                    binding.locationLayout.setVisibility(View.GONE);
                } else {
                    suggestion(binding.receiverAddressDetailValue.getText().toString());
                }
            }
        });
        binding.getLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断GPS是否开启，没有开启去到设置界面开启

                if (tencentLocation == null) {
                    binding.locationLayout.setVisibility(View.GONE);
                    // With no fix yet: if system location is off, open the settings screen,
                    // otherwise rerun initView to restart location. No search is made either way.
                    if (!isLocationEnabled()) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);

                        startActivity(intent);

                    } else {

                        initView();
                    }
                    return;

                }
                // The typed text is read and then replaced by the name of the last fix, so this
                // button looks up suggestions for the current place.
                String key = binding.receiverAddressDetailValue.getText().toString();

                key = tencentLocation.getName();
                suggestion(key);

            }
        });
    }

    /**
     * The view model is scoped to this fragment. The observers use getViewLifecycleOwner, so this
     * has to run after the view exists.
     */
    @Override
    protected void bindViewModel() {
        mViewModel = new ViewModelProvider(this).get(AddressViewModel.class);
        observeAddAddress();
        observeUpdateAddAddress();
        observeDeleteAddress();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    /**
     * mAddress is saved as it stands, including a region or default flag chosen but not yet
     * submitted.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

        outState.putSerializable(KEY_BUNDLE_ADDRESS, mAddress);
        outState.putBoolean(KEY_BUNDLE_IS_EDIT, isEdit);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden first so it does not cover the wheel picker.
        if (v.getId() == binding.receiverAddressValue.getId()) {
            //关闭软键盘
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

            showCityPicker();

        } else if (v.getId() == binding.submit.getId()) {
            submit();
        }

    }

    /**
     * In edit mode the header gets a red delete action. It opens a confirmation dialog whose
     * confirm button calls deleteAddress; the outcome arrives in observeDeleteAddress.
     */
    private void address2Ui(Address address) {
        if (headViewHelper != null) {
            if (isEdit) {
                headViewHelper.setTitle("编辑收货地址");

                headViewHelper.setRightTvTextColor(Color.parseColor("#E03232"));
                headViewHelper.setRightTv("删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonDialog.newInstance()
                                .msg("确定删除该收货地址吗?")
                                .leftBtnText("取消")
                                .rightBtnText("确定删除")
                                .rightOnClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mViewModel.deleteAddress(getContext(), mAddress);
                                    }
                                }).show(getChildFragmentManager(), CommonDialog.class.getName());
                    }
                });
            } else {
                headViewHelper.setTitle("添加收货地址");
            }
        }


        binding.receiverNameValue.setText(address.getName());
        binding.receiverPhoneValue.setText(address.getPhone());
        binding.receiverAddressValue.setText(address.getAddressWithoutDetail());
        binding.receiverAddressDetailValue.setText(address.getDetails());


        // If bindEvent's change listener is already attached and the state changes, it also writes
        // isDefault back into mAddress.
        binding.switchDefault.setChecked(address.isDefault());


    }


    /**
     * The back button finishes the host activity without setting a result.
     */
    private void initHeadHelper(View view) {
        headViewHelper = new HeadViewImageViewHelper(view);
        headViewHelper.setLeftIv(R.drawable.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    getActivity().finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        headViewHelper.setTitle(isEdit ? "编辑收货地址" : "添加收货地址");
    }

    /**
     * Checks name, phone presence, phone format, region and detail in that order; the first
     * failure shows a toast and stops. Each value is written to mAddress as it passes, so a failed
     * submit can leave earlier fields updated. Example: name filled and phone empty stores the
     * name and asks for a phone.
     */
    private void submit() {
        if (mAddress == null) {
            mAddress = new Address();
        }

        String name = binding.receiverNameValue.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(getContext(), "请输入名字");
            return;
        }
        mAddress.setName(name);

        String phone = binding.receiverPhoneValue.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(getContext(), "请输入手机号码");
            return;
        }
        // The phone must pass PhoneUtil.isMobileNO, not just be non-empty.
        if (!PhoneUtil.isMobileNO(phone)) {
            ToastUtils.show(getContext(), "手机号格式不正确");
            return;
        }
        mAddress.setPhone(phone);

        // Only the province is checked; it is set by the city picker or by a suggestion tap, never
        // by typing.
        if (TextUtils.isEmpty(mAddress.getProvince())) {
            ToastUtils.show(getContext(), "请选择所在地区");
            return;
        }


        String detail = binding.receiverAddressDetailValue.getText().toString();
        if (TextUtils.isEmpty(detail)) {
            ToastUtils.show(getContext(), "请输入详细地址");
            return;
        }
        mAddress.setDetails(detail);

        // Closed by whichever save, update or delete observer receives the response.
        ProgresssDialogUtils.show(getContext());
        if (isEdit) {
            mViewModel.updateAddress(getContext(), mAddress);
        } else {
            mViewModel.save(getContext(), mAddress);
        }
    }

    /**
     * Add and update share parseAddressResult, so both end the screen the same way on success.
     */
    private void observeAddAddress() {
        mViewModel.getSaveAddressLiveData().observe(getViewLifecycleOwner(), new Observer<BaseBean>() {
            @Override
            public void onChanged(BaseBean baseBean) {
                ProgresssDialogUtils.dismiss();
                parseAddressResult(baseBean);
            }
        });
    }

    /**
     * A null or failed response closes the progress dialog and shows the server message if there
     * is one. Success returns KEY_RESULT_CODE_DELETE_SUCCESS with an empty intent, so the caller
     * must refresh rather than read an address.
     */
    private void observeDeleteAddress() {
        mViewModel.getDeleteLiveData().observe(getViewLifecycleOwner(), new Observer<BaseBean>() {
            @Override
            public void onChanged(BaseBean baseBean) {
                ProgresssDialogUtils.dismiss();
                if (baseBean == null || !baseBean.isSuccess()) {
                    if (baseBean != null && !TextUtils.isEmpty(baseBean.getMsg())) {
                        ToastUtils.show(getContext(), baseBean.getMsg());
                    }
                    return;
                }
                //删除成功，返回给收货地址管理页面以更新地址
                Intent data = new Intent();

                getActivity().setResult(KEY_RESULT_CODE_DELETE_SUCCESS, data);
                getActivity().finish();

            }
        });
    }

    private void observeUpdateAddAddress() {
        mViewModel.getUpdateLiveData().observe(getViewLifecycleOwner(), new Observer<BaseBean>() {
            @Override
            public void onChanged(BaseBean baseBean) {
                ProgresssDialogUtils.dismiss();
                parseAddressResult(baseBean);
            }
        });
    }

    /**
     * A null response does nothing more. A failure shows a non-empty message. Success returns
     * mAddress under KEY_BUNDLE_ADDRESS with RESULT_OK and finishes.
     */
    private void parseAddressResult(BaseBean baseBean) {
        if (baseBean == null || !baseBean.isSuccess()) {
            if (baseBean == null) {
                return;
            }
            baseBean.getCode();
            if (!TextUtils.isEmpty(baseBean.getMsg())) {
                ToastUtils.show(getContext(), baseBean.getMsg());
            }
            return;
        }
        //保存完成后，把结果返回给收货地址管理页面
        Intent data = new Intent();
        data.putExtra(KEY_BUNDLE_ADDRESS, mAddress);
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

    /**
     * A new picker is built on each tap. The current region is preselected only when province,
     * city and district are all set. The selection listener is attached after showCityPicker and
     * writes the choice into mAddress and the region label.
     */
    private void showCityPicker() {
        CityPickerView cityPicker = new CityPickerView();

        cityPicker.init(getActivity());
//设置属性
        CityConfig cityConfig = new CityConfig.Builder()
                .title("所在城市")//标题


                .titleTextSize(16)
                .titleTextColor("#333333")
                .confirTextColor("#333333")
                .confirmText("确定")
                .confirmTextSize(14)
                .cancelTextColor("#FFBDBDBD")
                .cancelText("取消")
                .cancelTextSize(14)
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)//显示类别，三级联动
                .showBackground(true)//是否显示半透明背景
                .visibleItemsCount(7)//显示行数
                .provinceCyclic(false)//省份滚轮是否循环滚动
                .cityCyclic(false)//城市滚轮是否循环滚动
                .districtCyclic(false)//区县滚轮是否循环滚动
                .drawShadows(true)//滚轮显示阴影
                .setLineColor("#03a9f4")//中间线的颜色
                .setLineHeigh(5)//中间线的高度
                .setShowGAT(true)//显示港澳台数据
                .setCustomItemLayout(R.layout.item_city)//自定义item的布局
                .setCustomItemTextViewId(R.id.item_city_name_tv)//自定义item布局里面的textViewid
                .build();
//已有地址时作为默认选中项
        if (mAddress != null && !TextUtils.isEmpty(mAddress.getProvince()) && !TextUtils.isEmpty(mAddress.getCity())
                && !TextUtils.isEmpty(mAddress.getDistrict())) {
            cityConfig.setDefaultProvinceName(mAddress.getProvince());
            cityConfig.setDefaultCityName(mAddress.getCity());
            cityConfig.setDefaultDistrict(mAddress.getDistrict());
        }
        cityPicker.setConfig(cityConfig);
        cityPicker.showCityPicker();

        //监听选择点


        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                super.onSelected(province, city, district);
                if (mAddress == null) {
                    mAddress = new Address();
                }
                //省份
                if (province != null) {
                    mAddress.setProvince(province.getName());
                }
                // 城市，"市辖区"时以省份名作为城市
                if (null != city) {
                    if (city.getName().equals("\u5e02\u8f96\u533a")) {
                        mAddress.setCity(province.getName());
                    } else {
                        mAddress.setCity(city.getName());
                    }
                }
                // 地区
                if (null != district) {
                    mAddress.setDistrict(district.getName());
                    mAddress.setArea(district.getName());
                }
                binding.receiverAddressValue.setText(String.format("%s %s %s", mAddress.getProvince(), mAddress.getCity(),mAddress.getDistrict()));


            }
        });


    }

    /**
     * 定位初始化
     */
    private void initLocation() {

        // Sets up the location manager and a request with a five second interval, then makes this
        // fragment the map's location source and turns on the my-location layer; the map then
        // drives activate and deactivate.
        locationManager = TencentLocationManager.getInstance(getContext());
        /* 设置坐标系为gcj-02 */
        locationManager.setCoordinateType(1);
        locationRequest = TencentLocationRequest.create();

        // 定位间隔 5 秒
        locationRequest.setInterval(5000);
        locationRequest.setRequestLevel(3);
        locationRequest.setLocMode(10);


        locationRequest.setGnssSource(20);

        locationRequest.setAllowGPS(true);

        locationRequest.setAllowCache(true);

        locationRequest.setAllowDirection(true);

        locationRequest.setIndoorLocationMode(true);

        mTencentMap.setIndoorEnabled(true);
        mTencentMap.setLocationSource(this);
        mTencentMap.setMyLocationEnabled(true);

    }

    /**
     * Uses the same no-fix guard as suggestion. Otherwise it runs a keyword search for the detail
     * text within the current city, moves the camera to the first hit at zoom 15 and adds a marker
     * for every hit.
     */
    protected void searchPoi() {
        if (tencentLocation == null) {
            if (!isLocationEnabled()) {

                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);

                startActivity(intent);

            } else {
                initView();
            }
            return;
        }
        TencentSearch tencentSearch = new TencentSearch(getContext());

//POI关键字检索参数设置
        String key = binding.receiverAddressDetailValue.getText().toString().trim();

        // autoExtend(false) keeps the search inside the fix's city.
        SearchParam.Region region = new SearchParam.Region(tencentLocation.getCity()).autoExtend(false);


//周边搜索



        LatLng center = new LatLng(tencentLocation.getLatitude(), tencentLocation.getLongitude());

        SearchParam.Nearby nearby = new SearchParam.Nearby(center, 1000);//设置周边搜索中心点以及半径
//矩形搜索

//矩形对角坐标
        LatLng corner1 = new LatLng(39.913127, 116.392164);
        LatLng corner2 = new LatLng(39.923034, 116.402078);
        SearchParam.Rectangle rectangle = new SearchParam.Rectangle(corner1, corner2);
        tencentSearch.search(new SearchParam(key, region), new HttpResponseListener<BaseObject>() {


            @Override//检索失败时回调
            public void onFailure(int i, String msg, Throwable throwable) {
                ToastUtils.show(getContext(), msg);
            }

            @Override//检索成功时回调
            public void onSuccess(int arg0, BaseObject arg1) {

                if (arg1 == null) {
                    return;
                }
                SearchResultObject result = (SearchResultObject) arg1;
                if (result.data == null) {
                    return;
                }
                mTencentMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(result.data.get(0).latLng, 15f,0f,0f )));
                for (SearchResultObject.SearchResultData data : result.data) {
                    Log.v("SearchDemo", "title:" + data.title + ";" + data.address);
                    mTencentMap.addMarker(new MarkerOptions().position(data.latLng).title(data.title).snippet(data.address));
                }
            }
        });
    }

    /**
     * 判断定位是否开启
     *
     * @return true表示开启
     */
    public boolean isLocationEnabled() {
        // On KitKat and above, a missing LOCATION_MODE setting leaves locationMode at 0, which
        // equals LOCATION_MODE_OFF, so the method reports location as off. Older systems count any
        // non-empty allowed provider list as on.
        int locationMode = 0;
        String locationProviders;
        //4.4及以上android系统判断系统定位是否打开
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                locationMode = Settings.Secure.getInt(getActivity().getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
            //4.4以下android系统判断系统定位是否打开
        } else {
            locationProviders = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }


    //建议联想文本搜索
    protected void suggestion(String keyword) {

        // A blank keyword hides the list. Without a fix it hides the list and either opens
        // location settings or restarts location. Otherwise suggestions are requested for the
        // keyword in the fix's city.
        if (keyword.trim().length() == 0) {
            binding.locationLayout.setVisibility(View.GONE);
            return;
        }
        if (tencentLocation == null) {
            binding.locationLayout.setVisibility(View.GONE);
            if (!isLocationEnabled()) {
                //判断GPS是否开启，没有开启去到设置界面开启
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);

            } else {
                initView();
            }
            return;
        }

        TencentSearch tencentSearch = new TencentSearch(getContext());
        SuggestionParam suggestionParam = new SuggestionParam(keyword, tencentLocation.getCity());
        tencentSearch.suggestion(suggestionParam, new HttpResponseListener<BaseObject>() {


            @Override//检索成功时回调
            public void onSuccess(int arg0, BaseObject arg1) {
                if (arg1 == null || TextUtils.isEmpty(keyword)) {
                    binding.locationLayout.setVisibility(View.GONE);
                    return;
                }

                // The result travels through the Handler so that showAutoComplete runs on the
                // looper the fragment was created on.
                Message message = new Message();
                message.what = MSG_SUGGESTION;
                message.obj = arg1;
                handler.sendMessage(message);
            }


            @Override//检索失败时回调
            public void onFailure(int arg0, String arg1, Throwable arg2) {
                // Failures are only logged; the list keeps whatever it showed before.
                LogUtils.e("" + arg1);
                if (arg1 == null || TextUtils.isEmpty(keyword)) {
                    binding.locationLayout.setVisibility(View.GONE);
                    return;
                }

            }

        });


    }


    /**
     * MapView 的生命周期管理，必须要调用，否则会出现地图异常。
     */
    @Override
    public void onResume() {
        // Restarts location when there is still no fix, system location is on and all permissions
        // are granted, which covers coming back from the settings screen.
        mapV.onResume();
        super.onResume();
        if (tencentLocation == null && isLocationEnabled()
                && EasyPermissions.hasPermissions(getContext(), perms)) {
            initView();
        }

    }


    /**
     * MapView 的生命周期管理，必须要调用，否则会出现地图异常。
     */
    @Override
    public void onPause() {
        mapV.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView(){
        // Nulling after destroy makes onDestroy skip a second destroy. Any later view lifecycle
        // call needs initView to create a new map view first.
        mapV.onDestroy();
        mapV = null;
        super.onDestroyView();
    }

    /**
     * MapView 的生命周期管理，必须要调用，否则会出现地图异常。
     */
    @Override
    public void onDestroy() {
        if (mapV != null) {
            mapV.onDestroy();
        }
        super.onDestroy();
        mapV = null;
    }

    /**
     * MapView 的生命周期管理，必须要调用，否则会出现地图异常。
     */
    @Override
    public void onStart() {
        mapV.onStart();
        super.onStart();
    }

    /**
     * MapView 的生命周期管理，必须要调用，否则会出现地图异常。
     */
    @Override
    public void onStop() {
        mapV.onStop();
        super.onStop();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
    }


    /**
     * Only successful fixes are used, and only while the map has an active listener. The fix is
     * stored for searches and copied into an android Location with provider, coordinates and
     * accuracy for the map's location dot.
     */
    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        switch (error) {
            case TencentLocation.ERROR_OK:
                if (locationChangedListener != null) {
                    //将tencentLocation转为location类型
                    tencentLocation = location;
                    Location locationTemp = new Location(location.getProvider());
                    locationTemp.setLatitude(location.getLatitude());
                    locationTemp.setLongitude(location.getLongitude());
                    locationTemp.setAccuracy(location.getAccuracy());
                    locationChangedListener.onLocationChanged(locationTemp);
                    float localGpsBDir = (float)(location.getDirection());
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {


                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {
        Log.v("State changed", s + "===" + s1);
    }

    /**
     * Updates are delivered on the calling thread's looper. Error codes 1 to 3 each show a toast;
     * any other value shows nothing.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        //把地图的OnLocationChangedListener赋值给内部的变量
        locationChangedListener = onLocationChangedListener;
        //启动定位
        int error = locationManager.requestLocationUpdates(locationRequest, this, Looper.myLooper());
        switch(error){
            case 1 :
                Toast.makeText(getContext(), "设备缺少使用腾讯定位服务需要的基本条件", Toast.LENGTH_SHORT).show();
                break;
            case 2 :
                Toast.makeText(getContext(), "manifest 中配置的 key 不正确", Toast.LENGTH_SHORT).show();
                break;
            case 3 :
                Toast.makeText(getContext(), "自动加载libtencentloc.so失败", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Stops updates and drops the manager, request and listener. tencentLocation is kept, so
     * searches still use the last fix.
     */
    @Override
    public void deactivate() {
        /**
         * 关闭定位
         */
        locationManager.removeUpdates(this);
        locationManager = null;
        locationRequest = null;
        this.locationChangedListener = null;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 1000 from any started activity reruns initView to restart location.
        if (resultCode == 1000) {
            initView();
        }
    }

}
