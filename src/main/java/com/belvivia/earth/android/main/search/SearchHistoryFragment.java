/*
 * Shows the search entry screen: a text field with a clear button, the stored keyword history laid
 * out as chips, and a delete-all action. initView and onResume rebuild the chips from storage
 * through initSearchHistory, so keywords recorded elsewhere appear when the screen returns.
 * Pressing search and tapping a chip both record the keyword through add2SearchHistory and then
 * open SearchActivity with a result fragment chosen by modelFrom. The view binding is valid only
 * between onCreateView and onDestroyView, and every handler here reaches views through it.
 */
package com.belvivia.earth.android.main.search;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.databinding.FragmentSearchModelBinding;
import com.belvivia.earth.android.utils.MMKVUtils;
import com.belvivia.earth.android.utils.ScreenUtil;
import com.belvivia.earth.android.utils.ToastUtils;
import com.belvivia.earth.android.widget.dialog.CommonDialog;
import com.belvivia.earth.android.widget.dialog.OnSearchConditionReadyCallback;
import com.belvivia.earth.android.widget.view.DasFlowLayout;
import com.belvivia.earth.android.work.moudle.ModelFrom;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;

public class SearchHistoryFragment extends SearchHistoryBaseFragment implements DasFlowLayout.OnItemCallback {
    FragmentSearchModelBinding binding;
    OnSearchConditionReadyCallback callback;
    /**
     * Shows the clear button while there is text and hides it when the text is empty.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (TextUtils.isEmpty(editable.toString())) {
                // 8 is View.GONE and 0 is View.VISIBLE, here and in the visibility calls below.
                SearchHistoryFragment.this.binding.clearText.setVisibility(8);
                // Detaching the watcher before setText("") keeps that call from re-entering this
                // callback. The watcher is re-attached right after, so later edits still update
                // the clear button.
                SearchHistoryFragment.this.binding.searchEt.removeTextChangedListener(SearchHistoryFragment.this.textWatcher);
                SearchHistoryFragment.this.binding.searchEt.setText("");
                SearchHistoryFragment.this.binding.searchEt.addTextChangedListener(SearchHistoryFragment.this.textWatcher);
                return;
            }
            SearchHistoryFragment.this.binding.clearText.setVisibility(0);
        }
    };

    /**
     * Stores the source under the same key that the base class onCreate reads back.
     */
    public static SearchHistoryFragment newInstance(String modelFrom) {
        SearchHistoryFragment fragment = new SearchHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_model_from", modelFrom);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns this so it can be chained, for example newInstance(...).setCallback(cb).
     */
    public SearchHistoryFragment setCallback(OnSearchConditionReadyCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        this.binding = FragmentSearchModelBinding.inflate(inflater, container, false);
        return this.binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view reference once the view is gone; any handler that runs after this would
        // find binding null.
        this.binding = null;
    }

    @Override
    protected void initView() {
        // The superclass loads the list first; initSearchHistory then reloads it and builds the
        // chips.
        super.initView();
        initSearchHistory();
    }

    // Reloads the stored history for the current source and rebuilds its keyword chips
    private void initSearchHistory() {
        // Chip padding is converted from dp once and shared by every chip built below.
        int paddingHor = ScreenUtil.dp2px(12.0f);
        int paddingVer = ScreenUtil.dp2px(4.0f);
        // Hides every section first, so only the layout for the current source becomes visible,
        // and only if it has entries.
        this.binding.searchHistoryTitleLayout.setVisibility(8);
        this.binding.noSearchHistoryLayout.setVisibility(8);
        this.binding.modelSquareSearchHistoryLayout.setVisibility(8);
        this.binding.workSquareSearchHistoryLayout.setVisibility(8);
        this.binding.myCollectSearchHistoryLayout.setVisibility(8);
        if (this.modelFrom == ModelFrom.MODEL_SQUARE) {
            this.modelSquareSearchHistory = MMKVUtils.getModelSquareSearchHistory();
            // The chip tap callback is registered even when the list is empty, so chips added on a
            // later rebuild also report taps.
            this.binding.modelSquareSearchHistoryLayout.setCallback(this);
            // A null or empty list shows the "no history" view instead of chips.
            if (this.modelSquareSearchHistory != null && this.modelSquareSearchHistory.size() != 0) {
                this.binding.searchHistoryTitleLayout.setVisibility(0);
                this.binding.modelSquareSearchHistoryLayout.setVisibility(0);
                // Clears the old chips so repeated calls from onResume do not add duplicates.
                this.binding.modelSquareSearchHistoryLayout.removeAllViews();
                for (int i = 0; i < this.modelSquareSearchHistory.size(); i++) {
                    TextView textView = new TextView(getContext());
                    textView.setText(this.modelSquareSearchHistory.get(i));
                    textView.setTextColor(Color.parseColor("#ff333333"));
                    textView.setTextSize(12.0f);
                    textView.setLines(1);
                    // With a single line and END ellipsizing, longer keywords are cut at 8 ems
                    // here and at 9 in the other two sources.
                    textView.setMaxEms(8);
                    textView.setSingleLine();
                    textView.setHeight(ScreenUtil.dp2px(25.0f));
                    textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                    textView.setPadding(paddingHor, paddingVer, paddingHor, paddingVer);
                    // 17 is Gravity.CENTER, and -2 below is WRAP_CONTENT, so each chip sizes to
                    // its text.
                    textView.setGravity(17);
                    textView.setBackgroundResource(R.drawable.search_history_text_bg);
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-2, -2);
                    this.binding.modelSquareSearchHistoryLayout.addView(textView, layoutParams);
                }
            } else {
                this.binding.searchHistoryTitleLayout.setVisibility(8);
                this.binding.noSearchHistoryLayout.setVisibility(0);
            }
        } else if (this.modelFrom == ModelFrom.WORK_SPACE) {
            // Same chip building as above, using the work space list and layout.
            this.workSpaceSearchHistory = MMKVUtils.getWorkSpaceSearchHistory();
            this.binding.workSquareSearchHistoryLayout.setCallback(this);
            if (this.workSpaceSearchHistory != null && this.workSpaceSearchHistory.size() != 0) {
                this.binding.searchHistoryTitleLayout.setVisibility(0);
                this.binding.workSquareSearchHistoryLayout.setVisibility(0);
                this.binding.workSquareSearchHistoryLayout.removeAllViews();
                for (int i2 = 0; i2 < this.workSpaceSearchHistory.size(); i2++) {
                    TextView textView2 = new TextView(getContext());
                    textView2.setText(this.workSpaceSearchHistory.get(i2));
                    textView2.setTextColor(Color.parseColor("#ff333333"));
                    textView2.setTextSize(12.0f);
                    textView2.setLines(1);
                    textView2.setMaxEms(9);
                    textView2.setSingleLine();
                    textView2.setHeight(ScreenUtil.dp2px(25.0f));
                    textView2.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                    textView2.setPadding(paddingHor, paddingVer, paddingHor, paddingVer);
                    textView2.setGravity(17);
                    textView2.setBackgroundResource(R.drawable.search_history_text_bg);
                    ViewGroup.LayoutParams layoutParams2 = new ViewGroup.LayoutParams(-2, -2);
                    this.binding.workSquareSearchHistoryLayout.addView(textView2, layoutParams2);
                }
            } else {
                this.binding.searchHistoryTitleLayout.setVisibility(8);
                this.binding.noSearchHistoryLayout.setVisibility(0);
            }
        } else if (this.modelFrom == ModelFrom.MY_COLLECT) {
            // Same chip building, using the collection list and layout.
            this.myCollectSearchHistory = MMKVUtils.getMyCollectSearchHistory();
            this.binding.myCollectSearchHistoryLayout.setCallback(this);
            if (this.myCollectSearchHistory != null && this.myCollectSearchHistory.size() != 0) {
                this.binding.searchHistoryTitleLayout.setVisibility(0);
                this.binding.myCollectSearchHistoryLayout.setVisibility(0);
                this.binding.myCollectSearchHistoryLayout.removeAllViews();
                for (int i3 = 0; i3 < this.myCollectSearchHistory.size(); i3++) {
                    TextView textView3 = new TextView(getContext());
                    textView3.setText(this.myCollectSearchHistory.get(i3));
                    textView3.setTextColor(Color.parseColor("#ff333333"));
                    textView3.setTextSize(12.0f);
                    textView3.setLines(1);
                    textView3.setMaxEms(9);
                    textView3.setSingleLine();
                    textView3.setHeight(ScreenUtil.dp2px(25.0f));
                    textView3.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                    textView3.setPadding(paddingHor, paddingVer, paddingHor, paddingVer);
                    textView3.setGravity(17);
                    textView3.setBackgroundResource(R.drawable.search_history_text_bg);
                    ViewGroup.LayoutParams layoutParams3 = new ViewGroup.LayoutParams(-2, -2);
                    this.binding.myCollectSearchHistoryLayout.addView(textView3, layoutParams3);
                }
            } else {
                this.binding.searchHistoryTitleLayout.setVisibility(8);
                this.binding.noSearchHistoryLayout.setVisibility(0);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the chips on every return, because the search pages opened below may have
        // changed the stored history.
        initSearchHistory();
        // The watcher fires only when the text changes, so the clear button is synced here with
        // any text left in the field.
        if (TextUtils.isEmpty(this.binding.searchEt.getText().toString())) {
            this.binding.clearText.setVisibility(8);
        } else {
            this.binding.clearText.setVisibility(0);
        }
    }

    @Override
    protected void bindEvent() {
        this.binding.backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the keyboard before finishing so it does not stay open over the previous
                // screen.
                if (QMUIKeyboardHelper.isKeyboardVisible(SearchHistoryFragment.this.getActivity())) {
                    QMUIKeyboardHelper.hideKeyboard(SearchHistoryFragment.this.binding.searchEt);
                }
                SearchHistoryFragment.this.getActivity().finish();
            }
        });
        this.binding.deleteHistoryTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (QMUIKeyboardHelper.isKeyboardVisible(SearchHistoryFragment.this.getActivity())) {
                    QMUIKeyboardHelper.hideKeyboard(SearchHistoryFragment.this.binding.searchEt);
                }
                // Asks "Delete all search history?" with Cancel on the left and Delete on the
                // right; the left handler does nothing.
                CommonDialog.newInstance().msg("删除全部历史搜索？").msgGravity(17).leftBtnText("取消").rightBtnText("删除").rightBtnBg(R.drawable.btn_blue).onClickListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onLeftClick(View view2) {
                    }

