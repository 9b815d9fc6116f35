/*
 * Composed onto a Retrofit call, it unwraps the BaseBean envelope. A successful response with code
 * 0 yields its data. Any other code becomes an error carrying the server msg, and an HTTP failure
 * becomes an error carrying the raw error body. HttpSubscriber and ErrorUtils later read that text
 * from the Throwable message.
 */
package com.belvivia.earth.android.http.compose;

import com.belvivia.earth.android.http.interfac.BaseBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

/**
 * 在 io 线程请求, 将 Response<BaseBean<T>> 转换为数据 T 或错误, 并在主线程回调
 */

public class ConvertSchedulers<T> implements ObservableTransformer<Response<BaseBean<T>>, T> {
    @Override
    public ObservableSource<T> apply(Observable<Response<BaseBean<T>>> upstream) {
        return upstream
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<Response<BaseBean<T>>, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(Response<BaseBean<T>> response) throws Exception {
                        if (response.isSuccessful()) {
                            if (response.body().getCode() == 0) {
                                return Observable.just(response.body().getData());
                            } else {
                                response.code();
                                String msg = response.body().getMsg();
                                // This msg becomes the message HttpSubscriber checks for the
                                // invalid-user text.
                                return Observable.error(new Throwable(msg));
                            }
                        } else {
                            response.code();
                            // The error body text is kept as the message, the form
                            // ErrorUtils.parseError tries to read as BaseBean JSON.
                            String s = response.errorBody().string();
                            return Observable.error(new Throwable(s));
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread(), true)
                .retryWhen(new RetryWhenNetwork());
    }
}
