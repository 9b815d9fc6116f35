/*
 * Turns a Retrofit Response stream into its bodies. The request subscribes on the io scheduler and
 * is mapped through ConvertSchedulersNoCode.bodyOrError, and results are delivered on the main
 * thread. Because retryWhen sits last, each retry resubscribes the whole chain on io. A non-2xx
 * result arrives as a plain Throwable, which RetryWhenNetwork never retries.
 */
package com.belvivia.earth.android.http.compose;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

/**
 * 只按 HTTP 状态判断成败: 2xx 时把整个 body (BaseBean) 交给主线程, 由调用方检查 code;
 * 非 2xx 时 errorBody 的文本成为异常的 message
 */
public class ConvertSchedulersHtppStatus<T> implements ObservableTransformer<Response<T>, T> {
    @Override
    public ObservableSource<T> apply(Observable<Response<T>> upstream) {
        return upstream
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<Response<T>, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(Response<T> response) throws Exception {
                        return ConvertSchedulersNoCode.bodyOrError(response);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread(), true)
                .retryWhen(new RetryWhenNetwork());
    }
}
