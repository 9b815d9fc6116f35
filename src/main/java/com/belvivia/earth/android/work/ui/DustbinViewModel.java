/*
 * Pages through a server search for dustbin models and publishes each outcome as a BaseBean in one
 * LiveData. A screen first calls getSearchLiveData, which creates that LiveData. It then calls
 * refresh, refreshCurrent or loadMore, and all three go through searchDustbinModel, which sends
 * the paging values in searchParams along with the access token. On success, parseWorkObject turns
 * the reply's contents into a list and copies the server's paging values back into searchParams.
 * Every failure path publishes code -1 with a message and a null list.
 */
package com.belvivia.earth.android.work.ui;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.http.HttpSubscriber;
import com.belvivia.earth.android.http.compose.ConvertSchedulersNoCode;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.http.listener.SimpleNetResponseListener;
import com.belvivia.earth.android.http.widget.IDialog;
import com.belvivia.earth.android.work.DustbinModelData;
import com.belvivia.earth.android.work.moudle.SearchParams;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DustbinViewModel extends ViewModel {

    /**
     * Shared paging state that is read when each request is built and overwritten by
     * parseWorkObject after a successful parse.
     */
    private SearchParams searchParams;
    /**
     * Only getSearchLiveData creates this, and searchDustbinModel writes to it directly, so that
     * getter must be called before any search.
     */
    private MutableLiveData<BaseBean<List<DustbinModelData>>> searchResult = null;

    public DustbinViewModel() {
        this.searchParams = new SearchParams();
    }

    public SearchParams getSearchParams() {
        return searchParams;
    }

    public MutableLiveData<BaseBean<List<DustbinModelData>>> getSearchLiveData() {
        if (searchResult == null) {
            searchResult = new MutableLiveData<BaseBean<List<DustbinModelData>>>();
        }
        return searchResult;

    }


    /**
     * Requests the page after the current one without committing to it, because the page number is
     * raised only while the request is built and is then restored. Example: at page 3 the request
     * asks for page 4 and pageNum goes back to 3. A successful reply then sets it to the reply's
     * pageNum, say 4, while a failure leaves 3 so the next call asks for page 4 again.
     */
    public void loadMore(Context context, boolean showDialog) {
        this.searchParams.setPageNum(searchParams.getPageNum() + 1);
        searchDustbinModel(context, showDialog);
        this.searchParams.setPageNum(searchParams.getPageNum() - 1);
    }

    /**
     * Re-requests whatever page searchParams currently holds.
     */
    public void refreshCurrent(Context context, boolean showDialog) {
        searchDustbinModel(context, showDialog);
    }

    /**
     * Resets to page 1 before searching, so the reply's paging values replace any values from
     * earlier pages.
     */
    public void refresh(Context context, boolean showDialog) {
        searchParams.setPageNum(1);
        searchDustbinModel(context, showDialog);
    }


    private void searchDustbinModel(Context context, boolean showDialog) {
        String token = EarthApplication.getInstance().getAccessToken();
        // If the context, searchParams or token is null, no request is sent and the else branch
        // publishes the error bean at once.
        if (context != null && searchParams != null && token != null) {
            // The loading dialog mode is FORBID_LOADING when showDialog is true and UN_LOADING
            // otherwise.
            IDialog instance = IDialog.UN_LOADING;
            if (showDialog)
                instance = IDialog.FORBID_LOADING;

            HttpService.getInstance().searchDustbinModel("ANDROID", searchParams.getPageNum(), searchParams.getPageSize(),
                    searchParams.getScene(), token)
                    .compose(new ConvertSchedulersNoCode<>())
                    .subscribe(new HttpSubscriber(context, instance, new SimpleNetResponseListener<String>() {
                        @Override
                        public void onSucceed(String data, String encrypted) {
                            try {
                                JSONObject result = new JSONObject(data);
                                // optInt yields 0 when "code" is missing, so such a reply is
                                // treated as a success.
                                if (result.optInt("code") == 0) {
                                    // The list is empty if "data" has no "contents". It is still
                                    // published with code 0.
                                    List<DustbinModelData> list = parseWorkObject(result.optString("data"));
                                    BaseBean<List<DustbinModelData>> bean = new BaseBean<>(0, "", list);
                                    searchResult.setValue(bean);
                                } else {
                                    String msg = result.optString("msg");
                                    BaseBean<List<DustbinModelData>> bean = new BaseBean<>(-1, msg, null);
                                    searchResult.setValue(bean);
                                }
                            } catch (Exception e) {
                                // Also catches the RuntimeException thrown by parseWorkObject, so
                                // a malformed "data" becomes a -1 bean carrying the parse error's
                                // message.
                                BaseBean<List<DustbinModelData>> bean = new BaseBean<>(-1, e.getLocalizedMessage(), null);
                                searchResult.setValue(bean);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // A null throwable publishes nothing, so observers get no result for
                            // that request.
                            if (e != null) {
                                // An IOException gets a fixed message, and any other error
                                // publishes its own message.
                                if (e instanceof IOException) {
                                    BaseBean<List<DustbinModelData>> bean = new BaseBean<>(-1, "网络连接失败", null);
                                    searchResult.setValue(bean);
                                } else {
                                    BaseBean<List<DustbinModelData>> bean = new BaseBean<>(-1, e.getLocalizedMessage(), null);
                                    searchResult.setValue(bean);
                                }
                            }
                        }
                    }));
        } else {
            BaseBean<List<DustbinModelData>> bean = new BaseBean<>(-1, "参数错误", null);
            searchResult.setValue(bean);
        }
    }

    /**
     * Parses the "data" object, skipping entries of "contents" that are not JSON objects and
     * mapping each remaining one to DustbinModelData with Gson. Paging fields missing from the
     * reply become 0 through optInt.
     */
    private List<DustbinModelData> parseWorkObject(String dataValue) {
        List<DustbinModelData> dustbinModelDataList = null;
        try {
            JSONObject data = new JSONObject(dataValue);
            JSONArray nodes = data.optJSONArray("contents");
            // Returns before the paging fields are read, so searchParams keeps its current values.
            if (nodes == null) {
                return new ArrayList<>();
            }
            int pageNum = data.optInt("pageNum");
            int pageSize = data.optInt("pageSize");
            int totalPages = data.optInt("totalPages");
            int totalSize = data.optInt("totalSize");
            dustbinModelDataList = new ArrayList<>();
            DustbinModelData dustbinModelData;
            JSONObject jsonObject;
            Gson gson = new Gson();
            for (int i = 0; i < nodes.length(); i++) {
                jsonObject = nodes.optJSONObject(i);
                if (jsonObject != null) {
                    dustbinModelData = gson.fromJson(jsonObject.toString(), DustbinModelData.class);
                    dustbinModelDataList.add(dustbinModelData);
                }
            }
            // The paging values are copied only after every entry is parsed, so a failure part-way
            // through leaves the paging state untouched.
            searchParams.setPageNum(pageNum);
            searchParams.setPageSize(pageSize);
            searchParams.setTotalPages(totalPages);
            searchParams.setTotalSize(totalSize);
            return dustbinModelDataList;
        } catch (Exception e) {
            e.printStackTrace();
            // Rethrown so that the catch in onSucceed publishes the failure.
            throw new RuntimeException(e.getLocalizedMessage(), e);
        }
    }
}