                    @Override
                    public void onRightClick(View view2) {
                        // Clears the chips, the stored copy and the in-memory list for the current
                        // source only.
                        if (SearchHistoryFragment.this.modelFrom == ModelFrom.MODEL_SQUARE) {
                            SearchHistoryFragment.this.binding.modelSquareSearchHistoryLayout.removeAllViews();
                            MMKVUtils.removeModelSquareSearchHistory();
                            SearchHistoryFragment.this.modelSquareSearchHistory.clear();
                        } else if (SearchHistoryFragment.this.modelFrom == ModelFrom.WORK_SPACE) {
                            SearchHistoryFragment.this.binding.workSquareSearchHistoryLayout.removeAllViews();
                            MMKVUtils.removeWorkSpaceSearchHistory();
                            SearchHistoryFragment.this.workSpaceSearchHistory.clear();
                        } else if (SearchHistoryFragment.this.modelFrom == ModelFrom.MY_COLLECT) {
                            SearchHistoryFragment.this.binding.myCollectSearchHistoryLayout.removeAllViews();
                            MMKVUtils.removeMyCollectSearchHistory();
                            SearchHistoryFragment.this.myCollectSearchHistory.clear();
                        }
                        // Then shows the empty state, whichever source was cleared.
                        SearchHistoryFragment.this.binding.searchHistoryTitleLayout.setVisibility(8);
                        SearchHistoryFragment.this.binding.noSearchHistoryLayout.setVisibility(0);
                        SearchHistoryFragment.this.binding.modelSquareSearchHistoryLayout.setVisibility(8);
                        SearchHistoryFragment.this.binding.workSquareSearchHistoryLayout.setVisibility(8);
                        SearchHistoryFragment.this.binding.myCollectSearchHistoryLayout.setVisibility(8);
                    }
                }).show(SearchHistoryFragment.this.getChildFragmentManager(), "");
            }
        });
        this.binding.clearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchHistoryFragment.this.binding.searchEt.setText("");
            }
        });
        // The watcher is attached here, so the clear button only reacts once bindEvent has run.
        this.binding.searchEt.addTextChangedListener(this.textWatcher);
        this.binding.searchEt.clearFocus();
        this.binding.search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String keyword = SearchHistoryFragment.this.binding.searchEt.getText().toString();
                // An empty keyword shows a toast asking for a search keyword and returns, so
                // nothing is stored and no search page is opened.
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtils.show(SearchHistoryFragment.this.getContext(), "请输入搜索关键词");
                    return;
                }
                if (QMUIKeyboardHelper.isKeyboardVisible(SearchHistoryFragment.this.getActivity())) {
                    QMUIKeyboardHelper.hideKeyboard(SearchHistoryFragment.this.binding.searchEt);
                }
                // Records the keyword before launching, so the new list is already stored when
                // onResume rebuilds the chips.
                SearchHistoryFragment.this.add2SearchHistory(keyword);
                if (SearchHistoryFragment.this.modelFrom == ModelFrom.MODEL_SQUARE) {
                    // Every source passes the same four extras: keyword, source, search view shown
                    // and tab view hidden. Only the target fragment class differs.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("key_search_keyword", keyword);
                    bundle.putSerializable("key_model_from", SearchHistoryFragment.this.modelFrom);
                    bundle.putSerializable("key_show_search_view", true);
                    bundle.putSerializable("key_show_tab_view", false);
                    SearchActivity.launch(SearchHistoryFragment.this.getActivity(), ModelSquareSearchBaseFragment.class, bundle);
                } else if (SearchHistoryFragment.this.modelFrom == ModelFrom.WORK_SPACE) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("key_search_keyword", keyword);
                    bundle2.putSerializable("key_model_from", SearchHistoryFragment.this.modelFrom);
                    bundle2.putSerializable("key_show_search_view", true);
                    bundle2.putSerializable("key_show_tab_view", false);
                    SearchActivity.launch(SearchHistoryFragment.this.getActivity(), WorkSpaceSearchBaseFragment.class, bundle2);
                } else if (SearchHistoryFragment.this.modelFrom == ModelFrom.MY_COLLECT) {
                    Bundle bundle3 = new Bundle();
                    bundle3.putSerializable("key_search_keyword", keyword);
                    bundle3.putSerializable("key_model_from", SearchHistoryFragment.this.modelFrom);
                    bundle3.putSerializable("key_show_search_view", true);
                    bundle3.putSerializable("key_show_tab_view", false);
                    SearchActivity.launch(SearchHistoryFragment.this.getActivity(), MyCollectModelSearchBaseFragment.class, bundle3);
                }
            }
        });
    }

    @Override
    public void onClick(int index, View view, String text) {
        add2SearchHistory(text);
        QMUIKeyboardHelper.hideKeyboard(this.binding.searchEt);
        if (this.modelFrom == ModelFrom.MODEL_SQUARE) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("key_search_keyword", text);
            bundle.putSerializable("key_model_from", this.modelFrom);
            bundle.putSerializable("key_show_search_view", true);
            bundle.putSerializable("key_show_tab_view", false);
            SearchActivity.launch(getActivity(), ModelSquareSearchBaseFragment.class, bundle);
        } else if (this.modelFrom == ModelFrom.WORK_SPACE) {
            Bundle bundle2 = new Bundle();
            bundle2.putSerializable("key_search_keyword", text);
            bundle2.putSerializable("key_model_from", this.modelFrom);
            bundle2.putSerializable("key_show_search_view", true);
            bundle2.putSerializable("key_show_tab_view", false);
            SearchActivity.launch(getActivity(), WorkSpaceSearchBaseFragment.class, bundle2);
        } else if (this.modelFrom == ModelFrom.MY_COLLECT) {
            Bundle bundle3 = new Bundle();
            bundle3.putSerializable("key_search_keyword", text);
            bundle3.putSerializable("key_model_from", this.modelFrom);
            bundle3.putSerializable("key_show_search_view", true);
            bundle3.putSerializable("key_show_tab_view", false);
            SearchActivity.launch(getActivity(), MyCollectModelSearchBaseFragment.class, bundle3);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void bindViewModel() {
    }
}
