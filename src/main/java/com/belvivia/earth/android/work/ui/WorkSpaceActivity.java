/*
 * Shows the user's workbench as a two-column grid of ModelDetail items, fetched page by page from
 * HttpService.searchByCondition and narrowed by a row of filter chips, a search box and pull
 * gestures. A filter choice arrives as a WordSpaceFilterTag event on the EventBus after
 * showPopupWindow has recorded which chip was tapped. Each filter change, search or
 * pull-to-refresh resets to page 1, while load-more advances the page. The filter fields and
 * pageNum are shared state read by every request, and requestSerial lets only the newest request's
 * response change the list or the page counters.
 */
package com.belvivia.earth.android.work.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.http.HttpSubscriber;
import com.belvivia.earth.android.http.compose.ConvertSchedulersNoCode;
import com.belvivia.earth.android.http.listener.SimpleNetResponseListener;
import com.belvivia.earth.android.http.widget.IDialog;
import com.belvivia.earth.android.me.login.UserHomeActivity;
import com.belvivia.earth.android.me.login.modle.LogoutSuccess;
import com.belvivia.earth.android.utils.PopupWindowHelper;
import com.belvivia.earth.android.work.adapter.ModelWorkbenchAdapter;
import com.belvivia.earth.android.work.adapter.WorkSpaceFilterAdapter;
import com.belvivia.earth.android.work.moudle.DeleteComplete;
import com.belvivia.earth.android.work.moudle.ModelDetail;
import com.belvivia.earth.android.work.moudle.WordSpaceFilterTag;
import com.belvivia.earth.android.work.moudle.WorkSpaceFilter;
import com.belvivia.earth.android.work.widget.HeadViewImageViewHelper;
import com.google.gson.Gson;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class WorkSpaceActivity extends ModelBaseActivity {

    HeadViewImageViewHelper headViewHelper;
    WorkSpaceFilterAdapter filterAdapter;
    /**
     * Index in the filter adapter of the chip whose popup was last opened; it stays -1 until
     * showPopupWindow runs, and while it is -1 onMessageEvent changes no filter field.
     */
    int currentFilterClickPosition = -1;

    EditText searchEditeText;
    RecyclerView filterView;

    View rootView;

    RecyclerView workSpaceRecyclerView;
    ModelWorkbenchAdapter modelWorkbenchAdapter;

    SmartRefreshLayout pullLayout;

    /**
     * Sent with each request but overwritten by the pageSize the server returns in
     * parseWorkObject, so 20 only holds until the first successful response.
     */
    int pageSize = 20;
    /**
     * 1-based page of the latest request: raised by loadMoreContents, reset by
     * refreshMainContents, replaced by the server's pageNum after a successful parse, and rolled
     * back by restoreRequestedPage on failure.
     */
    int pageNum = 1;
    /**
     * Stays 0 until the first successful response, so a load-more gesture before then is answered
     * with no more data.
     */
    int totalPages;
    int totalSize;
    /**
     * Set from the order chip's tags ("升序" gives true, "降序" gives false) and sent as the asc
     * request parameter together with column.
     */
    boolean asc = false;
    /**
     * Incremented for each request, so that only the response to the latest request is applied.
     */
    private int requestSerial;

    private String dashboardDataType = "1"; // 1 表示场景， 0表示项目
    private String name = null; //场景/项目名称
    private String star = null; //是否收藏 1 收藏 0 未收藏
    private String status = null; //建模状态
    private String column = null; //排序列
    private String trash = null; //是否已删除
    private String viewPermission = null; //发布状态
    private String scene = "NEAR"; //索引类型
    private String applyStatus = null; //审核状态

    /**
     * Order matters here: initWidget must find the views before the two RecyclerView setups and
     * bindEvent use them. Only then does searchByCondition load page 1 with the field defaults
     * (dashboardDataType "1", scene "NEAR", the rest null).
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_space);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        EventBus.getDefault().register(this);
        headViewHelper = new HeadViewImageViewHelper(this);
        headViewHelper.setLeftIv(R.drawable.ic_me, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserHomeActivity.launcher(view.getContext());
            }
        });
        headViewHelper.setRightIv(R.drawable.ic_square, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FabuGuangchangActivity.launch(WorkSpaceActivity.this);
            }
        });
        headViewHelper.setTitle("工作台");
        initWidget();
        initFilterRecyleView();
        initWorkSpaceRecyleView();
        bindEvent();
        searchByCondition();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate; without it the bus keeps a reference to the
        // destroyed activity and keeps delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread when a DeleteComplete event is posted; the event's position is used
     * directly as the adapter index, so it has to match the list as currently shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteComplete(DeleteComplete deleteComplete) {
        if (modelWorkbenchAdapter != null && deleteComplete != null) {
            modelWorkbenchAdapter.delete(deleteComplete.getDeletePosition());
        }
    }

    /**
     * Applies a tag chosen in a filter popup to the field for currentFilterClickPosition, whose
     * values 0 to 3 follow the order in which initFilterAdapterData adds filters: modelling
     * status, publish state, sort column, sort order. Example: opening the third chip and picking
     * the tag with column "update_time" sets column to that value, relabels chip 2 with the tag's
     * name, closes the popup and reloads page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WordSpaceFilterTag messageEvent) {
        if (filterAdapter == null) {
            return;
        }
        if (currentFilterClickPosition == 0) {
            status = messageEvent.getStatus();
        } else if (currentFilterClickPosition == 1) {
            // The publish-state tags carry their value (PUBLIC, PRIVATE, APPLY_ING, APPLY_FAILED)
            // in applyStatus, and here that value is sent as viewPermission, not as the
            // applyStatus field.
            viewPermission = messageEvent.getApplyStatus();
        } else if (currentFilterClickPosition == 2) {
            column = messageEvent.getColumn();
        } else if (currentFilterClickPosition == 3) {
            asc = messageEvent.isAsc();
        }
        // Guards updateShowName against the -1 start value; the popup is still dismissed and the
        // list reloaded either way.
        if (currentFilterClickPosition >= 0) {
            filterAdapter.updateShowName(currentFilterClickPosition, messageEvent.getName());
        }
        PopupWindowHelper.dimiss();
        refreshMainContents();
    }

    /**
     * Closes the workbench when a LogoutSuccess event is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LogoutSuccess(LogoutSuccess event) {
        finish();
    }


    /**
     * Starts over from page 1, so the response replaces the list instead of being appended; used
     * after every filter change, search and pull-to-refresh.
     */
    public void refreshMainContents() {
        pageNum = 1;
        searchByCondition();
    }

    private void setDefaultFilter() {
        dashboardDataType = null;
        status = null;
        viewPermission = null;
        column = null;
        asc = false;
    }

    /**
     * Requests the next page, whose response is appended; if the request fails,
     * restoreRequestedPage undoes this increment.
     */
    public void loadMoreContents() {
        pageNum++;
        searchByCondition();
    }

    private void initWidget() {
        searchEditeText = findViewById(R.id.search_edittext);
        filterView = findViewById(R.id.filter_recycle_view);
        rootView = findViewById(R.id.work_space_root);
        pullLayout = findViewById(R.id.refreshLayout);
        workSpaceRecyclerView = findViewById(R.id.content_recycle_view);
    }

    private void bindEvent() {
        // Both pull handlers do their work 200 ms later through the layout's postDelayed; the
        // indicators are stopped in searchByCondition's callbacks, not here.
        pullLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pullLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshMainContents();
                    }
                }, 200);
            }
        });

        pullLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pullLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Example: with totalPages 3, pageNum 2 loads page 3, while pageNum 3 ends
                        // loading at once with SmartRefreshLayout's no-more-data flag set and
                        // sends no request.
                        if (pageNum < totalPages) {
                            loadMoreContents();
                        } else {
                            pullLayout.finishLoadMore(100, true, true);
                        }
                    }
                }, 200);
            }
        });
        searchEditeText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query; returning false for other
                // actions leaves them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) searchEditeText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // An empty box sets name to null, so the request carries no name condition and
                    // any earlier search is cleared.
                    if (TextUtils.isEmpty(searchEditeText.getText().toString())) {
                        name = null;
                    } else {
                        name = searchEditeText.getText().toString();
                    }
                    refreshMainContents();
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * Horizontal row of filter chips; the adapter is built once from initFilterAdapterData and
     * reused if this runs again.
     */
    private void initFilterRecyleView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        filterView.setLayoutManager(manager);
        if (filterAdapter == null) {
            filterAdapter = new WorkSpaceFilterAdapter(initFilterAdapterData());
        }
        filterView.setAdapter(filterAdapter);
    }

    /**
     * Two-column result grid spaced by GridMarginDecoration2; the adapter starts empty and is
     * filled by updateContentList or addContentList.
     */
    private void initWorkSpaceRecyleView() {
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        workSpaceRecyclerView.setLayoutManager(manager);
        workSpaceRecyclerView.addItemDecoration(new GridMarginDecoration2(this));
        if (modelWorkbenchAdapter == null) {
            modelWorkbenchAdapter = new ModelWorkbenchAdapter();
        }
        workSpaceRecyclerView.setAdapter(modelWorkbenchAdapter);
    }


    /**
     * Opens the workbench, copying any extras into the intent; a failure to start is printed and
     * swallowed, so the caller carries on.
     */
    public static void launchActivity(Activity activity, Bundle extra) {
        try {
            Intent intent = new Intent();
            intent.setClass(activity, WorkSpaceActivity.class);
            if (extra != null) {
                intent.putExtras(extra);
            }
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the chips for the filter row: each WorkSpaceFilter has a label, a default selection
     * and a tag list, and each tag holds the request value it selects, with null on a "全部" tag
     * meaning no condition. The order of list.add calls fixes the positions onMessageEvent
     * switches on.
     */
    private List<WorkSpaceFilter> initFilterAdapterData() {
        List<WorkSpaceFilter> list = new ArrayList<>();
        WorkSpaceFilter scophit = new WorkSpaceFilter();
        scophit.setId(1);
        scophit.setName("类型");
        scophit.setShowName("类型");
        scophit.setSelectName("全部");
        WordSpaceFilterTag all = new WordSpaceFilterTag("全部", "1");
        all.setDashboardDataType(null);
        WordSpaceFilterTag scene = new WordSpaceFilterTag("场景", "2");
        scene.setDashboardDataType("1");
        WordSpaceFilterTag project = new WordSpaceFilterTag("项目", "3");
        project.setDashboardDataType("0");
        List<WordSpaceFilterTag> scontents = new ArrayList<>();
        scontents.add(all);
        scontents.add(scene);
        scontents.add(project);

        scophit.setTags(scontents);


        WorkSpaceFilter typeshit = new WorkSpaceFilter();
        typeshit.setId(2);
        typeshit.setName("建模状态");
        typeshit.setShowName("建模状态");
        typeshit.setSelectName("全部");
        WordSpaceFilterTag typeall = new WordSpaceFilterTag("全部", "1");
        typeall.setStatus(null);
        WordSpaceFilterTag typecat = new WordSpaceFilterTag("建模完成", "2");
        typecat.setStatus("COMPLETED");
        WordSpaceFilterTag typedog = new WordSpaceFilterTag("未建模", "3");
        typedog.setStatus("NONE");
        WordSpaceFilterTag typefish = new WordSpaceFilterTag("建模中", "4");
        typefish.setStatus("RUNNING");
        WordSpaceFilterTag typebird = new WordSpaceFilterTag("建模失败", "5");
        typebird.setStatus("FAILED");
        List<WordSpaceFilterTag> typescontents = new ArrayList<>();
        typescontents.add(typeall);
        typescontents.add(typecat);
        typescontents.add(typedog);
        typescontents.add(typefish);
        typescontents.add(typebird);

        typeshit.setTags(typescontents);
        list.add(typeshit);

        WorkSpaceFilter publishstatus = new WorkSpaceFilter();
        publishstatus.setId(3);
        publishstatus.setName("发布状态");
        publishstatus.setShowName("发布状态");
        publishstatus.setSelectName("全部");
        WordSpaceFilterTag all1 = new WordSpaceFilterTag("全部", "1");
        all1.setApplyStatus(null);
        WordSpaceFilterTag yifabu = new WordSpaceFilterTag("已发布", "2");
        yifabu.setApplyStatus("PUBLIC");
        WordSpaceFilterTag weifabu = new WordSpaceFilterTag("未发布", "3");
        weifabu.setApplyStatus("PRIVATE");

        WordSpaceFilterTag shenheing = new WordSpaceFilterTag("审核中", "4");
        shenheing.setApplyStatus("APPLY_ING");

        WordSpaceFilterTag shenhenobuy = new WordSpaceFilterTag("审核未通过", "5");
        shenhenobuy.setApplyStatus("APPLY_FAILED");

        List<WordSpaceFilterTag> statuscontents = new ArrayList<>();
        statuscontents.add(all1);
        statuscontents.add(yifabu);
        statuscontents.add(weifabu);
        statuscontents.add(shenheing);
        statuscontents.add(shenhenobuy);
        publishstatus.setTags(statuscontents);
        list.add(publishstatus);


        WorkSpaceFilter searchhit = new WorkSpaceFilter();
        searchhit.setId(4);
        searchhit.setName("排序方式");
        searchhit.setShowName("排序方式");
        searchhit.setSelectName("名称顺序");
        // These values are passed unchanged as the column request parameter, so they must name
        // columns the server accepts for sorting.
        WordSpaceFilterTag name = new WordSpaceFilterTag("名称顺序", "1");
        name.setColumn("name");
        WordSpaceFilterTag datetime = new WordSpaceFilterTag("创建时间", "2");
        datetime.setColumn("create_time");
        WordSpaceFilterTag updatetime = new WordSpaceFilterTag("修改时间", "3");
        updatetime.setColumn("update_time");

        List<WordSpaceFilterTag> searchcontents = new ArrayList<>();
        searchcontents.add(name);
        searchcontents.add(datetime);
        searchcontents.add(updatetime);

        searchhit.setTags(searchcontents);
        list.add(searchhit);


        WorkSpaceFilter sortedhit = new WorkSpaceFilter();
        sortedhit.setId(5);
        sortedhit.setName("顺序");
        sortedhit.setShowName("顺序");
        sortedhit.setSelectName("升序");
        WordSpaceFilterTag shengxu = new WordSpaceFilterTag("升序", "1");
        shengxu.setAsc(true);
        WordSpaceFilterTag jiangxu = new WordSpaceFilterTag("降序", "2");
        jiangxu.setAsc(false);

        List<WordSpaceFilterTag> sortedcontents = new ArrayList<>();
        sortedcontents.add(shengxu);
        sortedcontents.add(jiangxu);
        sortedhit.setTags(sortedcontents);
        list.add(sortedhit);
        return list;
    }

    /**
     * Records the position before the popup opens because onMessageEvent uses this field to decide
     * which filter the chosen tag belongs to.
     */
    public void showPopupWindow(int position, WorkSpaceFilter workSpaceFilter, View anchor) {
        currentFilterClickPosition = position;
        PopupWindowHelper.showWorkSpacePopupWindow(this, workSpaceFilter, anchor);
    }


    /**
     * Replaces the grid contents; used for page-1 responses.
     */
    private void updateContentList(List<ModelDetail> modelDetailList) {
        if (modelWorkbenchAdapter == null) {
            modelWorkbenchAdapter = new ModelWorkbenchAdapter();
        }
        modelWorkbenchAdapter.setData(modelDetailList);
    }

    /**
     * Appends to the grid contents; used for responses to pages after 1.
     */
    private void addContentList(List<ModelDetail> modelDetailList) {
        if (modelWorkbenchAdapter == null) {
            modelWorkbenchAdapter = new ModelWorkbenchAdapter();
        }
        modelWorkbenchAdapter.add(modelDetailList);
    }

    /**
     * Returns null without touching the paging fields when "contents" is missing; otherwise copies
     * pageNum, pageSize, totalPages and totalSize from the server before building the list. A
     * parse error is printed and the list built so far, or null, is returned.
     */
    private List<ModelDetail> parseWorkObject(String string) {
        List<ModelDetail> modelDetailList = null;
        try {
            JSONObject jsonObject = new JSONObject(string);
            JSONArray contentListArray = jsonObject.optJSONArray("contents");
            if (contentListArray == null) {
                return null;
            }
            pageNum = jsonObject.optInt("pageNum");
            pageSize = jsonObject.optInt("pageSize");
            totalPages = jsonObject.optInt("totalPages");
            totalSize = jsonObject.optInt("totalSize");

            modelDetailList = new ArrayList<>();
            Gson gson = new Gson();
            for (int index = 0; index < contentListArray.length(); index++) {
                JSONObject contentObject = contentListArray.optJSONObject(index);
                if (contentObject != null) {
                    // Each element holds its item as a JSON string under key "1" or "0"; "1" wins
                    // when both are non-empty, and elements with neither, or that are not objects,
                    // are skipped. Gson then maps that string to ModelDetail.
                    if (!TextUtils.isEmpty(contentObject.optString("1"))) {
                        modelDetailList.add(gson.fromJson(contentObject.optString("1"), ModelDetail.class));
                    } else if (!TextUtils.isEmpty(contentObject.optString("0"))) {
                        modelDetailList.add(gson.fromJson(contentObject.optString("0"), ModelDetail.class));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return modelDetailList;
    }


    /**
     * Returns the work_space_root view found in initWidget; null before that runs.
     */
    public View getRootView() {
        return rootView;
    }

    /**
     * Undoes loadMoreContents' increment after a failed request, but only if no newer request has
     * been sent since. Example: load-more moves pageNum from 2 to 3 and the call fails, so pageNum
     * returns to 2 and the next load-more asks for page 3 again; a failed page-1 request leaves
     * pageNum at 1.
     */
    private void restoreRequestedPage(int requestedPage, int serial) {
        if (serial == requestSerial && requestedPage > 1) {
            pageNum = requestedPage - 1;
        }
    }

    /**
     * 按当前筛选条件分页查询工作台内容
     */
    private void searchByCondition() {
        String accessToken = EarthApplication.getInstance().getAccessToken();
        // Captured before the call because pageNum can change (another gesture, or
        // parseWorkObject) before the response arrives, and the callbacks need the page this
        // request asked for.
        final int requestedPage = pageNum;
        // Pre-increment gives this request the new latest serial, so any earlier in-flight
        // response then fails the serial check.
        final int serial = ++requestSerial;
        HttpService.getInstance().searchByCondition(pageNum, pageSize, asc, column, dashboardDataType, name, star, status, trash, viewPermission, null, scene, applyStatus, accessToken)
                .compose(new ConvertSchedulersNoCode<>())
                .subscribe(new HttpSubscriber(getActivity(), IDialog.FORBID_LOADING, new SimpleNetResponseListener<String>() {
                    @Override
                    public void onSucceed(String response, String mothed) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            int code = jsonObject.optInt("code");
                            // A stale response is dropped but still falls through to stop the
                            // refresh and load-more indicators below.
                            if (serial != requestSerial) {
                                // A newer request has been sent, so this response is outdated.
                            } else if (code == 0) {
                                // Page 1 replaces the list and later pages append; the parsed list
                                // is null when data lacks "contents".
                                if (requestedPage == 1) {
                                    updateContentList(parseWorkObject(jsonObject.optString("data")));
                                } else if (requestedPage > 1) {
                                    addContentList(parseWorkObject(jsonObject.optString("data")));
                                }
                            } else {
                                // A non-zero code is handled like a failure: the page is rolled
                                // back and the server's msg is shown if present.
                                restoreRequestedPage(requestedPage, serial);
                                String message = jsonObject.optString("msg");
                                if (!TextUtils.isEmpty(message)) {
                                    showToast(message);
                                }
                            }
                        } catch (Exception e) {
                            // JSON errors take the same path as network errors, so the page is
                            // rolled back there too.
                            onError(e);
                        }
                        // Stops both indicators whichever gesture started the request, since only
                        // one of them is running.
                        pullLayout.finishRefresh();
                        pullLayout.finishLoadMore();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse failure: roll back the page if this is still the latest
                        // request, and stop both indicators so the layout does not stay in its
                        // refreshing or loading state.
                        super.onError(e);
                        restoreRequestedPage(requestedPage, serial);
                        pullLayout.finishRefresh();
                        pullLayout.finishLoadMore();
                    }

                }));
    }
}
