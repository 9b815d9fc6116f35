/*
 * Holds the paged model lists behind a personal home page: the models a given user has published,
 * the models that user has collected, and the current user's own collected models. Each list has
 * its own SearchParams and a lazily created LiveData. The load-more and refresh methods set the
 * page number, and the search methods read those params into an HttpService request. The response
 * callbacks parse the JSON body, write the server's paging fields back into the same SearchParams,
 * and post a BaseBean: code 0 with the list, or code -1 with a message. The LiveData getters must
 * run before any search, and getFilterAdapterData separately builds fixed filter and sort options.
 */
package com.belvivia.earth.android.me.personalhomepage.fragment;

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
import com.belvivia.earth.android.work.moudle.ModelDetail;
import com.belvivia.earth.android.work.moudle.SearchParams;
import com.belvivia.earth.android.work.moudle.WordSpaceFilterTag;
import com.belvivia.earth.android.work.moudle.WorkSpaceFilter;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every network result, success or failure, is posted on one of three LiveData fields, so an
 * observer tells them apart only by the BaseBean code and whether the value is null.
 */
public class PostAndLikeViewModel extends ViewModel {

    /**
     * Null until getUserPublishedModels is first called; searchPublishedModels calls setValue on
     * this field directly, so that getter must run before any published-model search.
     */
    private MutableLiveData<BaseBean<List<ModelDetail>>> userPublishedModels;
    /**
     * Null until getUserCollectModels is first called; searchCollectedModels writes to it
     * directly, so that getter must run first.
     */
    private MutableLiveData<BaseBean<List<ModelDetail>>> userCollectModels;
    /**
     * 我收藏的模型
     */
    private MutableLiveData<BaseBean<List<ModelDetail>>> myCollectModelsLiveData;
    /**
     * 用户作品模型的搜索参数
     */
    private SearchParams publishedModelSearchParams = new SearchParams();
    /**
     * 用户收藏模型的搜索参数
     */
    private SearchParams collectModelSearchParams = new SearchParams();
    /**
     * 我收藏模型的搜索参数
     */
    private SearchParams myCollectModelSearchParams = new SearchParams();

    /**
     * The getters return the held objects themselves, so name, sort or label values a caller sets
     * on them are what the next request sends.
     */
    public SearchParams getCollectModelSearchParams() {
        return collectModelSearchParams;
    }

    public SearchParams getPublishedModelSearchParams() {
        return publishedModelSearchParams;
    }

    public SearchParams getMyCollectModelSearchParams() {
        return myCollectModelSearchParams;
    }

    /**
     * Creates the LiveData on the first call and returns that same instance afterwards, so every
     * observer shares one stream for the current user's collected models.
     */
    public MutableLiveData<BaseBean<List<ModelDetail>>> getMyCollectModelsLiveData() {
        if (myCollectModelsLiveData == null) {
            myCollectModelsLiveData = new MutableLiveData<>();
        }
        return myCollectModelsLiveData;
    }

    public MutableLiveData<BaseBean<List<ModelDetail>>> getUserPublishedModels() {
        if (userPublishedModels == null) {
            userPublishedModels = new MutableLiveData<>();
        }
        return userPublishedModels;
    }

    public MutableLiveData<BaseBean<List<ModelDetail>>> getUserCollectModels() {
        if (userCollectModels == null) {
            userCollectModels = new MutableLiveData<>();
        }
        return userCollectModels;
    }

    /**
     * 用户作品 上拉加载
     */
    public void loadMorePublishedModels(Context context, String theUserId) {
        //搜索参数
        publishedModelSearchParams.setPageNum(publishedModelSearchParams.getPageNum() + 1);
        // The page number is advanced for the request only. The server's pageNum replaces it when
        // a response with contents is parsed, so a failed load leaves it where it was.
        searchPublishedModels(context, theUserId);
        // Worked through: from page 2 the request is built with pageNum 3, then this line sets the
        // field back to 2; a later parsed response with a contents array then overwrites it with
        // the server's pageNum, for example 3.
        publishedModelSearchParams.setPageNum(publishedModelSearchParams.getPageNum() - 1);
    }

