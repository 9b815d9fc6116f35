/*
 * Shows the paged contents of a recycle bin in a refreshable list and lets the user restore or
 * permanently delete selected entries. DustbinViewModel loads pages into search LiveData. The
 * observer in bindViewModel replaces or appends adapter data depending on the view model's
 * pageNum. updateUI switches the header and bottom bar between browse mode and selection mode, and
 * the header's right-hand label doubles as the mode flag read by both header click listeners.
 * recovery and delete split the selection by type, send one request per folder and one batched
 * request for models, then clear the selection after a fixed delay and reload the first page.
 */
package com.belvivia.earth.android.work.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.base.activity.BaseActivity;
import com.belvivia.earth.android.databinding.ActivityDustbinBinding;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.http.HttpSubscriber;
import com.belvivia.earth.android.http.compose.ConvertSchedulersNoCode;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.http.listener.SimpleNetResponseListener;
import com.belvivia.earth.android.http.widget.IDialog;
import com.belvivia.earth.android.modle.EventBusEmptyMessage;
import com.belvivia.earth.android.utils.ToastUtils;
import com.belvivia.earth.android.widget.dialog.CommonDialog;
import com.belvivia.earth.android.work.DustbinModelData;
import com.belvivia.earth.android.work.adapter.DustbinAdapter;
import com.belvivia.earth.android.work.widget.HeadViewImageViewHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Activity for the recycle bin; BaseActivity supplies getActivity(), which is passed to every
 * toast, request and adapter call below.
 */
public class DustbinActivity extends BaseActivity {
    /**
     * Inflated in onCreate; every view access goes through it, so no listener or update may run
     * before onCreate has set it.
     */
    ActivityDustbinBinding binding;

    /**
     * Obtained in bindViewModel; its search params (pageNum, totalPages) decide whether a response
     * replaces or extends the list and whether load-more fires.
     */
    DustbinViewModel dustbinViewModel;

    /**
     * Header bar wrapper whose right text label is read back by both header listeners to tell
     * browse mode (clearAll) from selection mode (selectAll).
     */
    HeadViewImageViewHelper headViewHelper;

    /**
     * The label text is the mode state: updateUI writes these two values and both header listeners
     * compare against them, so all three places must stay in step.
     */
    private final String selectAll = "全选";
    private final String clearAll = "清空";
    /**
     * Created once in initRecycleView; the null checks in the click handlers only matter if they
     * fire before that.
     */
    DustbinAdapter adapter = null;

