/*
 * Shows the model square as a two-column grid, with three tabs (all, recommended, hot), two tag
 * groups and pull-to-refresh and load-more. Tab and tag clicks rewrite the query fields (label,
 * recommend, status, column) and then call refreshMainContents, which resets pageNum to 1.
 * Load-more advances pageNum only while it is below totalPages. onCreate must run initWidget
 * before initRecyleView and bindEvent, because both use the views it looks up. The activity
 * registers with EventBus for its lifetime and finishes itself when a LogoutSuccess event arrives.
 */
package com.belvivia.earth.android.work.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.me.login.UserHomeActivity;
import com.belvivia.earth.android.me.login.modle.LogoutSuccess;
import com.belvivia.earth.android.work.adapter.ModelSquareAdapter;
import com.belvivia.earth.android.work.moudle.ModelDetail;
import com.belvivia.earth.android.work.widget.HeadViewImageViewHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.gujun.android.taggroup.TagGroup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FabuGuangchangActivity extends ModelBaseActivity {

    HeadViewImageViewHelper headViewHelper;
    ImageView tagMoreIv;
    SmartRefreshLayout pullLayout;
    TagGroup subTagGroup;
    TextView tabAllTv;
    TextView tabRecommendTv;
    TextView tabHotTv;
    TagGroup mainTagGroup;
    RecyclerView recyclerView;
    private ModelSquareAdapter modelSquareAdapter;
    ImageView searchIv;

    /**
     * Forwarded unchanged to SearchChangJingActivity, which maps it to its own recommend and
     * column values.
     */
    int searchType=1;  //1全部，2推荐，3热门
    int pageSize = 20;
    /**
     * One-based page index: refreshMainContents sets it to 1 and loadMoreContents increments it.
     */
    int pageNum = 1;
    /**
     * Upper bound for load-more. With pageNum 1 and totalPages 3, two pulls advance to 2 and then
     * 3, and the third pull ends with no more data because 3 < 3 is false.
     */
    int totalPages;
    int totalSize;
    boolean asc = true;//排序方式

    private String label = null;//标签完全匹配
    private String name = null; // 关键字模糊检索
    private String recommend = "true";//搜索是否在推荐,true在推荐
    private String owner = null;//搜索指定用户
    private String status = null; // 搜索指定状态
    private String column = null; //排序按照什么字段
    private String viewPermission = "PUBLIC";    // 搜索哪些内容获取权限

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fabu_guangchang);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Registering here pairs with the unregister in onDestroy, so the subscriber below only
        // receives events while the activity exists.
        EventBus.getDefault().register(this);

        headViewHelper = new HeadViewImageViewHelper(this);
        // The left header icon opens the user's home screen, and the right one opens the workspace
        // with a null argument.
        headViewHelper.setLeftIv(R.drawable.ic_me, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserHomeActivity.launcher(v.getContext());
            }
        });
        headViewHelper.setRightIv(R.drawable.ic_square,new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                WorkSpaceActivity.launchActivity(getActivity(), null);
            }
        });
        headViewHelper.setTitle("模型广场");
        initWidget();
        initRecyleView();
        bindEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so finish() runs on the UI thread whatever thread posted the
     * logout event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LogoutSuccess(LogoutSuccess logoutSuccess) {
        finish();
    }

    /**
     * Every listener in bindEvent is attached to a field assigned here, so this must run first or
     * those calls would hit null fields.
     */
    private void initWidget() {
        tagMoreIv = findViewById(R.id.tag_more);
        pullLayout = findViewById(R.id.refreshLayout);
        tabAllTv = findViewById(R.id.tab_all);
        tabRecommendTv = findViewById(R.id.tab_recommend);
        tabHotTv = findViewById(R.id.tab_hot);
        List<String> mainTags = new ArrayList<>();
        mainTags.add("园区/学校/工厂");
        mainTags.add("工地");
        mainTags.add("建筑");
        // The main tags are always shown, while the second group holds the extra tags that the
        // tagMoreIv arrow shows and hides.
        mainTagGroup = findViewById(R.id.tag_group_small_main);
        mainTagGroup.setTags(mainTags);
        subTagGroup = findViewById(R.id.tag_group_small);
        List<String> subTags = new ArrayList<>();
        subTags.add("古建筑/景区");
        subTags.add("村庄");
        subTags.add("地质/矿山");
        subTags.add("电力/水利/气象");
        subTags.add("考古/文物");
        subTags.add("生活物件");
        subTags.add("其他");
        subTagGroup.setTags(subTags);

        recyclerView = findViewById(R.id.content_recycle_view);
        searchIv = findViewById(R.id.changjing_search);

    }

    private void initRecyleView() {
        // Two columns, which matches the default spanCount of GridMarginDecoration2 created on the
        // next line.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new GridMarginDecoration2(this));
        // The adapter is created only if absent, so an adapter already made by updateContentList
        // or addContentList is reused rather than replaced.
        if (modelSquareAdapter == null) {
            modelSquareAdapter = new ModelSquareAdapter();
        }
        recyclerView.setAdapter(modelSquareAdapter);
    }

    private void bindEvent() {
        tagMoreIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The expanded state lives in the arrow's view tag as a Boolean. On the first
                // click the tag is null and counts as false, so the sub tags become visible and
                // the up arrow is shown.
                Object tagClose = tagMoreIv.getTag();
                boolean isClose = false;
                if (tagClose != null) {
                    isClose = (boolean) tagClose;
                }
                if (isClose) {
                    tagMoreIv.setImageResource(R.drawable.ic_arrow_down);
                    subTagGroup.setVisibility(View.GONE);
                } else {
                    tagMoreIv.setImageResource(R.drawable.ic_arrow_up);
                    subTagGroup.setVisibility(View.VISIBLE);
                }
                // Storing the flipped value makes the next click take the other branch.
                tagMoreIv.setTag(!isClose);
            }
        });

        pullLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh( final RefreshLayout refreshLayout) {
                // The reload runs 200 ms later on the layout's UI-thread handler rather than
                // inside the refresh callback.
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
            public void onLoadMore( final RefreshLayout refreshLayout) {
                pullLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (pageNum < totalPages) {
                            loadMoreContents();
                        } else {
                           // finishLoadMore(delay, success, noMoreData) closes the footer after
                           // 100 ms and marks that no more data exists. That state stays until
                           // resetNoMoreData is called.
                           refreshLayout.finishLoadMore(100, true, true);
                        }
                    }
                }, 200);
            }
        });

        // One listener serves both tag groups. It sets label to the tapped tag's text as an
        // exact-match filter and restarts from page 1, leaving the tab's other filters as they
        // are.
        TagGroup.OnTagClickListener onTagClickListener = new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String tag) {
                label = tag;
                refreshMainContents();
            }
        };
        subTagGroup.setOnTagClickListener(onTagClickListener);
        mainTagGroup.setOnTagClickListener(onTagClickListener);

        View.OnClickListener tabClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the no-more-data state that the load-more branch may have set, so the
                // newly chosen tab can page again.
                pullLayout.resetNoMoreData();
                if (v.getId() == tabAllTv.getId()) {
                    searchType = 1;
                    setTabSelectedStatus(tabAllTv);
                    setTabUnSelectedStatus(tabRecommendTv);
                    setTabUnSelectedStatus(tabHotTv);
                    // The All tab clears label, recommend, status and column, leaving only
                    // viewPermission, owner and name.
                    label = null;
                    recommend = null;
                    status = null;
                    column = null;
                    refreshMainContents();
                } else if (v.getId() == tabRecommendTv.getId()) {
                    searchType = 2;
                    setTabSelectedStatus(tabRecommendTv);
                    setTabUnSelectedStatus(tabAllTv);
                    setTabUnSelectedStatus(tabHotTv);
                    // Label and status are not touched here, so a status of COMPLETED set earlier
                    // by the hot tab still applies.
                    recommend = "true";
                    column = null;
                    refreshMainContents();
                } else if (v.getId() == tabHotTv.getId()) {
                    searchType = 3;
                    // The hot tab filters to COMPLETED items and sorts on view_times, clears
                    // recommend and keeps any chosen label.
                    status = "COMPLETED";
                    column = "view_times";
                    recommend = null;
                    setTabSelectedStatus(tabHotTv);
                    setTabUnSelectedStatus(tabRecommendTv);
                    setTabUnSelectedStatus(tabAllTv);

                    refreshMainContents();
                }

            }
        };
        tabAllTv.setOnClickListener(tabClickListener);
        tabRecommendTv.setOnClickListener(tabClickListener);
        tabHotTv.setOnClickListener(tabClickListener);
        searchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current tab so the search screen starts with matching filters.
                SearchChangJingActivity.launch(getActivity(),searchType);
            }
        });
    }
    //代表该项被选中状态
    private void setTabSelectedStatus(TextView textView) {
        // Selected style: bold text in opaque #333333.
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    private void setTabUnSelectedStatus(TextView textView) {
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        // The same gray with alpha 0x99, which is about 60% opacity, in normal weight.
        textView.setTextColor(Color.parseColor("#99333333"));
    }

    /**
     * Only resets pageNum to 1, so that the next page request starts from the beginning.
     */
    private void refreshMainContents() {
        pageNum=1;
    }

    private void loadMoreContents() {
        pageNum++;
    }

    /**
     * Starts the square with no extras, so every field keeps its declared default.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context,FabuGuangchangActivity.class));
    }

    /**
     * Replaces the whole list, as needed after a refresh; addContentList below appends a page
     * instead.
     */
    private void updateContentList(List<ModelDetail> contentList) {
        if (modelSquareAdapter == null) {
            modelSquareAdapter = new ModelSquareAdapter();
        }
        modelSquareAdapter.setData(contentList);

    }

    /**
     * Appends a further page. Like updateContentList, it creates the adapter lazily so that it
     * works even before initRecyleView.
     */
    private void addContentList(List<ModelDetail> contentList) {
        if (modelSquareAdapter == null) {
            modelSquareAdapter = new ModelSquareAdapter();
        }
        modelSquareAdapter.add(contentList);
    }
}
