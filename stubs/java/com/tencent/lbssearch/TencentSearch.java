// Stand-in for the Tencent place search SDK (com.tencent.lbssearch), a host that is not rebuilt
// here. No place service is reached: a suggestion request is answered, on the main thread, with no
// suggestions; a keyword search fails with a message saying that place search is not available.
package com.tencent.lbssearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.param.SuggestionParam;
import com.tencent.lbssearch.object.result.SuggestionResultObject;

import java.util.ArrayList;

public class TencentSearch {

    private static final int STATUS_UNAVAILABLE = -1;
    private final Handler main = new Handler(Looper.getMainLooper());

    public TencentSearch(Context context) {
    }

    public void search(SearchParam param, HttpResponseListener<BaseObject> listener) {
        main.post(() -> listener.onFailure(STATUS_UNAVAILABLE, "地点搜索不可用 (place search is not available)",
                new UnsupportedOperationException("no place search service is connected")));
    }

    public void suggestion(SuggestionParam param, HttpResponseListener<BaseObject> listener) {
        SuggestionResultObject none = new SuggestionResultObject();
        none.data = new ArrayList<>();
        main.post(() -> listener.onSuccess(0, none));
    }
}
