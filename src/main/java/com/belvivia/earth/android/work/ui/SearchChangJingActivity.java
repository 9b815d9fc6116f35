/*
 * Searches the model square by keyword, presetting recommend and column from the searchType in the
 * launch intent. Each edit keeps name in sync with the text, while the keyboard's search action
 * hides the keyboard and restarts from page 1. refreshMainContents and loadMoreContents set
 * pageNum and then call searchByCondition, which reads the query fields. Pull-to-refresh and
 * load-more trigger them after a 200 ms delay, and load-more runs only while pageNum is below
 * totalPages. Unlike the square, it starts with status COMPLETED, owner "false" and asc false.
 */
package com.belvivia.earth.android.work.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.work.adapter.ModelSquareAdapter;
import com.belvivia.earth.android.work.moudle.ModelDetail;
import com.belvivia.earth.android.work.widget.HeadViewImageViewHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class SearchChangJingActivity extends ModelBaseActivity {
    HeadViewImageViewHelper headViewHelper;
    SmartRefreshLayout pullLayout;
    RecyclerView recyclerView;
    private ModelSquareAdapter modelSquareAdapter;
    EditText searchEt;

    int pageSize = 20;
    int pageNum = 1;
    int totalPages;
    int totalSize;
    boolean asc = false;//排序方式

    private String label = null;//标签完全匹配
    private String name = null; // 关键字模糊检索
    private String recommend = null;//搜索是否在推荐,true在推荐
    private String owner = "false";//搜索指定用户
    private String status = "COMPLETED"; // 搜索指定状态
    private String column = null; //排序按照什么字段
    private String viewPermission = "PUBLIC";    // 搜索哪些内容获取权限
    private String allowPrint = null;    // 是否允许打印

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_chang_jing);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // getIntExtra falls back to 1 when the extra is missing, so a plain start takes the last
        // branch. For example, launching with 3 yields column view_times and recommend null, while
        // 2 yields recommend true with publish_time.
        try {
            column="publish_time";
            int searchType=getIntent().getIntExtra("key_search_type",1);
            if (searchType==2){
                recommend="true";
                column="publish_time";
            }else if (searchType==3){
                column="view_times";
                recommend=null;
            }else {
                label=null;
                recommend=null;
                column="publish_time";
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        initWidget();
        initHeader();
        initRecyleView();
        bindEvent();
    }

    private void initWidget() {
        pullLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.content_recycle_view);
        searchEt = findViewById(R.id.search_edittext);
        // The hint is set in code, so it overrides any hint in the layout.
        searchEt.setHint("在模型广场中搜索");
    }

    private void initHeader() {
        headViewHelper = new HeadViewImageViewHelper(this);
        headViewHelper.setLeftIv(R.drawable.ic_back);
       headViewHelper.setTitle("模型广场");
    }

    private void initRecyleView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new GridMarginDecoration2(this));
        if (modelSquareAdapter == null) {
            modelSquareAdapter = new ModelSquareAdapter();
        }
        recyclerView.setAdapter(modelSquareAdapter);
    }

    private void bindEvent() {
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //点击了搜索
                if (actionId == 3) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) searchEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Closes the keyboard, using the focused view's window token, before the
                    // search runs.
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    // Empty text clears name without searching, leaving the current results in
                    // place. Non-empty text becomes the fuzzy keyword and restarts from page 1.
                    if (TextUtils.isEmpty(searchEt.getText().toString())) {
                        name = null;
                    } else {
                        name = searchEt.getText().toString();
                        refreshMainContents();
                    }
                    // Returning true consumes the search action, while any other action returns
                    // false and falls through to default handling.
                    return true;
                }
                return false;
            }
        });
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //输入文字请求
                if (TextUtils.isEmpty(s.toString())) {
                    name = null;
                } else {
                    name = s.toString();
                }
            }
        });

        pullLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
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
            public void onLoadMore(final RefreshLayout refreshLayout) {
                pullLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Same rule as on the square: with totalPages 2, pageNum goes from 1 to 2,
                        // and the next pull ends with no more data.
                        if (pageNum < totalPages) {
                            loadMoreContents();
                        } else {
                            refreshLayout.finishLoadMore(100, true, true);
                        }
                    }
                }, 200);
            }
        });
    }

    /**
     * pageNum is reset before the search so that the request asks for the first page with the
     * current filters.
     */
    private void refreshMainContents() {
        pageNum = 1;
        searchByCondition();
    }

    /**
     * Incrementing first means searchByCondition asks for the next page, for example page 2 after
     * the first one.
     */
    private void loadMoreContents() {
        pageNum++;
        searchByCondition();
    }


    /**
     * Replaces the list after a refresh, creating the adapter lazily in the same way as
     * initRecyleView.
     */
    private void updateContentList(List<ModelDetail> contentList) {
        if (modelSquareAdapter == null) {
            modelSquareAdapter = new ModelSquareAdapter();
        }
        modelSquareAdapter.setData(contentList);
    }

    /**
     * Appends a loaded page to the existing items instead of replacing them.
     */
    private void addContentList(List<ModelDetail> contentList) {
        if (modelSquareAdapter == null) {
            modelSquareAdapter = new ModelSquareAdapter();
        }
        modelSquareAdapter.add(contentList);
    }

    /**
     * Stores searchType under key_search_type, the key onCreate reads back with a default of 1.
     */
    public static void launch(Context context, int searchType) {
        Intent intent=new Intent(context,SearchChangJingActivity.class);
        intent.putExtra("key_search_type",searchType);
        context.startActivity(intent);
    }

    private void searchByCondition() {

    }
}
