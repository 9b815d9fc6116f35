/*
 * Keeps the recent search keywords for one source, stored through MMKVUtils. onCreate reads the
 * source from the fragment arguments, initView loads that source's stored list, and
 * add2SearchHistory moves a keyword to the front of the list and writes the whole list back. Only
 * the list that matches modelFrom is read or written; the other two keep their initial empty
 * lists. Every branch compares modelFrom, so nothing happens until onCreate has set it.
 */
package com.belvivia.earth.android.main.search;

import android.os.Bundle;
import android.text.TextUtils;

import com.belvivia.earth.android.me.personalhomepage.fragment.BaseFragment;
import com.belvivia.earth.android.utils.MMKVUtils;
import com.belvivia.earth.android.work.moudle.ModelFrom;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryBaseFragment extends BaseFragment {
    /**
     * Bundle keys. onCreate and the subclass write these same strings as literals, so a change
     * here must also be made there.
     */
    public static final String KEY_MODEL_FROM = "key_model_from";
    public static final String KEY_SEARCH_KEYWORD = "key_search_keyword";
    /**
     * Stays null when the fragment has no arguments; then no branch below matches, and initView
     * and add2SearchHistory do nothing.
     */
    protected ModelFrom modelFrom;
    /**
     * The initial capacity of 15 matches the history cap. A list returned by MMKVUtils can replace
     * it, so add2SearchHistory treats a null list as empty.
     */
    protected List<String> modelSquareSearchHistory = new ArrayList(15);
    protected List<String> workSpaceSearchHistory = new ArrayList(15);
    protected List<String> myCollectSearchHistory = new ArrayList(15);

    @Override
    protected void bindViewModel() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // If the key is absent this yields null, with the effect described on modelFrom.
            this.modelFrom = (ModelFrom) bundle.getSerializable("key_model_from");
        }
    }

    @Override
    protected void initView() {
        // Loads only the list for the current source, replacing its in-memory default.
        if (this.modelFrom == ModelFrom.MODEL_SQUARE) {
            this.modelSquareSearchHistory = MMKVUtils.getModelSquareSearchHistory();
        } else if (this.modelFrom == ModelFrom.WORK_SPACE) {
            this.workSpaceSearchHistory = MMKVUtils.getWorkSpaceSearchHistory();
        } else if (this.modelFrom == ModelFrom.MY_COLLECT) {
            this.myCollectSearchHistory = MMKVUtils.getMyCollectSearchHistory();
        }
    }

    @Override
    protected void bindEvent() {
    }

    // Moves the keyword to the front of the history for the current source, keeping at most 15 entries
    protected void add2SearchHistory(String searchText) {
        // The three branches differ only in the list they change and the cache method they call.
        if (this.modelFrom == ModelFrom.MODEL_SQUARE) {
            // An empty or null keyword returns before any list is created or written.
            if (TextUtils.isEmpty(searchText)) {
                return;
            }
            if (this.modelSquareSearchHistory == null) {
                this.modelSquareSearchHistory = new ArrayList();
            }
            // Below the cap, a repeated keyword keeps the size and a new one adds one entry. For
            // example, adding "b" to [a, b, c] gives [b, a, c].
            if (this.modelSquareSearchHistory.size() < 15) {
                if (this.modelSquareSearchHistory.contains(searchText)) {
                    this.modelSquareSearchHistory.remove(searchText);
                    this.modelSquareSearchHistory.add(0, searchText);
                } else {
                    this.modelSquareSearchHistory.add(0, searchText);
                }
            } else {
                // At capacity the last entry is dropped first for a new keyword, so the insert leaves 15. For
                // example, 15 entries plus a new word: removing index 14 leaves 14, and adding at
                // 0 makes 15.
                if (!this.modelSquareSearchHistory.contains(searchText)) {
                    this.modelSquareSearchHistory.remove(14);
                }
                // At capacity, a keyword that is already present is only moved and nothing is
                // dropped. For example, with 15 entries and "x" at index 7, "x" moves to index 0
                // and the size stays 15.
                if (this.modelSquareSearchHistory.contains(searchText)) {
                    this.modelSquareSearchHistory.remove(searchText);
                    this.modelSquareSearchHistory.add(0, searchText);
                } else {
                    this.modelSquareSearchHistory.add(0, searchText);
                }
            }
            // Saves the full list after every accepted keyword, so the stored copy always matches
            // memory.
            MMKVUtils.cacheModelSquareSearchHistory(this.modelSquareSearchHistory);
        } else if (this.modelFrom == ModelFrom.WORK_SPACE) {
            if (TextUtils.isEmpty(searchText)) {
                return;
            }
            if (this.workSpaceSearchHistory == null) {
                this.workSpaceSearchHistory = new ArrayList();
            }
            if (this.workSpaceSearchHistory.size() < 15) {
                if (this.workSpaceSearchHistory.contains(searchText)) {
                    this.workSpaceSearchHistory.remove(searchText);
                    this.workSpaceSearchHistory.add(0, searchText);
                } else {
                    this.workSpaceSearchHistory.add(0, searchText);
                }
            } else {
                // Same capacity rule as the model square branch: the last entry is dropped only
                // for a new keyword.
                if (!this.workSpaceSearchHistory.contains(searchText)) {
                    this.workSpaceSearchHistory.remove(14);
                }
                if (this.workSpaceSearchHistory.contains(searchText)) {
                    this.workSpaceSearchHistory.remove(searchText);
                    this.workSpaceSearchHistory.add(0, searchText);
                } else {
                    this.workSpaceSearchHistory.add(0, searchText);
                }
            }
            MMKVUtils.cacheWorkSpaceSearchHistory(this.workSpaceSearchHistory);
        } else if (this.modelFrom == ModelFrom.MY_COLLECT) {
            if (TextUtils.isEmpty(searchText)) {
                return;
            }
            if (this.myCollectSearchHistory == null) {
                this.myCollectSearchHistory = new ArrayList();
            }
            if (this.myCollectSearchHistory.size() < 15) {
                if (this.myCollectSearchHistory.contains(searchText)) {
                    this.myCollectSearchHistory.remove(searchText);
                    this.myCollectSearchHistory.add(0, searchText);
                } else {
                    this.myCollectSearchHistory.add(0, searchText);
                }
            } else {
                if (!this.myCollectSearchHistory.contains(searchText)) {
                    this.myCollectSearchHistory.remove(14);
                }
                if (this.myCollectSearchHistory.contains(searchText)) {
                    this.myCollectSearchHistory.remove(searchText);
                    this.myCollectSearchHistory.add(0, searchText);
                } else {
                    this.myCollectSearchHistory.add(0, searchText);
                }
            }
            // Saves after every change, as the other branches do.
            MMKVUtils.cacheMyCollectSearchHistory(this.myCollectSearchHistory);
        }
    }
}
