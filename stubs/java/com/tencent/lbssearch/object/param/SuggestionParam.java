// Stand-in for the Tencent place search SDK (com.tencent.lbssearch), a host that is not rebuilt
// here: a request for place suggestions. Kept, never sent.
package com.tencent.lbssearch.object.param;

public class SuggestionParam {

    private final String keyword;
    private final String region;

    public SuggestionParam(String keyword, String region) {
        this.keyword = keyword;
        this.region = region;
    }
}
