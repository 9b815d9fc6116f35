// Stand-in for the Tencent place search SDK (com.tencent.lbssearch), a host that is not rebuilt
// here: the places suggested for what the user typed.
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;

import java.util.List;

public class SuggestionResultObject extends BaseObject {

    public List<SuggestionData> data;

    public static class SuggestionData {
        public String title;
        public String address;
        public String province;
        public String city;
        public String district;
    }
}