    /**
     * Bound to the main looper so the delayed cleanup in recovery and delete runs on the UI
     * thread; set to null in onDestroy so later calls skip scheduling.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Back or close button: in selection mode it leaves selection without finishing by restoring
     * the back icon and clear label, hiding the bottom bar and deselecting all; in browse mode it
     * finishes the activity; an empty label does nothing.
     */
    View.OnClickListener mLeftIvOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Mode is taken from the visible label rather than from selectCount.
            String text = headViewHelper.getRightNameIv().getText().toString();
            if (!TextUtils.isEmpty(text)) {
                if (selectAll.equals(text)) {
                    headViewHelper.setLeftIv(R.drawable.ic_back, mLeftIvOnClickListener);
                    headViewHelper.setRightTv(clearAll);
                    headViewHelper.setRightIv(R.drawable.v126_clear_dustbin);
                    binding.bottomActionLayout.setVisibility(View.GONE);

                    if (adapter != null) {
                        adapter.setAllSelected(false);
                        adapter.notifyDataSetChanged();
                    }

                } else if (clearAll.equals(text)) {
                    finish();
                }
            }
        }
    };

    /**
     * Selection count as last given to updateUI; recovery and delete set it to the selection size
     * and lower it by one per successful response, floored at 0, e.g. 3 selected and two successes
     * leave 1, so updateUI(1) keeps selection mode.
     */
    private AtomicInteger selectCount = new AtomicInteger(0);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: initViews creates the header helper and adapter before bindViewModel
        // starts the first request, whose observer writes into the adapter.
        super.onCreate(savedInstanceState);
        binding = ActivityDustbinBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initViews();
        bindEvent();
        bindViewModel();
    }

    private void initViews() {
        initHelper();
        initRecycleView();
        // Starts in browse mode with the bottom bar hidden and the clearAll label shown.
        updateUI(0);
    }

    private void bindViewModel() {
        // Scoped to this activity, so the same view model and its paging state come back across
        // configuration changes.
        dustbinViewModel = new ViewModelProvider(this).get(DustbinViewModel.class);
        // Runs on the main thread for each response; it stops both refresh and load-more
        // indicators whichever one started the request.
        dustbinViewModel.getSearchLiveData().observe(this, new Observer<BaseBean<List<DustbinModelData>>>() {
            @Override
            public void onChanged(BaseBean<List<DustbinModelData>> listBaseBean) {
                if (listBaseBean != null) {
                    binding.refreshLayout.finishRefresh();
                    binding.refreshLayout.finishLoadMore();

                    if (listBaseBean != null) {
                        if (listBaseBean.getCode() == 0) {
                            List<DustbinModelData> data = listBaseBean.getData();
                            // pageNum 1 means the response answers a refresh and replaces the
                            // list; above 1 it answers load-more and is appended; any other value
                            // leaves the list unchanged.
                            if (dustbinViewModel.getSearchParams().getPageNum() == 1) {
                                updateContentList(data);
                            } else if (dustbinViewModel.getSearchParams().getPageNum() > 1) {
                                addContentList(data);
                            }
                        } else {
                            // A non-zero code keeps the current list, sets the empty-state tip,
                            // and toasts the server message unless it contains the fixed phrase
                            // checked below.
                            adapter.setEmptyTips("暂无模型");
                            if (!listBaseBean.getMsg().contains("无效的用户凭证")) {
                                ToastUtils.show(getActivity(), listBaseBean.getMsg());
                            }

                        }
                    } else {
                        adapter.setEmptyTips("暂无模型");
                    }
                }
            }
        });


        // Issues the first page-1 request as soon as the screen opens.
        refreshMainContents();
    }


    private void initHelper() {
        // Looks up the header views inside the inflated layout root.
        headViewHelper = new HeadViewImageViewHelper(binding.getRoot());
        headViewHelper.setLeftIv(R.drawable.ic_back, mLeftIvOnClickListener);
        headViewHelper.setTitle("回收站");

        headViewHelper.setRightIv(R.drawable.v126_clear_dustbin);
        // Right label: in selection mode it selects every loaded item; in browse mode it confirms
        // and then permanently deletes everything loaded.
        headViewHelper.setRightTv(clearAll, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The listener is attached to the header text view, so the cast holds; any
                    // failure in this handler is printed by the outer catch.
                    TextView view = (TextView) v;
                    String text = view.getText().toString();
                    if (selectAll.equals(text)) {
                        if (adapter != null) {
                            adapter.setAllSelected(true);
                            adapter.notifyDataSetChanged();
                        }
                    } else if (clearAll.equals(text)) {
                        // Without an adapter or with no loaded rows, a toast is shown and no
                        // dialog opens.
                        if (adapter == null) {
                            ToastUtils.show(getActivity(), "暂无删除模型");
                            return;
                        }

                        List<DustbinModelData> data = adapter.getAllData();
                        if (data == null || data.size() == 0) {
                            ToastUtils.show(getActivity(), "暂无删除模型");
                            return;
                        }
                        CommonDialog.newInstance()
                                .msg("清空后当前回收站内文件将无法找回，请谨慎操作。")
                                .leftBtnText("取消").leftOnClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Cancelling clears any selection so the list returns to
                                        // its unselected state.
                                        adapter.setAllSelected(false);
                                    }
                                }).rightBtnText("确定").rightOnClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // delete works from adapter.getAllSelected(), so
                                        // everything is selected first; only pages already loaded
                                        // into the adapter are included.
                                        adapter.setAllSelected(true);
                                        delete();
                                    }
                                }).show(getSupportFragmentManager(), "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        headViewHelper.setTitle("回收站");
    }

    private void initRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        binding.recyclerView.setLayoutManager(layoutManager);
        if (adapter == null) {
            // Starts with no rows and an empty-state tip; rows arrive through setData once the
            // first response is observed.
            adapter = new DustbinAdapter(null);
            adapter.setEmptyTips("暂无模型");
        }
        binding.recyclerView.setAdapter(adapter);
    }

    private void bindEvent() {
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The request starts 200 ms after the pull gesture; the observer later ends the
                // refresh animation.
                binding.refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshMainContents();
                    }
                }, 200);
            }
        });

        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                binding.refreshLayout.postDelayed(new Runnable() {
                             @Override
                             public boolean equals(@Nullable Object obj) {
                                 return super.equals(obj);
                             }

                             @Override
                             public void run() {
                                 // The next page is loaded only while pageNum is below totalPages. At the
                                 // last page, finishLoadMore(100, true, true) marks that no more
                                 // data is available.
                                 if (dustbinViewModel.getSearchParams().getPageNum() < dustbinViewModel.getSearchParams().getTotalPages()) {
                                     // Example: pageNum 2 of totalPages 3 asks the view model for
                                     // page 3; at pageNum 3 the else branch ends loading with no
                                     // more data.
                                     loadMoreContents();
                                 } else {
                                     //全部加载完毕
                                     binding.refreshLayout.finishLoadMore(100, true, true);
                                 }
                             }
                         }
                        , 200);
            }
        });

        binding.recoveryContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restore runs straight away on the current selection without a confirmation
                // dialog.
                recovery();
            }
        });
        binding.deleteContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Permanent deletion of the selection asks first; cancel leaves the selection as
                // it is.
                CommonDialog.newInstance()
                        .msg("删除后将无法找回，请确定删除吗？")
                        .leftBtnText("取消").leftOnClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).rightBtnText("确定").rightOnClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                delete();
                            }
                        }).show(getSupportFragmentManager(), "");
            }
        });
    }

    /**
     * Records num and switches mode: 0 shows browse mode (back icon, clear icon and label, bar
     * hidden); any other value shows selection mode (close icon, no right icon, selectAll label,
     * restore/delete bar visible).
     */
    public void updateUI(int num) {
        selectCount.set(num);
        if (num == 0) {
            binding.bottomActionLayout.setVisibility(View.GONE);
            headViewHelper.setLeftIv(R.drawable.ic_back, mLeftIvOnClickListener);
            headViewHelper.setRightIv(R.drawable.v126_clear_dustbin);
            headViewHelper.setRightTv(clearAll);
        } else {
            binding.bottomActionLayout.setVisibility(View.VISIBLE);
            headViewHelper.setLeftIv(R.drawable.v126_close_window, mLeftIvOnClickListener);
            headViewHelper.setRightIv(0);
            headViewHelper.setRightTv(selectAll);
        }
    }

    public void refreshMainContents() {
        // Asks the view model for the first page again; the observer sees pageNum 1 and replaces
        // the list.
        dustbinViewModel.refresh(getActivity(), false);
    }

    public void refreshCurrent() {
        // Delegates to the view model's refreshCurrent with the same arguments as the other
        // loaders.
        dustbinViewModel.refreshCurrent(getActivity(), false);

    }

    public void loadMoreContents() {
        // Asks the view model for the next page; its response is appended because pageNum is then
        // above 1.
        dustbinViewModel.loadMore(getActivity(), false);

    }

    /**
     * A null or empty page sets the empty tip, and setData is still called so old rows are
     * replaced.
     */
    private void updateContentList(List<DustbinModelData> listPersonalModelData) {
        if (listPersonalModelData == null || listPersonalModelData.size() == 0) {
            adapter.setEmptyTips("暂无模型");
        }
        adapter.setData(listPersonalModelData);
    }

    private void addContentList(List<DustbinModelData> listPersonalModelData) {
        // Appends a later page after the rows already shown.
        adapter.add(listPersonalModelData);
    }

    /**
     * Static entry point: starts this activity from any context, copying extras only when a bundle
     * is given; any exception from startActivity is printed and swallowed.
     */
    public static void launch(Context context, Bundle bundle) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, DustbinActivity.class);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //还原
    /**
     * 1 实景模型
     * 2 文件夹
     */
    private void recovery() {
        // The access token is read once and sent with every request below.
        String accessToken = EarthApplication.getInstance().getAccessToken();

        if (adapter == null) return;

        // Type 2 entries (folders) go to folderList and get one request each; type 1 entries
        // (models) go to modelList and share one batched request; other types get no request.
        ArrayList<DustbinModelData> folderList = new ArrayList<>();
        ArrayList<DustbinModelData> modelDetailArrayList = adapter.getAllSelected();
        if (modelDetailArrayList == null || modelDetailArrayList.size() == 0) {
            return;
        }
        // Counts down as responses succeed; see selectCount.
        selectCount.set(modelDetailArrayList.size());
        ArrayList<String> modelIdList = new ArrayList<>();
        ArrayList<DustbinModelData> modelList = new ArrayList<>();
        for (DustbinModelData modelDetail : modelDetailArrayList) {
            if (modelDetail.getDashboardDataType() == 1) {
                modelList.add(modelDetail);
            }
            if (modelDetail.getDashboardDataType() == 2) {
                folderList.add(modelDetail);
            }
        }

        if (folderList.size() > 0) {
            for (DustbinModelData modelDetail : folderList) {
                // Entries without an id are skipped; the id string is parsed as an int for the
                // folder endpoint.
                if (modelDetail == null || modelDetail.getDashboardDataId() == null) continue;
                Integer dashboardId = Integer.parseInt(modelDetail.getDashboardDataId());
                // One request per folder; responses can arrive in any order and each lowers the
                // count on success.
                HttpService.getInstance().recovryFolderById(dashboardId, accessToken)
                        .compose(new ConvertSchedulersNoCode<String>())
                        .subscribe(new HttpSubscriber(getActivity(),
                                IDialog.FORBID_LOADING,

                                new SimpleNetResponseListener<String>() {
                                    @Override
                                    public void onSucceed(String data, String type) {
                                        try {
                                            // The body is parsed as JSON; optInt returns 0 when
                                            // "code" is absent, so a reply without a code counts
                                            // as success.
                                            JSONObject jsonObject = new JSONObject(data);
                                            int code = jsonObject.optInt("code");
                                            if (code == 0) {
                                                // success
                                                selectCount.set(Math.max(0, selectCount.get() - 1));
                                                updateUI(selectCount.get());
                                                if (selectCount.get() == 0) {
                                                }

                                            } else {
                                                // Non-zero code: the server's msg is toasted and the
                                                // count is left as is.
                                                String msg = jsonObject.optString("msg");
                                                ToastUtils.show(getActivity(), msg);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            // Unparsable bodies show a restore-failed toast.
                                            ToastUtils.show(getActivity(), "还原失败");
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable moduleName) {
                                        // Network errors are handled by the base listener.
                                        super.onError(moduleName);
                                    }
                                })
                        );
            }
        }
        if (modelList.size() > 0) {
            for (DustbinModelData modelDetail : modelList) {
                // All model ids travel in one request body under the key "ids".
                modelIdList.add(modelDetail.getDashboardDataId());
            }

            HashMap<String, ArrayList<String>> map = new HashMap<>();
            map.put("ids", modelIdList);
            HttpService.getInstance().recovryChangJingByIds(map, accessToken)
                    .compose(new ConvertSchedulersNoCode<String>())
                    .subscribe(new HttpSubscriber(getActivity(),
                            IDialog.FORBID_LOADING,
                            new SimpleNetResponseListener<String>() {
                                @Override
                                public void onSucceed(String data, String type) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(data);
                                        int code = jsonObject.optInt("code");
                                        if (code == 0) {
                                            // success
                                            selectCount.set(Math.max(0, selectCount.get() - 1));
                                            updateUI(selectCount.get());

                                            // On success the restored models leave the list; once
                                            // the count reaches 0 other screens are told to
                                            // refresh and page 1 reloads.
                                            adapter.removeAllData(getActivity(), modelList);
                                            if (selectCount.get() == 0) {
                                                //通知刷新
                                                EventBus.getDefault().post(new EventBusEmptyMessage(EventBusEmptyMessage.EventCode.REFRESH));
                                                refreshMainContents();
                                            }

                                        } else {
                                            String msg = jsonObject.optString("msg");
                                            ToastUtils.show(getActivity(), msg);
                                        }
                                    } catch (Exception e) {
                                        ToastUtils.show(getActivity(), "还原失败");
                                    }
                                }

                                @Override
                                public void onError(Throwable moduleName) {
                                    super.onError(moduleName);
                                }
                            })
                    );
        }

        // Whatever the responses, 300 ms later every selected entry is removed from the list,
        // selection mode ends, the refresh event is posted and page 1 reloads; this step does not
        // wait for the requests.
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter.removeAllData(getActivity(), modelDetailArrayList);
                                        selectCount.set(0);
                                        updateUI(0);
                                        //通知刷新
                                        EventBus.getDefault().post(new EventBusEmptyMessage(EventBusEmptyMessage.EventCode.REFRESH));
                                        refreshMainContents();
                                    }
                                }
                    , 300);

        }
    }

    /**
     * 删除
     * 1 实景模型
     * 2 文件夹
     */
    private void delete() {
        // Same flow as recovery but against the permanent-delete endpoints; callers select the
        // rows first, either by hand or through the clear-all dialog.
        String accessToken = EarthApplication.getInstance().getAccessToken();
        if (adapter == null) return;

        ArrayList<DustbinModelData> folderList = new ArrayList<>();
        ArrayList<DustbinModelData> modelDetailArrayList = adapter.getAllSelected();
        if (modelDetailArrayList == null || modelDetailArrayList.size() == 0) {
            return;
        }

        // Count starts at the selection size and drops once per successful response.
        selectCount.set(modelDetailArrayList.size());

        ArrayList<String> modelIdList = new ArrayList<>();
        ArrayList<DustbinModelData> modelList = new ArrayList<>();
        for (DustbinModelData modelDetail : modelDetailArrayList) {
            if (modelDetail.getDashboardDataType() == 1) {
                modelList.add(modelDetail);
            }
            if (modelDetail.getDashboardDataType() == 2) {
                folderList.add(modelDetail);
            }
        }

        if (folderList.size() > 0) {
            for (DustbinModelData modelDetail1 : folderList) {
                if (modelDetail1 == null || modelDetail1.getDashboardDataId() == null) continue;
                // Ids are parsed to int for the folder endpoint; entries without an id were
                // skipped above.
                Integer dashboardId = Integer.parseInt(modelDetail1.getDashboardDataId());

                HttpService.getInstance().realDeleteFolder(dashboardId, accessToken)
                        .compose(new ConvertSchedulersNoCode<String>())
                        .subscribe(new HttpSubscriber(getActivity(),
                                IDialog.FORBID_LOADING,

                                new SimpleNetResponseListener<String>() {
                                    @Override
                                    public void onSucceed(String data, String type) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(data);
                                            int code = jsonObject.optInt("code");
                                            if (code == 0) {
                                                // success
                                                selectCount.set(Math.max(0, selectCount.get() - 1));
                                                updateUI(selectCount.get());

                                                // On success only this folder's row is removed; the
                                                // delayed cleanup removes the rest.
                                                adapter.removeData(getActivity(), modelDetail1);
                                                if (selectCount.get() == 0) {
                                                }
                                            } else {
                                                String msg = jsonObject.optString("msg");
                                                ToastUtils.show(getActivity(), msg);
                                            }
                                        } catch (Exception e) {
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable moduleName) {
                                        super.onError(moduleName);
                                    }
                                })
                        );

            }

        }
        if (modelList.size() > 0) {
            for (DustbinModelData modelDetail : modelList) {
                modelIdList.add(modelDetail.getDashboardDataId());
            }

            HashMap<String, ArrayList<String>> map = new HashMap<>();
            map.put("ids", modelIdList);
            // One batched request carries every selected model id under "ids".
            HttpService.getInstance().deleteRealChangJingByIds(map, accessToken)
                    .compose(new ConvertSchedulersNoCode<String>())
                    .subscribe(new HttpSubscriber(getActivity(),
                            IDialog.FORBID_LOADING,
                            new SimpleNetResponseListener<String>() {
                                @Override
                                public void onSucceed(String data, String type) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(data);
                                        int code = jsonObject.optInt("code");
                                        if (code == 0) {
                                            // success
                                            selectCount.set(Math.max(0, selectCount.get() - 1));
                                            updateUI(selectCount.get());

                                            // On success all selected models leave the list at
                                            // once.
                                            adapter.removeAllData(getActivity(), modelList);
                                            if (selectCount.get() == 0) {
                                            }
                                        } else {
                                            String msg = jsonObject.optString("msg");
                                            ToastUtils.show(getActivity(), msg);
                                        }
                                    } catch (Exception e) {
                                    }
                                }

                                @Override
                                public void onError(Throwable moduleName) {
                                    super.onError(moduleName);
                                }
                            })
                    );
        }
        // As in recovery, the 300 ms cleanup clears the selection and reloads page 1 independently
        // of the request outcomes.
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter.removeAllData(getActivity(), modelDetailArrayList);
                                        selectCount.set(0);
                                        updateUI(0);
                                        //通知刷新
                                        EventBus.getDefault().post(new EventBusEmptyMessage(EventBusEmptyMessage.EventCode.REFRESH));
                                        refreshMainContents();
                                    }
                                }
                    , 300);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (handler != null) {
            // Drops pending cleanup runnables so they cannot touch views after destroy; nulling
            // the handler makes recovery and delete skip scheduling.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
