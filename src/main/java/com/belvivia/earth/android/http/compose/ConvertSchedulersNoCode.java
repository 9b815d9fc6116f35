package com.belvivia.earth.android.http.compose;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

/**
 * 在 io 线程请求, 将 Response<T> 的 body 原样交给主线程, 不检查 code;
 * 非 2xx 时 errorBody 的文本成为异常的 message, 调用方自己解析
 */
public class ConvertSchedulersNoCode<T> implements ObservableTransformer<Response<T>, T> {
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

    /**
     * A 2xx body goes through as it is; a non-2xx response becomes a Throwable whose message is
     * the error body text, e.g. {"code":1,"msg":"无效的用户凭证"}.
     */
    static <T> Observable<T> bodyOrError(Response<T> response) throws Exception {
        if (response.isSuccessful()) {
            return Observable.just(response.body());
        }
        String s = response.errorBody() == null ? null : response.errorBody().string();
        return Observable.error(new Throwable(s));
    }
}
