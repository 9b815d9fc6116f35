package com.belvivia.earth.android.http.compose;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Retries a request that failed to connect or timed out, up to MAX_RETRIES times with a short
 * pause between tries. Any other error, and the last network error, goes on unchanged.
 */
public class RetryWhenNetwork implements Function<Observable<Throwable>, ObservableSource<?>> {
    private static final int MAX_RETRIES = 2;
    private static final long DELAY_MILLIS = 1000;
    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) {
        final int[] retryCount = {0};
        return errors.flatMap(new Function<Throwable, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Throwable throwable) {
                boolean network = throwable instanceof ConnectException
                        || throwable instanceof SocketTimeoutException;
                if (network && retryCount[0] < MAX_RETRIES) {
                    retryCount[0]++;
                    return Observable.timer(DELAY_MILLIS, TimeUnit.MILLISECONDS);
                }
                return Observable.error(throwable);
            }
        });
    }
}
