/*
 * Runs two independent paged searches of the user's models and publishes their outcomes as
 * LiveData. The first set of state (searchParams, searchResult, pageAdvanced) is driven by
 * refresh, refreshCurrent and loadMore through searchByCondition and parseWorkObject. The second
 * set (searchParamsNew, searchResultNew, pageNewAdvanced) is shared by a plain request path and a
 * star-list path. Each request reads its paging and filter fields from a SearchParams, a
 * successful parse writes the server's paging numbers back into that same object, and a failed
 * load-more steps the page back. Outcomes reach observers as a BaseBean whose code is 0 for
 * success and -1 for every failure.
 */
package com.belvivia.earth.android.work.fragment;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.camera.model.BuildTaskStatus;
import com.belvivia.earth.android.camera.model.BuildingTaskModel;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.http.HttpSubscriber;
import com.belvivia.earth.android.http.compose.ConvertSchedulersNoCode;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.http.listener.SimpleNetResponseListener;
import com.belvivia.earth.android.http.widget.IDialog;
import com.belvivia.earth.android.utils.BuildTaskCacheManagerUtil;
import com.belvivia.earth.android.work.moudle.ModelDetail;
import com.belvivia.earth.android.work.moudle.SearchParams;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyModelListViewModel extends ViewModel {
    /**
     * Created lazily by getSearchLiveData, but searchByCondition and its callbacks write to this
     * field directly, so an observer should obtain it through the getter before any search is
     * started.
     */
    private MutableLiveData<BaseBean<List<ModelDetail>>> searchResult = null;
    private MutableLiveData<BaseBean> moveModel2DirMutableLiveData = null;
    private SearchParams searchParams = new SearchParams();
    /**
     * Set by loadMore just before it searches and reset to false as soon as searchByCondition
     * starts. Only the request that a loadMore triggered may therefore roll the page back on
     * error.
     */
    private boolean pageAdvanced = false;


    /**
     * Result stream for both searchByConditionNew and searchByConditionNewStarList. Whichever of
     * those requests answers last decides the value observers see.
     */
    private MutableLiveData<BaseBean<List<ModelDetail>>> searchResultNew = null;
    private SearchParams searchParamsNew = new SearchParams();
    /**
     * Plays the same role as pageAdvanced and is shared by loadMoreNew and loadMoreNewStarList.
     */
    private boolean pageNewAdvanced = false;

    public MutableLiveData<BaseBean<List<ModelDetail>>> getSearchLiveData() {
        if (searchResult == null) {
            searchResult = new MutableLiveData<>();
        }
        return searchResult;
    }

    public MutableLiveData<BaseBean<List<ModelDetail>>> getSearchResultLiveDataNew() {
        if (searchResultNew == null) {
            searchResultNew = new MutableLiveData<>();
        }
        return searchResultNew;
    }

    public MutableLiveData<BaseBean> getMoveModel2DirMutableLiveData() {
        if (moveModel2DirMutableLiveData == null) {
            moveModel2DirMutableLiveData = new MutableLiveData<>();
        }
        return moveModel2DirMutableLiveData;
    }

    /**
     * Returns the field itself, so callers set filters on this instance and the next search reads
     * them from it.
     */
    public SearchParams getSearchParams() {
        return searchParams;
    }

    public SearchParams getSearchParamsNew() {
        return searchParamsNew;
    }

    /**
     * Moves to the next page before requesting it. For example, with pageNum 3 this requests page
     * 4; if that request fails while pageNum is still 4, the error callback sets it back to 3.
     */
    public void loadMore(Context ctx, boolean dialog) {
        searchParams.setPageNum(searchParams.getPageNum() + 1);
        pageAdvanced = true;
        searchByCondition(ctx, dialog);


    }

    /**
     * Requests again whatever page and filters searchParams holds right now.
     */
    public void refreshCurrent(Context ctx, boolean dialog) {
        searchByCondition(ctx, dialog);
    }

    /**
     * Restarts paging at page 1 and leaves every filter field as it is.
     */
    public void refresh(Context ctx, boolean dialog) {
        searchParams.setPageNum(1);
        searchByCondition(ctx, dialog);
    }

    /**
     * Sends one search with every filter in searchParams plus the access token, and turns the
     * answer into a BaseBean on searchResult. The flag and page number are copied into finals
     * first, so the asynchronous callbacks see this request's values even if a later call changes
     * the fields in the meantime.
     */
    private void searchByCondition(Context context, boolean iShowDialog) {
        String authorization = EarthApplication.getInstance().getAccessToken();
        final boolean restorePageOnError = pageAdvanced;
        final int requestedPageNum = searchParams.getPageNum();
        pageAdvanced = false;
        // A missing context or token ends the call with a -1 bean and no request. The page that
        // loadMore advanced stays advanced on this path, because the rollback lives only in
        // onError.
        if (context == null || searchParams == null || authorization == null) {
            BaseBean baseBean = new BaseBean(-1, "参数错误", null);
            searchResult.setValue(baseBean);
            return;
        }

        // The dialog flag only decides which IDialog mode is handed to the HttpSubscriber.
        IDialog idialog = IDialog.UN_LOADING;
        if (iShowDialog)
            idialog = IDialog.FORBID_LOADING;

        HttpService.getInstance().searchByConditionMy(
                searchParams.getPageNum(),
                searchParams.getPageSize(),
                searchParams.isAsc(),
                searchParams.getColumn(),
                searchParams.getLabel(),
                searchParams.getName(),
                searchParams.getScene(),
                searchParams.getSource(),
                searchParams.getStar(),
                searchParams.getStatus(),
                searchParams.getTerminal(),
                searchParams.getType(),
                searchParams.getApplyStatus(),
                searchParams.getViewPermission(),
                authorization
        ).compose(new ConvertSchedulersNoCode<>())
                .subscribe(new HttpSubscriber(context, idialog, new SimpleNetResponseListener<String>() {
                    @Override
                    public void onSucceed(String data, String method) {

                        try {

                            JSONObject jsonObject = new JSONObject(data);
                            String msg = "";
                            // optInt yields 0 when the key is absent, so a body without a code
                            // field is treated as success.
                            if (jsonObject.optInt("code") == 0) {

                                String dataObject = jsonObject.optString("data");

                                // As a side effect, parseWorkObject overwrites the paging fields
                                // of searchParams with the server's values. Any exception it
                                // throws lands in the catch below.
                                List<ModelDetail> list = parseWorkObject(dataObject);
                                BaseBean<List<ModelDetail>> baseBean = new BaseBean<List<ModelDetail>>(0,"", list);

                                searchResult.setValue(baseBean);


                            } else {
                                msg = jsonObject.optString("msg");
                                BaseBean baseBean = new BaseBean(-1, msg, null);

                                searchResult.setValue(baseBean);
                            }


                        } catch (Exception e) {
                            // Covers malformed JSON as well as the RuntimeException rethrown by
                            // parseWorkObject. The message text can be null.
                            BaseBean baseBean = new BaseBean(-1, e.getLocalizedMessage(), null);
                            searchResult.setValue(baseBean);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                        super.onError(e);
                        // A null throwable posts nothing, but the page rollback below still runs.
                        if (e != null) {

                            // IOException and its subclasses get a fixed network-failure message
                            // in place of the exception text.
                            if(e instanceof IOException  ){
                                BaseBean baseBean = new BaseBean(-1, "网络连接失败", null);
                                searchResult.setValue(baseBean);
                            }else {
                                BaseBean baseBean = new BaseBean(-1, e.getLocalizedMessage(), null);
                                searchResult.setValue(baseBean);
                            }



                        }
                        // Steps the page back only for a loadMore request, and only if no later
                        // call has changed pageNum since. For example, requested 4 and still 4
                        // becomes 3, while a page that a refresh has meanwhile set to 1 is left
                        // alone.
                        if (restorePageOnError && searchParams.getPageNum() == requestedPageNum) {
                            searchParams.setPageNum(requestedPageNum - 1);
                        }

                    }

                }));

    }



    /**
     * 解析查询响应
     */
    private List<ModelDetail> parseWorkObject(String dataObject) {
        // Turns the data object into ModelDetail entries. As a side effect, it copies pageNum,
        // pageSize, totalPages and totalSize into searchParams.
        List<ModelDetail>list=null;
        try {

            JSONObject jsonObj = new JSONObject(dataObject);
            JSONArray contents = jsonObj.optJSONArray("contents");
            // Without a contents array, the paging fields are left untouched and an empty list is
            // returned.
            if (contents == null) {
                return new ArrayList<ModelDetail>();

            }
            // Missing paging keys read as 0 through optInt. A page size of 0 stored here is sent
            // unchanged by the next searchByCondition, because that path has no page-size guard.
            int pageNum = jsonObj.optInt("pageNum");
            int pageSize = jsonObj.optInt("pageSize");
            int totalPages = jsonObj.optInt("totalPages");
            int totalSize = jsonObj.optInt("totalSize");
            searchParams.setPageNum(pageNum);
            searchParams.setPageSize(pageSize);
            searchParams.setTotalPages(totalPages);
            searchParams.setTotalSize(totalSize);



            list = new ArrayList<ModelDetail>();
            Gson gson=new Gson();
            ModelDetail aRoot;
            // Fetched once per parse, before the loop, and consulted for every item by its data
            // set id.
            HashMap<String, BuildingTaskModel> cacheBuildingTask = BuildTaskCacheManagerUtil
                    .getCacheBuildingTask();
            // Here this is reached only for an empty array, since null returned earlier. Paging
            // has already been updated from the response by this point.
            if(contents ==null ||contents.length()==0){
                return new ArrayList<ModelDetail>();
            }
            for (int i = 0; i < contents.length(); i++) {
                JSONObject jsonObject = contents.optJSONObject(i);
                // Array elements that are not JSON objects are skipped, so the list can be shorter
                // than contents.
                if (jsonObject != null) {
                    aRoot = gson.fromJson(jsonObject.toString(), ModelDetail.class);

                    // 如果本地有待续传记录 核对本地最新生产任务状态
                    if (cacheBuildingTask != null && cacheBuildingTask.containsKey(aRoot.getDataSetId())) {
                        // The enum ordinal is stored, so the stored upload state depends on the
                        // constant order in BuildTaskStatus.StatusCode.
                        aRoot.setUploadState(BuildTaskStatus.StatusCode.INTERRUPT.ordinal());
                    } else {
                        aRoot.setUploadState(BuildTaskStatus.StatusCode.COMPLETE.ordinal());
                    }

                    list.add(aRoot);
                }
            }

        } catch (Exception e) {
            // On a parse error the method throws, so the caller posts a -1 bean.
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        return list;
    }


    /**
     * Advances the shared searchParamsNew page and requests it through the plain endpoint.
     */
    public void loadMoreNew(Context ctx, boolean dialog) {
        searchParamsNew.setPageNum(searchParamsNew.getPageNum() + 1);
        pageNewAdvanced = true;
        searchByConditionNew(ctx, dialog);


    }
    /**
     * Uses the same page counter as loadMoreNew. Switching between the two lists without
     * refreshNew or refreshNewStarList continues from the other list's page number.
     */
    public void loadMoreNewStarList(Context ctx, boolean dialog) {
        searchParamsNew.setPageNum(searchParamsNew.getPageNum() + 1);
        pageNewAdvanced = true;
        searchByConditionNewStarList(ctx, dialog);

    }


    /**
     * Requests again the current searchParamsNew page through the plain endpoint.
     */
    public void refreshCurrentNew(Context ctx, boolean dialog) {
        searchByConditionNew(ctx, dialog);
    }

    /**
     * Requests again the current searchParamsNew page through the star-list endpoint.
     */
    public void refreshCurrentNewStarList(Context ctx, boolean dialog) {
        searchByConditionNewStarList(ctx, dialog);
    }


    /**
     * Resets the shared page to 1 before requesting through the plain endpoint.
     */
    public void refreshNew(Context ctx, boolean dialog) {
        searchParamsNew.setPageNum(1);
        searchByConditionNew(ctx, dialog);
    }
    /**
     * Resets the shared page to 1 before requesting through the star-list endpoint.
     */
    public void refreshNewStarList(Context ctx, boolean dialog) {
        searchParamsNew.setPageNum(1);
        searchByConditionNewStarList(ctx, dialog);
    }

    /**
     * Follows the same flow as searchByCondition, but for searchParamsNew. It adds a page-size
     * guard and sends a different argument list, including parentId, with two positions passed as
     * null.
     */
    private void searchByConditionNew(Context context, boolean iShowDialog) {
        String authorization = EarthApplication.getInstance().getAccessToken();
        final boolean restorePageOnError = pageNewAdvanced;
        final int requestedPageNum = searchParamsNew.getPageNum();
        pageNewAdvanced = false;
        if (context == null || searchParamsNew == null || authorization == null) {
            BaseBean baseBean = new BaseBean(-1, "参数错误", null);
            searchResultNew.setValue(baseBean);
            return;
        }

        IDialog idialog = IDialog.UN_LOADING;
        if (iShowDialog)
            idialog = IDialog.FORBID_LOADING;

        // A page size of 0 or 1 is replaced by 20 before the request, and the 20 stays in
        // searchParamsNew. A 0 can come from a response without pageSize, stored by
        // parseWorkObjectNew.
        if(searchParamsNew.getPageSize()==0||searchParamsNew.getPageSize()==1){
            searchParamsNew.setPageSize(20);
        }

        HttpService.getInstance().searchByConditionMyNew(
                searchParamsNew.getPageNum(),
                searchParamsNew.getPageSize(),
                searchParamsNew.getParentId(),
                searchParamsNew.isAsc(),
                null,
                searchParamsNew.getStar(),
                null,
                searchParamsNew.getColumn(),
                searchParamsNew.getLabel(),
                searchParamsNew.getName(),
                searchParamsNew.getScene(),
                searchParamsNew.getSource(),
                searchParamsNew.getStatus(),
                searchParamsNew.getType(),
                searchParamsNew.getApplyStatus(),
                searchParamsNew.getViewPermission(),
                authorization
        ).compose(new ConvertSchedulersNoCode<>())
                .subscribe(new HttpSubscriber(context, idialog, new SimpleNetResponseListener<String>() {
                    @Override
                    public void onSucceed(String data, String method) {

                        try {

                            JSONObject jsonObject = new JSONObject(data);
                            String msg = "";
                            if (jsonObject.optInt("code") == 0) {

                                String dataObject = jsonObject.optString("data");

                                // Overwrites the paging fields in searchParamsNew, which the
                                // star-list path reads as well.
                                List<ModelDetail> list = parseWorkObjectNew(dataObject);
                                BaseBean<List<ModelDetail>> baseBean = new BaseBean<List<ModelDetail>>(0,"", list);

                                searchResultNew.setValue(baseBean);


                            } else {
                                msg = jsonObject.optString("msg");
                                BaseBean baseBean = new BaseBean(-1, msg, null);

                                searchResultNew.setValue(baseBean);
                            }


                        } catch (Exception e) {
                            BaseBean baseBean = new BaseBean(-1, e.getLocalizedMessage(), null);
                            searchResultNew.setValue(baseBean);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                        super.onError(e);
                        if (e != null) {

                            if(e instanceof IOException  ){
                                BaseBean baseBean = new BaseBean(-1, "网络连接失败", null);
                                searchResultNew.setValue(baseBean);
                            }else {
                                BaseBean baseBean = new BaseBean(-1, e.getLocalizedMessage(), null);
                                searchResultNew.setValue(baseBean);
                            }



                        }
                        // Same rollback rule as in searchByCondition, applied to the shared
                        // searchParamsNew page.
                        if (restorePageOnError && searchParamsNew.getPageNum() == requestedPageNum) {
                            searchParamsNew.setPageNum(requestedPageNum - 1);
                        }

                    }

                }));

    }


    /**
     * Star-list variant. It sends only page number, page size, sort order, status, applyStatus and
     * viewPermission with the token, and reuses parseWorkObjectNew and searchResultNew.
     */
    private void searchByConditionNewStarList(Context context, boolean iShowDialog) {
        String authorization = EarthApplication.getInstance().getAccessToken();
        final boolean restorePageOnError = pageNewAdvanced;
        final int requestedPageNum = searchParamsNew.getPageNum();
        pageNewAdvanced = false;
        if (context == null || searchParamsNew == null || authorization == null) {
            BaseBean baseBean = new BaseBean(-1, "参数错误", null);
            searchResultNew.setValue(baseBean);
            return;
        }

        IDialog idialog = IDialog.UN_LOADING;
        if (iShowDialog)
            idialog = IDialog.FORBID_LOADING;

        // Same guard as in searchByConditionNew, so both paths share the replaced page size.
        if(searchParamsNew.getPageSize()==0||searchParamsNew.getPageSize()==1){
            searchParamsNew.setPageSize(20);
        }

        HttpService.getInstance().searchByConditionMyNew_StarList(
                searchParamsNew.getPageNum(),
                searchParamsNew.getPageSize(),
                searchParamsNew.isAsc(),
                searchParamsNew.getStatus(),
                searchParamsNew.getApplyStatus(),
                searchParamsNew.getViewPermission(),
                authorization
        ).compose(new ConvertSchedulersNoCode<>())
                .subscribe(new HttpSubscriber(context, idialog, new SimpleNetResponseListener<String>() {
                    @Override
                    public void onSucceed(String data, String method) {

                        try {

                            JSONObject jsonObject = new JSONObject(data);
                            String msg = "";
                            if (jsonObject.optInt("code") == 0) {

                                String dataObject = jsonObject.optString("data");

                                List<ModelDetail> list = parseWorkObjectNew(dataObject);
                                BaseBean<List<ModelDetail>> baseBean = new BaseBean<List<ModelDetail>>(0,"", list);

                                searchResultNew.setValue(baseBean);


                            } else {
                                msg = jsonObject.optString("msg");
                                BaseBean baseBean = new BaseBean(-1, msg, null);

                                searchResultNew.setValue(baseBean);
                            }


                        } catch (Exception e) {
                            BaseBean baseBean = new BaseBean(-1, e.getLocalizedMessage(), null);
                            searchResultNew.setValue(baseBean);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                        super.onError(e);
                        if (e != null) {

                            if(e instanceof IOException  ){
                                BaseBean baseBean = new BaseBean(-1, "网络连接失败", null);
                                searchResultNew.setValue(baseBean);
                            }else {
                                BaseBean baseBean = new BaseBean(-1, e.getLocalizedMessage(), null);
                                searchResultNew.setValue(baseBean);
                            }



                        }
                        if (restorePageOnError && searchParamsNew.getPageNum() == requestedPageNum) {
                            searchParamsNew.setPageNum(requestedPageNum - 1);
                        }

                    }

                }));

    }


    /**
     * 解析查询响应
     */
    private List<ModelDetail> parseWorkObjectNew(String dataObject) {
        // Works like parseWorkObject, except that the paging numbers are written into
        // searchParamsNew, affecting both the plain and the star-list requests.
        List<ModelDetail>list=null;
        try {

            JSONObject jsonObj = new JSONObject(dataObject);
            JSONArray contents = jsonObj.optJSONArray("contents");
            if (contents == null) {
                return new ArrayList<ModelDetail>();

            }
            int pageNum = jsonObj.optInt("pageNum");
            int pageSize = jsonObj.optInt("pageSize");
            int totalPages = jsonObj.optInt("totalPages");
            int totalSize = jsonObj.optInt("totalSize");
            searchParamsNew.setPageNum(pageNum);
            searchParamsNew.setPageSize(pageSize);
            searchParamsNew.setTotalPages(totalPages);
            searchParamsNew.setTotalSize(totalSize);



            list = new ArrayList<ModelDetail>();
            Gson gson=new Gson();
            ModelDetail aRoot;
            HashMap<String, BuildingTaskModel> cacheBuildingTask = BuildTaskCacheManagerUtil
                    .getCacheBuildingTask();
            if(contents ==null ||contents.length()==0){
                return new ArrayList<ModelDetail>();
            }
            for (int i = 0; i < contents.length(); i++) {
                JSONObject jsonObject = contents.optJSONObject(i);
                if (jsonObject != null) {
                    aRoot = gson.fromJson(jsonObject.toString(), ModelDetail.class);

                    // 如果本地有待续传记录 核对本地最新生产任务状态
                    if (cacheBuildingTask != null && cacheBuildingTask.containsKey(aRoot.getDataSetId())) {
                        aRoot.setUploadState(BuildTaskStatus.StatusCode.INTERRUPT.ordinal());
                    } else {
                        aRoot.setUploadState(BuildTaskStatus.StatusCode.COMPLETE.ordinal());
                    }

                    list.add(aRoot);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        return list;
    }


}
