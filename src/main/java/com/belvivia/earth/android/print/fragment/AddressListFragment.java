/*
 * Shows the user's delivery addresses and lets the user add, edit and delete them and set a
 * default. When opened in select mode, a tapped address is returned to the calling activity. All
 * server work goes through AddressViewModel: each action starts a request, and the observers
 * registered in bindViewModel react to the posted results, reloading the list after a successful
 * update or delete. Adding and editing happen in AddressDetailActivity, and onActivityResult
 * reloads the list when that screen reports a change. A header label switches the adapter between
 * viewing and editing rows.
 */
package com.belvivia.earth.android.print.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.databinding.FragmentAddressListBinding;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.me.personalhomepage.fragment.BaseFragment;
import com.belvivia.earth.android.print.activity.AddressDetailActivity;
import com.belvivia.earth.android.print.adapter.AddressAdapter;
import com.belvivia.earth.android.print.model.Address;
import com.belvivia.earth.android.utils.ToastUtils;
import com.belvivia.earth.android.widget.dialog.CommonDialog;
import com.belvivia.earth.android.work.widget.HeadViewImageViewHelper;

import java.util.List;

public class AddressListFragment extends BaseFragment implements View.OnClickListener, AddressAdapter.OnItemClickListener {
    /**
     * Key under which the select-mode flag travels in both the fragment arguments and the saved
     * state.
     */
    public static final String KEY_VIEW_MODEL="key_address_view_model";
    FragmentAddressListBinding binding;
    private RecyclerView recyclerView;
    private Button addAddressBtn;
    private AddressAdapter addressAdapter;
    private AddressViewModel mAddressViewModel;
    private ViewModelProvider mViewModelProvider;
    /**
     * True when the fragment was opened to pick an address. Only then does tapping a row return
     * that address and close the activity.
     */
    private boolean isSelect=false;

    public static AddressListFragment newInstance() {
        return new AddressListFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding=FragmentAddressListBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding holds views that are destroyed with the view hierarchy, so it is dropped
        // here and created again in onCreateView.
        binding=null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A fresh start reads the flag from the arguments and a recreation reads it from the saved
        // state. With no arguments getArguments() is null, the exception is swallowed and isSelect
        // stays false.
        try {
            if (savedInstanceState == null) {
                isSelect = getArguments().getBoolean(KEY_VIEW_MODEL,false);
            }else{
                isSelect=savedInstanceState.getBoolean(KEY_VIEW_MODEL,false);
            }
        }catch (Exception e){}
    }

    @Override
    protected void initView() {
        // Fills the header, finds the widgets and sets up the list. bindEvent uses the button and
        // the adapter created here, so this must run first.
        initHeadHelper(binding.getRoot());
        initWidget(binding.getRoot());
        initRecyclerView();
    }

    @Override
    protected void bindEvent() {
        addAddressBtn.setOnClickListener(this);
        addressAdapter.setItemClickListener(this);
    }