    /**
     * 用户作品 刷新
     */
    public void refreshPublishedModels(Context context, String theUserId) {
        // Refresh leaves the field at 1 after the request, unlike load-more, which undoes its
        // change; a parsed response may still replace it with the server's value.
        publishedModelSearchParams.setPageNum(1);
        searchPublishedModels(context, theUserId);
    }

    /**
     * 用户収藏 上拉加载
     */
    public void loadMoreCollectModels(Context context, String theUserId) {
        //搜索参数
        collectModelSearchParams.setPageNum(collectModelSearchParams.getPageNum() + 1);
        // Builds the request with pageNum + 1; the next line restores the old value, and parsing
        // with type 1 later writes the server's paging into collectModelSearchParams.
        searchCollectedModels(context, theUserId);
        collectModelSearchParams.setPageNum(collectModelSearchParams.getPageNum() - 1);
    }

    /**
     * 用户収藏 刷新
     */
    public void refreshCollectModels(Context context, String theUserId) {
        // Always asks for the first page of the collected list; the field stays at 1 until a
        // response is parsed.
        collectModelSearchParams.setPageNum(1);
        searchCollectedModels(context, theUserId);
    }

    /**
     * 我的收藏 上拉加载
     */
    public void loadMoreMyCollectModels(Context context) {
        //搜索参数
        myCollectModelSearchParams.setPageNum(myCollectModelSearchParams.getPageNum() + 1);
        // Same increment, request, restore pattern as the other two lists, applied to
        // myCollectModelSearchParams.
        searchMyCollectedModels(context);
        myCollectModelSearchParams.setPageNum(myCollectModelSearchParams.getPageNum() - 1);
    }

    /**
     * 我的收藏 刷新
     */
    public void refreshMyCollectModels(Context context) {
        //搜索参数
        myCollectModelSearchParams.setPageNum(1);
        // Requests page 1 with whatever sort, label, name and scene values
        // myCollectModelSearchParams currently holds.
        searchMyCollectedModels(context);
    }


    /**
     * 检索已发布的模型
     */
    private void searchPublishedModels(Context context, String theUserId) {
        // The token is read on every call, so a call made while no token is held never sends a
        // request.
        String accessToken = EarthApplication.getInstance().getAccessToken();
        // These early exits post null rather than a BaseBean, so observers get null here, separate
        // from a code -1 failure.
        if (context == null || publishedModelSearchParams == null || accessToken == null) {
            userPublishedModels.setValue(null);
            return;
        }
        // Sends page number, page size, the given user id, the name filter and the fixed string
        // "NEAR"; HttpSubscriber with IDialog.UN_LOADING delivers the reply to the listener below.
        HttpService.getInstance().getPublishedModels(publishedModelSearchParams.getPageNum(), publishedModelSearchParams.getPageSize(), theUserId, publishedModelSearchParams.getName(), "NEAR",
                accessToken).compose(new ConvertSchedulersNoCode<String>()).subscribe(new HttpSubscriber(context, IDialog.UN_LOADING, new SimpleNetResponseListener<String>() {
            @Override
            public void onSucceed(String data, String method) {
                try {
                    JSONObject object = new JSONObject(data);
                    // optInt yields 0 when "code" is absent, so a body with no code field takes
                    // the success branch.
                    int opt = object.optInt("code");
                    if (opt == 0) {
                        // Type 0 makes the parser update publishedModelSearchParams and mark every
                        // item COMPLETED; if parsing fails before the list is created, null is
                        // posted with code 0.
                        List<ModelDetail> modelDetails = parsePublishedOrCollectWorkObject(object.optString("data"), 0);
                        BaseBean baseBean = new BaseBean<>(0, "", modelDetails);
                        userPublishedModels.setValue(baseBean);
                    } else {
                        // The server's own msg text becomes the BaseBean message, paired with code
                        // -1.
                        String msg = object.optString("msg");
                        BaseBean baseBean = new BaseBean<>(-1, msg, null);
                        userPublishedModels.setValue(baseBean);
                    }
                } catch (Exception e) {
                    // Reached when the body is not a JSON object; the exception's message is
                    // posted with code -1.
                    BaseBean baseBean = new BaseBean<>(-1, e.getLocalizedMessage(), null);
                    userPublishedModels.setValue(baseBean);
                }
            }

            @Override
            public void onError(Throwable error) {
                // An IOException gets the fixed connection-failure message, any other error passes
                // its own message, and a null error posts nothing, unlike searchMyCollectedModels.
                super.onError(error);
                if (error != null) {
                    if (error instanceof IOException) {
                        BaseBean baseBean = new BaseBean<>(-1, "网络连接失败", null);
                        userPublishedModels.setValue(baseBean);
                    } else {
                        BaseBean baseBean = new BaseBean<>(-1, error.getLocalizedMessage(), null);
                        userPublishedModels.setValue(baseBean);
                    }
                }
            }
        }));
    }

