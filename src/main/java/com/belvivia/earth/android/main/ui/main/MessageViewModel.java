package com.belvivia.earth.android.main.ui.main;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.http.HttpSubscriber;
import com.belvivia.earth.android.http.compose.ConvertSchedulersNoCode;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.http.listener.SimpleNetResponseListener;
import com.belvivia.earth.android.http.widget.IDialog;
import com.belvivia.earth.android.work.moudle.MessageBean;
import com.belvivia.earth.android.work.moudle.MessageSearchParams;
import com.belvivia.earth.android.work.moudle.MessageUnreadBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageViewModel extends ViewModel {

    private MutableLiveData<BaseBean<List<MessageBean>>> listMessageLiveData = null;
    private MutableLiveData<BaseBean<List<List<MessageBean>>>> listMessageAllLiveData = null;
    private MutableLiveData<BaseBean<Boolean>> updateMessageReadStatusLiveData = null;
    private MutableLiveData<BaseBean<MessageUnreadBean>> messageNotReadStatisticsLiveData = null;

    private MessageSearchParams messageSearchParams = new MessageSearchParams();

    public MutableLiveData<BaseBean<MessageUnreadBean>> getMessageNotReadStatisticsLiveDataLiveData() {
        if (messageNotReadStatisticsLiveData == null) {
            messageNotReadStatisticsLiveData = new MutableLiveData<>();
        }
        return messageNotReadStatisticsLiveData;
    }

    public MutableLiveData<BaseBean<List<MessageBean>>> getListMessageLiveData() {
        if (listMessageLiveData == null) {
            listMessageLiveData = new MutableLiveData<>();
        }
        return listMessageLiveData;
    }

    public MutableLiveData<BaseBean<List<List<MessageBean>>>> getListMessageAllLiveDataLiveData() {
        if (listMessageAllLiveData == null) {
            listMessageAllLiveData = new MutableLiveData<>();
        }
        return listMessageAllLiveData;
    }

    public MutableLiveData<BaseBean<Boolean>> getUpdateMessageReadStatusLiveData() {
        if (updateMessageReadStatusLiveData == null) {
            updateMessageReadStatusLiveData = new MutableLiveData<>();
        }
        return updateMessageReadStatusLiveData;
    }

    public MessageSearchParams getMessageSearchParams() {
        return messageSearchParams;
    }

    public void loadMoreMessages(Context context) {
        messageSearchParams.setPageNum(messageSearchParams.getPageNum() + 1);
        searchMessages(context);
        messageSearchParams.setPageNum(messageSearchParams.getPageNum() - 1);
    }

    public void refreshMessages(Context context) {
        messageSearchParams.setReadStatus(null);
        messageSearchParams.setPageNum(1);
        searchMessages(context);
    }


    public void searchMessages(Context context) {
        String token = EarthApplication.getInstance().getAccessToken();
        if (context == null || messageSearchParams == null || token == null) {
            return;
        }

        HttpService.getInstance().getMessage(messageSearchParams.getPageSize(),
                messageSearchParams.getPageNum(),
                messageSearchParams.getLabelType(),
                messageSearchParams.getReadStatus(),
                token
        ).compose(new ConvertSchedulersNoCode<>()).subscribe(new HttpSubscriber(context, IDialog.UN_LOADING, new SimpleNetResponseListener<String>() {

            @Override
            public void onSucceed(String result, String vtag) {
                try {
                    JSONObject object = new JSONObject(result);
                    int code = object.optInt("code");
                    if (code == 0) {

                        List<MessageBean> listRead = new ArrayList<>();
                        List<MessageBean> listNotRead = new ArrayList<>();

                        String dataStr = object.optString("data");
                        List<MessageBean> listAll = parseWorkObject(dataStr, listRead, listNotRead);

                        List<List<MessageBean>> allList = new ArrayList<>();
                        allList.add(listAll);
                        allList.add(listRead);
                        allList.add(listNotRead);


                        BaseBean<List<List<MessageBean>>> baseBean = new BaseBean<>(0, "", allList);
                        listMessageAllLiveData.setValue(baseBean);


                    } else {
                        String msg = object.optString("msg");
                        BaseBean<List<List<MessageBean>>> baseBean = new BaseBean<>(-1, msg, null);
                        listMessageAllLiveData.setValue(baseBean);
                    }
                } catch (Exception e) {
                    String err = e.getLocalizedMessage();
                    BaseBean<List<List<MessageBean>>> baseBean = new BaseBean<>(-1, err, null);
                    listMessageAllLiveData.setValue(baseBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (e != null) {
                    String err = e.getLocalizedMessage();
                    if (!TextUtils.isEmpty(err)) {
                        BaseBean<List<List<MessageBean>>> baseBean = new BaseBean<>(-1, err, null);
                        listMessageAllLiveData.setValue(baseBean);
                    }
                }
            }
        }));


    }

    private List<MessageBean> parseWorkObject(String dataStr, List<MessageBean> listRead, List<MessageBean> listNotRead) {

        List<MessageBean> list = null;
        try {
            JSONObject obj = new JSONObject(dataStr);


            JSONArray array = obj.optJSONArray("contents");
            if (array == null) {
                return new ArrayList<>();
            }


            int pageNum = obj.optInt("pageNum");
            int pageSize = obj.optInt("pageSize");
            int totalPages = obj.optInt("totalPages");
            int totalSize = obj.optInt("totalSize");

            messageSearchParams.setPageNum(pageNum);
            messageSearchParams.setPageSize(pageSize);
            messageSearchParams.setTotalPages(totalPages);
            messageSearchParams.setTotalSize(totalSize);

            list = new ArrayList<>();


            Gson gson = new Gson();


            if (array == null || array.length() == 0) {
                return new ArrayList<>();
            }
            for (int i = 0; i < array.length(); i++) {
                JSONObject itemObj = array.optJSONObject(i);
                if (itemObj != null) {
                    MessageBean b = gson.fromJson(itemObj.toString(), MessageBean.class);
                    if (b != null) {
                        if (b.getReadStatus() == 0) {//未读&只包括未读
                            listNotRead.add(b);
                        } else {
                            listRead.add(b);
                        }
                        list.add(b);
                    } else {
                        System.out.println("");
                    }
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    public void getMessageNotReadStatisticsCount(Context context) {
        String token = EarthApplication.getInstance().getAccessToken();
        if (context == null || token == null) {
            return;
        }
        HttpService.getInstance().getMessageUnreadCount(token).compose(new ConvertSchedulersNoCode<>()).subscribe(new HttpSubscriber(context, IDialog.UN_LOADING, new SimpleNetResponseListener<String>() {

            @Override
            public void onSucceed(String result, String vtag) {
                try {
                    JSONObject object = new JSONObject(result);
                    int code = object.optInt("code");
                    if (code == 0) {

                        String dataStr = object.optString("data");

                        MessageUnreadBean messageUnreadBean = new Gson().fromJson(dataStr, MessageUnreadBean.class);

                        BaseBean<MessageUnreadBean> baseBean = new BaseBean<>(0, "", messageUnreadBean);
                        messageNotReadStatisticsLiveData.setValue(baseBean);


                    } else {
                        String msg = object.optString("msg");
                        BaseBean<MessageUnreadBean> baseBean = new BaseBean<>(-1, msg, null);
                        messageNotReadStatisticsLiveData.setValue(baseBean);
                    }
                } catch (Exception e) {
                    String err = e.getLocalizedMessage();
                    BaseBean<MessageUnreadBean> baseBean = new BaseBean<>(-1, err, null);
                    messageNotReadStatisticsLiveData.setValue(baseBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (e != null) {
                    String err = e.getLocalizedMessage();
                    if (!TextUtils.isEmpty(err)) {
                        BaseBean<MessageUnreadBean> baseBean = new BaseBean<>(-1, err, null);
                        messageNotReadStatisticsLiveData.setValue(baseBean);
                    }
                }
            }
        }));


    }

    /**
     * 修改已读状态
     *
     * @param context
     * @param websiteRecordId
     */
    public void updateReadStatus(Context context, String websiteRecordId) {


        String token = EarthApplication.getInstance().getAccessToken();
        if (context == null || token == null) {
            return;
        }

        HttpService.getInstance().updateReadStatus(websiteRecordId, token).compose(new ConvertSchedulersNoCode<>()).subscribe(new HttpSubscriber(context, IDialog.UN_LOADING, new SimpleNetResponseListener<String>() {

            @Override
            public void onSucceed(String result, String vtag) {
                try {
                    JSONObject object = new JSONObject(result);
                    int code = object.optInt("code");
                    if (code == 0) {
                        BaseBean<Boolean> baseBean = new BaseBean<>(0, "", true);
                        updateMessageReadStatusLiveData.setValue(baseBean);
                    } else {
                        String msg = object.optString("msg");
                        BaseBean<Boolean> baseBean = new BaseBean<>(-1, msg, null);
                        updateMessageReadStatusLiveData.setValue(baseBean);
                    }
                } catch (Exception e) {
                    String err = e.getLocalizedMessage();
                    BaseBean<Boolean> baseBean = new BaseBean<>(-1, err, null);
                    updateMessageReadStatusLiveData.setValue(baseBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (e != null) {
                    String err = e.getLocalizedMessage();
                    if (!TextUtils.isEmpty(err)) {
                        BaseBean<Boolean> baseBean = new BaseBean<>(-1, err, null);
                        updateMessageReadStatusLiveData.setValue(baseBean);
                    }
                }
            }
        }));


    }

}
