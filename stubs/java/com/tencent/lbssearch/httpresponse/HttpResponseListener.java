// Stand-in for the Tencent place search SDK (com.tencent.lbssearch), a host that is not rebuilt
// here: receives a search answer, or its failure.
package com.tencent.lbssearch.httpresponse;

public interface HttpResponseListener<T> {

    void onSuccess(int statusCode, T object);

    void onFailure(int statusCode, String message, Throwable throwable);
}