    /**
     * 检索收藏的模型
     */
    public void searchCollectedModels(Context context, String theUserId) {
        // Same flow as searchPublishedModels but for collected models; being public, it can be
        // called directly and then requests whatever page collectModelSearchParams currently
        // holds.
        String accessToken = EarthApplication.getInstance().getAccessToken();
        if (context == null || collectModelSearchParams == null || accessToken == null) {
            userCollectModels.setValue(null);
            return;
        }
        HttpService.getInstance().getCollectedModels(collectModelSearchParams.getPageNum(), collectModelSearchParams.getPageSize(), theUserId, collectModelSearchParams.getName(),
                "NEAR", accessToken).compose(new ConvertSchedulersNoCode<String>()).subscribe(new HttpSubscriber(context, IDialog.UN_LOADING, new SimpleNetResponseListener<String>() {
            @Override
            public void onSucceed(String data, String method) {
                try {
                    JSONObject object = new JSONObject(data);
                    int opt = object.optInt("code");
                    if (opt == 0) {
                        // Type 1 updates collectModelSearchParams and keeps each item's status as
                        // it came in the JSON.
                        List<ModelDetail> modelDetails = parsePublishedOrCollectWorkObject(object.optString("data"), 1);
                        BaseBean baseBean = new BaseBean<>(0, "", modelDetails);
                        userCollectModels.setValue(baseBean);
                    } else {
                        String msg = object.optString("msg");
                        BaseBean baseBean = new BaseBean<>(-1, msg, null);
                        userCollectModels.setValue(baseBean);
                    }
                } catch (Exception e) {
                    BaseBean baseBean = new BaseBean<>(-1, e.getLocalizedMessage(), null);
                    userCollectModels.setValue(baseBean);
                }
            }

            @Override
            public void onError(Throwable error) {
                // Same mapping as the published-list handler: IOException gives the fixed message,
                // other errors their own text, and a null error posts nothing.
                super.onError(error);
                if (error != null) {
                    if (error instanceof IOException) {
                        BaseBean baseBean = new BaseBean<>(-1, "网络连接失败", null);
                        userCollectModels.setValue(baseBean);
                    } else {
                        BaseBean baseBean = new BaseBean<>(-1, error.getLocalizedMessage(), null);
                        userCollectModels.setValue(baseBean);
                    }
                }
            }
        }));
    }

