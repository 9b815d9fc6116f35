package com.belvivia.earth.android.http.listener;

/**
 * Receives the outcome of one request: a parsed value with the raw response text, or an error.
 */
public interface HttpResponseListener<T> {

    /**
     * Successful callback.
     *
     * @param response raw data.
     */
    void onSucceed(T t , String response);

    /**
     * Failed callback.
     *
     */
    void onError(Throwable error);

    /**
     * Complete callback.
     *
     */
    void onComplete();
}