    @Override
    protected void bindViewModel() {
        // The provider is scoped to this fragment, so the same AddressViewModel survives
        // configuration changes of this fragment.
        mViewModelProvider=new ViewModelProvider(this);
        mAddressViewModel=mViewModelProvider.get(AddressViewModel.class);
        // The list request starts here, and its result reaches the observers registered next. They
        // are bound to the view lifecycle, so they stop receiving updates once the view is
        // destroyed.
        mAddressViewModel.getAddress(getContext());
        observeAddress();
        observeDeleteAddress();
        observeUpdateAddress();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Saves the select flag so that onActivityCreated can restore it after recreation.
        outState.putBoolean(KEY_VIEW_MODEL,isSelect);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==addAddressBtn.getId()){
            //添加地址
            Intent intent = new Intent(getActivity(), AddressDetailActivity.class);
            // The request code passed here is the value of Activity.RESULT_OK. onActivityResult
            // never checks the request code and decides only by the result code and the returned
            // data.
            startActivityForResult(intent,Activity.RESULT_OK);
        }
    }

    @Override
    public void onDeleteClick(View view, Address address, int position) {
        // Deletion waits for confirmation in the dialog. The right button starts the request, and
        // observeDeleteAddress reloads the list on success.
        CommonDialog.newInstance()
                .msg("确定删除该收货地址吗?")
                .leftBtnText("取消")
                .rightBtnText("确定删除")
                .rightOnClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAddressViewModel.deleteAddress(getContext(),address);
                    }
                }).show(getChildFragmentManager(),CommonDialog.class.getName());
    }

    @Override
    public void onItemClick(View view, Address address, int position) {
        //选择
        if(isSelect){
            Intent data = new Intent();
            data.putExtra("key_bundle_address",address);
            getActivity().setResult(Activity.RESULT_OK,data);
            getActivity().finish();
        }
    }

    @Override
    public void onEditClick(View view, Address address, int position) {
        if(address==null){
            return;
        }
        // The detail screen receives the address to edit under the same key that onActivityResult
        // later reads.
        Intent intent = new Intent(getActivity(), AddressDetailActivity.class);
        intent.putExtra("key_bundle_address",address);
        startActivityForResult(intent,Activity.RESULT_OK);
    }

    @Override
    public void ontSetDefaultClick(View view, Address address, int position,boolean isChecked) {
        // No request is sent when the address is already the default and the switch was turned on.
        // Otherwise a partial Address carrying only the id and the flag is sent; for example,
        // unchecking the default address sends isDefault 0 for its id. The update observer then
        // reloads the list.
        if(address.isDefault() & isChecked){
        }else{
            Address t=new Address();
            t.setIsDefault(isChecked?1:0);
            t.setAddressId(address.getAddressId());
            mAddressViewModel.updateAddress(getContext(),t);
        }
    }

    private void initHeadHelper(View rootView) {
        // The right header text also serves as the mode state: a tap reads the current label to
        // decide which mode comes next.
        HeadViewImageViewHelper headViewHelper = new HeadViewImageViewHelper(rootView);
        headViewHelper.setLeftIv(R.drawable.ic_back, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        headViewHelper.setRightTv("管理", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    String text = ((TextView) v).getText().toString();
                    // "管理" switches the rows into edit mode and relabels the header "完成"; tapping
                    // "完成" returns to view mode. The block is wrapped because v is cast to
                    // TextView.
                    if ("管理".equals(text)) {
                        ((TextView) v).setText("完成");
                        if (addressAdapter != null) {
                            addressAdapter.setViewModel(AddressAdapter.VIEW_MODEL.EDIT);
                            addressAdapter.notifyDataSetChanged();
                        }
                    } else if ("完成".equals(text)){
                        ((TextView) v).setText("管理");
                        addressAdapter.setViewModel(AddressAdapter.VIEW_MODEL.VIEW);
                        addressAdapter.notifyDataSetChanged();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        headViewHelper.setTitle("收货地址");
    }

    private void initWidget(View rootView) {
        recyclerView=(RecyclerView)rootView.findViewById(R.id.recycler_view);
        addAddressBtn=(Button)rootView.findViewById(R.id.submit);
    }

    /**
     * The adapter is created once per fragment instance and reused when the view is rebuilt, so it
     * keeps its list until the next load.
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        if(addressAdapter==null){
            addressAdapter=new AddressAdapter();
        }
        recyclerView.setAdapter(addressAdapter);
    }

    private void updateAddress(List<Address> addressList){
        // Passing null replaces the adapter's list with null; how the rows then look is decided by
        // AddressAdapter.
        addressAdapter.setAddressList(addressList);
        addressAdapter.notifyDataSetChanged();
    }


    private void observeAddress(){
        mAddressViewModel.getAddressLiveData().observe(getViewLifecycleOwner(), new Observer<BaseBean<List<Address>>>() {
            @Override
            public void onChanged(BaseBean<List<Address>> addressBaseBean) {
                // A successful result with a non-empty list fills the rows and returns without a
                // toast. Empty or null data clears the list and falls through to the toast. A
                // failure leaves the list as it was and also falls through. In both cases the
                // server message is shown only if it has text.
                if(addressBaseBean.isSuccess()){
                    if(addressBaseBean.getData()!=null && addressBaseBean.getData().size()>0){
                        updateAddress(addressBaseBean.getData());
                        return;
                    }else{
                        updateAddress(null);
                    }
                }else{
                    int code = addressBaseBean.getCode();
                }
                try {
                    if(!TextUtils.isEmpty(addressBaseBean.getMsg())) {
                        ToastUtils.show(getContext(), addressBaseBean.getMsg());
                    }
                }catch (Exception e){e.printStackTrace();}
            }
        });
    }


    private void observeUpdateAddress(){
        mAddressViewModel.getUpdateLiveData().observe(getViewLifecycleOwner(), new Observer<BaseBean>() {
            @Override
            public void onChanged(BaseBean baseBean) {
                // Success reloads the whole list from the server instead of changing the row
                // locally.
                if(baseBean.isSuccess()){
                    mAddressViewModel.getAddress(getContext());
                }else{
                    int code = baseBean.getCode();
                    try {
                        // Unlike the list and delete observers, this shows the message without
                        // first checking that it has text.
                        ToastUtils.show(getContext(), baseBean.getMsg());
                    }catch (Exception e){e.printStackTrace();}
                }
            }
        });

    }


    private void observeDeleteAddress(){
        mAddressViewModel.getDeleteLiveData().observe(getViewLifecycleOwner(), new Observer<BaseBean>() {
            @Override
            public void onChanged(BaseBean baseBean) {
                // Success reloads the list. The server message is shown after both success and
                // failure whenever it is non-empty.
                if(baseBean.isSuccess()){
                    mAddressViewModel.getAddress(getContext());
                }else{
                    int code = baseBean.getCode();
                }
                try {
                    if(!TextUtils.isEmpty(baseBean.getMsg())) {
                        ToastUtils.show(getContext(), baseBean.getMsg());
                    }
                }catch (Exception e){e.printStackTrace();}
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The delete result always reloads. Any other code reloads only when the result carries an
        // address under "key_bundle_address".
        if(resultCode== AddressDetailFragment.KEY_RESULT_CODE_DELETE_SUCCESS){
            mAddressViewModel.getAddress(getContext());
        }else{
            try {
                Address address = (Address) data.getSerializableExtra("key_bundle_address");
                if(address!=null){
                    mAddressViewModel.getAddress(getContext());
                }
            }catch (Exception e){}
        }
    }
}