    /**
     * 检索我收藏的模型
     */
    public void searchMyCollectedModels(Context context) {
        // getMyCollectModelsLiveData must have been called before this, since every outcome below
        // is set on the field directly.
        String accessToken = EarthApplication.getInstance().getAccessToken();
        if (context == null || myCollectModelSearchParams == null || accessToken == null) {
            myCollectModelsLiveData.setValue(null);
            return;
        }
        // Unlike the other two searches, this sends sort direction, sort column, label, name and
        // scene from myCollectModelSearchParams, and no user id.
        HttpService.getInstance().getMyCollectedModelsByCondition(myCollectModelSearchParams.getPageNum(), myCollectModelSearchParams.getPageSize(),
                myCollectModelSearchParams.isAsc(), myCollectModelSearchParams.getColumn(), myCollectModelSearchParams.getLabel(), myCollectModelSearchParams.getName(), myCollectModelSearchParams.getScene(),
                accessToken).compose(new ConvertSchedulersNoCode<String>()).subscribe(new HttpSubscriber(context, IDialog.UN_LOADING, new SimpleNetResponseListener<String>() {
            @Override
            public void onSucceed(String data, String method) {
                try {
                    JSONObject object = new JSONObject(data);
                    int opt = object.optInt("code");
                    if (opt == 0) {
                        // The parser keeps only entries stored under the key "1" and updates
                        // myCollectModelSearchParams with the server's paging.
                        List<ModelDetail> modelDetails = parseMyCollectWorkObject(object.optString("data"));
                        BaseBean baseBean = new BaseBean<>(0, "", modelDetails);
                        myCollectModelsLiveData.setValue(baseBean);
                    } else {
                        String msg = object.optString("msg");
                        BaseBean baseBean = new BaseBean<>(-1, msg, null);
                        myCollectModelsLiveData.setValue(baseBean);
                    }
                } catch (Exception e) {
                    BaseBean baseBean = new BaseBean<>(-1, e.getLocalizedMessage(), null);
                    myCollectModelsLiveData.setValue(baseBean);
                }
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                if (error != null) {
                    if (error instanceof IOException) {
                        BaseBean baseBean = new BaseBean<>(-1, "网络连接失败", null);
                        myCollectModelsLiveData.setValue(baseBean);
                    } else {
                        BaseBean baseBean = new BaseBean<>(-1, error.getLocalizedMessage(), null);
                        myCollectModelsLiveData.setValue(baseBean);
                    }
                } else {
                    // A null error posts null here, so every failure path of this list produces a
                    // value for observers.
                    myCollectModelsLiveData.setValue(null);
                }
            }
        }));
    }

