package com.belvivia.earth.android.http.listener;

import android.util.Log;

/**
 * Listener where only onSucceed must be written; errors are logged and completion is ignored
 * unless a subclass overrides them.
 */
public abstract class SimpleNetResponseListener<T> implements HttpResponseListener<T> {

    @Override
    public abstract void onSucceed(T t, String response);

    @Override
    public void onError(Throwable e) {
        Log.e("SimpleNetResponse", "request failed: " + (e == null ? null : e.getMessage()));
    }

    @Override
    public void onComplete() {
    }
}
