/*
 * Runs the address requests (list, add, update and delete), each with the current access token,
 * and holds their results as LiveData. Each request posts its response, or an error turned into a
 * BaseBean, to its own LiveData, so a screen learns the outcome only by observing the matching
 * getter. The getters create the LiveData lazily, but the request callbacks post straight to the
 * fields, so a result's getter must be called before that request's callback runs. A server error
 * with code 1 also clears the stored access token.
 */
package com.belvivia.earth.android.print.fragment;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.http.HttpSubscriber;
import com.belvivia.earth.android.http.compose.ConvertSchedulersHtppStatus;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.http.listener.SimpleNetResponseListener;
import com.belvivia.earth.android.http.widget.IDialog;
import com.belvivia.earth.android.print.model.Address;
import com.google.gson.Gson;

import java.util.List;

public class AddressViewModel extends ViewModel {

    /**
     * Each field stays null until its getter first runs. Every getter returns read-only LiveData
     * except the save one, which exposes the MutableLiveData.
     */
    private MutableLiveData<BaseBean> saveAddressLiveData=null;
    private MutableLiveData<BaseBean> updateLiveData=null;
    private MutableLiveData<BaseBean> deleteLiveData=null;
    /**
     * Carries the address list result from getAddress; the result of adding an address goes to
     * saveAddressLiveData.
     */
    private MutableLiveData<BaseBean<List<Address>>> addAddressLiveData =null;

    public LiveData<BaseBean<List<Address>>> getAddressLiveData(){
        if(addAddressLiveData==null){
            addAddressLiveData=new MutableLiveData<>();
        }
        return addAddressLiveData;
    }
    public LiveData<BaseBean> getUpdateLiveData(){
        if(updateLiveData==null){
            updateLiveData=new MutableLiveData<>();
        }
        return updateLiveData;
    }
    public LiveData<BaseBean> getDeleteLiveData(){
        if(deleteLiveData==null){
            deleteLiveData=new MutableLiveData<>();
        }
        return deleteLiveData;
    }

    public MutableLiveData<BaseBean> getSaveAddressLiveData(){
        if(saveAddressLiveData==null){
            saveAddressLiveData=new MutableLiveData<>();
        }
        return saveAddressLiveData;
    }

    /**
     * The result goes to saveAddressLiveData. On error code 1 the token is cleared but the server
     * message is kept; an error that cannot be parsed becomes code -1 with a fixed message.
     */
    public void save(Context context,Address address){
        String accessToken = EarthApplication.getInstance().getAccessToken();

        HttpService.getInstance().addAddress(accessToken,address)
                .compose(new ConvertSchedulersHtppStatus<BaseBean<String>>())
                .subscribe(new HttpSubscriber<BaseBean<String>>(context,IDialog.UN_LOADING,new SimpleNetResponseListener<BaseBean<String>>(){
                    @Override
                    public void onSucceed(BaseBean<String> data, String method) {
                        // postValue hands the value to the main thread; if several values are
                        // posted before it runs, observers receive only the last one.
                        saveAddressLiveData.postValue(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseBean<Object> bean=null;
                        try {
                            Gson gson = new Gson();
                             // The error message is parsed as a JSON BaseBean. Text that is not
                             // such JSON throws, and a null message parses to null so that getCode
                             // throws; both cases end in the catch.
                             bean = gson.fromJson(e.getMessage(),BaseBean.class);
                            if(bean.getCode()==1){
                                EarthApplication.getInstance().setAccessTokenNull();
                            }
                        }catch (Exception ex){
                            e.printStackTrace();
                            bean=new BaseBean<>(-1,"未知错误");
                        }
                        saveAddressLiveData.postValue(bean);
                    }
                }));
    }

    public void updateAddress(Context context,Address address){
        String accessToken = EarthApplication.getInstance().getAccessToken();
        // The address id is sent apart from the body. AddressListFragment sends an Address that
        // holds only the id and the default flag.
        HttpService.getInstance().updateAddress(address.getAddressId(),accessToken,address)
                .compose(new ConvertSchedulersHtppStatus<BaseBean<String>>())
                .subscribe(new HttpSubscriber<BaseBean<String>>(context,IDialog.UN_LOADING,new SimpleNetResponseListener<BaseBean<String>>(){


                    @Override
                    public void onSucceed(BaseBean<String> data, String method) {
                        updateLiveData.postValue(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseBean<Object> bean=null;
                        try {
                            Gson gson = new Gson();
                            bean = gson.fromJson(e.getMessage(),BaseBean.class);
                            if(bean.getCode()==1){
                                EarthApplication.getInstance().setAccessTokenNull();
                                // Code 1 clears the token and replaces the server text with a
                                // fixed message.
                                bean.setMsg("无效的用户凭证");
                            }
                        }catch (Exception ex){
                            e.printStackTrace();
                            // The fallback keeps the raw throwable message, so the fragment's
                            // toast shows that text unchanged.
                            bean=new BaseBean<>(-1,e.getMessage());
                        }
                        updateLiveData.postValue(bean);
                    }
                }));
    }

    public void deleteAddress(Context context,Address address){
        String accessToken = EarthApplication.getInstance().getAccessToken();

        // Only the id is sent. AddressListFragment reloads the list when this result is a success.
        HttpService.getInstance().deleteAddress(address.getAddressId(),accessToken)
                .compose(new ConvertSchedulersHtppStatus<BaseBean<String>>())
                .subscribe(new HttpSubscriber<BaseBean<String>>(context,IDialog.UN_LOADING,new SimpleNetResponseListener<BaseBean<String>>(){

                    @Override
                    public void onSucceed(BaseBean<String> data, String method) {
                        deleteLiveData.postValue(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseBean<Object> bean=null;
                        try {
                            Gson gson = new Gson();
                            bean = gson.fromJson(e.getMessage(),BaseBean.class);
                            if(bean.getCode()==1){
                                EarthApplication.getInstance().setAccessTokenNull();
                                bean.setMsg("无效的用户凭证");
                            }
                        }catch (Exception ex){
                            e.printStackTrace();
                            bean=new BaseBean<>(-1,e.getMessage());
                        }
                        deleteLiveData.postValue(bean);
                    }
                }));
    }

    /**
     * Success and error results go to the same LiveData, so observers tell them apart with
     * isSuccess.
     */
    public void getAddress(Context context){
        String accessToken = EarthApplication.getInstance().getAccessToken();

        HttpService.getInstance().getAddressList(accessToken)
                .compose(new ConvertSchedulersHtppStatus<BaseBean<List<Address>>>())
                .subscribe(new HttpSubscriber<BaseBean<List<Address>>>(context,IDialog.UN_LOADING,new SimpleNetResponseListener<BaseBean<List<Address>>>(){

                    @Override
                    public void onSucceed(BaseBean<List<Address>> data, String method) {
                        addAddressLiveData.postValue(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseBean<List<Address>> bean=null;
                        try {
                            Gson gson = new Gson();
                            // The error is parsed with the raw BaseBean class, so its data is not
                            // typed as a list of Address; the fragment reads only the message from
                            // a failed result.
                            bean = gson.fromJson(e.getMessage(),BaseBean.class);
                            if(bean.getCode()==1){
                                EarthApplication.getInstance().setAccessTokenNull();
                                bean.setMsg("无效的用户凭证");
                            }
                        }catch (Exception ex){
                            e.printStackTrace();
                            // Anything that cannot be parsed becomes code -1, carrying the raw
                            // throwable message.
                            bean=new BaseBean(-1,e.getMessage());
                        }
                        addAddressLiveData.postValue(bean);
                    }
                }));
    }
}