    /**
     * 解析  已发布和收藏的模型/项目结果
     * type 0代表查询已发布的，1代表查询收藏的
     */
    private List<ModelDetail> parsePublishedOrCollectWorkObject(String data, int type) {
        // result stays null until the paging fields are read, so a failure parsing the outer
        // object returns null, while a failure inside the loop returns the items added so far.
        List<ModelDetail> result = null;
        try {
            JSONObject object = new JSONObject(data);
            JSONArray contents = object.optJSONArray("contents");
            // A body without a contents array returns an empty list and leaves the SearchParams
            // untouched, so the page number from before the request stays.
            if (contents == null) {
                return new ArrayList<>();
            }
            // optInt gives 0 for any missing paging field, and that 0 is still written into the
            // SearchParams below.
            int pageNum = object.optInt("pageNum");
            int pageSize = object.optInt("pageSize");
            int totalPages = object.optInt("totalPages");
            int totalSize = object.optInt("totalSize");
            // 更新分页查询参数
            if (type == 0) {
                publishedModelSearchParams.setPageNum(pageNum);
                publishedModelSearchParams.setPageSize(pageSize);
                publishedModelSearchParams.setTotalPages(totalPages);
                publishedModelSearchParams.setTotalSize(totalSize);
            } else if (type == 1) {
                collectModelSearchParams.setPageNum(pageNum);
                collectModelSearchParams.setPageSize(pageSize);
                collectModelSearchParams.setTotalPages(totalPages);
                collectModelSearchParams.setTotalSize(totalSize);
            } else {
                // Any type other than 0 or 1 returns an empty list without touching either
                // SearchParams.
                return new ArrayList<>();
            }
            result = new ArrayList<>();
            Gson gson = new Gson();
            // An empty contents array still updates paging first: a body with pageNum 3 and an
            // empty array sets the field to 3 and returns an empty list.
            if (contents == null || contents.length() == 0) {
                return new ArrayList<>();
            }
            JSONObject jsonObject;
            for (int i = 0; i < contents.length(); i++) {
                // Entries that are not JSON objects are skipped instead of failing the whole page.
                if ((jsonObject = contents.optJSONObject(i)) == null) {
                    continue;
                }
                ModelDetail modelDetail = gson.fromJson(jsonObject.toString(), ModelDetail.class);
                // Every parsed item gets file type 1; only published items (type 0) are also
                // forced to status COMPLETED.
                modelDetail.setFileType(1);
                if (type == 0) {
                    modelDetail.setStatus("COMPLETED");
                }
                result.add(modelDetail);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 解析  我收藏的模型/项目结果
     */
    private List<ModelDetail> parseMyCollectWorkObject(String data) {
        // Same null and partial-list rules as parsePublishedOrCollectWorkObject, but paging always
        // goes to myCollectModelSearchParams.
        List<ModelDetail> result = null;
        try {
            JSONObject object = new JSONObject(data);
            JSONArray contents = object.optJSONArray("contents");
            if (contents == null) {
                return new ArrayList<>();
            }
            int pageNum = object.optInt("pageNum");
            int pageSize = object.optInt("pageSize");
            int totalPages = object.optInt("totalPages");
            int totalSize = object.optInt("totalSize");
            // 更新分页查询参数
            myCollectModelSearchParams.setPageNum(pageNum);
            myCollectModelSearchParams.setPageSize(pageSize);
            myCollectModelSearchParams.setTotalPages(totalPages);
            myCollectModelSearchParams.setTotalSize(totalSize);
            result = new ArrayList<>();
            Gson gson = new Gson();
            if (contents == null || contents.length() == 0) {
                return new ArrayList<>();
            }
            JSONObject jsonObject;
            for (int i = 0; i < contents.length(); i++) {
                if ((jsonObject = contents.optJSONObject(i)) == null) {
                    continue;
                }
                // Each entry wraps its model as a JSON string under a key; a non-empty value under
                // "1" is parsed into a ModelDetail with file type 1.
                if (!TextUtils.isEmpty(jsonObject.optString("1"))) {
                    ModelDetail modelDetail = gson.fromJson(jsonObject.optString("1"), ModelDetail.class);
                    modelDetail.setFileType(1);
                    result.add(modelDetail);
                    continue;
                }
                // 键 "0" 下的条目不加入结果
                TextUtils.isEmpty(jsonObject.optString("0"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 获取筛选条件数据
     */
    public List<WorkSpaceFilter> getFilterAdapterData() {
        // Builds new filter objects on each call, so changes a caller makes to one result do not
        // affect the next call.
        List<WorkSpaceFilter> data = new ArrayList<>();
        // TYPE（创建但不加入列表）
        WorkSpaceFilter type = new WorkSpaceFilter();
        type.setId(1);
        type.setName("类型");
        type.setShowName("类型");
        // Each group starts with "全部" selected, and its first tag sets that group's field to null.
        type.setSelectName("全部");
        WordSpaceFilterTag typeQB = new WordSpaceFilterTag("全部", "1");
        typeQB.setDashboardDataType(null);

        WordSpaceFilterTag typeCJ = new WordSpaceFilterTag("场景", "2");
        typeCJ.setDashboardDataType("1");

        WordSpaceFilterTag typeXM = new WordSpaceFilterTag("项目", "3");
        typeXM.setDashboardDataType("0");

        List<WordSpaceFilterTag> typeList = new ArrayList<>();
        typeList.add(typeQB);
        typeList.add(typeCJ);
        typeList.add(typeXM);
        type.setTags(typeList);
        //STATUS
        WorkSpaceFilter status = new WorkSpaceFilter();
        status.setId(2);
        status.setName("建模状态");
        status.setShowName("建模状态");
        status.setSelectName("全部");
        WordSpaceFilterTag statusQB = new WordSpaceFilterTag("全部", "1");
        statusQB.setStatus(null);

        WordSpaceFilterTag statusJMWC = new WordSpaceFilterTag("建模完成", "2");
        statusJMWC.setStatus("COMPLETED");

        WordSpaceFilterTag statusWJM = new WordSpaceFilterTag("未建模", "3");
        // This tag carries two status names joined by a comma, so one choice covers both states.
        statusWJM.setStatus("NONE,CANCELLED");

        WordSpaceFilterTag statusJMZ = new WordSpaceFilterTag("建模中", "4");
        statusJMZ.setStatus("RUNNING");

        WordSpaceFilterTag statusJMSB = new WordSpaceFilterTag("建模失败", "5");
        statusJMSB.setStatus("FAILED");

        List<WordSpaceFilterTag> statusList = new ArrayList<>();
        statusList.add(statusQB);
        statusList.add(statusJMWC);
        statusList.add(statusWJM);
        statusList.add(statusJMZ);
        statusList.add(statusJMSB);
        status.setTags(statusList);
        //发布状态
        WorkSpaceFilter fbStatus = new WorkSpaceFilter();
        fbStatus.setId(3);
        fbStatus.setName("发布状态");
        fbStatus.setShowName("发布状态");
        fbStatus.setSelectName("全部");
        WordSpaceFilterTag statusQB2 = new WordSpaceFilterTag("全部", "1");
        // Publish-state tags carry their values as strings, with null for the "全部" choice.
        statusQB2.setApplyStatus(null);

        WordSpaceFilterTag statusYFB = new WordSpaceFilterTag("已发布", "2");
        statusYFB.setApplyStatus("1");

        WordSpaceFilterTag statusWFB = new WordSpaceFilterTag("未发布", "3");
        statusWFB.setApplyStatus("100");

        WordSpaceFilterTag statusSHZ = new WordSpaceFilterTag("审核中", "4");
        statusSHZ.setApplyStatus("0");

        WordSpaceFilterTag statusSHBTG = new WordSpaceFilterTag("审核未通过", "5");
        statusSHBTG.setApplyStatus("-1");

        List<WordSpaceFilterTag> statusList2 = new ArrayList<>();
        statusList2.add(statusQB2);
        statusList2.add(statusYFB);
        statusList2.add(statusWFB);
        statusList2.add(statusSHZ);
        statusList2.add(statusSHBTG);
        fbStatus.setTags(statusList2);


        //排序方式
        WorkSpaceFilter orderBy = new WorkSpaceFilter();
        orderBy.setId(4);
        orderBy.setName("排序方式");
        orderBy.setShowName("排序方式");
        orderBy.setSelectName("名称顺序");
        // This second call replaces the first, so the sort filter starts with "创建时间" selected.
        orderBy.setSelectName("创建时间");
        WordSpaceFilterTag orderByMC = new WordSpaceFilterTag("名称顺序", "1");
        orderByMC.setColumn("name");

        WordSpaceFilterTag orderByCJSJ = new WordSpaceFilterTag("创建时间", "2");
        orderByCJSJ.setColumn("create_time");

        WordSpaceFilterTag orderBySCGXSJ = new WordSpaceFilterTag("修改时间", "3");
        orderBySCGXSJ.setColumn("update_time");

        List<WordSpaceFilterTag> orderByList = new ArrayList<>();
        orderByList.add(orderByMC);
        orderByList.add(orderByCJSJ);
        orderByList.add(orderBySCGXSJ);
        orderBy.setTags(orderByList);
        //降序
        WorkSpaceFilter oderBy = new WorkSpaceFilter();
        oderBy.setId(5);
        oderBy.setName("降序");
        oderBy.setShowName("降序");
        oderBy.setSelectName("降序");
        WordSpaceFilterTag oderBYSS = new WordSpaceFilterTag("升序", "1");
        // Only this group sets the asc flag; its initial selection "降序" matches the tag that sets
        // it to false.
        oderBYSS.setAsc(true);

        WordSpaceFilterTag oderBYJX = new WordSpaceFilterTag("降序", "2");
        oderBYJX.setAsc(false);

        List<WordSpaceFilterTag> oderByList2 = new ArrayList<>();
        oderByList2.add(oderBYSS);
        oderByList2.add(oderBYJX);
        oderBy.setTags(oderByList2);

        // The caller receives four filters in this order: modeling status (id 2), publish status
        // (id 3), sort column (id 4) and sort direction (id 5).
        data.add(status);
        data.add(fbStatus);
        data.add(orderBy);
        data.add(oderBy);
        return data;
    }

}
