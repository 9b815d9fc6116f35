/*
 * Loads a paged list of public, recommended ModelDetail entries and publishes every outcome to one
 * LiveData as a BaseBean whose code is 0 on success and -1 on any failure. A single SearchParams
 * object is shared both ways: search reads its page, sort and filter fields, and parseWorkObject
 * writes back the paging the server reports. getSearchResult must run before any search, because
 * search and its callbacks write the field directly. refresh restarts at page 1, and loadMore asks
 * for the next page.
 */
package com.belvivia.earth.android.work.fragment;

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
import com.belvivia.earth.android.work.moudle.ModelDetail;
import com.belvivia.earth.android.work.moudle.SearchParams;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FabuGuangchangListViewModel extends ViewModel {

    private SearchParams searchParams =new SearchParams();

    public MutableLiveData<BaseBean<List<ModelDetail>>> getSearchResult() {
        if (searchResult == null) {
            searchResult = new MutableLiveData<>();
        }
        return searchResult;
    }

    /**
     * Defaults are recommended entries only, descending order and no sort column; callers can
     * change them through getSearchParams before searching.
     */
    public FabuGuangchangListViewModel(){
        searchParams.setRecommend("true");
        searchParams.setAsc(false);
        searchParams.setViewPermission("PUBLIC");
        searchParams.setColumn(null);
    }
    private MutableLiveData<BaseBean<List<ModelDetail>>> searchResult=null;
    /**
     * Requests the page currently held in searchParams; if the context, the params or the access
     * token is missing, it posts a -1 result at once and sends nothing.
     */
    public void search(Context context,boolean iShowDialog){
        String accessToken= EarthApplication.getInstance().getAccessToken();
        if (context==null|| searchParams==null ||accessToken==null){
            BaseBean<List<ModelDetail>> baseBean=new BaseBean<>(-1,"参数错误",null);
            searchResult.setValue(baseBean);
            return;
        }
      IDialog iDialogType=iShowDialog?IDialog.FORBID_LOADING:IDialog.UN_LOADING;
        // The arguments are read here, synchronously, so changing searchParams after this call
        // does not alter the request already sent.
        HttpService.getInstance()
                .getFabuGuangchang(searchParams.getPageNum(), searchParams.getPageSize(), searchParams.isAsc(), searchParams.getColumn(), searchParams.getLabel(), searchParams.getName(), searchParams.getRecommend(),"ANDROID","NEAR", searchParams.getAllowPrint(), accessToken)
                .compose(new ConvertSchedulersNoCode<>())
                .subscribe(new HttpSubscriber(context,iDialogType, new SimpleNetResponseListener<String>() {
                    @Override
                    public void onSucceed(String data, String method) {
                        try {
                            JSONObject jsonObject=new JSONObject(data);
                            int code=jsonObject.optInt("code");
                            // Only a body code of 0 counts as success; any other code posts the
                            // server's msg, and a parse failure posts the exception text.
                            if (code==0){
                                List<ModelDetail> modelDetailList=parseWorkObject(jsonObject.optString("data"));
                                BaseBean<List<ModelDetail>> baseBean=new BaseBean<>(0,"",modelDetailList);
                                searchResult.setValue(baseBean);
                            }else {
                                String msg=jsonObject.optString("msg");
                                BaseBean<List<ModelDetail>> baseBean=new BaseBean<>(-1,msg,null);
                                searchResult.setValue(baseBean);
                            }
                        }catch (Exception e){
                            BaseBean<List<ModelDetail>> baseBean=new BaseBean<>(-1,e.getLocalizedMessage(),null);
                            searchResult.setValue(baseBean);
                        }

                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        // An IOException is reported with a fixed network message and other errors
                        // with their own text; a null error posts nothing.
                        if (error!=null){
                            if (error instanceof IOException){
                                BaseBean<List<ModelDetail>> baseBean=new BaseBean<>(-1,"网络连接失败",null);
                                searchResult.setValue(baseBean);
                            }else {
                                BaseBean<List<ModelDetail>> baseBean=new BaseBean<>(-1,error.getLocalizedMessage(),null);
                                searchResult.setValue(baseBean);
                            }

                        }
                    }
                }));
    }
    /**
     * Bumps the page only for the request: with pageNum 3, page 4 is requested and pageNum drops
     * back to 3 at once. It becomes 4 only if the reply carries a contents array, when
     * parseWorkObject copies the server's pageNum in.
     */
    public void loadMore(Context context,boolean iShowDialog) {
        searchParams.setPageNum(searchParams.getPageNum() + 1);
        search(context,iShowDialog);
        searchParams.setPageNum(searchParams.getPageNum() - 1);
    }
    public void refresh(Context context,boolean iShowDialog){
        searchParams.setPageNum(1);
        search(context,iShowDialog);
    }

    public SearchParams getSearchParams() {
        return searchParams;
    }

    public void setSearchParams(SearchParams searchParams) {
        this.searchParams = searchParams;
    }

    /**
     * Turns the data object into ModelDetail entries with Gson, skipping items that are not
     * objects. A missing contents array yields an empty list and leaves paging untouched; if
     * parsing throws, the trace is printed and the list built so far is returned, which is null
     * when the failure comes before the list is created.
     */
    private  List<ModelDetail> parseWorkObject(String work) {

        List<ModelDetail> globeModels = null;
        try {
            JSONObject jsonObject=new JSONObject(work);
            JSONArray array=jsonObject.optJSONArray("contents");
            if (array==null){
                return new ArrayList<>();
            }
            int pageNum=jsonObject.optInt("pageNum");
            int pageSize=jsonObject.optInt("pageSize");
            int totalPage=jsonObject.optInt("totalPages");
            int totalSize=jsonObject.optInt("totalSize");
            // Paging is overwritten from the reply, with a missing number becoming 0, even when
            // contents is an empty array.
            searchParams.setPageNum(pageNum);
            searchParams.setPageSize(pageSize);
            searchParams.setTotalPages(totalPage);
            searchParams.setTotalSize(totalSize);

            globeModels = new ArrayList<>();
            Gson gson = new Gson();
            if (array == null || array.length() == 0) {
                return new ArrayList<>();
            }
            for (int i = 0; i < array.length(); i++) {
                JSONObject globeObject = array.optJSONObject(i);
                if (globeObject != null) {
                    ModelDetail globeModel = gson.fromJson(globeObject.toString(), ModelDetail.class);
                    globeModels.add(globeModel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return globeModels;
    }
}
